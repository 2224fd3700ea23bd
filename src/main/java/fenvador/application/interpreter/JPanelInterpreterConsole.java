package fenvador.application.interpreter;

import fenvador.Idiom;
import fenvador.application.JPanelEnrichedText;
import fenvador.interpreter.Evaluator;
import fenvador.interpreter.Goal;
import fenvador.interpreter.GoalException;
import fenvador.interpreter.Program;
import fenvador.interpreter.ProgramException;
import fenvador.interpreter.RedexIterator;
import fenvador.language.LexicalException;
import fenvador.language.SyntacticalException;
import fenvador.language.Term;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * It allows us to write a program and a goal and ask for their evaluation.
 */
public class JPanelInterpreterConsole extends JPanel implements ActionListener,
        MouseWheelListener, ChangeListener, Runnable {

    private JButton jButton;
    private JButton jButton1;
    private JButton jButton2;
    private JPanelEnrichedText program;
    private JPanelEnrichedText goal;
    private JPanelEnrichedText result;
    private JSpinner jSpinner;
    private JSpinner jSpinner1;
    /** To write the number of steps */
    private JPanel stepRewriPanel;
    private JPanel buttonPanel;
    private Thread thread1;
    private Thread thread2;
    /** If it is true the calculus must be stoped*/
    private static volatile boolean stop;
    private static Goal listGoal = null;
    private static StringBuilder sb; // StringBuilder for generate the subscripts

    public JPanelInterpreterConsole() {
        initComponents();
    }

    private void initComponents() {
        program = new JPanelEnrichedText();
        goal = new JPanelEnrichedText();
        result = new JPanelEnrichedText();
        
        // Assign the variables to make the idiom system easier
        Idiom.JPanelInterpreterConsole_program = program;
        Idiom.JPanelInterpreterConsole_goal = goal;
        Idiom.JPanelInterpreterConsole_result = result;

        // Buttons
        jButton1 = new JButton(new ImageIcon(getClass().getResource("/fenvador/resources/run.png")));
        Idiom.JPanelInterpreterConsole_jButton1 = jButton1;
        jButton2 = new JButton(new ImageIcon(getClass().getResource("/fenvador/resources/stop.png")));
        Idiom.JPanelInterpreterConsole_jButton2 = jButton2;

        // Spinner represents the maximum number of redex free overwritten
        jSpinner1 = new JSpinner();

        // Purpose Panels
        stepRewriPanel = new JPanel(new BorderLayout());

        sb = new StringBuilder();

        // Associating the spinner with the respective listeners for your state
        jSpinner1.addMouseWheelListener(this);
        jSpinner1.addChangeListener(this);
        // The spinner starts at the evaluator's maximum step count; this comes after the listeners
        // are added, so the value already passes the lower-bound check.
        jSpinner1.setValue(Evaluator.getMaxNumberStep());
        // Addition of the spinner to the respective panel
        stepRewriPanel.add(jSpinner1, BorderLayout.CENTER);
        Idiom.JPanelInterpreterConsole_stepPanelRewri = stepRewriPanel;

        // It config the action buttons
        jButton1.setFont(new Font("Tahoma", Font.BOLD, 12)); // NOI18N
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.addActionListener(this);

        jButton2.setFont(jButton1.getFont());
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.addActionListener(this);
        // Stop starts disabled and is enabled only while a run is going.
        jButton2.setEnabled(false);

        // We assign the buttons to thier respective panel
        buttonPanel = new JPanel(new GridBagLayout());
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        GridBagConstraints constraintsButtonPanel = new GridBagConstraints();

        // It assign the step panel
        constraintsButtonPanel.anchor = GridBagConstraints.CENTER;

        constraintsButtonPanel.gridx = 0;
        constraintsButtonPanel.gridy = 0;

        constraintsButtonPanel.gridwidth = 26;
        constraintsButtonPanel.gridheight = 1;

        constraintsButtonPanel.weightx = 1.0;
        constraintsButtonPanel.weighty = 0;

        constraintsButtonPanel.fill = GridBagConstraints.HORIZONTAL;

        buttonPanel.add(stepRewriPanel, constraintsButtonPanel);

        // This assign the run button
        constraintsButtonPanel.weightx = 0;
        constraintsButtonPanel.weighty = 0;

        constraintsButtonPanel.anchor = GridBagConstraints.CENTER;

        constraintsButtonPanel.gridx = 0;
        constraintsButtonPanel.gridy = 1;

        constraintsButtonPanel.gridwidth = 26;
        constraintsButtonPanel.gridheight = 1;

        constraintsButtonPanel.weightx = 1.0;
        constraintsButtonPanel.weighty = 0.0;

        constraintsButtonPanel.fill = GridBagConstraints.HORIZONTAL;

        buttonPanel.add(jButton1, constraintsButtonPanel);

        // This assign the stop button
        constraintsButtonPanel.weightx = 0;
        constraintsButtonPanel.weighty = 0;

        constraintsButtonPanel.anchor = GridBagConstraints.CENTER;

        constraintsButtonPanel.gridx = 0;
        constraintsButtonPanel.gridy = 2;

        constraintsButtonPanel.gridwidth = 26;
        constraintsButtonPanel.gridheight = 1;

        constraintsButtonPanel.weightx = 1.0;
        constraintsButtonPanel.weighty = 0.0;

        constraintsButtonPanel.fill = GridBagConstraints.HORIZONTAL;

        buttonPanel.add(jButton2, constraintsButtonPanel);
        constraintsButtonPanel.weightx = 0;
        constraintsButtonPanel.weighty = 0;

        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();

        // This assign the program to the panel
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 8));
        constraints.anchor = GridBagConstraints.CENTER;

        constraints.gridx = 0;
        constraints.gridy = 0;

        constraints.gridwidth = 2;
        constraints.gridheight = 1;

        constraints.weightx = 1.0;
        constraints.weighty = 1.0;

        constraints.fill = GridBagConstraints.BOTH;

        this.add(program, constraints);
        constraints.weightx = 0;
        constraints.weighty = 0;

        // Assign goal to the panel
        constraints.anchor = GridBagConstraints.CENTER;

        constraints.gridx = 0;
        constraints.gridy = 1;

        constraints.gridwidth = 1;
        constraints.gridheight = 1;

        constraints.weightx = 1.0;
        constraints.weighty = 0.05;

        constraints.fill = GridBagConstraints.BOTH;

        this.add(goal, constraints);
        constraints.weightx = 0;
        constraints.weighty = 0;

        // Assign the result to the panel
        result.setEditable(false);
        constraints.anchor = GridBagConstraints.CENTER;

        constraints.gridx = 0;
        constraints.gridy = 2;

        constraints.gridwidth = 1;
        constraints.gridheight = 1;

        constraints.weightx = 1.0;
        constraints.weighty = 0.05;

        constraints.fill = GridBagConstraints.BOTH;

        this.add(result, constraints);
        constraints.weightx = 0;
        constraints.weighty = 0;

        // This assign the button panel to the intarprete console panel
        constraints.anchor = GridBagConstraints.CENTER;

        constraints.gridx = 1;
        constraints.gridy = 1;

        constraints.gridwidth = 1;
        constraints.gridheight = 2;

        constraints.fill = GridBagConstraints.HORIZONTAL;

        constraints.weightx = 0.01;
        constraints.weighty = 0;

        this.add(buttonPanel, constraints);
        constraints.weightx = 0;
        constraints.weighty = 0;
    }

    /**
     * It gets the goal
     * @return the goal
     */
    public JPanelEnrichedText getGoal() {
        return goal;
    }

    /**
     * It modifies the goal
     * @param goal The new goal
     */
    public void setGoal(JPanelEnrichedText goal) {
        this.goal = goal;
    }

    /**
     * It gets the program
     * @return the program
     */
    public JPanelEnrichedText getProgram() {
        return program;
    }

    /**
     * It modifies the program
     * @param program The new program
     */
    public void setProgram(JPanelEnrichedText program) {
        this.program = program;
    }

    /**
     * It gets the result
     * @return The result
     */
    public JPanelEnrichedText getResult() {
        return result;
    }

    /**
     * It modifies the result
     * @param result The new result
     */
    public void setResult(JPanelEnrichedText result) {
        this.result = result;
    }

    /**
     * If the mouse is wheeled over the numeric spinner
     * it must wheel its values
     * @param mwe MouseWheel event
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent mwe) {
        jSpinner = (JSpinner) mwe.getSource();
        int wheel = mwe.getWheelRotation();
        // A negative rotation means the wheel moved up, which raises the step limit by one.
        if (wheel < 0) {
            // Its takes a value from the spinner and increase his value
            int value = (Integer) jSpinner.getValue();
            value++;
            jSpinner.setValue(value);
        } else if (wheel > 0) {
            int value = (Integer) jSpinner.getValue();
            // Wheeling down stops at 1, the same lower bound that stateChanged enforces.
            if (value != 1) {
                // Its takes a value from the spinner and decrease his value
                value--;
            }
            jSpinner.setValue(value);
        }
    }

    /**
     * If the spinner receives a value less than 1 then it shows 1 again.
     * @param ce Event for the spinner
     */
    @Override
    public void stateChanged(ChangeEvent ce) {
        jSpinner = (JSpinner) ce.getSource();
        if (ce.getSource() == jSpinner) {
            // Values typed or set below 1 are reset to 1, so getNumberStep never returns less than
            // 1.
            if ((Integer) jSpinner.getValue() < 1) {
                jSpinner.setValue(1);
            }
        }
    }

    /**
     * It takes the number of steps
     * @return number of steps.
     */
    public int getNumberStep() {
        return (Integer) jSpinner1.getValue();
    }

    /**
     * It gets value of stop
     * @return The value of the stop
     */
    public static boolean isStop() {
        return stop;
    }

    /**
     * It sets the value of the stop
     * @param stop Value to assigh
     */
    public static void setStop(boolean stop) {
        JPanelInterpreterConsole.stop = stop;
    }

    /**
     * If the user press a button then its are executed some actions depending on what buttons were executed
     * @param ae Event associated to some button.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // Capture the event that occurred with some button
        jButton = (JButton) ae.getSource();
        if (ae.getSource() == jButton1) {
            // Disabled here, on the event thread, so a second click cannot start a second run.
            jButton1.setEnabled(false);
            thread1 = new Thread(this, "Thread to calculate programs");
            thread1.start();
        } else {
            // Any event whose source is not the run button lands here, so only the run and stop
            // buttons may be registered with this listener.
            thread2 = new Thread(this, "Thread to stop the calculator");
            thread2.start();
        }
    }

    /**
     * It executes the run option of this panel
     */
    @Override
    public void run() {
        // The same run method serves both threads; jButton holds the last button pressed, so a
        // second press before this check runs can send a thread down the other branch.
        if (jButton == jButton1) {
            jButton1.setEnabled(false);
            jButton2.setEnabled(true);
            setStop(false);
            JPanelInterpreter.getjPanelInterpreterTracer().setText("");
            getResult().setText("");
            try {
                // We capture the program that is writed
                Program p = new Program(getProgram().getText());
                // It verifies that it is not null
                if (p.getListEquations() != null) {
                    // We capture the goals that is writed
                    listGoal = new Goal(getGoal().getText());
                    // It verifies that it is not null
                    if (listGoal.getListGoals() != null) {
                        // This local builder hides the static sb, which numberToSubscript clears
                        // on every call; using the field here would wipe the collected results.
                        StringBuilder sb = new StringBuilder();
                        Iterator<Term> it = listGoal.getListGoals().iterator();
                        Term g;
                        Term r;
                        // Each goal is checked against the stop flag before it is evaluated, so a
                        // stop skips the remaining goals.
                        while ((it.hasNext()) && (!isStop())) {
                            g = it.next();
                            // Evaluator the Term
                            r = Evaluator.evalue(p, g, this.getNumberStep(),
                                    JPanelInterpreter.getTraceState(),
                                    JPanelInterpreter.getjPanelInterpreterTracer().getjTextArea(),
                                    JPanelInterpreter.getStatusBar());
                            // A stopped evaluation still returns a term, and this check keeps it
                            // out of the result.
                            if (!isStop()) {
                                // Code the program and the goal with the code in the subscripts
                                sb.append(g);
                                sb.append(" -->");
                                sb.append(numberToSubscript(Evaluator.getNumberSteps()));
                                sb.append(" ");
                                sb.append(r);
                                sb.append("\n");
                            }
                        }
                        // Add the result to the line
                        getResult().append(sb.toString());
                    }
                }
            } catch (GoalException ge) {
                JOptionPane.showMessageDialog(null, ge.getMessage(), "Goal error",
                        JOptionPane.ERROR_MESSAGE);
            } catch (ProgramException pe) {
                JOptionPane.showMessageDialog(null, pe.getMessage(), "Program error",
                        JOptionPane.ERROR_MESSAGE);
            } catch (LexicalException le) {
                JOptionPane.showMessageDialog(null, le.getMessage(), "Lexical error",
                        JOptionPane.ERROR_MESSAGE);
            } catch (SyntacticalException se) {
                JOptionPane.showMessageDialog(null, se.getMessage(), "Syntactical error",
                        JOptionPane.ERROR_MESSAGE);
            } finally {
                // If the idiom is English then the show text in English
                if (Idiom.getIdiom() == Idiom.ENGLISH) {
                    JPanelInterpreter.getStatusBar().setText(" Waiting for computing ...");
                } else {
                    JPanelInterpreter.getStatusBar().setText(" Esperando computo ...");
                }
                jButton1.setEnabled(true);
                jButton2.setEnabled(false);
            }

        } else {
            // It sets the maximum number nodes
            RedexIterator.setNumberNode(Evaluator.getMaxNumberNode());
            // It puts the number of steps to the maximum
            Evaluator.setNumberSteps(Evaluator.getMaxNumberStep());
            // The run loop reads this flag between goals and again before writing each result, so
            // once set no further goal starts and the current one is not reported.
            setStop(true);
            if (Idiom.getIdiom() == Idiom.ENGLISH) {
                JOptionPane.showMessageDialog(null,
                        "Interpreter stopped by the user", "Interpreter stopped",
                        JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null,
                        "Interprete detenido por el usuario",
                        "Interprete detenido", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * It converts the steps number to subscript.
     * @param n The number for convert to subscript.
     * @return Subscript corresponding to the conversion.
     */
    private String numberToSubscript(int n) {
        // Number for code in subscript
        sb.delete(0, sb.length());
        // Infinity when the evaluation reached the spinner's step limit (status 1001).
        if (Evaluator.getStatus() == 1001) {
            // This code represents the infinity char
            sb.append('\u221E');
        } else {
            // This code represents the other characters
            String text = Integer.toString(n);
            // Each decimal digit maps to its subscript form, for example 12 becomes the subscripts
            // one and two; a minus sign has no case and is dropped.
            for (int i = 0; i < text.length(); i++) {
                switch (text.charAt(i)) {
                    case '0':
                        // This code represent the zero subscript
                        sb.append('\u2080');
                        break;
                    case '1':
                        // This code represent the one subscript
                        sb.append('\u2081');
                        break;
                    case '2':
                        // This code represent the two subscript
                        sb.append('\u2082');
                        break;
                    case '3':
                        // This code represent the three subscript
                        sb.append('\u2083');
                        break;
                    case '4':
                        // This code represent the four subscript
                        sb.append('\u2084');
                        break;
                    case '5':
                        // This code represent the five subscript
                        sb.append('\u2085');
                        break;
                    case '6':
                        // This code represent the six subscript
                        sb.append('\u2086');
                        break;
                    case '7':
                        // This code represent the seven subscript
                        sb.append('\u2087');
                        break;
                    case '8':
                        // This code represent the eight subscript
                        sb.append('\u2088');
                        break;
                    case '9':
                        // This code represent the nine subscript
                        sb.append('\u2089');
                        break;
                }
            }
        }
        return sb.toString();
    }
}
