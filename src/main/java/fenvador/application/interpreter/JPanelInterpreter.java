/*
 * Builds a Swing panel with a menu bar on top, four tabbed sub-panels in the centre and a status
 * label below. Menu selections all go to actionPerformed, which loads files into, appends files
 * to, saves or clears the console's program, goal and result areas and the tracer's text, and
 * records the chosen trace mode. The sub-panels, status label and trace mode live in static
 * fields, so the static getters return whatever the most recent constructor call created. Menus,
 * items and tabs are also published through static fields of Idiom, and none of them gets a label
 * here.
 */
package fenvador.application.interpreter;

import fenvador.Idiom;
import fenvador.application.JPanelEnrichedText;
import fenvador.interpreter.Evaluator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;

// Components in which FP console is going to be shown.
public class JPanelInterpreter
    extends JPanel
    implements ActionListener {
    // Components of Panel
    private JMenuBar jMenuBar;
    /**
     * Judging by actionPerformed, jMenu1 acts on the program area, jMenu2 on the goal area, jMenu3
     * on the result area, jMenu4 on the tracer text and trace mode, and jMenu5 holds a single item
     * that clears every area.
     */
    private JMenu jMenu1,  jMenu2,  jMenu3,  jMenu4,  jMenu5;
    /**
     * Items 1 to 4 open, append, save and clear the program; items 5 to 8 do the same for the
     * goal; 9 and 10 save and clear the result; 11 and 12 save and clear the tracer; 13 clears all
     * five text areas.
     */
    private JMenuItem jMenuItem1, jMenuItem2, jMenuItem3, jMenuItem4, jMenuItem5, jMenuItem6, jMenuItem7, jMenuItem8,
        jMenuItem9, jMenuItem10, jMenuItem11, jMenuItem12, jMenuItem13;
    private JRadioButtonMenuItem rbMenuItem1, rbMenuItem2, rbMenuItem3;
    private JTabbedPane jTabbedPane;
    /**
     * These panels are static, so each new JPanelInterpreter replaces them for every caller of the
     * getters, and the getters return null before the first construction.
     */
    private static JPanelInterpreterConsole jPanelInterpreterConsole;
    private static JPanelInterpreterTracer jPanelInterpreterTracer;
    private static JPanelInterpreterTracerTree jPanelInterpreterTracerTree;
    private static JPanelInductorCalculatorFUNICO jPanelInterpreterCalculatorFUNICO;
    private static JLabel statusBar;
    // Selected trace mode: 2000, 2001 or 2002, chosen with the radio menu items
    private static int traceState;
  /**
   * Constructor method
   */
  public JPanelInterpreter() {
    initComponents();
  }
  /**
   * Method that initializes the interface components
   */
    private void initComponents() {
        setLayout(new BorderLayout(5, 5));
        // Constructing the panel resets the mode to TRACE_NONE, which matches rbMenuItem3 being
        // preselected below.
        traceState = Evaluator.TRACE_NONE;
        jTabbedPane = new JTabbedPane();
        jPanelInterpreterConsole = new JPanelInterpreterConsole();
        jPanelInterpreterTracer = new JPanelInterpreterTracer();
        jPanelInterpreterTracerTree = new JPanelInterpreterTracerTree();
        jPanelInterpreterCalculatorFUNICO = new JPanelInductorCalculatorFUNICO();
        // Tabs are added in the order console, tracer, tracer tree, calculator, so they get
        // indexes 0 to 3; no titles are given here.
        jTabbedPane.add(jPanelInterpreterConsole);
        jTabbedPane.add(jPanelInterpreterTracer);
        jTabbedPane.add(jPanelInterpreterTracerTree);
        jTabbedPane.add(jPanelInterpreterCalculatorFUNICO);
        Idiom.JPanelInterpreter_jTabbedPane = jTabbedPane;
        statusBar = new JLabel();
        Idiom.JPanelInterpreter_statusBar = statusBar;
        jMenuBar = new JMenuBar();
        jMenu1 = new JMenu();
        jMenu2 = new JMenu();
        jMenu3 = new JMenu();
        jMenu4 = new JMenu();
        jMenu5 = new JMenu();
        Idiom.jPanelInterpreter_jMenu1 = jMenu1;
        Idiom.jPanelInterpreter_jMenu2 = jMenu2;
        Idiom.jPanelInterpreter_jMenu3 = jMenu3;
        Idiom.jPanelInterpreter_jMenu4 = jMenu4;
        Idiom.jPanelInterpreter_jMenu5 = jMenu5;
        jMenuBar.add(jMenu1);
        jMenuBar.add(jMenu2);
        jMenuBar.add(jMenu3);
        jMenuBar.add(jMenu4);
        jMenuBar.add(jMenu5);
        // getResource returns null for a missing resource, and ImageIcon then fails, so the panel
        // cannot be built without these four images on the classpath.
        jMenuItem1 = new JMenuItem(new ImageIcon(getClass().getResource("/fenvador/resources/Open.png")));
        jMenuItem2 = new JMenuItem(new ImageIcon(getClass().getResource("/fenvador/resources/Append.png")));
        jMenuItem3 = new JMenuItem(new ImageIcon(getClass().getResource("/fenvador/resources/Save.png")));
        jMenuItem4 = new JMenuItem(new ImageIcon(getClass().getResource("/fenvador/resources/clean24.png")));
        // The remaining items reuse the four icons through getIcon, so each image is loaded once
        // and the items show the open, append, save and clean icons in that same order.
        jMenuItem5 = new JMenuItem(jMenuItem1.getIcon());
        jMenuItem6 = new JMenuItem(jMenuItem2.getIcon());
        jMenuItem7 = new JMenuItem(jMenuItem3.getIcon());
        jMenuItem8 = new JMenuItem(jMenuItem4.getIcon());
        jMenuItem9 = new JMenuItem(jMenuItem3.getIcon());
        jMenuItem10 = new JMenuItem(jMenuItem4.getIcon());
        jMenu1.add(jMenuItem1);
        jMenu1.add(jMenuItem2);
        jMenu1.add(jMenuItem3);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem4);

        jMenu2.add(jMenuItem5);
        jMenu2.add(jMenuItem6);
        jMenu2.add(jMenuItem7);
        jMenu2.addSeparator();
        jMenu2.add(jMenuItem8);

        jMenu3.add(jMenuItem9);
        jMenu3.addSeparator();
        jMenu3.add(jMenuItem10);

        // The ButtonGroup keeps exactly one of the three trace-mode items selected, and selecting
        // one fires actionPerformed.
        ButtonGroup group = new ButtonGroup();
        rbMenuItem1 = new JRadioButtonMenuItem();
        rbMenuItem2 = new JRadioButtonMenuItem();
        rbMenuItem3 = new JRadioButtonMenuItem();
        Idiom.jPanelInterpreter_rbMenuItem1 = rbMenuItem1;
        Idiom.jPanelInterpreter_rbMenuItem2 = rbMenuItem2;
        Idiom.jPanelInterpreter_rbMenuItem3 = rbMenuItem3;
        rbMenuItem3.setSelected(true);
        rbMenuItem1.addActionListener(this);
        rbMenuItem2.addActionListener(this);
        rbMenuItem3.addActionListener(this);
        group.add(rbMenuItem1);
        group.add(rbMenuItem2);
        group.add(rbMenuItem3);
        jMenuItem11 = new JMenuItem(jMenuItem3.getIcon());
        jMenuItem12 = new JMenuItem(jMenuItem4.getIcon());
        jMenu4.add(jMenuItem11);
        jMenu4.addSeparator();
        jMenu4.add(jMenuItem12);
        jMenu4.addSeparator();
        jMenu4.add(rbMenuItem1);
        jMenu4.add(rbMenuItem2);
        jMenu4.add(rbMenuItem3);
        jMenuItem13 = new JMenuItem(jMenuItem4.getIcon());
        Idiom.jPanelInterpreter_jMenuItem1 = jMenuItem1;
        Idiom.jPanelInterpreter_jMenuItem2 = jMenuItem2;
        Idiom.jPanelInterpreter_jMenuItem3 = jMenuItem3;
        Idiom.jPanelInterpreter_jMenuItem4 = jMenuItem4;
        Idiom.jPanelInterpreter_jMenuItem5 = jMenuItem5;
        Idiom.jPanelInterpreter_jMenuItem6 = jMenuItem6;
        Idiom.jPanelInterpreter_jMenuItem7 = jMenuItem7;
        Idiom.jPanelInterpreter_jMenuItem8 = jMenuItem8;
        Idiom.jPanelInterpreter_jMenuItem9 = jMenuItem9;
        Idiom.jPanelInterpreter_jMenuItem10 = jMenuItem10;
        Idiom.jPanelInterpreter_jMenuItem11 = jMenuItem11;
        Idiom.jPanelInterpreter_jMenuItem12 = jMenuItem12;
        Idiom.jPanelInterpreter_jMenuItem13 = jMenuItem13;
        jMenu5.add(jMenuItem13);
        // Every item routes to this same listener, which tells them apart by comparing the event
        // source by identity.
        jMenuItem1.addActionListener(this);
        jMenuItem2.addActionListener(this);
        jMenuItem3.addActionListener(this);
        jMenuItem4.addActionListener(this);
        jMenuItem5.addActionListener(this);
        jMenuItem6.addActionListener(this);
        jMenuItem7.addActionListener(this);
        jMenuItem8.addActionListener(this);
        jMenuItem9.addActionListener(this);
        jMenuItem10.addActionListener(this);
        jMenuItem11.addActionListener(this);
        jMenuItem12.addActionListener(this);
        jMenuItem13.addActionListener(this);
        add(jMenuBar, BorderLayout.NORTH);
        add(jTabbedPane, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
    }
    /**
     * Static getters that hand the sub-panels of the latest constructed instance to other code.
     */
    public static JPanelInterpreterConsole getjPanelInterpreterConsole() {
      return jPanelInterpreterConsole;
    }
    public static JPanelInterpreterTracer getjPanelInterpreterTracer() {
      return jPanelInterpreterTracer;
    }
    public static JPanelInterpreterTracerTree getjPanelInterpreterTracerTree() {
      return jPanelInterpreterTracerTree;
    }
    public static JLabel getStatusBar() {
      return statusBar;
    }
    public static int getTraceState() {
        return traceState;
    }
    /**
     * Changes only the static value; the radio items keep their current selection.
     */
    public static void setTraceState(int traceState) {
        JPanelInterpreter.traceState = traceState;
    }
    public void actionPerformed(ActionEvent ae) {
        String source;
        // An open item replaces the area's text, while an append item adds the file after a
        // newline when the area is not empty. For example, a program "a" plus a file "b" becomes
        // "a\nb", but an empty program becomes just "b". A null from readFile leaves the area
        // untouched.
        if (ae.getSource() == jMenuItem1) {
            source = readFile();
            if (source != null) {
                jPanelInterpreterConsole.getProgram().setText(source);
            }
        } else if (ae.getSource() == jMenuItem2) {
            source = readFile();
            if (source != null) {
                if (jPanelInterpreterConsole.getProgram().getText().length() != 0) {
                    jPanelInterpreterConsole.getProgram().append("\n");
                }
                jPanelInterpreterConsole.getProgram().append(source);
            }
        } else if (ae.getSource() == jMenuItem3) {
            saveFile(jPanelInterpreterConsole.getProgram().getText());
        } else if (ae.getSource() == jMenuItem4) {
            jPanelInterpreterConsole.getProgram().setText("");
        } else if (ae.getSource() == jMenuItem5) {
            source = readFile();
            if (source != null) {
                jPanelInterpreterConsole.getGoal().setText(source);
            }
        } else if (ae.getSource() == jMenuItem6) {
            source = readFile();
            if (source != null) {
                if (jPanelInterpreterConsole.getGoal().getText().length() != 0) {
                    jPanelInterpreterConsole.getGoal().append("\n");
                }
                jPanelInterpreterConsole.getGoal().append(source);
            }
        } else if (ae.getSource() == jMenuItem7) {
            saveFile(jPanelInterpreterConsole.getGoal().getText());
        } else if (ae.getSource() == jMenuItem8) {
            jPanelInterpreterConsole.getGoal().setText("");
        } else if (ae.getSource() == jMenuItem9) {
            // The result area can only be saved or cleared, not loaded from a file.
            saveFile(jPanelInterpreterConsole.getResult().getText());
        } else if (ae.getSource() == jMenuItem10) {
            jPanelInterpreterConsole.getResult().setText("");
        } else if (ae.getSource() == jMenuItem11) {
            saveFile(jPanelInterpreterTracer.getjTextArea().getText());
        } else if (ae.getSource() == jMenuItem12) {
            jPanelInterpreterTracer.getjTextArea().setText("");
        } else if (ae.getSource() == rbMenuItem1) {
            setTraceState(Evaluator.TRACE_SUGAR);
        } else if (ae.getSource() == rbMenuItem2) {
            setTraceState(Evaluator.TRACE_NO_SUGAR);
        } else if (ae.getSource() == rbMenuItem3) {
            setTraceState(Evaluator.TRACE_NONE);
        } else if (ae.getSource() == jMenuItem13) {
            // The tracer tree text is cleared only here, since no other item targets it; the trace
            // mode is left as it was.
            jPanelInterpreterConsole.getProgram().setText("");
            jPanelInterpreterConsole.getGoal().setText("");
            jPanelInterpreterConsole.getResult().setText("");
            jPanelInterpreterTracer.getjTextArea().setText("");
            jPanelInterpreterTracerTree.getjTextArea().setText("");
        }

    }
    /**
     * Function that reads a file selected with JFileChooser
     * @return Text of the file, or null if no file was chosen or it could not be read
     */
    private String readFile() {
        // The chooser opens in a directory given relative to the working directory.
        JFileChooser filechooser = new JFileChooser(".\\");
        // Returns null when the dialog is cancelled or closed, or the file cannot be read; callers
        // take null as "leave the text unchanged".
        if (filechooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION &&
            filechooser.isFileSelectionEnabled()) {
            StringBuilder sb = new StringBuilder();
            File file = filechooser.getSelectedFile();
            FileReader fr = null;
            try {
                // Reads one char at a time with the reader's default charset and keeps every
                // character, line endings included.
                fr = new FileReader(file.getAbsolutePath());
                int c;
                while ( (c = fr.read()) != -1) {
                    sb.append( (char) c);
                }
            } catch (Exception ex) {
                // On a read error the partly read text is dropped; the finally block still runs
                // before null is returned.
                JOptionPane.showMessageDialog(null, ex.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
                return null;
            } finally {
                try {
                    // fr is null when opening the file threw, and the resulting exception is
                    // swallowed here.
                    fr.close();
                } catch (Exception ex1) {
                    ;
                }
            }
            return sb.toString();
        }
        return null;
    }
    /**
     * Saves a string on a file selected by user
     * @param text String to be saved in a file
     */
    private void saveFile(String text) {
        JFileChooser filechooser = new JFileChooser(".\\");
        // The same approve and selection check as in readFile guards the write.
        if (filechooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION &&
            filechooser.isFileSelectionEnabled()) {
            File file = filechooser.getSelectedFile();
            FileWriter fw = null;
            try {
                // FileWriter creates the file or truncates an existing one without asking before
                // it is replaced.
                fw = new FileWriter(file.getAbsolutePath());
                fw.write(text);
                // close also flushes the written text, so its failure is reported too.
                fw.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
            } finally {
                try {
                    // Closes the file after a failure; fw is null if the file could not be
                    // opened, and that exception is ignored.
                    fw.close();
                } catch (Exception ex1) {
                    ;
                }
            }
        }
    }
    /**
     * Reads the file at path without any dialog and appends its whole text to enrichedText. On
     * failure it prints the stack trace and appends whatever was read before the error, which may
     * be an empty string.
     */
    private void loadFile(String path, JPanelEnrichedText enrichedText) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader(path);
            br = new BufferedReader(fr);
            int c;
            // Characters are read through fr one at a time, as in readFile.
            while ( (c = fr.read()) != -1) {
                sb.append( (char) c);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // fr is null if the file could not be opened; that exception is ignored and
                // appending still happens below.
                fr.close();
            } catch (Exception ex1) {
                ;
            }
        }
        // Runs after both success and failure, so the target always receives some text.
        enrichedText.append(sb.toString());
    }
}
