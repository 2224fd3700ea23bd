/*
 * A Swing panel that runs batches of inductor experiments over a folder of example files, or over
 * one ".fpl" file, and shows the results as plain text and as LaTeX. The run button starts a
 * background thread that runs runExperiment2. For each file, runExperiment2 first calls
 * readFileExamples, which fills the static example and program fields, then builds one
 * OptimizerProgram per experiment from the spinner and check-box values. The stop button starts a
 * second thread on the same run method, which sets the shared stop flags that the loops check.
 * Rows are collected in the static LaTeX buffer, and the TeX button turns that buffer into the
 * LaTeX tab's text.
 */
package fenvador.application.inductor;

import fenvador.FPLJPopupMenuCopy;
import fenvador.Idiom;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* JPanelInductorGlobalTest.java
* This class generates a panel to carry out a series of experiments with the automatic inductor FenvaDor and displays the results.
*
*/

@SuppressWarnings("serial")
public class JPanelInductorGlobalTest extends JPanel implements
		ActionListener, MouseWheelListener, ChangeListener, Runnable{
 /**
  * jButton holds the source of the most recent action event; run reads it to decide whether the
  * new thread starts an experiment or stops one.
  */
 private JButton jButton, jButton1,jButton2,jButtonFolder,jButtonTeX;
 /**
  * jSpinner holds the spinner of the latest wheel or change event, while jSpinner1 to jSpinner8
  * keep the parameter values that the getters below read.
  */
 private JSpinner jSpinner,jSpinner1,jSpinner2,jSpinner3,jSpinner4,jSpinner5,jSpinner6,jSpinner7,jSpinner8;
 /**
  * The labels are created without text here; each reference is also stored in a static field of
  * Idiom.
  */
 private JLabel jLabelFolder,jLabelScale,jLabel1,jLabel2,jLabel3,jLabel4,jLabel5,jLabel6,jLabel7,jLabel8;
 private JPanel jPanelComponent,jPanelCheckBox1,jPanelCheckBox2,jPanelOption,jPanelTextArea,jPanelTextAreaLaTeX,jPanelFolder;
 /**
  * Check boxes 1 to 5 are passed in order as flags to every OptimizerProgram; box 6 decides
  * whether per-experiment values are shown.
  */
 private JCheckBox jCheckBox1,jCheckBox2,jCheckBox3,jCheckBox4,jCheckBox5,jCheckBox6;
 private JTextArea jTextArea,jTextAreaLaTeX;
 private JScrollPane jScrollPane,jScrollPaneLaTeX;
 private FPLJPopupMenuCopy fplJPopupMenuCopy;
 private JTextField jTextField;
 /**
  * Holds the scale strings from mydata; getScale parses the selected one into the bar-chart scale.
  */
 private JComboBox<String> listScales;
 /**
  * Tab 0 shows the plain result text and tab 1 the LaTeX produced from sbLaTeX.
  */
 private JTabbedPane jTabbedPaneText;
 // scale values offered for the bar charts
 private static final String[] mydata = { "0.01","0.015","0.02","0.025","0.05","0.1","0.2","0.3","0.4","0.5","0.6","0.7","0.8","0.9","1.0","1.25","1.5","1.75","2.0"};
 // threads to run and to stop the experiments
 private Thread thread1,thread2;
 // Variables to stop the execution
 private static volatile boolean stopTest=false;
 // variable to create a text in LaTeX format
 private final static StringBuilder sbLaTeX=new StringBuilder();
 // variables for the example set
 private static Example simple=null,extra=null,negative=null;
 // variable for the basic functions
 private static Program basic=null,background=null;
 
 /**
  * Per-experiment iteration counts filled by runExperiment and handed to FPLStatistic; its length
  * is the experiment count read when that run starts.
  */
 private static double[] arrayIter=null;

 
 /**
	 * Creates a panel for carrying out experiments with the inductor FP
	 */	
 
 public JPanelInductorGlobalTest(){
	// All components, listeners and layouts are built before the panel is shown.
	initComponents();
 }
 /**
	 * Creates the panel with its components
	 */	
 
 @SuppressWarnings("boxing")
private void initComponents(){
	 // configuration of the frame layout through Grid Bag Layout
	 this.setLayout(new GridBagLayout());
	 // The right border is 8 pixels against 5 on the other sides.
	 this.setBorder(BorderFactory.createEmptyBorder(5,5,5,8));

	 // creation of the components to run, stop and finish the execution
	 jButton1= new JButton(new ImageIcon(this.getClass().getResource("/fenvador/resources/gear.png")));
	 jButton1.setFont(new Font("Tahoma", Font.BOLD, 12));
	 jButton1.addActionListener(this);
	 jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
	 jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
	 // The button reference is also stored in a static field of Idiom, as is done for most
	 // components below.
	 Idiom.JPanelInductorTest_jButton1=jButton1;
	 
	 jButton2= new JButton(new ImageIcon(this.getClass().getResource("/fenvador/resources/stop.png")));
	 // Stop starts disabled and is enabled only while an experiment thread runs.
	 jButton2.setEnabled(false);
	 jButton2.setFont(jButton1.getFont());
	 jButton2.addActionListener(this);
	 jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
	 jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
	 Idiom.JPanelInductorTest_jButton2=jButton2;
	 
	 
	 // creation of the components assigned to the inductor FP options
	 jSpinner1=new JSpinner();
	 // Each spinner gets both listeners: the wheel listener steps the value and the change
	 // listener keeps it at 1 or more.
	 jSpinner1.addMouseWheelListener(this);
	 jSpinner1.addChangeListener(this);
	 // The change listener is added before this call, so the default value also passes through
	 // stateChanged; 200 is at least 1 and stays as it is.
	 jSpinner1.setValue(200);
	 
	 jSpinner2=new JSpinner();
	 jSpinner2.addMouseWheelListener(this);
	 jSpinner2.addChangeListener(this);
	 jSpinner2.setValue(3);	 

	 jSpinner3=new JSpinner();
	 jSpinner3.addMouseWheelListener(this);
	 jSpinner3.addChangeListener(this);
	 jSpinner3.setValue(3);

	 jSpinner4=new JSpinner();
	 jSpinner4.addMouseWheelListener(this);
	 jSpinner4.addChangeListener(this);
	 jSpinner4.setValue(150);
	 
	 jSpinner5=new JSpinner();
	 jSpinner5.addMouseWheelListener(this);
	 jSpinner5.addChangeListener(this);
	 jSpinner5.setValue(100);
	 
	 jSpinner6=new JSpinner();
	 jSpinner6.addMouseWheelListener(this);
	 jSpinner6.addChangeListener(this);
	 jSpinner6.setValue(20);
	 
	 jSpinner7=new JSpinner();
	 jSpinner7.addMouseWheelListener(this);
	 jSpinner7.addChangeListener(this);
	 jSpinner7.setValue(100);
	 
	 jSpinner8=new JSpinner();
	 jSpinner8.addMouseWheelListener(this);
	 jSpinner8.addChangeListener(this);
	 jSpinner8.setValue(50);

	 // The combo box offers the scale strings of mydata in their listed order.
	 listScales= new JComboBox<String>(mydata);
	 // Index 3 preselects "0.025" as the bar-chart scale.
	 listScales.setSelectedIndex(3);

	 // creation and location of the components to show information and inputs
	 jLabelScale= new JLabel();
	 jLabelScale.setHorizontalAlignment(SwingConstants.RIGHT);
	 Idiom.JPanelInductorTest_jLabelScale=jLabelScale;
	 
	 jLabelFolder= new JLabel();
	 jLabelFolder.setHorizontalAlignment(SwingConstants.LEFT);
	 Idiom.JPanelInductorTest_Folder=jLabelFolder;

	 // The default text ends with a separator because runExperiment2 appends file names straight
	 // to it.
	 jTextField=new JTextField("D:\\PhD Thesis\\FPLearning\\examples\\proof\\");
	 
	 jButtonFolder= new JButton(new ImageIcon(this.getClass().getResource("/fenvador/resources/Folder.png")));
	 jButtonFolder.setFont(jButton1.getFont());
	 jButtonFolder.addActionListener(this);
	 jButtonFolder.setVerticalTextPosition(SwingConstants.BOTTOM);
	 jButtonFolder.setHorizontalTextPosition(SwingConstants.CENTER);
	 Idiom.JPanelInductorTest_jButtonFolder=jButtonFolder;
	 
	 jButtonTeX= new JButton(new ImageIcon(this.getClass().getResource("/fenvador/resources/TeX.png")));
	 jButtonTeX.setFont(jButton1.getFont());
	 jButtonTeX.addActionListener(this);
	 jButtonTeX.setVerticalTextPosition(SwingConstants.BOTTOM);
	 jButtonTeX.setHorizontalTextPosition(SwingConstants.CENTER);
	 Idiom.JPanelInductorTest_jButtonTeX=jButtonTeX;
	 
	 
	 jLabel1= new JLabel();
	 jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
	 Idiom.JPanelInductorTest_jLabel1=jLabel1;

	 jLabel2= new JLabel();
	 jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
	 Idiom.JPanelInductorTest_jLabel2=jLabel2;

	 jLabel3= new JLabel();
	 jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
	 Idiom.JPanelInductorTest_jLabel3=jLabel3;

	 jLabel4= new JLabel();
	 jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
	 Idiom.JPanelInductorTest_jLabel4=jLabel4;
	 
	 jLabel5= new JLabel();
	 jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
	 Idiom.JPanelInductorTest_jLabel5=jLabel5;
	 
	 jLabel6= new JLabel();
	 jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
	 Idiom.JPanelInductorTest_jLabel6=jLabel6;
	 
	 jLabel7= new JLabel();
	 jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
	 Idiom.JPanelInductorTest_jLabel7=jLabel7;

	 jLabel8= new JLabel();
	 jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
	 Idiom.JPanelInductorTest_jLabel8=jLabel8;


	 // creation and location of the components assigned to the inductor FP options
	 jCheckBox1= new JCheckBox();
	 jCheckBox1.setSelected(true);
	 jCheckBox1.setEnabled(true);
	 Idiom.JPanelInductorTest_jCheckBox1=jCheckBox1;

	 jCheckBox2= new JCheckBox();
	 jCheckBox2.setSelected(true);
	 jCheckBox2.setEnabled(true);
	 Idiom.JPanelInductorTest_jCheckBox2=jCheckBox2;

	 jCheckBox3= new JCheckBox();
	 jCheckBox3.setSelected(true);
	 jCheckBox3.setEnabled(true);
	 Idiom.JPanelInductorTest_jCheckBox3=jCheckBox3;

	 jCheckBox4= new JCheckBox();
	 jCheckBox4.setSelected(true);
	 jCheckBox4.setEnabled(true);
	 Idiom.JPanelInductorTest_jCheckBox4=jCheckBox4;
	 
	 jCheckBox5= new JCheckBox();
	 jCheckBox5.setSelected(true);
	 jCheckBox5.setEnabled(true);
	 Idiom.JPanelInductorTest_jCheckBox5=jCheckBox5;
	 
	 jCheckBox6= new JCheckBox();
	 // Only box 6 starts unselected, so partial results are off by default.
	 jCheckBox6.setSelected(false);
	 jCheckBox6.setEnabled(true);
	 Idiom.JPanelInductorTest_jCheckBox6=jCheckBox6;
	 
	 jPanelComponent=new JPanel(new GridBagLayout());
	 jPanelOption=new JPanel(new GridBagLayout());
	 jPanelFolder=new JPanel(new GridBagLayout());
	 jPanelCheckBox1=new JPanel(new GridLayout(1, 2,5,5));
	 Idiom.JPanelInductorTest_jPanelCheckBox1=jPanelCheckBox1;

	 jPanelCheckBox2=new JPanel(new GridLayout(1, 3,5,5));
	 Idiom.JPanelInductorTest_jPanelCheckBox2=jPanelCheckBox2;

	 // frame to add the components to jPanelFolder
	 GridBagConstraints constraintsFolder = new GridBagConstraints();
	 // One constraints object is reused for every child of jPanelFolder, so each child sets all
	 // its fields again and the weights are reset to zero after each add.
	 constraintsFolder.insets = new Insets(0, 5, 8, 0);

	 // jLabelFolder
	 constraintsFolder.anchor = GridBagConstraints.WEST;
	 constraintsFolder.gridx = 0;
	 constraintsFolder.gridy = 0;
	 constraintsFolder.gridwidth = 1;
	 constraintsFolder.gridheight = 1;
	 constraintsFolder.weightx = 0.0;
	 constraintsFolder.weighty = 1.0;
	 constraintsFolder.fill = GridBagConstraints.VERTICAL;
	 jPanelFolder.add(jLabelFolder, constraintsFolder);
	 constraintsFolder.weightx = 0.0;
	 constraintsFolder.weighty = 0.0;
	 
	 // jTextField
	 constraintsFolder.anchor = GridBagConstraints.WEST;
	 constraintsFolder.gridx = 1;
	 constraintsFolder.gridy = 0;
	 // The text field spans four columns and takes all spare width (weightx 1.0).
	 constraintsFolder.gridwidth = 4;
	 constraintsFolder.gridheight = 1;
	 constraintsFolder.weightx = 1.0;
	 constraintsFolder.weighty = 1.0;
	 constraintsFolder.fill = GridBagConstraints.BOTH;
	 jPanelFolder.add(jTextField, constraintsFolder);
	 constraintsFolder.weightx = 0.0;
	 constraintsFolder.weighty = 0.0;
	 
	 // jButtonFolder
	 constraintsFolder.anchor = GridBagConstraints.WEST;
	 constraintsFolder.gridx = 5;
	 constraintsFolder.gridy = 0;
	 constraintsFolder.gridwidth = 1;
	 // The folder and TeX buttons span rows 0 and 1, so they stand beside both the text field and
	 // the check-box row.
	 constraintsFolder.gridheight = 2;
	 constraintsFolder.weightx = 0.0;
	 constraintsFolder.weighty = 1.0;
	 constraintsFolder.fill = GridBagConstraints.VERTICAL;
	 jPanelFolder.add(jButtonFolder, constraintsFolder);
	 constraintsFolder.weightx = 0.0;
	 constraintsFolder.weighty = 0.0;
	 
	 // jButtonTeX
	 constraintsFolder.anchor = GridBagConstraints.WEST;
	 constraintsFolder.gridx = 6;
	 constraintsFolder.gridy = 0;
	 constraintsFolder.gridwidth = 1;
	 constraintsFolder.gridheight = 2;
	 constraintsFolder.weightx = 0.0;
	 constraintsFolder.weighty = 1.0;
	 constraintsFolder.fill = GridBagConstraints.VERTICAL;
	 jPanelFolder.add(jButtonTeX, constraintsFolder);
	 constraintsFolder.weightx = 0.0;
	 constraintsFolder.weighty = 0.0;
	 
	 // jPanelCheckBox1
	 jPanelCheckBox1.add(jCheckBox1);
	 jPanelCheckBox1.add(jCheckBox2);
	 
	 // jPanelCheckBox2
	 jPanelCheckBox2.add(jCheckBox3);
	 jPanelCheckBox2.add(jCheckBox4);
	 jPanelCheckBox2.add(jCheckBox5);
	 
	 constraintsFolder.gridx = 0;
	 constraintsFolder.gridy = 1;
	 // Row 1 holds check boxes 1 and 2 in columns 0–1 and boxes 3 to 5 in columns 2–4.
	 constraintsFolder.gridwidth = 2;
	 constraintsFolder.gridheight = 1;
	 constraintsFolder.weightx = 1.0;
	 constraintsFolder.weighty = 0.0;
	 constraintsFolder.fill = GridBagConstraints.HORIZONTAL;
	 jPanelFolder.add(jPanelCheckBox1,constraintsFolder);
	 constraintsFolder.weightx = 0.0;
	 constraintsFolder.weighty = 0.0;
	 
	 constraintsFolder.gridx = 2;
	 constraintsFolder.gridy = 1;
	 constraintsFolder.gridwidth = 3;
	 constraintsFolder.gridheight = 1;
	 constraintsFolder.weightx = 0.5;
	 constraintsFolder.weighty = 0.0;
	 constraintsFolder.fill = GridBagConstraints.HORIZONTAL;
	 jPanelFolder.add(jPanelCheckBox2,constraintsFolder);
	 constraintsFolder.weightx = 0.0;
	 constraintsFolder.weighty = 0.0;

	 // frame to add the components to jPanelOption
	 GridBagConstraints constraintsOption = new GridBagConstraints();
	 // Labels sit in column 0, anchored east, and their spinners in column 1 on the same row. Rows
	 // 0 to 7 hold spinners 1 to 8, row 8 holds the scale list, and row 9 holds check box 6 across
	 // both columns.
	 constraintsOption.insets = new Insets(0, 0, 5, 4);

	 // jLabel1
	 constraintsOption.anchor = GridBagConstraints.EAST;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 0;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jLabel1, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jSpinner1
	 constraintsOption.anchor = GridBagConstraints.WEST;
	 constraintsOption.gridx = 1;
	 constraintsOption.gridy = 0;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jSpinner1, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jLabel2
	 constraintsOption.anchor = GridBagConstraints.EAST;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 1;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jLabel2, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jSpinner2
	 constraintsOption.anchor = GridBagConstraints.WEST;
	 constraintsOption.gridx = 1;
	 constraintsOption.gridy = 1;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jSpinner2, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;

	 // jLabel3
	 constraintsOption.anchor = GridBagConstraints.EAST;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 2;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jLabel3, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jSpinner3
	 constraintsOption.anchor = GridBagConstraints.WEST;
	 constraintsOption.gridx = 1;
	 constraintsOption.gridy = 2;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 // From spinner 3 on, the spinner column has weightx 1.0, so spare width goes to the spinners
	 // rather than the labels.
	 constraintsOption.weightx = 1.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jSpinner3, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jLabel4
	 constraintsOption.anchor = GridBagConstraints.EAST;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 3;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jLabel4, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jSpinner4
	 constraintsOption.anchor = GridBagConstraints.WEST;
	 constraintsOption.gridx = 1;
	 constraintsOption.gridy = 3;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 1.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jSpinner4, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jLabel5
	 constraintsOption.anchor = GridBagConstraints.EAST;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 4;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jLabel5, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jSpinner5
	 constraintsOption.anchor = GridBagConstraints.WEST;
	 constraintsOption.gridx = 1;
	 constraintsOption.gridy = 4;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 1.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jSpinner5, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jLabel6
	 constraintsOption.anchor = GridBagConstraints.EAST;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 5;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jLabel6, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jSpinner6
	 constraintsOption.anchor = GridBagConstraints.WEST;
	 constraintsOption.gridx = 1;
	 constraintsOption.gridy = 5;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 1.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jSpinner6, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jLabel7
	 constraintsOption.anchor = GridBagConstraints.EAST;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 6;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jLabel7, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jSpinner7
	 constraintsOption.anchor = GridBagConstraints.WEST;
	 constraintsOption.gridx = 1;
	 constraintsOption.gridy = 6;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 1.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jSpinner7, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jLabel8
	 constraintsOption.anchor = GridBagConstraints.EAST;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 7;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jLabel8, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jSpinner8
	 constraintsOption.anchor = GridBagConstraints.WEST;
	 constraintsOption.gridx = 1;
	 constraintsOption.gridy = 7;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 1.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jSpinner8, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jLabelScale
	 constraintsOption.anchor = GridBagConstraints.EAST;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 8;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jLabelScale, constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // listScales
	 constraintsOption.anchor = GridBagConstraints.WEST;
	 constraintsOption.gridx = 1;
	 constraintsOption.gridy = 8;
	 constraintsOption.gridwidth = 1;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 1.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(listScales,constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
	 // jCheckBox6
	 constraintsOption.anchor = GridBagConstraints.CENTER;
	 constraintsOption.gridx = 0;
	 constraintsOption.gridy = 9;
	 constraintsOption.gridwidth = 2;
	 constraintsOption.gridheight = 1;
	 constraintsOption.weightx = 1.0;
	 constraintsOption.weighty = 1.0;
	 constraintsOption.fill = GridBagConstraints.HORIZONTAL;
	 jPanelOption.add(jCheckBox6,constraintsOption);
	 constraintsOption.weightx = 0.0;
	 constraintsOption.weighty = 0.0;
	 
    // frame to add the components to jPanelComponent
	 GridBagConstraints constraintsCompo = new GridBagConstraints();
	 constraintsCompo.insets = new Insets(0, 5, 0, 0);

	 // jPanelOption
	 constraintsCompo.anchor = GridBagConstraints.EAST;
	 constraintsCompo.gridx = 0;
	 constraintsCompo.gridy = 0;
	 // The option panel spans both columns above the run and stop buttons; the buttons are put at
	 // row 3, and rows 1 and 2 have no components.
	 constraintsCompo.gridwidth = 2;
	 constraintsCompo.gridheight = 1;
	 constraintsCompo.weightx = 0.0;
	 constraintsCompo.weighty = 1.0;
	 constraintsCompo.fill = GridBagConstraints.VERTICAL;
	 jPanelComponent.add(jPanelOption,constraintsCompo);
	 constraintsCompo.weightx = 0.0;
	 constraintsCompo.weighty = 0.0;
	 
	 // jButton1
	 constraintsCompo.anchor = GridBagConstraints.CENTER;
	 constraintsCompo.gridx = 0;
	 constraintsCompo.gridy = 3;
	 constraintsCompo.gridwidth = 1;
	 constraintsCompo.gridheight = 1;
	 constraintsCompo.weightx = 1.0;
	 constraintsCompo.weighty = 1.0;
	 constraintsCompo.fill = GridBagConstraints.BOTH;
	 jPanelComponent.add(jButton1, constraintsCompo);
	 constraintsCompo.weightx = 0.0;
	 constraintsCompo.weighty = 0.0;
	 
	 // jButton2
	 constraintsCompo.anchor = GridBagConstraints.CENTER;
	 constraintsCompo.gridx = 1;
	 constraintsCompo.gridy = 3;
	 constraintsCompo.gridwidth = 1;
	 constraintsCompo.gridheight = 1;
	 constraintsCompo.weightx = 1.0;
	 constraintsCompo.weighty = 1.0;
	 constraintsCompo.fill = GridBagConstraints.BOTH;
	 jPanelComponent.add(jButton2, constraintsCompo);
	 constraintsCompo.weightx = 0.0;
	 constraintsCompo.weighty = 0.0;
	 
	 jTextArea = new JTextArea();
	 jTextAreaLaTeX = new JTextArea();
	 jScrollPane = new JScrollPane();
	 jScrollPaneLaTeX = new JScrollPane();
	 jTabbedPaneText=new JTabbedPane();
	 
	 // pop-up menu to copy the text in the textarea
	 fplJPopupMenuCopy=new FPLJPopupMenuCopy();
	 // One popup-menu object listens to both text areas for mouse and focus events.
	 jTextArea.addMouseListener(fplJPopupMenuCopy);
	 jTextArea.addFocusListener(fplJPopupMenuCopy);
	 // The areas are read-only; results are written only through setText and append.
	 jTextArea.setEditable(false);

	 jTextAreaLaTeX.addMouseListener(fplJPopupMenuCopy);
	 jTextAreaLaTeX.addFocusListener(fplJPopupMenuCopy);
	 jTextAreaLaTeX.setEditable(false);

	 
	 // adds component
	 jScrollPane.getViewport().add(jTextArea, null);
	 jScrollPaneLaTeX.getViewport().add(jTextAreaLaTeX,null);

	 // panels holding the scroll panes
	 jPanelTextArea = new JPanel();
	 jPanelTextArea.setLayout(new BorderLayout());
	 jPanelTextArea.add(jScrollPane, BorderLayout.CENTER);

	 jPanelTextAreaLaTeX = new JPanel();
	 jPanelTextAreaLaTeX.setLayout(new BorderLayout());
	 jPanelTextAreaLaTeX.add(jScrollPaneLaTeX,BorderLayout.CENTER);
	 
	 // The tabs are added with no title here; the order fixes tab 0 as plain text and tab 1 as
	 // LaTeX.
	 jTabbedPaneText.add(jPanelTextArea);
	 jTabbedPaneText.add(jPanelTextAreaLaTeX);
	 Idiom.JPanelInductorTest_jTabbedPaneText=jTabbedPaneText;
	  
	 jTabbedPaneText.setSelectedIndex(0);
	 
	 
	 // adds the components to the Frame the Grid Bag Layout
	 GridBagConstraints constraints = new GridBagConstraints();

	 //  jPanelFolder
	 constraints.anchor = GridBagConstraints.CENTER;
	 constraints.gridx = 0;
	 constraints.gridy = 0;
	 // The folder panel spans both columns across the top. Below it the tabbed pane (weight 1.0)
	 // takes the spare space, and the option panel (weight 0.0) keeps its preferred size on the
	 // right.
	 constraints.gridwidth = 2;
	 constraints.gridheight = 1;
	 constraints.weightx = 1.0;
	 constraints.weighty = 0.0;
	 constraints.fill = GridBagConstraints.HORIZONTAL;
	 this.add(jPanelFolder, constraints);
	 constraints.weightx = 0.0;
	 constraints.weighty = 0.0;
	 
	 // jTabbedPaneText
	 constraints.anchor = GridBagConstraints.CENTER;
	 constraints.gridx = 0;
	 constraints.gridy = 1;
	 constraints.gridwidth = 1;
	 constraints.gridheight = 1;
	 constraints.weightx = 1.0;
	 constraints.weighty = 1.0;
	 constraints.fill = GridBagConstraints.BOTH;
	 this.add(jTabbedPaneText, constraints);
	 constraints.weightx = 0.0;
	 constraints.weighty = 0.0;
	 
	 // jPanelComponent
	 constraints.anchor = GridBagConstraints.CENTER;
	 constraints.gridx = 1;
	 constraints.gridy = 1;
	 constraints.gridwidth = 1;
	 constraints.gridheight = 1;
	 constraints.weightx = 0.0;
	 constraints.weighty = 0.0;
	 constraints.fill = GridBagConstraints.BOTH;
	 this.add(jPanelComponent, constraints);
	 constraints.weightx = 0.0;
	 constraints.weighty = 0.0;
	 
	 // clean out logging window
	 jTextArea.setText("");
}

public void clear(){
	
}
/**
* This method executes the action depending on the button pressed
*	@param ae: a given ActionEvent
*/
 public void actionPerformed(ActionEvent ae) { 
	  // Every component that registers this listener is a JButton, so the cast holds; the stored
	  // button is what run later tests.
	  jButton=(JButton)ae.getSource();	  
	  if(ae.getSource()==jButton1){
		  this.jTabbedPaneText.setSelectedIndex(0);
		  // Disabled here, on the event thread, so a second click cannot start a second run.
		  jButton1.setEnabled(false);
		  thread1=new Thread(this,"Thread to run an experiment");
		  thread1.start(); 		  
	  }else if(ae.getSource()==jButton2){
		  // Stopping also runs on a new thread, so the event thread is not held while the stop
		  // dialog is open.
		  thread2=new Thread(this,"Thread to stop the experiment");
		  thread2.start(); 		 
	  }else if(ae.getSource()==jButtonFolder){
			// FILES_AND_DIRECTORIES lets the user pick either a folder, for a batch, or one ".fpl"
			// file, for single-file mode.
			JFileChooser filechooser = new JFileChooser(".\\");
			filechooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			// With FILES_AND_DIRECTORIES the directory-selection test is true, so any approved
			// choice is handled.
			if(filechooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION && filechooser.isDirectorySelectionEnabled()){
				if(filechooser.getSelectedFile().isDirectory()){
					// A trailing separator is added so that file names can be appended directly
					// when the folder is scanned.
					jTextField.setText(filechooser.getSelectedFile()+File.separator);
				}else if(filechooser.getSelectedFile().isFile()){
					// A chosen file is kept as a full path, so runExperiment2 takes single-file
					// mode when the path ends in ".fpl".
					jTextField.setText(filechooser.getSelectedFile().getPath());
				}else{
					// A selection that is neither an existing file nor a folder falls back to its
					// parent folder, with a separator added.
					jTextField.setText(filechooser.getSelectedFile().getParent()+File.separator);					
				}
			}
	  }else if(ae.getSource()==jButtonTeX){
		  // Switches to the LaTeX tab, then converts the whole buffer of the last run. Pressing
		  // the button again before a new run gives the same text.
		  this.jTabbedPaneText.setSelectedIndex(1);
		  jTextAreaLaTeX.setText(FPL2LaTeX.print(sbLaTeX.toString()));
		  
	  }

 }
 
 /**
 * Used to move each spinner with the wheel
 *	@param mwe: a specific mouse event
 */ 
public void mouseWheelMoved(MouseWheelEvent mwe) {
	// A wheel turn away from the user (negative rotation) adds 1 and a turn toward the user
	// subtracts 1. The value is never taken below 1; for example, 3 goes to 2, and 1 stays at 1.
	jSpinner=(JSpinner)mwe.getSource();
	int wheel=mwe.getWheelRotation();
	if(wheel<0){
		@SuppressWarnings("boxing")
		int value=(Integer)jSpinner.getValue();
		value++;
		jSpinner.setValue(value);
	}else if(wheel>0){
		@SuppressWarnings("boxing")
		int value=(Integer)jSpinner.getValue();
		if(value!=1){
			value--;
		}
		jSpinner.setValue(value);		
	}
}

/**
* Used to avoid a different type of input in a spinner
*	@param ce: a specific change event
*/
public void stateChanged(ChangeEvent ce) {
	int value;
	// Clamps the value to at least 1. Text that does not parse as an integer becomes 1, and values
	// below 1 such as 0 or -4 are set to 1. Setting the same value again fires no further event,
	// so the call chain ends.
	jSpinner=(JSpinner)ce.getSource();
	try{
		value=Integer.parseInt(jSpinner.getValue().toString());
	} catch (NumberFormatException ne){
		value=1;
	}
	if(value<1){
		jSpinner.setValue(1);		
	}else{
		jSpinner.setValue(value);		
	}
 }

public int getMinPopulation(){
	// Each getter reads the spinner's current value, so a call made during a run sees any change
	// the user has made since the run began.
	return (Integer) jSpinner1.getValue();
}

public int getMaxBasicEqua(){
	return (Integer) jSpinner2.getValue();
}

public int getMaxRecurEqua(){
	return (Integer) jSpinner3.getValue();
}

public int getNumberSteps(){
	return (Integer) jSpinner4.getValue();
}

public int getNumberRedex(){
	return (Integer) jSpinner5.getValue();
}

public int getNumberNodes(){
	return (Integer) jSpinner6.getValue();
}

public int getExperiments(){
	return (Integer) jSpinner7.getValue();
}
public int getIterations(){
	return (Integer) jSpinner8.getValue();
}

public double getScale(){
	// Parses the selected mydata string; for example, "0.025" gives 0.025.
	return Double.parseDouble((String)listScales.getSelectedItem());
}
public boolean getPartialResults(){
	// Read for every experiment, so ticking the box mid-run affects the following experiments.
	return jCheckBox6.isSelected();
}
@SuppressWarnings("boxing")
public void run() {
 // jButton is the button of the last action event. Run gives the experiment branch; any other
 // button gives the stop branch.
 if(jButton==jButton1){
	 jButton1.setEnabled(false);
	 // Stop is enabled only for the length of runExperiment2. The finally block restores both
	 // buttons when the method returns or throws.
	 jButton2.setEnabled(true);
	 stopTest=false;
	 // The buttons are restored even when the run ends with an error.
	 try{
		 runExperiment2();
	 }finally{
		 jButton1.setEnabled(true);
		 jButton2.setEnabled(false);
	 }
 }else{
	 // Two flags are raised: the one in FPLForLoopCondition, and stopTest, which the loops of this
	 // panel and readFileExamples' callers check.
	 FPLForLoopCondition.setStop(true);
	 stopTest=true;
	 // idiom 1 is English
	 if(Idiom.getIdiom()==Idiom.ENGLISH){
		 // The dialog text follows the language that Idiom reports.
		 JOptionPane.showMessageDialog(null, "Inductor stopped by the user","Inductor stopped", JOptionPane.INFORMATION_MESSAGE);
	 }else{
		 JOptionPane.showMessageDialog(null, "Inductor detenido por el usuario", "Inductor detenido", JOptionPane.INFORMATION_MESSAGE);		 
	 }
 }
}


/**
* Runs the experiments on every example file and writes, per file, the number of
* perfect coverings and the bar chart in LaTeX format
*/
@SuppressWarnings("boxing")
private void runExperiment2(){
 // running through the folder and files with examples
 jTextArea.setText("");
 // The LaTeX buffer is emptied, so it only ever holds rows from the latest run.
 sbLaTeX.delete(0, sbLaTeX.length());
 // One row per experiment: [i][0] is the maximum length of that experiment's best program, and
 // [i][1] is 1 when its covering was perfect, else 0. The size is fixed from the spinner when the
 // run starts.
 int[][] arrayLength=new int[getExperiments()][2];
 // The filter is built with the extension "fpl" and decides which names File.list returns from the
 // folder.
 FilenameFilter filtre=new OnlyExt("fpl");
 int minimunLength;
 String[] files, path;
 String directory=jTextField.getText();
 // A path ending in ".fpl" selects single-file mode. The file name is the text after the last
 // separator.
 if(directory.endsWith(".fpl")){
	 // it is used to proof a single file
	 files=new String[1];
	 // The file name is the text after the last separator. With no separator, lastIndexOf gives -1
	 // and the whole text is used.
	 files[0]=directory.substring(directory.lastIndexOf(File.separatorChar)+1);
	 path=new String[1];
	 path[0]=directory;
 }else{
	 File directoryObject=new File(directory);
	 // File.list gives the names of the matching entries in the folder, without the folder part.
	 files=directoryObject.list(filtre);
	 // list gives null when the text names no folder.
	 if(files==null){
		 JOptionPane.showMessageDialog(null, directory+" is not a folder", "Folder error", JOptionPane.ERROR_MESSAGE);
		 return;
	 }
	 path=new String[files.length];
	 for(int i=0;i<files.length;i++){
	 // The folder text is joined directly to each name. For example, "examples/" and
	 // "sum-examples.fpl" give "examples/sum-examples.fpl"; without the trailing separator the
	 // result would be "examplessum-examples.fpl".
	 path[i]=directory+files[i];
	 }
 }
 int perfectCovering;
 
 int length;
 Program p=null;
 // Raising stopTest, by the stop button or by a file error in readFileExamples, ends the loop
 // before the next file.
 for(int j=0;!stopTest && j<path.length;j++){ 
	 // Must run before the optimizers are built, because it replaces the static simple, extra,
	 // basic and background fields they receive.
	 readFileExamples(path[j]);
	 // replaceFirst treats its argument as a regular expression. "sum-examples.fpl" becomes "sum";
	 // a name without that suffix is kept whole.
	 String textFile=files[j].replaceFirst("-examples.fpl","");
	 jTextArea.append(textFile); // name without the extension
	 jTextArea.append(" & ");
	 perfectCovering=0;
	 // Starting at Integer.MAX_VALUE makes the first perfect experiment the minimum. If no
	 // experiment is perfect, length stays there and p stays null in the console summary.
	 length=Integer.MAX_VALUE;
	 p=null;
	 // The experiment count is the one read from the spinner when the run started. Index i is
	 // also passed to the optimizer.
	 for(int i=0;!stopTest && i<arrayLength.length;i++){
		 // A new optimizer is built for each experiment. Its options are read from the controls
		 // every time, so changes made mid-run take effect from the next experiment.
		 OptimizerProgram optimizer=new OptimizerProgram(simple,extra,basic,background,1,getIterations(),getMinPopulation(),getMaxBasicEqua(),getMaxRecurEqua(),
				 getNumberSteps(),getNumberRedex(),getNumberNodes(),null,null,null,jCheckBox1.isSelected(),jCheckBox2.isSelected(),jCheckBox3.isSelected(),jCheckBox4.isSelected(),jCheckBox5.isSelected(),false,i);
		 // The length is recorded for every experiment, whether or not its covering is perfect.
		 arrayLength[i][0]=optimizer.getBestProgram().calculateMaxLength();
		 // showing the results in the output console
		 if(optimizer.getCovering()==1.0){
			 // looking for a correct covering
			 perfectCovering++;
			 // The console line shows the experiment number, the program length, the running count
			 // of perfect runs and the program.
			 System.out.println((i+1)+"\t"+arrayLength[i][0]+"\t"+perfectCovering+"\t"+optimizer.getBestProgram());
			 arrayLength[i][1]=1;
			 // The strict comparison keeps the earliest of several equally short perfect programs.
			 if(arrayLength[i][0]<length) {
				 p=optimizer.getBestProgram();
				 length=arrayLength[i][0];
			 }
		 }else{
			 arrayLength[i][1]=0;			 
		 }
		 // showing the partial results only if the checkbox is selected
		 if(this.getPartialResults()) jTextArea.append(arrayLength[i][0]+" ");
	 }
	 // calculate the number of times with the minimun length to get a perfect covering
	 minimunLength=0;
	 // Counts the perfect experiments whose length equals the minimum. With no perfect experiment
	 // none match, and the count stays 0.
	 for(int i=0;i<arrayLength.length;i++){
		 if(arrayLength[i][1]==1 && arrayLength[i][0]==length){
			 minimunLength++;
		 }
	 }
	 // Console summary per file: file number, minimum length, file name and the shortest perfect
	 // program (null when none).
	 System.out.println((j+1)+"\t"+length+"\t"+textFile+"\t"+p);

	 // The counts and the bar chart are written only when the run was not stopped. A stopped file
	 // leaves only "name & " in the text area and nothing in the LaTeX buffer.
	 if(!stopTest){
		 // For example, 37 perfect runs out of 100 give "37 & 63 &
		 // \barchart[scale=0.025,iteration=100,success=37,persuccess=37.0,perfail=63.0]\\"
		 // followed by a newline.
		 StringBuilder row=new StringBuilder();
		 row.append(Integer.toString(perfectCovering)); // correct performance
		 row.append(" & ");
		 // Failures are the experiments run minus the successes.
		 row.append(Integer.toString(arrayLength.length-perfectCovering)); // incorrect performance
		 row.append(" & ");
		 // The keys are those FPL2LaTeX's \barchart reads: the frame spans the experiments and
		 // the hatched bar the successes.
		 row.append("\\barchart[scale=");
		 row.append(Double.toString(this.getScale()));
		 row.append(",iteration=");
		 row.append(Integer.toString(arrayLength.length));
		 row.append(",success=");
		 row.append(Integer.toString(perfectCovering));
		 row.append(",persuccess=");
		 // The spinner keeps the experiment count at 1 or more, so the division is never by zero.
		 row.append(Double.toString(100.0*perfectCovering/arrayLength.length));
		 row.append(",perfail=");
		 row.append(Double.toString(100.0*(arrayLength.length-perfectCovering)/arrayLength.length));
		 row.append("]\\\\\n");
		 jTextArea.append(row.toString());
		 // In the document the cells m, M and the two means stay empty: the counts stand under
		 // the success and failure columns and the bar chart under Summary.
		 sbLaTeX.append(textFile);
		 sbLaTeX.append(" & & & & & ");
		 sbLaTeX.append(row);
	 }
 }

}

/**
* Runs the experiments on every example file and writes the statistics of the iterations
*/
private void runExperiment(){
	 // running through the folder and files with examples
	 jTextArea.setText("");
	 sbLaTeX.delete(0, sbLaTeX.length());
	 // A new array sized by the experiment spinner replaces the previous one on each run.
	 arrayIter=new double[getExperiments()];
	 FilenameFilter filtre=new OnlyExt("fpl");
	 String[] files, path;
	 String directory=jTextField.getText();
	 if(directory.endsWith(".fpl")){
		 // it is used to proof a single file
		 files=new String[1];
		 files[0]=directory.substring(directory.lastIndexOf(File.separatorChar)+1);
		 path=new String[1];
		 path[0]=directory;
	 }else{
		 File directoryObject=new File(directory);
		 files=directoryObject.list(filtre);
		 if(files==null){
			 JOptionPane.showMessageDialog(null, directory+" is not a folder", "Folder error", JOptionPane.ERROR_MESSAGE);
			 return;
		 }
		 path=new String[files.length];
		 for(int i=0;i<files.length;i++){
		 path[i]=directory+files[i];
		 }
	 }
	 OptimizerProgram optimizer;
	 int n;
	 for(int j=0;!stopTest && j<path.length;j++){ 
		 readFileExamples(path[j]);
		 // Unlike runExperiment2, the " & " separator is part of the name text and is written to
		 // the LaTeX buffer at once, so a stopped file still leaves its name there.
		 String textFile=files[j].replaceFirst("-examples.fpl","")+" & ";
		 jTextArea.append(textFile); // name without the extension
		 sbLaTeX.append(textFile);
		 
		 n=0;
		 // The inner loop checks stopTest, so a stop ends the current file after the experiment
		 // that is running.
		 for(int i=0;!stopTest && i<arrayIter.length;i++){
			 // Same arguments as in runExperiment2 except the second flag from the end, which is
			 // true here.
			 optimizer=new OptimizerProgram(simple,extra,basic,background,1,getIterations(),getMinPopulation(),getMaxBasicEqua(),getMaxRecurEqua(),
					 getNumberSteps(),getNumberRedex(),getNumberNodes(),null,null,null,jCheckBox1.isSelected(),jCheckBox2.isSelected(),jCheckBox3.isSelected(),jCheckBox4.isSelected(),jCheckBox5.isSelected(),true,i);
			 // Each entry is that experiment's getIter value, whatever its covering.
			 arrayIter[i]=optimizer.getIter();
			 if(optimizer.getCovering()==1.0){
				 // Only perfect experiments are printed: number, program, its length, and the
				 // running count n of perfect runs in this file.
				 System.out.println((i+1)+"\t"+optimizer.getBestProgram()+"\t"+optimizer.getBestProgram().calculateMaxLength()+"\t"+(++n));
			 }
			 if(this.getPartialResults()) jTextArea.append(arrayIter[i]+" ");
		 }
		 if(!stopTest){
			 // The statistic is built from all the experiments' iteration counts, the chosen
			 // scale, the iteration spinner and the count. Its text ends the row in both outputs.
			 textFile=(new FPLStatistic(arrayIter, this.getScale(), this.getIterations(), arrayIter.length)).toString();
			 jTextArea.append(textFile);
			 jTextArea.append("\n");
			 sbLaTeX.append(textFile);
			 sbLaTeX.append("\n");
		 }
	 }

}
	
/**
* Reads the file with the inductor FP examples saved in the directory 	
*	@param name: path of the file with the examples
*/
private void readFileExamples(String name){
	File file=new File(name);
	FileReader fr=null;
	BufferedReader br=null;
	StringBuilder sbBasic=null,sbGeneral=null,sbNegative=null,sbBasicEqua=null,sbBackground=null;
	char ch;
	String text;
	// The five fields are cleared first, so a section missing from this file is null rather than
	// left over from the previous file.
	simple=null;
	extra=null;
	negative=null;
	basic=null;
	background=null;
	try{
		fr=new FileReader(file);
		br=new BufferedReader(fr);

		// Each non-blank line is sorted by its first character: '+' adds to the simple examples,
		// '*' to extra, '-' to negative, '$' to the basic program and '&' to the background
		// program. Lines starting with any other character are skipped.
		while((text=br.readLine())!=null){
			text=text.trim();
			if(!text.isEmpty()){
				ch=text.trim().charAt(0);
				switch(ch){
					case '+':if(sbBasic==null){
								// The prefix is removed and the rest trimmed. Later lines of the
								// same kind are joined with '\n', so "+ f(0)=1" and "+ f(1)=1"
								// give "f(0)=1\nf(1)=1".
								sbBasic=new StringBuilder(text.substring(1).trim());
						}else{
								sbBasic.append('\n');
								sbBasic.append(text.substring(1).trim());
						}
						break;
					case '*':if(sbGeneral==null){
								sbGeneral=new StringBuilder(text.substring(1).trim());
						}else{
								sbGeneral.append('\n');
								sbGeneral.append(text.substring(1).trim());
						}
						break;
					case'-':if(sbNegative==null){
								sbNegative=new StringBuilder(text.substring(1).trim());
						}else{
								sbNegative.append('\n');
								sbNegative.append(text.substring(1).trim());
						}
						break;
					case'$':if(sbBasicEqua==null){
								sbBasicEqua=new StringBuilder(text.substring(1).trim());
						}else{
								sbBasicEqua.append('\n');
								sbBasicEqua.append(text.substring(1).trim());
						}
						break; 
					case '&':if(sbBackground==null){
								sbBackground=new StringBuilder(text.substring(1).trim());
						}else{
								sbBackground.append('\n');
								sbBackground.append(text.substring(1).trim());
						}
						break; 
				}					
			}
		}
		// Sections with no lines stay null. A parsed section whose equation list is null is also
		// set to null.
		if(sbBasic!=null){
			simple= new Example(sbBasic.toString());
			if(simple.getListEquations()==null) simple=null;
		};
		if(sbGeneral!=null){
			extra= new Example(sbGeneral.toString());
			if(extra.getListEquations()==null) extra=null;
		};
		if(sbNegative!=null){
			negative= new Example(sbNegative.toString());
			if(negative.getListEquations()==null) negative=null;
		};
		if(sbBasicEqua!=null){
			basic= new Program(sbBasicEqua.toString());
			if(basic.getListEquations()==null) basic=null;
		};
		if(sbBackground!=null){
			background= new Program(sbBackground.toString());
			if(background.getListEquations()==null) background=null;
		};
	}catch(IOException|LexicalException|SyntacticalException|ExampleException|ProgramException ex){
		// The user is told, and the run stops as with the stop button, rather than running the
		// experiments without this file's examples.
		JOptionPane.showMessageDialog(null, name+"\n"+ex.getMessage(), "Example error", JOptionPane.ERROR_MESSAGE);
		stopTest=true;
	}finally{
		try{
			// Errors while closing are ignored, including the one raised when the file could not
			// be opened and fr is still null.
			fr.close();
			br.close();
		}catch(Exception e){}
	}
}

 
}
