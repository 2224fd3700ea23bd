/*
 * Builds the inductor control panel and starts or stops an induction run from it. Four text
 * editors in a two-by-two grid hold the basic and extra positive examples, the basic equations and
 * the background program. A column on the right holds eight labelled numeric spinners, six check
 * boxes and two buttons. A click on either button starts a new thread that runs this object's run
 * method, which uses the shared jButton field to decide whether to parse the editors and build an
 * OptimizerProgram, or to raise the stop flag in FPLForLoopCondition. Most components are also
 * stored in static fields of Idiom so code outside this class can reach them.
 */
package fenvador.application.inductor;

import fenvador.Idiom;
import fenvador.application.JPanelEnrichedText;
import fenvador.inductor.HAEA.FPLForLoopCondition;
import fenvador.inductor.OptimizerProgram;
import fenvador.interpreter.Example;
import fenvador.interpreter.ExampleException;
import fenvador.interpreter.Program;
import fenvador.interpreter.ProgramException;
import fenvador.language.LexicalException;
import fenvador.language.SyntacticalException;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class defines the panel of the options in the inductor checking.
 */

public class JPanelInductorConsole extends JPanel implements ActionListener, MouseWheelListener, ChangeListener, Runnable {
    
    /**
     * Editors whose text run() parses, in order: basic examples, extra examples, basic equations,
     * background program.
     */
    private JPanelEnrichedText jPanelPositiveBasic;
    private JPanelEnrichedText jPanelPositiveExtra;
    private JPanelEnrichedText jPanelBasicEqua;
    private JPanelEnrichedText jPanelBackground;
    
    /**
     * Button from the latest click, written by actionPerformed and read by run() to choose which
     * branch to take.
     */
    private JButton jButton;
    /**
     * Starts a run; disabled while a run is in progress.
     */
    private JButton jButton1;
    /**
     * Requests a stop; enabled only while a run is in progress.
     */
    private JButton jButton2;
    
    /**
     * Scratch reference to the spinner that fired the current wheel or change event, shared by
     * both listener methods.
     */
    private JSpinner jSpinner;
    /**
     * Spinners 1 to 8 back getMinPopulation, getMaxBasicEqua, getMaxRecurEqua, getNumberStep,
     * getNumberRedex, getNumberNode, getEvolutions and getIterations, in that order.
     */
    private JSpinner jSpinner1;
    private JSpinner jSpinner2;
    private JSpinner jSpinner3;
    private JSpinner jSpinner4;
    private JSpinner jSpinner5;
    private JSpinner jSpinner6;
    private JSpinner jSpinner7;
    private JSpinner jSpinner8;
    
    /**
     * Each label sits in column 0 of the option grid, on the same row as the spinner with the same
     * number.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    
    private JPanel jPanelComponent;
    private JPanel jPanelCheckBox1;
    private JPanel jPanelCheckBox2;
    private JPanel jPanelOption;
    private JPanel jPanelStop;
    
    /**
     * The selected states of boxes 1 to 6 are passed to OptimizerProgram in this order as its last
     * six arguments.
     */
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    private JCheckBox jCheckBox5;
    private JCheckBox jCheckBox6;
    
    /**
     * Inputs parsed by run(); each is set to null when its editor yields no equation list, so
     * OptimizerProgram receives null for an absent input.
     */
    private Example positivesBasic = null;
    private Example positivesExtra = null;
    private Program basicEqua = null;
    private Program background = null;
      
    /**
     * Worker threads; thread1 runs the induction and thread2 the stop request, both through run().
     */
    private Thread thread1;
    private Thread thread2;
    
    private static Long begin, end, seconds, minutes;
    
    // Constructor
    public JPanelInductorConsole() {
        // All components, listeners and the layout are built here, so the panel is complete once
        // the constructor returns.
        this.initComponents();
    }
    
    // This method inits the components of the panel
    private void initComponents(){
                
        // The whole panel is one GridBagLayout with the four editors in columns 0 and 1 and the
        // control column in column 2.
        setLayout(new GridBagLayout());
        // Empty margin of 5 pixels on the top, left and bottom and 8 on the right.
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 8));
        
        jPanelPositiveBasic = new JPanelEnrichedText();  
        jPanelPositiveExtra = new JPanelEnrichedText();        
        jPanelBasicEqua = new JPanelEnrichedText();
        jPanelBackground = new JPanelEnrichedText();
        
        // Stores the editors in static fields of Idiom; those fields keep the original objects
        // even if a setter later replaces a field here.
        Idiom.JPanelInductorConsole_jPanelPositiveBasic = jPanelPositiveBasic;
        Idiom.JPanelInductorConsole_jPanelPositiveExtra = jPanelPositiveExtra;
        Idiom.JPanelInductorConsole_jPanelBasicEqua = jPanelBasicEqua;
        Idiom.JPanelInductorConsole_jPanelBackground = jPanelBackground;               
        
        // The icon is loaded from the classpath; if the resource is missing, getResource returns
        // null and ImageIcon cannot be built, so the panel constructor fails.
        jButton1 = new JButton( new ImageIcon(getClass().getResource("/fenvador/resources/gear.png")));
        jButton1.setFont( new Font("Tahoma", Font.BOLD, 12));
        // Both buttons share this panel as listener; actionPerformed tells them apart by the event
        // source.
        jButton1.addActionListener(this);
        // Any text set on the button is placed under the icon and centred.
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        Idiom.JPanelInductorConsole_jButton1 = jButton1;
        
        jButton2 = new JButton( new ImageIcon(getClass().getResource("/fenvador/resources/stop.png")));
        // Stop starts disabled because no run exists yet; run() enables it when a run begins and
        // disables it again in its finally block.
        jButton2.setEnabled(false);
        // Reuses the run button's bold 12-point font so both buttons match.
        jButton2.setFont( jButton1.getFont());
        jButton2.addActionListener(this);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        Idiom.JPanelInductorConsole_jButton2 = jButton2;
        
        jSpinner1 = new JSpinner();
        // The wheel listener raises or lowers the value by one per notch.
        jSpinner1.addMouseWheelListener(this);
        // The change listener is added before setValue, so stateChanged already runs for each
        // initial value and keeps it because it is at least 1.
        jSpinner1.addChangeListener(this);
        // Default minimum population of 200; the other defaults follow the same pattern below.
        jSpinner1.setValue(200);
                
        jSpinner2 = new JSpinner();
        jSpinner2.addMouseWheelListener(this);
        jSpinner2.addChangeListener(this);
        jSpinner2.setValue(3);
                
        jSpinner3 = new JSpinner();
        jSpinner3.addMouseWheelListener(this);
        jSpinner3.addChangeListener(this);
        jSpinner3.setValue(3);
                
        jSpinner4 = new JSpinner();
        jSpinner4.addMouseWheelListener(this);
        jSpinner4.addChangeListener(this);
        jSpinner4.setValue(150);
                
        jSpinner5 = new JSpinner();
        jSpinner5.addMouseWheelListener(this);
        jSpinner5.addChangeListener(this);
        jSpinner5.setValue(100);
                
        jSpinner6 = new JSpinner();
        jSpinner6.addMouseWheelListener(this);
        jSpinner6.addChangeListener(this);
        jSpinner6.setValue(20);
               
        jSpinner7 = new JSpinner();
        jSpinner7.addMouseWheelListener(this);
        jSpinner7.addChangeListener(this);
        jSpinner7.setValue(100);
      
        jSpinner8 = new JSpinner();
        jSpinner8.addMouseWheelListener(this);
        jSpinner8.addChangeListener(this);
        jSpinner8.setValue(50);
               
        jLabel1 = new JLabel();
        // Right alignment pushes each label's text against the spinner next to it.
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        Idiom.JPanelInductorConsole_jLabel1 = jLabel1;
        
        jLabel2 = new JLabel();    
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        Idiom.JPanelInductorConsole_jLabel2 = jLabel2;
        
        jLabel3 = new JLabel();
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        Idiom.JPanelInductorConsole_jLabel3 = jLabel3;
        
        jLabel4 = new JLabel();
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        Idiom.JPanelInductorConsole_jLabel4 = jLabel4;
        
        jLabel5 = new JLabel();
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        Idiom.JPanelInductorConsole_jLabel5 = jLabel5;
        
        jLabel6 = new JLabel();
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        Idiom.JPanelInductorConsole_jLabel6 = jLabel6;
        
        jLabel7 = new JLabel();  
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        Idiom.JPanelInductorConsole_jLabel7 = jLabel7;
        
        jLabel8 = new JLabel();
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        Idiom.JPanelInductorConsole_jLabel8 = jLabel8;
        
        jCheckBox1 = new JCheckBox();
        // All six check boxes start selected, so every option flag passed to OptimizerProgram is
        // true unless the user clears it.
        jCheckBox1.setSelected(true);
        jCheckBox1.setEnabled(true);
        Idiom.JPanelInductorConsole_jCheckBox1 = jCheckBox1;
        
        jCheckBox2 = new JCheckBox();
        jCheckBox2.setSelected(true);
        jCheckBox2.setEnabled(true);
        Idiom.JPanelInductorConsole_jCheckBox2 = jCheckBox2;
        
        jCheckBox3 = new JCheckBox();
        jCheckBox3.setSelected(true);
        jCheckBox3.setEnabled(true);
        Idiom.JPanelInductorConsole_jCheckBox3 = jCheckBox3;
        
        jCheckBox4 = new JCheckBox();
        jCheckBox4.setSelected(true);
        jCheckBox4.setEnabled(true);
        Idiom.JPanelInductorConsole_jCheckBox4 = jCheckBox4;
        
        jCheckBox5 = new JCheckBox();
        jCheckBox5.setSelected(true);
        jCheckBox5.setEnabled(true);
        Idiom.JPanelInductorConsole_jCheckBox5 = jCheckBox5;
        
        jCheckBox6 = new JCheckBox();
        jCheckBox6.setSelected(true);
        jCheckBox6.setEnabled(true);
        Idiom.JPanelInductorConsole_jCheckBox6 = jCheckBox6;

        // jPanelComponent is the right-hand column: option grid on top, then the two check-box
        // groups, the stop box and the two buttons.
        jPanelComponent = new JPanel( new GridBagLayout());        
        jPanelOption = new JPanel( new GridBagLayout());
        // One row of two cells for check boxes 1 and 2, with 5-pixel gaps.
        jPanelCheckBox1 = new JPanel( new GridLayout(1, 2, 5, 5));
        jPanelStop = new JPanel( new BorderLayout());
        
        Idiom.JPanelInductorConsole_jPanelStop = jPanelStop;
        Idiom.JPanelInductorConsole_jPanelCheckBox1 = jPanelCheckBox1;
        
        // Two rows of two cells hold only check boxes 3 to 5, so the last cell stays empty.
        jPanelCheckBox2 = new JPanel( new GridLayout( 2, 2, 5, 5));
        
        Idiom.JPanelInductorConsole_jPanelCheckBox2 = jPanelCheckBox2;
         
        // One constraints object is reused for every cell; GridBagLayout copies it on each add, so
        // later changes do not affect components already added.
        GridBagConstraints constraintsOption = new GridBagConstraints();
        
        // Insets of 4 pixels below and 3 to the right separate the rows and the label from its
        // spinner.
        constraintsOption.insets = new Insets( 0, 0, 4, 3);
        constraintsOption.anchor = GridBagConstraints.EAST;
        constraintsOption.gridx = 0;
        constraintsOption.gridy = 0;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        // Row 0 of the option grid: label in column 0, spinner in column 1; rows 1 to 7 repeat
        // this for the other pairs.
        jPanelOption.add( jLabel1, constraintsOption);
        
        // weightx and weighty are each assigned twice in every block, and only the second value
        // counts when the component is added.
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.WEST;
        constraintsOption.gridx = 1;
        constraintsOption.gridy = 0;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jSpinner1, constraintsOption);
                
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.EAST;
        constraintsOption.gridx = 0;
        constraintsOption.gridy = 1;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jLabel2, constraintsOption);
        
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.WEST;
        constraintsOption.gridx = 1;
        constraintsOption.gridy = 1;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jSpinner2, constraintsOption);
                
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.EAST;
        constraintsOption.gridx = 0;
        constraintsOption.gridy = 2;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jLabel3, constraintsOption);
        
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.WEST;
        constraintsOption.gridx = 1;
        constraintsOption.gridy = 2;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        // From row 2 onward the spinners get weightx 1.0; GridBagLayout takes a column's weight
        // from the largest weight among its cells, so column 1 takes the extra width and rows 0
        // and 1 stretch too.
        constraintsOption.weightx = 1.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jSpinner3, constraintsOption);
        
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.EAST;
        constraintsOption.gridx = 0;
        constraintsOption.gridy = 3;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jLabel4, constraintsOption);
        
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.WEST;
        constraintsOption.gridx = 1;
        constraintsOption.gridy = 3;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 1.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jSpinner4, constraintsOption);
                
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.EAST;
        constraintsOption.gridx = 0;
        constraintsOption.gridy = 4;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jLabel5, constraintsOption);
        
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.WEST;
        constraintsOption.gridx = 1;
        constraintsOption.gridy = 4;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 1.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jSpinner5, constraintsOption);
                
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.EAST;
        constraintsOption.gridx = 0;
        constraintsOption.gridy = 5;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jLabel6, constraintsOption);               
        
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.WEST;
        constraintsOption.gridx = 1;
        constraintsOption.gridy = 5;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 1.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jSpinner6, constraintsOption);
                
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.EAST;
        constraintsOption.gridx = 0;
        constraintsOption.gridy = 6;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jLabel7, constraintsOption);       
        
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.WEST;
        constraintsOption.gridx = 1;
        constraintsOption.gridy = 6;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 1.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jSpinner7, constraintsOption);
        
        
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.EAST;
        constraintsOption.gridx = 0;
        constraintsOption.gridy = 7;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jLabel8, constraintsOption);         
        
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        constraintsOption.anchor = GridBagConstraints.WEST;
        constraintsOption.gridx = 1;
        constraintsOption.gridy = 7;
        constraintsOption.gridwidth = 1;
        constraintsOption.gridheight = 1;
        constraintsOption.weightx = 1.0;
        constraintsOption.weighty = 1.0;
        constraintsOption.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelOption.add( jSpinner8, constraintsOption);               
           
        // Resets the weights after the last spinner; the object is not used again afterwards.
        constraintsOption.weightx = 0.0;
        constraintsOption.weighty = 0.0;
        
        GridBagConstraints constraintsCompo = new GridBagConstraints();
        
        constraintsCompo.anchor = GridBagConstraints.EAST;
        constraintsCompo.gridx = 0;
        constraintsCompo.gridy = 0;
        // The option grid spans both columns and rows 0 and 1 of the control column, and fills
        // only vertically.
        constraintsCompo.gridwidth = 2;
        constraintsCompo.gridheight = 2;
        constraintsCompo.weightx = 0.0;
        constraintsCompo.weighty = 1.0;
        constraintsCompo.fill = GridBagConstraints.VERTICAL;
        
        jPanelComponent.add( jPanelOption, constraintsCompo);
        
        constraintsCompo.weightx = 0.0;
        constraintsCompo.weighty = 0.0;  
        
        // Check boxes 1 and 2 fill the one-row group in the order they are added.
        jPanelCheckBox1.add( jCheckBox1);
        jPanelCheckBox1.add( jCheckBox2);
        
        // GridLayout fills row by row, so boxes 3 and 4 take the first row and box 5 the first
        // cell of the second.
        jPanelCheckBox2.add( jCheckBox3);
        jPanelCheckBox2.add( jCheckBox4);
        jPanelCheckBox2.add( jCheckBox5);
        
        constraintsCompo.anchor = GridBagConstraints.CENTER;
        constraintsCompo.gridx = 0;
        // Row 2 of the control column: the first check-box group, stretched across both columns.
        constraintsCompo.gridy = 2;
        constraintsCompo.gridwidth = 2;
        constraintsCompo.gridheight = 1;
        constraintsCompo.weightx = 1.0;
        constraintsCompo.weighty = 1.0;
        constraintsCompo.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelComponent.add( jPanelCheckBox1, constraintsCompo);
        
        constraintsCompo.weightx = 0.0;
        constraintsCompo.weighty = 0.0;
        constraintsCompo.anchor = GridBagConstraints.CENTER;
        constraintsCompo.gridx = 0;
        // Row 3: the second check-box group.
        constraintsCompo.gridy = 3;
        constraintsCompo.gridwidth = 2;
        constraintsCompo.gridheight = 1;
        constraintsCompo.weightx = 1.0;
        constraintsCompo.weighty = 1.0;
        constraintsCompo.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelComponent.add( jPanelCheckBox2, constraintsCompo);
        
        constraintsCompo.weightx = 0.0;
        constraintsCompo.weighty = 0.0;  
        
        // With no constraint given, BorderLayout puts check box 6 in its centre area, so it fills
        // the stop panel.
        jPanelStop.add( jCheckBox6);
        
        constraintsCompo.anchor = GridBagConstraints.CENTER;
        constraintsCompo.gridx = 0;
        // Row 4: the stop panel holding check box 6.
        constraintsCompo.gridy = 4;
        constraintsCompo.gridwidth = 2;
        constraintsCompo.gridheight = 1;
        constraintsCompo.weightx = 1.0;
        constraintsCompo.weighty = 1.0;
        constraintsCompo.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelComponent.add( jPanelStop, constraintsCompo); 
        
        constraintsCompo.weightx = 0.0;
        constraintsCompo.weighty = 0.0;
        constraintsCompo.anchor = GridBagConstraints.CENTER;
        constraintsCompo.gridx = 0;
        // Row 5: the run button in column 0, and the stop button after it in column 1.
        constraintsCompo.gridy = 5;
        constraintsCompo.gridwidth = 1;
        constraintsCompo.gridheight = 1;
        constraintsCompo.weightx = 1.0;
        constraintsCompo.weighty = 1.0;
        constraintsCompo.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelComponent.add( jButton1, constraintsCompo);       
       
        constraintsCompo.weightx = 0.0;
        constraintsCompo.weighty = 0.0;
        constraintsCompo.anchor = GridBagConstraints.CENTER;
        constraintsCompo.gridx = 1;
        constraintsCompo.gridy = 5;
        constraintsCompo.gridwidth = 1;
        constraintsCompo.gridheight = 1;
        constraintsCompo.weightx = 1.0;
        constraintsCompo.weighty = 1.0;
        constraintsCompo.fill = GridBagConstraints.HORIZONTAL;
        
        jPanelComponent.add( jButton2, constraintsCompo);
        constraintsCompo.weightx = 0.0;
        constraintsCompo.weighty = 0.0;
        
        // Constraints for the outer grid of this panel.
        GridBagConstraints constraints = new GridBagConstraints();
        
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // Row 0 holds the two example editors with weighty 1.0; row 1 holds the two program
        // editors.
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        
        add( jPanelPositiveBasic, constraints);
        
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        
        add( jPanelPositiveExtra, constraints);
        
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        // Weighty 0.8 here against 1.0 in row 0 splits extra height in a ratio of 1.0 to 0.8, so
        // with 180 spare pixels row 0 gets 100 and row 1 gets 80.
        constraints.weighty = 0.8;
        constraints.fill = GridBagConstraints.BOTH;
        
        add( jPanelBasicEqua, constraints);
        
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.8;
        constraints.fill = GridBagConstraints.BOTH;
        
        add( jPanelBackground, constraints);
        
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.CENTER;
        // The control column spans both rows with zero weights, so it keeps its preferred width
        // and all spare width goes to the editor columns.
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        
        add( jPanelComponent, constraints);
        
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        
        // Empties three editors at start-up; clear() is the method that empties all four.
        jPanelPositiveBasic.setText( "" );
        jPanelPositiveExtra.setText( "" );
        jPanelBackground.setText( "" );       
    }
    
    /**
     * Empties all four editors; the parsed fields keep their last values until run() parses the
     * editors again.
     */
    public void clear(){
        jPanelPositiveBasic.setText("");
        jPanelPositiveExtra.setText("");
        jPanelBasicEqua.setText("");
        jPanelBackground.setText("");
    }
    
    // This method over-writes the actionPerformed method of ActionListener
    public void actionPerformed(ActionEvent ae) {       
        // Saves the clicked button in the shared field before the thread starts, so run() on the
        // new thread sees which button began it.
        jButton = (JButton) ae.getSource();
        if( ae.getSource() == jButton1) {
            // The status bar is reset before the run so the covering check in run()'s finally
            // block reflects only this run.
            JPanelInductor.getStatusBar().reset();
            // Disabled here, on the event thread, so a second click cannot start a second run.
            jButton1.setEnabled(false);
            // A new thread each time keeps the event thread free while the induction runs; run()
            // re-enables the button when it finishes.
            thread1 = new Thread(this, "Thread to evolve programs");
            thread1.start();
        } else {            
            // Stopping happens on its own thread as well; its run() call takes the else branch
            // because jButton now holds the stop button.
            thread2 = new Thread(this, "Thread to stop the inductor");
            thread2.start();
        }
    }
    
    // The following methods implement the getters and setters of the properties
    
    // jPanelBackground property getter
    public JPanelEnrichedText getjPanelBackground() {
        // Returns the background-program editor.
        return jPanelBackground;
    }
    
    // jPanelBackground property setter
    public void setjPanelBackground( JPanelEnrichedText jPanelBackground ) {
        // Replaces only this field; run() reads its text from whatever editor the field holds when
        // a run starts.
        this.jPanelBackground = jPanelBackground;
    }
    
    // jPanelPositiveGeneral property getter
    public JPanelEnrichedText getjPanelPositiveGeneral() {
        // The positive "general" property is the extra-examples editor, the one in column 1 of row
        // 0.
        return jPanelPositiveExtra;
    }
    
    // jPanelPositiveGeneral property setter
    public void setjPanelPositiveGeneral( JPanelEnrichedText jPanelPositiveGeneral ) {
        // Replaces the extra-examples editor that run() reads.
        jPanelPositiveExtra = jPanelPositiveGeneral;
    }
    
    // jPanelPositiveBasic property getter
    public JPanelEnrichedText getjPanelPositiveBasic() {
        // Returns the basic-examples editor; a run starts only when its text parses to a non-null
        // equation list.
        return jPanelPositiveBasic;
    }
    
    // jPanelPositiveBasic property setter
    public void setjPanelPositiveBasic( JPanelEnrichedText jPanelPositiveBasic ) {
        // Replaces the basic-examples editor that run() reads.
        this.jPanelPositiveBasic = jPanelPositiveBasic;
    }
    
    // jPanelBasicEqua property getter
    public JPanelEnrichedText getjPanelBasicEqua() {
        // Returns the basic-equations editor.
        return jPanelBasicEqua;
    }
    
    // jPanelBasicEqua property setter
    public void setjPanelBasicEqua( JPanelEnrichedText jPanelBasicEqua) {
        // Replaces the basic-equations editor that run() reads.
        this.jPanelBasicEqua = jPanelBasicEqua;
    }
    
    // This method over-writes mouseWheelMoved of MouseWheelListener
    public void mouseWheelMoved( MouseWheelEvent mwe ) {
        // Works for any of the eight spinners, since all of them share this listener.
        jSpinner = (JSpinner) mwe.getSource();
        int value;
        // A negative rotation means the wheel moved up, which raises the value by one; a positive
        // rotation lowers it; zero changes nothing.
        int wheel = mwe.getWheelRotation();
        if ( wheel < 0 ) {            
            // The cast holds because each spinner was built with an integer value in
            // initComponents.
            value = (Integer)jSpinner.getValue();
            value++;
            jSpinner.setValue(value);
        } else if ( wheel > 0 ) {
            value = (Integer)jSpinner.getValue();
            // Lowering stops at 1: a value of 1 stays 1, while 5 becomes 4.
            if ( value != 1){
                value--;
            }
            jSpinner.setValue(value);
        }
    }
    
    // This method over-writes stateChanged of ChangeListener
    public void stateChanged( ChangeEvent ce ) {
        // Enforces a lower bound of 1 on every spinner, whether the value came from typing, the
        // arrow buttons or the wheel.
        jSpinner = (JSpinner) ce.getSource();
        int value;
        try {
            // Parsing the value's text as an integer; anything that does not parse, such as a
            // decimal, is replaced by 1.
            value = Integer.parseInt(jSpinner.getValue().toString());
        }catch ( NumberFormatException ne ) {
            value = 1;
        }
        // A value of -3 or 0 is reset to 1, which fires one more event that keeps the 1; setting a
        // value equal to the current one fires no event, so this does not loop.
        if ( value < 1 ) {
            jSpinner.setValue(1);
        } else {
            jSpinner.setValue(value);
        }
    }
    
    // This method returns the minimun population of the evolution
   public int getMinPopulation() {
      // Each getter casts the spinner value to Integer; stateChanged keeps it at 1 or more.
      return (Integer)jSpinner1.getValue();
    }
   
   // This method returns the maximum number of equations of the basic case
   public int getMaxBasicEqua() {
      return (Integer)jSpinner2.getValue();
    }
   
   // This method returns the maximum number of equations of the recursive case
   public int getMaxRecurEqua() {
      return (Integer)jSpinner3.getValue();
    }
   
   // This method returns the number of steps to do in the interpreter
   public int getNumberStep() {
      return (Integer)jSpinner4.getValue();
    }
   
   // This method returns the number of redexes to select
   public int getNumberRedex() {
      return (Integer)jSpinner5.getValue();
    }
   
   // This method returns the number of nodes to select
   public int getNumberNode() {
      return (Integer)jSpinner6.getValue();
    }
   
   // This method returns the number of evolutions
   public int getEvolutions() {
      return (Integer)jSpinner7.getValue();
    }
   
   // This method returns the number of iterations
   public int getIterations() {
      return (Integer)jSpinner8.getValue();
    }
   
   /**
    * Runs on the worker thread started by actionPerformed; the branch depends on the jButton value
    * at the moment this method starts.
    */
   public void run() {
       // Run branch: prepares the screen, parses the four editors, then builds the optimizer only
       // when basic examples are present.
       if( jButton == jButton1 ){
        // Switches the buttons so only stop can be clicked during the run; finally switches them
        // back.
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
        // Clears the generalization and result areas so output from an earlier run does not mix
        // with this one.
        JPanelInductor.getjPanelInductorGeneralization().getjTextArea().setText("");
        JPanelInductor.getjPanelInductorResult().setText("");
        try {
            // A text that parses but yields a null equation list is treated as an absent input and
            // stored as null.
            positivesBasic = new Example(jPanelPositiveBasic.getText());
            if ( positivesBasic.getListEquations() == null){
                positivesBasic = null;
            }
            positivesExtra = new Example(jPanelPositiveExtra.getText());
            if ( positivesExtra.getListEquations() == null ) {
                positivesExtra = null;
            }
            // Equations and background are parsed as Program rather than Example; errors from
            // either go to the catch blocks below.
            basicEqua = new Program(jPanelBasicEqua.getText());
            if ( basicEqua.getListEquations() == null ){
                basicEqua = null;
            }            
            background = new Program(jPanelBackground.getText());
            if ( background.getListEquations() == null ){
                background = null;
            }
            // With no basic examples nothing is built and no message is shown, but the finally
            // block still resets the buttons and the status bar.
            if ( positivesBasic != null ) {               
                // The argument order does not follow the spinner order: spinners 7 and 8 come
                // first, then spinners 1 to 6, then check boxes 1 to 6.
                new OptimizerProgram(   positivesBasic, positivesExtra, basicEqua, background,
                                        getEvolutions(), getIterations() ,getMinPopulation(),
                                        getMaxBasicEqua(), getMaxRecurEqua(), getNumberStep(),
                                        getNumberRedex(), getNumberNode(),
                                        JPanelInductor.getjPanelInductorGeneralization().getjTextArea(),
                                        JPanelInductor.getjPanelInductorResult().getResult(),
                                        JPanelInductor.getjPanelInductorDataResult(),
                                        jCheckBox1.isSelected(), jCheckBox2.isSelected(),
                                        jCheckBox3.isSelected(), jCheckBox4.isSelected(),                                        
                                        jCheckBox5.isSelected(), jCheckBox6.isSelected());
                // After the optimizer constructor returns, the tab at index 2 is selected and the
                // result view is scrolled to its start.
                JPanelInductor.getjTabbedPane().setSelectedIndex(2);
                JPanelInductor.getjPanelInductorResult().getResult().setCaretPosition(0);
            }  
        }catch ( ProgramException pe ) {
            JOptionPane.showMessageDialog(null, pe.getMessage(), "Program error", JOptionPane.ERROR_MESSAGE);
        } catch ( ExampleException se ) {
            JOptionPane.showMessageDialog(null, se.getMessage(), "Example error", JOptionPane.ERROR_MESSAGE);
        } catch (LexicalException le) {
            JOptionPane.showMessageDialog(null, le.getMessage(), "Lexical error", JOptionPane.ERROR_MESSAGE);
        } catch (SyntacticalException se) {
            JOptionPane.showMessageDialog(null, se.getMessage(), "Syntactical error", JOptionPane.ERROR_MESSAGE);
        } finally {
            // Runs after success, no-op or error alike, so the run button is always restored and
            // stop is disabled again.
            jButton1.setEnabled( true);
            jButton2.setEnabled( false);
            // The status-bar covering check also runs when parsing failed or no run was made.
            JPanelInductor.getStatusBar().verifyPerfectCovering();
        }
       } else {
           // Stop branch: sets the static stop flag in FPLForLoopCondition; nothing in this class
           // sets it back to false.
           FPLForLoopCondition.setStop(true);
           // Idiom 1 shows the messages in English, otherwise in Spanish
           if ( Idiom.getIdiom() == Idiom.ENGLISH){
               JOptionPane.showMessageDialog(null, "Inductor stopped by the user", "Inductor stopped", JOptionPane.INFORMATION_MESSAGE);
           } else {
               JOptionPane.showMessageDialog(null, "Inductor detenido por el usuario", "Inductor detenido", JOptionPane.INFORMATION_MESSAGE);
           }           
       }
    }
}
