/*
 * Stores which language the Swing interface shows and keeps public static references to components
 * of the main frame, the font and colour choosers, and the interpreter and inductor panels.
 * Applying a language rewrites window titles, tab titles, menu and button captions, tooltips and
 * titled borders for each group whose anchor reference is non-null. Each anchor is the frame or
 * panel at the head of its group. Once an anchor is set, every other field in its group must
 * already be set too. setSpanish and setEnglish record the choice and apply it, and updateIdiom
 * reapplies the recorded choice. readIdiom and writeIdiom keep the choice as one word in the
 * fpl_config.fpl file.
 */
package fenvador;

import fenvador.application.JFPLTextColorChooser;
import fenvador.application.JFontChooser;
import fenvador.application.JPanelEnrichedText;
import fenvador.application.diagnoser.JPanelDiagnoser;
import fenvador.application.inductor.JPanelInductor;
import fenvador.application.interpreter.JPanelInterpreter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;

/**
 * It allows to select the language of the graphical environment of the
 * <code>Fenvador</code> system.
 */
public class Idiom {

    /**
     * Spanish language.
     */
    final static public int SPANISH = 2;
    /**
     * English language.
     */
    final static public int ENGLISH = 1;
    /**
     * No specification of a language.
     */
    final static public int NONE = 0;
    /**
     * Current language of the graphical environment.
     */
    private static int idiom = NONE;

    // Initial JFPLearning components
    public static FenvaDorJFrame FenvaDorJFrame_frame = null;
    /**
     * Anchor of the main panel group. The language methods test only this reference and then
     * dereference the tabbed pane, the menu, both menu items and the five tool-bar buttons that
     * follow, so all of them must be assigned no later than this one.
     */
    public static FenvaDorJPanel FenvaDorJPanel_panel = null;
    /**
     * Must hold at least three tabs, because titles are written to indices 0, 1 and 2. A smaller
     * tab count makes setTitleAt throw IndexOutOfBoundsException after the earlier titles were
     * already changed.
     */
    public static JTabbedPane FenvaDorJPanel_jTabbedPane = null;
    public static JMenu FenvaDorJPanel_jMenu1 = null;
    public static JMenuItem FenvaDorJPanel_jMenuItem1 = null;
    public static JMenuItem FenvaDorJPanel_jMenuItem2 = null;
    /**
     * Only the tooltip texts of these five buttons depend on the language. Their icons or captions
     * are never touched by this class.
     */
    public static JButton FenvaDorJPanel_jButtonEnglish = null;
    public static JButton FenvaDorJPanel_jButtonSpanish = null;
    public static JButton FenvaDorJPanel_jButtonCopy = null;
    public static JButton FenvaDorJPanel_jButtonCut = null;
    public static JButton FenvaDorJPanel_jButtonPaste = null;
    // JFontChooser components
    public static JFontChooser JFontChooser_frame = null;
    /**
     * Dereferenced whenever JFontChooser_frame is non-null. The two buttons and the four panels
     * below are then all written, and each panel receives a fresh titled border on every language
     * change.
     */
    public static JButton JFontChooser_jButton1 = null;
    public static JButton JFontChooser_jButton2 = null;
    public static JPanel JFontChooser_fontNamePanel = null;
    public static JPanel JFontChooser_fontStylePanel = null;
    public static JPanel JFontChooser_fontSizePanel = null;
    public static JPanel JFontChooser_samplePanel = null;
    // JFPLTextColorChooser components
    public static JFPLTextColorChooser jFPLTextColorChooser = null;
    /**
     * Guarded by jFPLTextColorChooser alone. This panel, every button through
     * JFPLTextColorChooser_default_config, and the builder below are all dereferenced whenever
     * that chooser is set.
     */
    public static JPanel JFPLTextColorChooser_jpanel = null;
    public static JPanel JFPLTextColorChooser_jPanelEnrichedText = null;
    public static JButton JFPLTextColorChooser_jbutton1 = null;
    public static JButton JFPLTextColorChooser_jbutton2 = null;
    public static JButton JFPLTextColorChooser_jbutton3 = null;
    public static JButton JFPLTextColorChooser_jbutton4 = null;
    public static JButton JFPLTextColorChooser_jbutton5 = null;
    public static JButton JFPLTextColorChooser_jbutton6 = null;
    public static JButton JFPLTextColorChooser_jbutton7 = null;
    public static JButton JFPLTextColorChooser_jbutton8 = null;
    public static JButton JFPLTextColorChooser_ok = null;
    public static JButton JFPLTextColorChooser_cancel = null;
    public static JButton JFPLTextColorChooser_default_config = null;
    /**
     * Shared mutable title text. The language methods rewrite its contents in place instead of
     * assigning a new object, so any code holding this same builder reads the current language's
     * phrase on its next read. It must be non-null whenever jFPLTextColorChooser is.
     */
    public static StringBuilder JFPLTextColorChooser_title_color = null;
    // JPanelInterpreter components
    public static JPanelInterpreter JPanelInterpreter_panel = null;
    /**
     * Every field from here through JPanelInterpreterCalculatorFUNICO_JPanelTextArea, including
     * the console, tracer, tree and calculator entries, is dereferenced under the single check of
     * JPanelInterpreter_panel. This tabbed pane needs at least four tabs, indices 0 to 3.
     */
    public static JTabbedPane JPanelInterpreter_jTabbedPane = null;
    /**
     * Reset to the waiting message on every language change, which overwrites whatever status text
     * was showing at that moment.
     */
    public static JLabel JPanelInterpreter_statusBar = null;
    public static JMenu jPanelInterpreter_jMenu1 = null;
    public static JMenu jPanelInterpreter_jMenu2 = null;
    public static JMenu jPanelInterpreter_jMenu3 = null;
    public static JMenu jPanelInterpreter_jMenu4 = null;
    public static JMenu jPanelInterpreter_jMenu5 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem1 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem2 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem3 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem4 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem5 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem6 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem7 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem8 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem9 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem10 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem11 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem12 = null;
    public static JMenuItem jPanelInterpreter_jMenuItem13 = null;
    /**
     * Three radio items labelled for tracing with syntactic sugar, tracing without it, or neither.
     * Only their texts are set here, never their selection state.
     */
    public static JRadioButtonMenuItem jPanelInterpreter_rbMenuItem1 = null;
    public static JRadioButtonMenuItem jPanelInterpreter_rbMenuItem2 = null;
    public static JRadioButtonMenuItem jPanelInterpreter_rbMenuItem3 = null;
    // JPanelInterpreterConsole components
    public static JPanelEnrichedText JPanelInterpreterConsole_program = null;
    public static JPanelEnrichedText JPanelInterpreterConsole_goal = null;
    public static JPanelEnrichedText JPanelInterpreterConsole_result = null;
    public static JButton JPanelInterpreterConsole_jButton1 = null;
    public static JButton JPanelInterpreterConsole_jButton2 = null;
    /**
     * Receives the titled border naming the maximum number of steps. Each language change replaces
     * any border set on it earlier.
     */
    public static JPanel JPanelInterpreterConsole_stepPanelRewri = null;
    // JPanelInterpreterTracer components
    public static JPanel JPanelInterpreterTracer_jPanel = null;
    // JPanelInterpreterTracerTree components
    public static JPanel JPanelInterpreterTracerTree_jPanel1 = null;
    public static JPanel JPanelInterpreterTracerTree_jPanelTree = null;
    public static JButton JPanelInterpreterTracerTree_jButton1 = null;
    public static JButton JPanelInterpreterTracerTree_jButton2 = null;
    // JPanelInterpreterCalculatorFUNICO components
    public static JPanelEnrichedText JPanelInterpreterCalculatorFUNICO_program = null;
    public static JPanel JPanelInterpreterCalculatorFUNICO_table = null;
    public static JButton JPanelInterpreterCalculatorFUNICO_jButton = null;
    public static JPanel JPanelInterpreterCalculatorFUNICO_JPanelTextArea = null;
    // JPanelInductor components
    public static JPanelInductor JPanelInductor_panel = null;
    /**
     * Every field from here through JPanelInductorResult_result, including the console, test,
     * generalization and result entries, is dereferenced under the single check of
     * JPanelInductor_panel. This tabbed pane needs at least five tabs, indices 0 to 4.
     */
    public static JTabbedPane JPanelInductor_jTabbedPane = null;
    public static JMenu JPanelInductor_jMenu1 = null;
    public static JMenu JPanelInductor_jMenu2 = null;
    public static JMenuItem JPanelInductor_jMenuItem1 = null;
    public static JMenuItem JPanelInductor_jMenuItem2 = null;
    public static JMenuItem JPanelInductor_jMenuItem3 = null;
    public static JMenuItem JPanelInductor_jMenuItem4 = null;
    public static JMenuItem JPanelInductor_jMenuItem6 = null;
    public static JMenuItem JPanelInductor_jMenuItem7 = null;
    public static JMenuItem JPanelInductor_jMenuItem8 = null;
    // JPanelInductorConsole components
    public static JPanelEnrichedText JPanelInductorConsole_jPanelPositiveBasic = null;
    public static JPanelEnrichedText JPanelInductorConsole_jPanelPositiveExtra = null;
    public static JPanelEnrichedText JPanelInductorConsole_jPanelBasicEqua = null;
    public static JPanelEnrichedText JPanelInductorConsole_jPanelBackground = null;
    /**
     * These console captions are written first and then read back to label the test panel. They
     * are therefore the source text for JPanelInductorTest_jLabel1 through jLabel8 as well as
     * their own display.
     */
    public static JLabel JPanelInductorConsole_jLabel1 = null;
    public static JLabel JPanelInductorConsole_jLabel2 = null;
    public static JLabel JPanelInductorConsole_jLabel3 = null;
    public static JLabel JPanelInductorConsole_jLabel4 = null;
    public static JLabel JPanelInductorConsole_jLabel5 = null;
    public static JLabel JPanelInductorConsole_jLabel6 = null;
    public static JLabel JPanelInductorConsole_jLabel7 = null;
    public static JLabel JPanelInductorConsole_jLabel8 = null;
    public static JCheckBox JPanelInductorConsole_jCheckBox1 = null;
    public static JCheckBox JPanelInductorConsole_jCheckBox2 = null;
    public static JCheckBox JPanelInductorConsole_jCheckBox3 = null;
    public static JCheckBox JPanelInductorConsole_jCheckBox4 = null;
    public static JCheckBox JPanelInductorConsole_jCheckBox5 = null;
    public static JCheckBox JPanelInductorConsole_jCheckBox6 = null;

    public static JButton JPanelInductorConsole_jButton1 = null;
    public static JButton JPanelInductorConsole_jButton2 = null;
    /**
     * The titled borders given to these two panels are handed unchanged to the test panel's two
     * check-box panels, so the same Border object ends up on both.
     */
    public static JPanel JPanelInductorConsole_jPanelCheckBox1 = null;
    public static JPanel JPanelInductorConsole_jPanelCheckBox2 = null;
    public static JPanel JPanelInductorConsole_jPanelStop = null;
    // JPanelInductorGeneralization components
    public static JPanel JPanelInductorGeneralization_jPanel = null;
    // JPanelInductorTest components
    public static JLabel JPanelInductorTest_Folder = null;
    /**
     * The texts of these eight labels are copied from the matching console labels rather than
     * written directly. Changing a console caption therefore changes the test caption too.
     */
    public static JLabel JPanelInductorTest_jLabel1 = null;
    public static JLabel JPanelInductorTest_jLabel2 = null;
    public static JLabel JPanelInductorTest_jLabel3 = null;
    public static JLabel JPanelInductorTest_jLabel4 = null;
    public static JLabel JPanelInductorTest_jLabel5 = null;
    public static JLabel JPanelInductorTest_jLabel6 = null;
    public static JLabel JPanelInductorTest_jLabel7 = null;
    public static JLabel JPanelInductorTest_jLabel8 = null;
    public static JLabel JPanelInductorTest_jLabelScale = null;
    public static JCheckBox JPanelInductorTest_jCheckBox1 = null;
    public static JCheckBox JPanelInductorTest_jCheckBox2 = null;
    public static JCheckBox JPanelInductorTest_jCheckBox3 = null;
    public static JCheckBox JPanelInductorTest_jCheckBox4 = null;
    public static JCheckBox JPanelInductorTest_jCheckBox5 = null;
    public static JCheckBox JPanelInductorTest_jCheckBox6 = null;
    public static JPanel JPanelInductorTest_jPanelCheckBox1 = null;
    public static JPanel JPanelInductorTest_jPanelCheckBox2 = null;
    /**
     * Must hold at least two tabs: plain results at index 0 and LaTeX results at index 1.
     */
    public static JTabbedPane JPanelInductorTest_jTabbedPaneText = null;
    public static JButton JPanelInductorTest_jButtonFolder = null;
    public static JButton JPanelInductorTest_jButton1 = null;
    public static JButton JPanelInductorTest_jButton2 = null;
    /**
     * Its caption is "LaTeX" in both languages.
     */
    public static JButton JPanelInductorTest_jButtonTeX = null;
    // JPanelInductorResult components
    public static JPanelEnrichedText JPanelInductorResult_result = null;
    // JPanelDiagnoser components
    public static JPanelDiagnoser JPanelDiagnoser_panel = null;

    /**
     * Sets the Spanish language to the graphical environment.
     */
    private static void setLanguageSpanish() {
        // Initialize the message in FenvaDorJFrame components
        if (FenvaDorJFrame_frame != null) {
            // Each group below is guarded by its one anchor reference. A window or panel that has
            // not been built yet is skipped, and calling updateIdiom after it is registered brings
            // it up to date.
            FenvaDorJFrame_frame.setTitle("ℱunico: una aplicación para aprender programación funcional");
        }
        // Initialize the message in FenvaDorJPanel components
        if (FenvaDorJPanel_panel != null) {
            // Initialize the message in labels
            FenvaDorJPanel_jTabbedPane.setTitleAt(0, " Módulo para interpretar ");
            FenvaDorJPanel_jTabbedPane.setTitleAt(1, " Módulo para inducir ");
            FenvaDorJPanel_jTabbedPane.setTitleAt(2, " Módulo para diagnosticar ");
            // Initialize the message in menu
            FenvaDorJPanel_jMenu1.setText("Opciones");
            FenvaDorJPanel_jMenuItem1.setText("Fuente");
            FenvaDorJPanel_jMenuItem2.setText("Color de texto");
            // Initialize the message in ToolTip
            FenvaDorJPanel_jButtonEnglish.setToolTipText("Inglés");
            FenvaDorJPanel_jButtonSpanish.setToolTipText("Español");
            // The shortcut shown in each tooltip is text only; no key binding is created here.
            FenvaDorJPanel_jButtonCopy.setToolTipText("Copiar (Ctrl+C)");
            FenvaDorJPanel_jButtonCut.setToolTipText("Cortar (Ctrl+X)");
            FenvaDorJPanel_jButtonPaste.setToolTipText("Pegar (Ctrl+V)");
        }
        // Initialize the message in JFontChooser components
        if (JFontChooser_frame != null) {
            JFontChooser_frame.setTitle("ℱunico: selector de Fuentes");
            JFontChooser_jButton1.setText("Aceptar");
            JFontChooser_jButton2.setText("Cancelar");
            // createTitledBorder builds a new border on each call, so switching languages
            // repeatedly replaces the border rather than nesting one inside another.
            JFontChooser_fontNamePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Nombre de la fuente"));
            JFontChooser_fontStylePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Estilo de la fuente"));
            JFontChooser_fontSizePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Tamaño de la fuente"));
            JFontChooser_samplePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Muestra"));
        }
        // Initialize the message in JFPLTextColorChooser components
        if (jFPLTextColorChooser != null) {
            jFPLTextColorChooser.setTitle("ℱunico: configuración de los colores de los textos");
            JFPLTextColorChooser_jpanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Categorias lexicas"));
            JFPLTextColorChooser_jPanelEnrichedText.setBorder(javax.swing.BorderFactory.createTitledBorder("Texto muestra"));
            JFPLTextColorChooser_jbutton1.setText("Funtores");
            JFPLTextColorChooser_jbutton2.setText("Reservadas");
            JFPLTextColorChooser_jbutton3.setText("Separadores");
            JFPLTextColorChooser_jbutton4.setText("Variables");
            JFPLTextColorChooser_jbutton5.setText("Constantes");
            JFPLTextColorChooser_jbutton6.setText("Comentarios");
            JFPLTextColorChooser_jbutton7.setText("Parentesis");
            JFPLTextColorChooser_jbutton8.setText("Corchetes");
            JFPLTextColorChooser_ok.setText("Aceptar");
            JFPLTextColorChooser_cancel.setText("Cancelar");
            JFPLTextColorChooser_default_config.setText("Por defecto");
            // Replaces everything from index 0 to the current length, so the builder ends up
            // holding exactly the new phrase. If the builder were null, the NullPointerException
            // would come after the title and buttons of this block had already changed.
            JFPLTextColorChooser_title_color.replace(0, JFPLTextColorChooser_title_color.length(),
                    "Seleccione un color");
        }
        // Initialize the message in JPanelInterpreter components
        if (JPanelInterpreter_panel != null) {
            // Initialize the message in tabbed pane
            JPanelInterpreter_jTabbedPane.setTitleAt(0, "Área para programar");
            // Index 0 is the programming area, 1 the tracing console, 2 the tree viewer and 3 the
            // FUNICO calculator. These titles assume the tabs were added in that order.
            JPanelInterpreter_jTabbedPane.setTitleAt(1, "Consola de trazamiento");
            JPanelInterpreter_jTabbedPane.setTitleAt(2, "Visualizador de arboles");
            JPanelInterpreter_jTabbedPane.setTitleAt(3, "Consola para calcular FUNICO");
            //Initialize the message in JPanelInterpreterConsole components
            JPanelInterpreterConsole_program.setBorder(javax.swing.BorderFactory.createTitledBorder("Programa"));
            JPanelInterpreterConsole_goal.setBorder(javax.swing.BorderFactory.createTitledBorder("Objetivos"));
            JPanelInterpreterConsole_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Resultados"));
            JPanelInterpreterConsole_jButton1.setText(" Calcular ");
            JPanelInterpreterConsole_jButton2.setText("  Parar   ");
            JPanelInterpreterConsole_stepPanelRewri.setBorder(javax.swing.BorderFactory.createTitledBorder("Máx. № pasos"));
            // Initialize the message in JPanelInterpreterTracer components
            JPanelInterpreterTracer_jPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Trazador"));
            //Initialize the message in JPanelInterpreterTree components
            JPanelInterpreterTracerTree_jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Terminos"));
            JPanelInterpreterTracerTree_jPanelTree.setBorder(javax.swing.BorderFactory.createTitledBorder("Visor de arboles"));
            JPanelInterpreterTracerTree_jButton1.setText("Imprimir arbol");
            JPanelInterpreterTracerTree_jButton2.setText("Limpiar visor");
            //Initialize the message in labels
            JPanelInterpreter_statusBar.setText(" Esperando computo ...");
            //Initialize the message in menus
            jPanelInterpreter_jMenu1.setText("Programa");
            jPanelInterpreter_jMenu2.setText("Objetivo");
            jPanelInterpreter_jMenu3.setText("Resultado");
            jPanelInterpreter_jMenu4.setText("Trazador");
            jPanelInterpreter_jMenu5.setText("Limpiar");
            jPanelInterpreter_jMenuItem1.setText("Abrir programa");
            jPanelInterpreter_jMenuItem2.setText("Concatenar Programa");
            jPanelInterpreter_jMenuItem3.setText("Guardar Programa");
            jPanelInterpreter_jMenuItem4.setText("Limpiar campo de programa");
            jPanelInterpreter_jMenuItem5.setText("Abrir objetivo");
            jPanelInterpreter_jMenuItem6.setText("Concatenar objetivo");
            jPanelInterpreter_jMenuItem7.setText("Guardar objetivo");
            jPanelInterpreter_jMenuItem8.setText("Limpiar campo de objetivo");
            jPanelInterpreter_jMenuItem9.setText("Guardar resultado");
            jPanelInterpreter_jMenuItem10.setText("Limpiar campo de resultado");
            jPanelInterpreter_jMenuItem11.setText("Guardar trazador");
            jPanelInterpreter_jMenuItem12.setText("Limpiar campo de trazador");
            jPanelInterpreter_jMenuItem13.setText("Limpiar todos los campos");
            // The radio items keep their current selection; only their captions switch language.
            jPanelInterpreter_rbMenuItem1.setText("Trazar con azucar sintáctico");
            jPanelInterpreter_rbMenuItem2.setText("Trazar sin azucar sintáctico");
            jPanelInterpreter_rbMenuItem3.setText("Ninguno de ellos");
            // Initialize the message in JPanelInterpreterCalculatorFUNICO Components
            JPanelInterpreterCalculatorFUNICO_program.setBorder(javax.swing.BorderFactory.createTitledBorder("Programas para calcularles el FUNICO"));
            JPanelInterpreterCalculatorFUNICO_JPanelTextArea.setBorder(javax.swing.BorderFactory.createTitledBorder("Operadores conmutativos"));
            // Uses the imported BorderFactory where the neighbouring lines spell out
            // javax.swing.BorderFactory; both names refer to the same class.
            JPanelInterpreterCalculatorFUNICO_table.setBorder(BorderFactory.createTitledBorder("Orden de complejidad de inducción funcional (FUNICO)"));
            JPanelInterpreterCalculatorFUNICO_jButton.setText("Calcular FUNICO");
        }
        // Initialize the message in JPanelInductor components
        if (JPanelInductor_panel != null) {
            // Initialize the message in tabbed pane
            JPanelInductor_jTabbedPane.setTitleAt(0, "Consola de inducción");
            JPanelInductor_jTabbedPane.setTitleAt(1, "Consola de programas inducidos");
            JPanelInductor_jTabbedPane.setTitleAt(2, "Consola de resultados");
            JPanelInductor_jTabbedPane.setTitleAt(3, "Consola de generalizaciones");
            JPanelInductor_jTabbedPane.setTitleAt(4, "Consola de experimentos globales");
            // Initialize the message in menus
            JPanelInductor_jMenuItem3.setText("Clear Basic Examples");
            JPanelInductor_jMenu1.setText("Ejemplos");
            JPanelInductor_jMenu2.setText("Limpiar");
            JPanelInductor_jMenuItem1.setText("Abrir ejemplos");
            JPanelInductor_jMenuItem2.setText("Guardar ejemplos");
            JPanelInductor_jMenuItem3.setText("Limpiar ejemplos basicos (E⁺)");
            JPanelInductor_jMenuItem4.setText("Limpiar ejemplos generales (E⁺⁺)");
            JPanelInductor_jMenuItem6.setText("Limpiar ecuaciones básicas (B⁰)");
            JPanelInductor_jMenuItem7.setText("Limpiar conocimiento previo (BKG)");
            JPanelInductor_jMenuItem8.setText("Limpiar todos los campos");
            // Initialize the message in JPanelInductorConsole components
            JPanelInductorConsole_jPanelPositiveBasic.setBorder(javax.swing.BorderFactory.createTitledBorder("Ejemplos positivos básicos (E⁺)"));
            JPanelInductorConsole_jPanelPositiveExtra.setBorder(javax.swing.BorderFactory.createTitledBorder("Ejemplos positivos extras (E⁺⁺)"));
            JPanelInductorConsole_jPanelBasicEqua.setBorder(javax.swing.BorderFactory.createTitledBorder("Ecuaciones básicas (B⁰)"));
            JPanelInductorConsole_jPanelBackground.setBorder(javax.swing.BorderFactory.createTitledBorder("Conocimiento previo (BKG)"));
            JPanelInductorConsole_jPanelCheckBox1.setBorder(javax.swing.BorderFactory.createTitledBorder("Operadores genéticos binarios"));
            JPanelInductorConsole_jPanelCheckBox2.setBorder(javax.swing.BorderFactory.createTitledBorder("Operadores genéticos unarios"));
            JPanelInductorConsole_jPanelStop.setBorder(javax.swing.BorderFactory.createTitledBorder("Opción de parada"));
            // These eight captions must be set before the block below copies them to the test
            // panel. If the copying ran first, the test labels would show the previous language's
            // text.
            JPanelInductorConsole_jLabel1.setText("Mín. tamaño población =");
            JPanelInductorConsole_jLabel2.setText("Máx. № ecua. básicas =");
            JPanelInductorConsole_jLabel3.setText("Máx. № ecua. recur. =");
            JPanelInductorConsole_jLabel4.setText("Máx. № de pasos =");
            JPanelInductorConsole_jLabel5.setText("Máx. № de redex =");
            JPanelInductorConsole_jLabel6.setText("Máx. № de nodos =");
            JPanelInductorConsole_jLabel7.setText("№ de experimentos =");
            JPanelInductorConsole_jLabel8.setText("№ de iteraciones HaEa =");
            JPanelInductorConsole_jCheckBox1.setText("Igualación");
            JPanelInductorConsole_jCheckBox2.setText("Cruce global");
            JPanelInductorConsole_jCheckBox3.setText("Inter. global");
            JPanelInductorConsole_jCheckBox4.setText("Inter. interno");
            JPanelInductorConsole_jCheckBox5.setText("Composición");
            JPanelInductorConsole_jCheckBox6.setText("Parar con covertura perfecta = 1.0");
            JPanelInductorConsole_jButton1.setText("Inducir");
            JPanelInductorConsole_jButton2.setText("Parar");
            // Initialize the message in JPanelInductorTest components
            JPanelInductorTest_Folder.setText("Carpeta: ");
            // Reads the caption written a few statements earlier. For example, the test panel's
            // first label becomes "Mín. tamaño población =" because the console label was just
            // given that text.
            JPanelInductorTest_jLabel1.setText(JPanelInductorConsole_jLabel1.getText());
            JPanelInductorTest_jLabel2.setText(JPanelInductorConsole_jLabel2.getText());
            JPanelInductorTest_jLabel3.setText(JPanelInductorConsole_jLabel3.getText());
            JPanelInductorTest_jLabel4.setText(JPanelInductorConsole_jLabel4.getText());
            JPanelInductorTest_jLabel5.setText(JPanelInductorConsole_jLabel5.getText());
            JPanelInductorTest_jLabel6.setText(JPanelInductorConsole_jLabel6.getText());
            JPanelInductorTest_jLabel7.setText(JPanelInductorConsole_jLabel7.getText());
            JPanelInductorTest_jLabel8.setText(JPanelInductorConsole_jLabel8.getText());
            JPanelInductorTest_jLabelScale.setText("Escala = ");
            JPanelInductorTest_jCheckBox1.setText(JPanelInductorConsole_jCheckBox1.getText());
            JPanelInductorTest_jCheckBox2.setText(JPanelInductorConsole_jCheckBox2.getText());
            // The Spanish captions for test check boxes 3 and 4 are written directly in the longer
            // forms "Intercambio global" and "Intercambio interno". The console keeps its
            // abbreviated "Inter. global" and "Inter. interno", whereas the English branch copies
            // the console captions.
            JPanelInductorTest_jCheckBox3.setText("Intercambio global");
            JPanelInductorTest_jCheckBox4.setText("Intercambio interno");
            JPanelInductorTest_jCheckBox5.setText(JPanelInductorConsole_jCheckBox5.getText());
            JPanelInductorTest_jCheckBox6.setText("Mostrar resultados parciales");
            // Reuses the Border instance created just above for the console panel. This must stay
            // after those borders are set, or the test panels would get the previous language's
            // border.
            JPanelInductorTest_jPanelCheckBox1.setBorder(JPanelInductorConsole_jPanelCheckBox1.getBorder());
            JPanelInductorTest_jPanelCheckBox2.setBorder(JPanelInductorConsole_jPanelCheckBox2.getBorder());
            JPanelInductorTest_jButton1.setText("Ejecutar");
            JPanelInductorTest_jButton2.setText("Parar");
            JPanelInductorTest_jButtonFolder.setText("Carpeta");
            // Stays the same in both languages.
            JPanelInductorTest_jButtonTeX.setText("LaTeX");
            // Initialize the message in JPanelInductorGeneralization components
            JPanelInductorGeneralization_jPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Generalizaciones"));
            // Initialize the message in JPanelInductorResult components
            JPanelInductorResult_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Programas"));
            // Assumes plain results at index 0 and LaTeX results at index 1, matching the captions
            // given to these tabs in English.
            JPanelInductorTest_jTabbedPaneText.setTitleAt(0, " Resultados ");
            JPanelInductorTest_jTabbedPaneText.setTitleAt(1, " Resultados en LaTeX ");
        }
    }

    /**
     * Sets the English language to the graphical environment.
     */
    private static void setLanguageEnglish() {
        // Initialize the message in FenvaDorJFrame components
        if (FenvaDorJFrame_frame != null) {
            // Mirrors setLanguageSpanish group by group, with the same guards and the same order
            // of steps. A component added to one method needs a matching line in the other, or it
            // keeps the previous language after a switch.
            FenvaDorJFrame_frame.setTitle("ℱunico: An Application for Learning Functional Programming");
        }
        // Initialize the message in FenvaDorJPanel components
        if (FenvaDorJPanel_panel != null) {
            // Initialize the message in labels
            FenvaDorJPanel_jTabbedPane.setTitleAt(0, " Module for Interpreting ");
            FenvaDorJPanel_jTabbedPane.setTitleAt(1, " Module for Inducing ");
            FenvaDorJPanel_jTabbedPane.setTitleAt(2, " Module for Diagnosing ");
            // Initialize the message in menus
            FenvaDorJPanel_jMenu1.setText("Options");
            FenvaDorJPanel_jMenuItem1.setText("Font");
            FenvaDorJPanel_jMenuItem2.setText("Text Color");
            // Initialize the message in ToolTip
            FenvaDorJPanel_jButtonEnglish.setToolTipText("English");
            FenvaDorJPanel_jButtonSpanish.setToolTipText("Spanish");
            FenvaDorJPanel_jButtonCopy.setToolTipText("Copy (Ctrl+C)");
            FenvaDorJPanel_jButtonCut.setToolTipText("Cut (Ctrl+X)");
            FenvaDorJPanel_jButtonPaste.setToolTipText("Paste (Ctrl+V)");
        }
        // Initialize the message in JFontChooser components
        if (JFontChooser_frame != null) {
            JFontChooser_frame.setTitle("ℱunico: Font Selector");
            // The English captions "Ok" and "Cancel" replace "Aceptar" and "Cancelar" on the same
            // two buttons.
            JFontChooser_jButton1.setText("Ok");
            JFontChooser_jButton2.setText("Cancel");
            JFontChooser_fontNamePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Font Name"));
            JFontChooser_fontStylePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Font Style"));
            JFontChooser_fontSizePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Font Size"));
            JFontChooser_samplePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sample"));
        }
        // Initialize the message in JFPLTextColorChooser components
        if (jFPLTextColorChooser != null) {
            jFPLTextColorChooser.setTitle("ℱunico: Text Color Settings");
            JFPLTextColorChooser_jpanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Lexical Categories"));
            JFPLTextColorChooser_jPanelEnrichedText.setBorder(javax.swing.BorderFactory.createTitledBorder("Sample Text"));
            JFPLTextColorChooser_jbutton1.setText("Functors");
            JFPLTextColorChooser_jbutton2.setText("Reserved");
            JFPLTextColorChooser_jbutton3.setText("Separators");
            JFPLTextColorChooser_jbutton4.setText("Variables");
            JFPLTextColorChooser_jbutton5.setText("Constants");
            JFPLTextColorChooser_jbutton6.setText("Comments");
            JFPLTextColorChooser_jbutton7.setText("Parenthesis");
            JFPLTextColorChooser_jbutton8.setText("Brackets");
            JFPLTextColorChooser_ok.setText("Ok");
            JFPLTextColorChooser_cancel.setText("Cancel");
            JFPLTextColorChooser_default_config.setText("Default");
            // Same in-place replacement as in the Spanish branch, so holders of this builder see
            // "Choose a color" on their next read.
            JFPLTextColorChooser_title_color.replace(0, JFPLTextColorChooser_title_color.length(),
                    "Choose a color");
        }
        // Initialize the message in JPanelInterpreter components
        if (JPanelInterpreter_panel != null) {
            // Initialize the message in tabbed pane
            JPanelInterpreter_jTabbedPane.setTitleAt(0, "Area for Programming");
            JPanelInterpreter_jTabbedPane.setTitleAt(1, "Console of Tracer");
            JPanelInterpreter_jTabbedPane.setTitleAt(2, "Printer of Trees");
            JPanelInterpreter_jTabbedPane.setTitleAt(3, "Console to Compute FUNICO");
            //Initialize the message in JPanelInterpreterConsole components
            JPanelInterpreterConsole_program.setBorder(javax.swing.BorderFactory.createTitledBorder("Program"));
            JPanelInterpreterConsole_goal.setBorder(javax.swing.BorderFactory.createTitledBorder("Goals"));
            JPanelInterpreterConsole_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Results"));
            // The English captions carry no surrounding spaces, unlike the padded Spanish "
            // Calcular " and "  Parar   ".
            JPanelInterpreterConsole_jButton1.setText("Calculate");
            JPanelInterpreterConsole_jButton2.setText("Stop");
            JPanelInterpreterConsole_stepPanelRewri.setBorder(javax.swing.BorderFactory.createTitledBorder("Max. № steps"));
            // Initialize the message in JPanelInterpreterTracer components
            JPanelInterpreterTracer_jPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Tracer"));
            //Initialize the message in JPanelInterpreterTree components
            JPanelInterpreterTracerTree_jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Terms"));
            JPanelInterpreterTracerTree_jPanelTree.setBorder(javax.swing.BorderFactory.createTitledBorder("Viewer of Trees"));
            JPanelInterpreterTracerTree_jButton1.setText("Print Trees");
            JPanelInterpreterTracerTree_jButton2.setText("Clear Viewer");
            //Initialize the message in labels
            JPanelInterpreter_statusBar.setText(" Waiting for computing ...");
            //Initialize the message in menus
            jPanelInterpreter_jMenu1.setText("Program");
            jPanelInterpreter_jMenu2.setText("Goal");
            jPanelInterpreter_jMenu3.setText("Result");
            jPanelInterpreter_jMenu4.setText("Tracer");
            jPanelInterpreter_jMenu5.setText("Clear");
            jPanelInterpreter_jMenuItem1.setText("Open Program");
            jPanelInterpreter_jMenuItem2.setText("Append Program");
            jPanelInterpreter_jMenuItem3.setText("Save Program");
            jPanelInterpreter_jMenuItem4.setText("Clear Program Field");
            jPanelInterpreter_jMenuItem5.setText("Open Goal");
            jPanelInterpreter_jMenuItem6.setText("Append Goal");
            jPanelInterpreter_jMenuItem7.setText("Save Goal");
            jPanelInterpreter_jMenuItem8.setText("Clear Goal Field");
            jPanelInterpreter_jMenuItem9.setText("Save Result");
            jPanelInterpreter_jMenuItem10.setText("Clear Result Field");
            jPanelInterpreter_jMenuItem11.setText("Save Tracer");
            jPanelInterpreter_jMenuItem12.setText("Clear Tracer Field");
            jPanelInterpreter_jMenuItem13.setText("Clear all Fields");
            jPanelInterpreter_rbMenuItem1.setText("Trace with Syntactical Sugar");
            jPanelInterpreter_rbMenuItem2.setText("Trace without Syntactical Sugar");
            jPanelInterpreter_rbMenuItem3.setText("None of them");
            // Initialize the message in JPanelInterpreterCalculatorFUNICO Components
            JPanelInterpreterCalculatorFUNICO_program.setBorder(javax.swing.BorderFactory.createTitledBorder("Programs to compute FUNICO"));
            JPanelInterpreterCalculatorFUNICO_JPanelTextArea.setBorder(javax.swing.BorderFactory.createTitledBorder("Commutative Operators"));
            JPanelInterpreterCalculatorFUNICO_table.setBorder(BorderFactory.createTitledBorder("Functional Induction Complexity Order (FUNICO)"));
            JPanelInterpreterCalculatorFUNICO_jButton.setText("Compute FUNICO");
        }
        // Initialize the message in JPanelInductor components
        if (JPanelInductor_panel != null) {
            // Initialize the message in tabbed pane
            JPanelInductor_jTabbedPane.setTitleAt(0, "Console of Induction");
            JPanelInductor_jTabbedPane.setTitleAt(1, "Console of Programs Induced");
            JPanelInductor_jTabbedPane.setTitleAt(2, "Console of Results");
            JPanelInductor_jTabbedPane.setTitleAt(3, "Console of Generalizations");
            JPanelInductor_jTabbedPane.setTitleAt(4, "Console of Global Tests");
            // Initialize the message in menus
            JPanelInductor_jMenu1.setText("Examples");
            JPanelInductor_jMenu2.setText("Clear");
            JPanelInductor_jMenuItem1.setText("Open Examples");
            JPanelInductor_jMenuItem2.setText("Save Examples");
            JPanelInductor_jMenuItem3.setText("Clear Basic Examples (E⁺)");
            JPanelInductor_jMenuItem4.setText("Clear General Examples (E⁺⁺)");
            JPanelInductor_jMenuItem6.setText("Clear Basic Equations (B⁰)");
            JPanelInductor_jMenuItem7.setText("Clear Background Knowledge (BKG)");
            JPanelInductor_jMenuItem8.setText("Clear All Fields");
            // Initialize the message in JPanelInductorConsole components
            JPanelInductorConsole_jPanelPositiveBasic.setBorder(javax.swing.BorderFactory.createTitledBorder("Positive Basic Examples (E⁺)"));
            JPanelInductorConsole_jPanelPositiveExtra.setBorder(javax.swing.BorderFactory.createTitledBorder("Positive Extra Examples (E⁺⁺)"));
            JPanelInductorConsole_jPanelBasicEqua.setBorder(javax.swing.BorderFactory.createTitledBorder("Basic Equations (B⁰)"));
            JPanelInductorConsole_jPanelBackground.setBorder(javax.swing.BorderFactory.createTitledBorder("Background Knowledge (BKG)"));
            JPanelInductorConsole_jPanelCheckBox1.setBorder(javax.swing.BorderFactory.createTitledBorder("Bynary Genetic Operators"));
            JPanelInductorConsole_jPanelCheckBox2.setBorder(javax.swing.BorderFactory.createTitledBorder("Unary Genetic Operators"));
            JPanelInductorConsole_jPanelStop.setBorder(javax.swing.BorderFactory.createTitledBorder("Stop option"));
            // As in the Spanish branch, these captions are the source for the test labels copied
            // below, so they must be written first.
            JPanelInductorConsole_jLabel1.setText("Min. size population =");
            JPanelInductorConsole_jLabel2.setText("Max. № basic equa. =");
            JPanelInductorConsole_jLabel3.setText("Max. № recur. equa. =");
            JPanelInductorConsole_jLabel4.setText("Max. № of steps =");
            JPanelInductorConsole_jLabel5.setText("Max. № of redex =");
            JPanelInductorConsole_jLabel6.setText("Max. № of nodes =");
            JPanelInductorConsole_jLabel7.setText("№ of experiments =");
            JPanelInductorConsole_jLabel8.setText("№ of iterations HaEa =");
            JPanelInductorConsole_jCheckBox1.setText("Equalization");
            JPanelInductorConsole_jCheckBox2.setText("Global XOver");
            JPanelInductorConsole_jCheckBox3.setText("Global Swap");
            JPanelInductorConsole_jCheckBox4.setText("Internal Swap");
            JPanelInductorConsole_jCheckBox5.setText("Composition");
            JPanelInductorConsole_jCheckBox6.setText("Stop with perfect covering = 1.0");
            JPanelInductorConsole_jButton1.setText("Induce");
            JPanelInductorConsole_jButton2.setText("Stop");
            // Initialize the message in JPanelInductorTest components
            JPanelInductorTest_Folder.setText("Folder: ");
            // For example, the test panel's first label becomes "Min. size population =" because
            // it copies the console caption set above.
            JPanelInductorTest_jLabel1.setText(JPanelInductorConsole_jLabel1.getText());
            JPanelInductorTest_jLabel2.setText(JPanelInductorConsole_jLabel2.getText());
            JPanelInductorTest_jLabel3.setText(JPanelInductorConsole_jLabel3.getText());
            JPanelInductorTest_jLabel4.setText(JPanelInductorConsole_jLabel4.getText());
            JPanelInductorTest_jLabel5.setText(JPanelInductorConsole_jLabel5.getText());
            JPanelInductorTest_jLabel6.setText(JPanelInductorConsole_jLabel6.getText());
            JPanelInductorTest_jLabel7.setText(JPanelInductorConsole_jLabel7.getText());
            JPanelInductorTest_jLabel8.setText(JPanelInductorConsole_jLabel8.getText());
            JPanelInductorTest_jLabelScale.setText("Scale = ");
            JPanelInductorTest_jCheckBox1.setText(JPanelInductorConsole_jCheckBox1.getText());
            JPanelInductorTest_jCheckBox2.setText(JPanelInductorConsole_jCheckBox2.getText());
            // Unlike the Spanish branch, check boxes 3 and 4 copy the console captions here, so
            // the test panel shows "Global Swap" and "Internal Swap".
            JPanelInductorTest_jCheckBox3.setText(JPanelInductorConsole_jCheckBox3.getText());
            JPanelInductorTest_jCheckBox4.setText(JPanelInductorConsole_jCheckBox4.getText());
            JPanelInductorTest_jCheckBox5.setText(JPanelInductorConsole_jCheckBox5.getText());
            JPanelInductorTest_jCheckBox6.setText("Show partial results");
            // Shares the console panel's freshly created border object, so this depends on the
            // console border being set earlier in the method.
            JPanelInductorTest_jPanelCheckBox1.setBorder(JPanelInductorConsole_jPanelCheckBox1.getBorder());
            JPanelInductorTest_jPanelCheckBox2.setBorder(JPanelInductorConsole_jPanelCheckBox2.getBorder());
            JPanelInductorTest_jButton1.setText("Run");
            JPanelInductorTest_jButton2.setText("Stop");
            JPanelInductorTest_jButtonFolder.setText("Folder");
            JPanelInductorTest_jButtonTeX.setText("LaTeX");
            // Initialize the message in JPanelInductorGeneralization components
            JPanelInductorGeneralization_jPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Generalizations"));
            // Initialize the message in JPanelInductorResult components
            JPanelInductorResult_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Programs"));
            // Assumes plain results at index 0 and LaTeX results at index 1, matching the Spanish
            // branch.
            JPanelInductorTest_jTabbedPaneText.setTitleAt(0, " Results ");
            JPanelInductorTest_jTabbedPaneText.setTitleAt(1, " Results in LaTeX ");
        }
    }

    /**
     * Updates the language of language in the graphical environment.
     */
    public static void updateIdiom() {
        // Any value other than SPANISH applies English, including NONE before a language is
        // chosen. The stored idiom is left unchanged, so this only reapplies texts, for example to
        // components registered since the last change.
        if (idiom == SPANISH) {
            setLanguageSpanish();
        } else {
            setLanguageEnglish();
        }
    }

    /**
     * Return the specification of the current language of the graphical environment.
     *
     * @return the specification of the current language.
     */
    public static int getIdiom() {
        // Stays NONE until setSpanish or setEnglish runs. readIdiom returns a value without
        // storing it here, so a caller must pass that result on to one of the setters.
        return idiom;
    }

    /**
     * Sets a Spanish language to the graphical environment.
     */
    public static void setSpanish() {
        // Recorded before the texts are applied, so getIdiom and writeIdiom already report Spanish
        // even if applying throws partway through a group.
        idiom = SPANISH;
        setLanguageSpanish();
    }

    /**
     * Sets an English language to the graphical environment.
     */
    public static void setEnglish() {
        // Recorded before the texts are applied, so the choice holds even if a group is incomplete
        // and applying throws.
        idiom = ENGLISH;
        setLanguageEnglish();
    }

    /**
     * Reads from an <code>fpl_config.fpl</code> file the initial Idiom
     * (language) for the graphical environment.
     *
     * @return the initial idiom if exist a file.
     */
    public static int readIdiom() {
        // Relative path resolved against the process working directory, the same path writeIdiom
        // writes to.
        File file = new File(".\\fpl_config.fpl");
        String text = null;
        // This local shadows the static field of the same name. The method therefore only reports
        // a language and never changes the current setting.
        int idiom = NONE;

        // If the file does not exist, the result stays NONE, which updateIdiom would treat as
        // English.
        if (file.exists()) {
            FileReader fr = null;
            BufferedReader br = null;
            try {
                fr = new FileReader(file);
                br = new BufferedReader(fr);
                // Only the first line is read; anything after it is ignored.
                text = br.readLine();
                // Exact, case-sensitive match. A first line of "spanish" gives SPANISH (2), while
                // "Spanish", "english" or any other text gives ENGLISH (1). An empty file makes
                // readLine return null, so equals throws NullPointerException, which is caught and
                // leaves the result at NONE.
                idiom = (text.equals("spanish")) ? SPANISH : ENGLISH;
            } catch (Exception ex) {
                // Any failure while opening or reading is printed and not rethrown. The method
                // still returns, normally with NONE.
                ex.printStackTrace();
            } finally {
                try {
                    // fr is closed before br. If opening the file failed, fr is null, and the
                    // resulting NullPointerException is swallowed by the empty catch along with
                    // any close failure.
                    fr.close();
                    br.close();
                } catch (Exception e) {
                }
            }
        }
        return idiom;
    }

    /**
     * Writes an <code>fpl_config.fpl</code> file the initial Idiom
     * (language) for the graphical environment.
     */
    public static void writeIdiom() {
        // Same relative path as readIdiom, so a value written here is what the next readIdiom
        // finds in the same working directory.
        File file = new File(".\\fpl_config.fpl");
        FileWriter fw = null;

        try {
            // Opening a FileWriter on an existing file truncates it, so each call replaces the
            // whole file with one word.
            fw = new FileWriter(file.getAbsolutePath());
            // NONE and ENGLISH both write "english". No line terminator is added, yet readLine
            // still returns the word as the first line. In a round trip, SPANISH writes "spanish",
            // which readIdiom maps back to SPANISH.
            fw.write((getIdiom() == SPANISH) ? "spanish" : "english");
        } catch (Exception ex) {
            // Failures are printed and not rethrown, so callers get no signal that the setting was
            // not saved.
            ex.printStackTrace();
        } finally {
            try {
                // Closing flushes the written word to the file. If the writer was never created,
                // fw is null and the resulting exception is swallowed by the empty catch.
                fw.close();
            } catch (Exception e) {
            }
        }
    }
}
