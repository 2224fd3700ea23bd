/*
 * Wraps a single JPanelEnrichedText that fills the tab and is stored in Idiom, and forwards
 * setText and append to it so callers can replace or extend the shown result.
 */
package fenvador.application.inductor;

import fenvador.Idiom;
import fenvador.application.JPanelEnrichedText;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JPanelInductorResult extends JPanel {

    private JPanelEnrichedText result;

    public JPanelInductorResult() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        result = new JPanelEnrichedText();
        Idiom.JPanelInductorResult_result = result;
        add(result, BorderLayout.CENTER);
    }

    public JPanelEnrichedText getResult() {
        return result;
    }

    public void setText(String str) {
        result.setText(str);
    }

    public void append(String str) {
        result.append(str);
    }
}
