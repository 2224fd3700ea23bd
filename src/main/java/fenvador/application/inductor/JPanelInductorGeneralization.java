/*
 * Shows generalization output in a read-only, scrollable text area whose text is replaced with
 * setText or extended with append. A FPLJPopupMenuCopy listens to both mouse and focus events on
 * the area. The area sits in an inner panel that is also stored in Idiom so that class can reach
 * it.
 */
package fenvador.application.inductor;

import fenvador.FPLJPopupMenuCopy;
import fenvador.Idiom;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JPanelInductorGeneralization extends javax.swing.JPanel {

    private javax.swing.JTextArea jTextArea;
    private javax.swing.JPanel jPanel;
    private javax.swing.JScrollPane jScrollPane;
    private FPLJPopupMenuCopy fplJPopupMenuCopy;

    public JPanelInductorGeneralization() {
        initComponents();
    }

    private void initComponents() {
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout());

        jTextArea = new javax.swing.JTextArea();
        fplJPopupMenuCopy = new FPLJPopupMenuCopy();
        jTextArea.addMouseListener(fplJPopupMenuCopy);
        jTextArea.addFocusListener(fplJPopupMenuCopy);
        // Not editable, so users can only select the output text.
        jTextArea.setEditable(false);

        jScrollPane = new JScrollPane();
        jScrollPane.getViewport().add(jTextArea, null);

        jPanel = new JPanel();
        jPanel.setLayout(new BorderLayout());
        jPanel.add(jScrollPane, BorderLayout.CENTER);
        Idiom.JPanelInductorGeneralization_jPanel = jPanel;
        add(jPanel);
    }

    public void setText(String str) {
        jTextArea.setText(str);
    }

    public void append(String str) {
        jTextArea.append(str);
    }

    public javax.swing.JTextArea getjTextArea() {
        return jTextArea;
    }
}
