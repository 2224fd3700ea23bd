package fenvador.application.interpreter;

import fenvador.FPLJPopupMenuCopy;
import fenvador.Idiom;
import fenvador.application.JPanelEnrichedText;
import fenvador.language.LexicalException;
import fenvador.language.Parser;
import fenvador.language.SyntacticalException;
import fenvador.language.Term;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class JPanelInterpreterTracerTree extends JPanel implements ActionListener {

    private JTextArea jTextArea;
    private JPanel jPanelTree;
    private JScrollPane jScrollPane;
    private JPanelEnrichedText jPanel1;
    private JButton jButton1;
    private JButton jButton2;
    private FPLJPopupMenuCopy fplJPopupMenuCopy;

    public JPanelInterpreterTracerTree() {
        initComponents();
    }

    private void initComponents() {
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 6));
        this.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();

        jPanel1 = new JPanelEnrichedText();
        
        // It assign the variable jPanel1 to do the system of idioms
        Idiom.JPanelInterpreterTracerTree_jPanel1 = jPanel1;

        jTextArea = new JTextArea();
        fplJPopupMenuCopy = new FPLJPopupMenuCopy();
        jTextArea.addMouseListener(fplJPopupMenuCopy);
        jTextArea.addFocusListener(fplJPopupMenuCopy);
        jTextArea.setEditable(false);
        ImageIcon icon1 = new ImageIcon(getClass().getResource("/fenvador/resources/tree.png"));
        ImageIcon icon2 = new ImageIcon(getClass().getResource("/fenvador/resources/clean.png"));

        // This is the enrich text to write programs and goals to make the tree
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.05;
        constraints.fill = GridBagConstraints.BOTH;

        this.add(jPanel1, constraints);
        constraints.weightx = 0;
        constraints.weighty = 0;

        // This is the button of tree
        jButton1 = new JButton(icon1);
        
        // It assign the variable jButton 1 to make the sustem of idoims
        Idiom.JPanelInterpreterTracerTree_jButton1 = jButton1;
        
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.addActionListener(this);

        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 1;
        constraints.gridy = 0;

        constraints.gridwidth = 1;
        constraints.gridheight = 1;

        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;

        this.add(jButton1, constraints);
        constraints.weightx = 0;
        constraints.weighty = 0;

        // This is the button of clean
        jButton2 = new JButton(icon2);
        
        // It assign the variable jButton 2 to make the sustem of idoims
        Idiom.JPanelInterpreterTracerTree_jButton2 = jButton2;
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        // Under GridBagLayout these bounds are replaced when the layout runs, so the layout
        // constraints below decide where the button goes.
        jButton2.setBounds(new Rectangle(675, 15, 100, 90));
        jButton2.addActionListener(this);

        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 2;
        constraints.gridy = 0;

        constraints.gridwidth = 1;
        constraints.gridheight = 1;

        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;

        this.add(jButton2, constraints);
        constraints.weightx = 0;
        constraints.weighty = 0;

        // This is the panel where appears the trees
        jScrollPane = new JScrollPane();
        jScrollPane.getViewport().add(jTextArea, null);
        jPanelTree = new JPanel();
        jPanelTree.setLayout(new BorderLayout());
        
        // It assign the variable jPanelTrr to make the idioms system 
        Idiom.JPanelInterpreterTracerTree_jPanelTree = jPanelTree;
        
        jPanelTree.add(jScrollPane, BorderLayout.CENTER);

        constraints.gridx = 0;
        constraints.gridy = 1;

        // The tree area spans all three columns, under the input field and both buttons, and takes
        // all extra height.
        constraints.gridwidth = 3;
        constraints.gridheight = 1;

        constraints.weightx = 1.0;
        constraints.weighty = 1.0;

        constraints.fill = GridBagConstraints.BOTH;

        this.add(jPanelTree, constraints);
        constraints.weightx = 0;
        constraints.weighty = 0;
    }

    /**
     * Getter from jPanel1
     * @return The jPanelEnhancedText with the goal and program
     */
    public JPanelEnrichedText getjPanel1() {
        return jPanel1;
    }

    /**
     * It modifies the text of the program and the goal
     * @param jPanel1 The new program and goal
     */
    public void setjPanel1(JPanelEnrichedText jPanel1) {
        this.jPanel1 = jPanel1;
    }

    /**
     * It gets the tree
     * @return The tree
     */
    public JTextArea getjTextArea() {
        return jTextArea;
    }

    /**
     * It modifies the tree
     * @param jTextArea The new tree
     */
    public void setjTextArea(JTextArea jTextArea) {
        this.jTextArea = jTextArea;
    }

    /**
     * It loads the program, goal and shows it in the tree
     * @param ae The buttons that must be pressed
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == jButton1) {
            try {
                // A lexical or syntax error jumps to the handlers before the area is cleared; they
                // clear it themselves so no tree from an earlier press is left.
                LinkedList<Term> list = Parser.parsing(jPanel1.getText());
                jTextArea.setText("");
                // A null parse result leaves the area empty with no message.
                if (list != null) {
                    Iterator<Term> it = list.iterator();
                    while (it.hasNext()) {
                        // Each parsed term is drawn as its own tree between dashed rules, in the
                        // order the parser returns them.
                        jTextArea.append("-------------------------------------------------------------------------------------------\n");
                        jTextArea.append(it.next().printTree());
                        jTextArea.append("\n-------------------------------------------------------------------------------------------\n");
                    }
                }
            } catch (LexicalException le) {
                jTextArea.setText("");
                JOptionPane.showMessageDialog(null, le.getMessage(), "Lexical error",
                        JOptionPane.ERROR_MESSAGE);
            } catch (SyntacticalException se) {
                jTextArea.setText("");
                JOptionPane.showMessageDialog(null, se.getMessage(), "Syntactical error",
                        JOptionPane.ERROR_MESSAGE);
            }
        } else {
            jTextArea.setText("");
        }
    }

}
