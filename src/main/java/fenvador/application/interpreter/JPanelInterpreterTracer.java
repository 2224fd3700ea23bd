package fenvador.application.interpreter;

import fenvador.FPLJPopupMenuCopy;
import fenvador.Idiom;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JPanelInterpreterTracer extends JPanel {
    
    private JTextArea jTextArea;
    private JPanel jPanel;
    private JScrollPane jScrollPane;
    private FPLJPopupMenuCopy fplJPopupMenuCopy;

    public JPanelInterpreterTracer() {
        initComponents();
    }

    private void initComponents() {
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 6));

        this.setLayout(new BorderLayout());
        
        // It establishes the configuration for the jTextArea
        jTextArea = new JTextArea();
        fplJPopupMenuCopy = new FPLJPopupMenuCopy();
        jTextArea.addMouseListener(fplJPopupMenuCopy);
        jTextArea.addFocusListener(fplJPopupMenuCopy);
        jTextArea.setEditable(false);
        
        // It adds the jTextArea to the JScrollPane
        jScrollPane = new JScrollPane();
        jScrollPane.getViewport().add(jTextArea, null);

        jPanel = new JPanel();
        jPanel.setLayout(new BorderLayout());
        jPanel.add(jScrollPane, BorderLayout.CENTER);
        
        // It assign a jPanel to the Idiom
        Idiom.JPanelInterpreterTracer_jPanel = jPanel;

        this.add(jPanel);
    }

    /**
     * It modifies the text of jTextArea
     * @param text The text to assign
     */
    public void setText(String text) {
        jTextArea.setText(text);
    }

    /**
     * It appends the text of jTextArea
     * @param text The text to assign
     */
    public void append(String text) {
        jTextArea.append(text);
    }

    /**
     * It gets the jTextArea
     * @return jTextArea
     */
    public JTextArea getjTextArea() {
        return jTextArea;
    }
}
