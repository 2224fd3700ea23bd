package fenvador.application.diagnoser;

import fenvador.application.JPanelEnrichedText;
import fenvador.cipher.RSA;
import fenvador.interpreter.Equation;
import fenvador.interpreter.Evaluator;
import fenvador.interpreter.Example;
import fenvador.interpreter.ExampleException;
import fenvador.interpreter.Program;
import fenvador.interpreter.ProgramException;
import fenvador.language.LexicalException;
import fenvador.language.SyntacticalException;
import fenvador.language.Term;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Diagnoser tab: takes a proposed solution program and a specification and shows a report in the
 * bottom panel.
 */
public class JPanelDiagnoserSpecification extends JPanel implements ActionListener{

    private JPanelEnrichedText jPanelProgramSolution;
    private JTextArea jTextAreaSpecification;
    private JTextArea jTextAreaReport;
    private JPanel jPanelOption;
    private JPanel jPanelSpecification;
    private JPanel jPanelReport;
    private JScrollPane jScrollPaneSpecification;
    private JScrollPane jScrollPaneReport;
    private JButton jButton1;
    private JCheckBox jCheckBox1;
    
    /**
     * Constructor / Inicializacion de los componentes en el panel
     */
    public JPanelDiagnoserSpecification() {
        initComponents();
    }

    // Crea y agrega los componentes
    private void initComponents() {

        // Creamos y agregamos el Manejador de layout L1
        setLayout(new GridBagLayout());      
        setBorder(BorderFactory.createEmptyBorder(5,5,5,8));
        
        // Los componentes del layout L1
        // Creamos el panel de la solucion propuesta
       jPanelProgramSolution = new JPanelEnrichedText();
       jPanelProgramSolution.setBorder(BorderFactory.createTitledBorder("Solución propuesta"));
        
        // Creamos el scroll pane de la especificacion
       jTextAreaSpecification = new JTextArea();
       jScrollPaneSpecification = new JScrollPane();
       jScrollPaneSpecification.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); 
       jScrollPaneSpecification.getViewport().add(jTextAreaSpecification, null);
        
        // Creamos el panel de la especificacion
       jPanelSpecification = new JPanel();
       jPanelSpecification.setBorder(BorderFactory.createTitledBorder("Especificación"));
       jPanelSpecification.setLayout(new BorderLayout());
       jPanelSpecification.add(jScrollPaneSpecification, BorderLayout.CENTER);
        
        // Creamos el scroll pane del reporte
       jTextAreaReport = new JTextArea();
       jScrollPaneReport = new JScrollPane();
       // The report area keeps its default horizontal scrolling, unlike the specification area.
       jScrollPaneReport.getViewport().add(jTextAreaReport, null);
        
        // Creamos el panel del reporte
       jPanelReport = new JPanel();
       jPanelReport.setBorder(BorderFactory.createTitledBorder("Reporte"));
       jPanelReport.setLayout(new BorderLayout());
       jPanelReport.add(jScrollPaneReport, BorderLayout.CENTER);
        
        // Creamos el boton diagnosticador
       jButton1 = new JButton(new ImageIcon(getClass().getResource("/fenvador/resources/questioned_equal_to.png")));
       jButton1.setText("Diagnosticar");
       jButton1.setFont(new java.awt.Font("Tahoma",1,12));
       jButton1.addActionListener(this);
       jButton1.setVerticalTextPosition(AbstractButton.BOTTOM);
       jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        
        // Creamos la casilla de especificacion cifrada
       jCheckBox1 = new JCheckBox();
       // The checkbox starts selected: the specification is deciphered before it is diagnosed.
       jCheckBox1.setSelected(true);
       jCheckBox1.setEnabled(true); 
       jCheckBox1.setText("Especificación cifrada");
       
       
        // Creamos el panel de opciones
       jPanelOption = new JPanel(new BorderLayout());
       jPanelOption.setBorder(BorderFactory.createTitledBorder("Opciones"));
       jPanelOption.add(jCheckBox1, BorderLayout.NORTH);
       jPanelOption.add(jButton1, BorderLayout.SOUTH);
        
        // Agregamos los paneles al Layout L1
        // En la celda (0,0)
       java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.CENTER;
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 0;
       // The solution and report panels span both columns; the specification and options share the
       // middle row.
       gridBagConstraints.gridwidth = 2;
       gridBagConstraints.gridheight = 1;
       gridBagConstraints.weightx = 1.0; // Factor de crecimiento
       gridBagConstraints.weighty = 1.0; // Factor de crecimiento
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       add(jPanelProgramSolution, gridBagConstraints); 
       gridBagConstraints.weightx = 0.0; // Factor de crecimiento
       gridBagConstraints.weighty = 0.0; // Factor de crecimiento
       
        // En la celda (0,1)
       gridBagConstraints.anchor = GridBagConstraints.CENTER;
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 1;
       gridBagConstraints.gridwidth = 1;
       gridBagConstraints.gridheight = 1;
       gridBagConstraints.weightx = 1.0; // Factor de crecimiento
       // The middle row gets no vertical weight, so extra height goes to the solution and report
       // rows.
       gridBagConstraints.weighty = 0.0; // Factor de crecimiento
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       add(jPanelSpecification, gridBagConstraints); 
       gridBagConstraints.weightx = 0.0; // Factor de crecimiento
       gridBagConstraints.weighty = 0.0; // Factor de crecimiento
       
        // En la celda (1,1)
       gridBagConstraints.anchor = GridBagConstraints.CENTER;
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 1;
       gridBagConstraints.gridwidth = 1;
       gridBagConstraints.gridheight = 1;
       // The options column has no horizontal weight, so the specification panel takes all extra
       // width.
       gridBagConstraints.weightx = 0.0; // Factor de crecimiento
       gridBagConstraints.weighty = 0.0; // Factor de crecimiento
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       add(jPanelOption, gridBagConstraints); 
       gridBagConstraints.weightx = 0.0; // Factor de crecimiento
       gridBagConstraints.weighty = 0.0; // Factor de crecimiento
       
        // En la celda (0,2)
       gridBagConstraints.anchor = GridBagConstraints.CENTER;
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 2;
       gridBagConstraints.gridwidth = 2;
       gridBagConstraints.gridheight = 1;
       gridBagConstraints.weightx = 1.0; // Factor de crecimiento
       gridBagConstraints.weighty = 1.0; // Factor de crecimiento
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       add(jPanelReport, gridBagConstraints); 
       gridBagConstraints.weightx = 0.0; // Factor de crecimiento
       gridBagConstraints.weighty = 0.0; // Factor de crecimiento
        
    }

    
    // Maneja el evento del boton diagnosticador
    public void actionPerformed(ActionEvent ae) {
       // The specification (deciphered when the box is ticked) is read as example equations and
       // the solution as a program; each equation's lhs is evaluated and compared with its rhs.
       StringBuilder sb = new StringBuilder();
       // The text an error is reported in
       String where = "la especificación";
       try {
           String specification = jTextAreaSpecification.getText();
           if (jCheckBox1.isSelected()) {
               specification = RSA.decipher(specification);
           }
           Example example = new Example(specification);
           where = "la solución";
           Program program = new Program(jPanelProgramSolution.getText());
           if (example.getListEquations() != null) {
               for (Equation e : example.getListEquations()) {
                   Term t = Evaluator.evalue(program, e.getLhs(), Evaluator.getMaxNumberStep(),
                                             Evaluator.getMaxNumberNode());
                   // At the step or node limit the solution gave no normal form: ∞
                   if (Evaluator.getStatus() != 1000 || !t.equals(e.getRhs())) {
                       sb.append(e).append("   (la solución da ")
                         .append(Evaluator.getStatus() == 1000 ? t : "∞").append(")\n");
                   }
               }
           }
           if (sb.length() == 0) {
               jTextAreaReport.setText("El programa solución es correcto con respecto a la especificación");
           } else {
               jTextAreaReport.setText("El programa solución no es correcto con respecto a la especificación;"
                                       + " fallan estas ecuaciones:\n" + sb);
           }
       } catch (LexicalException | SyntacticalException | ProgramException | ExampleException
                | IllegalArgumentException ex) {
           jTextAreaReport.setText("Error en " + where + ": " + ex.getMessage());
       }
    }
}
