/*
 * Builds a panel that fills its center with a two-tab pane, with the specification diagnoser as
 * the first tab and the cipher as the second.
 */
package fenvador.application.diagnoser;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JPanelDiagnoser extends JPanel{
    
    /**
     * These fields are static, so every new instance overwrites the tabs that earlier instances
     * referenced.
     */
    private static JTabbedPane jTabbedPane;
    private static JPanel jPanelDiagnoserEncoder;
    private static JPanel jPanelDiagnoserSpecificacion;
     

    public JPanelDiagnoser() {
        initComponents();
    }
    
    private void initComponents() {
        setLayout(new BorderLayout(5, 5));
        
        // Se crean y agregan las pestañas del diagnosticador y del cifrador
        jTabbedPane = new JTabbedPane();
        jPanelDiagnoserEncoder = new JPanelDiagnoserCipher();
        jPanelDiagnoserSpecificacion = new JPanelDiagnoserSpecification();
        // The order of adding sets tab indexes 0 and 1, which the titles below rely on.
        jTabbedPane.add(jPanelDiagnoserSpecificacion);
        jTabbedPane.add(jPanelDiagnoserEncoder);
        jTabbedPane.setTitleAt(0, "Diagnosticador");
        jTabbedPane.setTitleAt(1, "Cifrador");
        add(jTabbedPane, BorderLayout.CENTER);
    }                       
   

}
