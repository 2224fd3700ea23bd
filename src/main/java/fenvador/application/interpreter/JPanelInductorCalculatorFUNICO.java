/*
 * A Swing panel for working out FUNICO numbers of recursive programs. The panel has a program
 * editor, a result table, a text area of commutative operators and a button. Each click runs
 * actionPerformed, which reads the operator names into a set and parses every editor line into a
 * name, a Program and a whole number. It calls calculateFUNICO for each line and then replaces the
 * table with a new one holding the results. Component references are also stored in static fields
 * of Idiom while the panel is built, and each new instance overwrites them.
 */
package fenvador.application.interpreter;

import fenvador.FPLJPopupMenuCopy;
import fenvador.Idiom;
import fenvador.application.JPanelEnrichedText;
import fenvador.interpreter.Program;
import fenvador.interpreter.ProgramException;
import fenvador.language.LexicalException;
import fenvador.language.SyntacticalException;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 *
 * This class is responsible for interpreting a program to get its FUNICO via a graphic interface
 * 
 */
public class JPanelInductorCalculatorFUNICO extends JPanel implements ActionListener {
    /**
     * The editor whose lines actionPerformed parses; it is read through getProgram, so setProgram
     * changes the text source for later clicks, while the layout keeps the component added in
     * initComponents.
     */
    private JPanelEnrichedText program;
    private JButton jButton;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Static, so every instance of this panel shares one table reference; each constructor call
     * and each successful click assigns a new JTable to it.
     */
    private static JTable table;
    private FPLJPopupMenuCopy fplJPopupMenuCopy;
    private JTextArea jTextArea;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Filled once in initComponents and only read afterwards; actionPerformed looks names up by
     * exact string, so "sum" matches but a name with different spelling or hyphens does not.
     */
    private final Hashtable<String, Integer> hashPercents = new Hashtable<String, Integer>(65);
    
    public JPanelInductorCalculatorFUNICO() {
        initComponents();
    }

    private void initComponents() {
         
        /* ****************** */
        /* UPPER PART OF GUI  */
        /* ****************** */
        
        /* Generate the component where to write the recursive program */
        program = new JPanelEnrichedText();
        // Each new instance overwrites this static reference, so it points to the editor of the
        // panel built last.
        Idiom.JPanelInterpreterCalculatorFUNICO_program = program;
        // The default text places one program per line, "name & program & carbkg", because
        // actionPerformed splits the text on line breaks.
        program.setText("select-sort & select-sort([]) = []; select_sort(A) = [minlist(A)|select_sort(delete(minlist(A),A))] & 2\ninssort & inssort(A,[B|C]) = [min(B,A)|inssort(max(A,B),C)]; inssort(A,[]) = [A] & 2\nsum & sum(N,0) = N; sum(N,s(M)) = s(sum(N,M)) & 0\nprod & prod(N,0) = 0; prod(N,s(M)) = sum(prod(N,M),N) & 1\nsum-prod & sum(N,0) = N; sum(N,s(M)) = s(sum(N,M)); prod(N,0) = 0; prod(N,s(M)) = sum(prod(N,M),N) & 0");
        
        /* Text information */
        String[] columnNames = {"№", "Program", "Description", "Funico"};
        // A single empty row, so the table has something to show before the first click replaces
        // it.
        String[][] data = {
                            {"", "", "", ""}};
  
        /* Reference percentages per program name, printed alongside the computed FUNICO */
        hashPercents.put("ack",41);
        hashPercents.put("allequals",33);
        hashPercents.put("and",100);
        hashPercents.put("append",67);
        hashPercents.put("combination",40);
        hashPercents.put("consec",93);
        hashPercents.put("count",3);
        hashPercents.put("cube-bino",9);
        hashPercents.put("cube-succe",1);
        hashPercents.put("delete",41);
        hashPercents.put("double",100);
        hashPercents.put("enjoysport",100);
        hashPercents.put("even",100);
        hashPercents.put("factorial",100);
        hashPercents.put("fibonacci",95);
        hashPercents.put("first",100);
        hashPercents.put("geq",100);
        hashPercents.put("get",71);
        hashPercents.put("greater",100);
        hashPercents.put("hanoi",100);
        hashPercents.put("if",100);
        hashPercents.put("iff",100);
        hashPercents.put("insertsort",2);
        hashPercents.put("insort",96);
        hashPercents.put("last",100);
        hashPercents.put("length",100);
        hashPercents.put("leq",100);
        hashPercents.put("less",99);
        hashPercents.put("max",91);
        hashPercents.put("maxlist",87);
        hashPercents.put("member",83);
        hashPercents.put("min",90);
        hashPercents.put("minlist",75);
        hashPercents.put("mod2",100);
        hashPercents.put("mod3",100);
        hashPercents.put("not",100);
        hashPercents.put("odd",100);
        hashPercents.put("or",100);
        hashPercents.put("palindrome",100);
        hashPercents.put("playtennis",84);
        hashPercents.put("pop",100);
        hashPercents.put("pow",99);
        hashPercents.put("prefix",42);
        hashPercents.put("prod",100);
        hashPercents.put("prodlist",50);
        hashPercents.put("push",100);
        hashPercents.put("remainder",100);
        hashPercents.put("reverse",55);
        hashPercents.put("selectsort",1);
        hashPercents.put("square-bino",42);
        hashPercents.put("square-succe",91);
        hashPercents.put("square-trino",13);
        hashPercents.put("suffix",84);
        hashPercents.put("sum",100);
        hashPercents.put("sum-n",100);
        hashPercents.put("sum-n-square",34);
        hashPercents.put("sum-prod",45);
        hashPercents.put("sumlist",90);
        hashPercents.put("tetration",73);
        hashPercents.put("then",100);
        hashPercents.put("tribonacci",86);
        hashPercents.put("triple",76);
        hashPercents.put("xor",100);

        
        // Column 0 is pinned at 30 pixels, column 1 is capped at 100, column 3 is fixed at 50, and
        // column 2 takes the rest; actionPerformed repeats these settings because it builds a new
        // column model.
        table = new JTable (data, columnNames);
        table.setRowHeight(20);
        table.getColumnModel().getColumn(0).setMaxWidth(30);
        table.getColumnModel().getColumn(0).setMinWidth(30);
        table.getColumnModel().getColumn(0).setMaxWidth(30);
        table.getColumnModel().getColumn(1).setMaxWidth(100);
        table.getColumnModel().getColumn(3).setMinWidth(50);
        table.getColumnModel().getColumn(3).setMaxWidth(50);

        
        /* Generate the component where the programs and their FUNICO numbers are presented */
        jScrollPane1= new JScrollPane();
        // The table sits directly in this viewport, which actionPerformed reuses by removing the
        // old table and adding the new one.
        jScrollPane1.getViewport().add(table, null);
        
        jPanel1 = new JPanel();
        jPanel1.setLayout(new BorderLayout());
        jPanel1.add(jScrollPane1, BorderLayout.CENTER); // Scroll Table
        Idiom.JPanelInterpreterCalculatorFUNICO_table = jPanel1;

        
        /* Generate the component where the commutative operators are written */
        
        jTextArea= new JTextArea(); // Text Area
        // One listener instance is registered for both mouse and focus events on the operator
        // area.
        fplJPopupMenuCopy = new FPLJPopupMenuCopy();
        jTextArea.addMouseListener(fplJPopupMenuCopy);
        jTextArea.addFocusListener(fplJPopupMenuCopy);
        // On each click this text is split on spaces, commas, semicolons, tabs and line breaks, so
        // "sum, prod" yields the two names "sum" and "prod".
        jTextArea.setText("sum, prod, max, min, and, or, iff, xor"); // Presenting the operators
        jScrollPane2= new JScrollPane();
        jScrollPane2.getViewport().add(jTextArea, null); // Scroll Text Area
        
        jPanel2 = new JPanel();
        jPanel2.setLayout(new BorderLayout());
        jPanel2.add(jScrollPane2, BorderLayout.CENTER); // Scroll Text Area
        Idiom.JPanelInterpreterCalculatorFUNICO_JPanelTextArea = jPanel2;
        
        
        /* JButton to invoke the interpreter */
        jButton = new JButton(new ImageIcon(getClass().getResource("/fenvador/resources/calculator.png")));
        jButton.setFont(new Font("Tahoma", Font.BOLD, 12));
        jButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton.setHorizontalTextPosition(SwingConstants.CENTER);
        // This panel is the button's listener, so each click runs actionPerformed.
        jButton.addActionListener(this);
        Idiom.JPanelInterpreterCalculatorFUNICO_jButton = jButton;
        
        
        /* Layout organization */
        setLayout(new GridBagLayout());
        // Row 0 holds the editor and row 1 the table, each across both columns with weighty 1. Row
        // 2 holds the operator area (weighty 0.1) beside the button, which has no weight, so extra
        // height goes mostly to the first two rows.
        GridBagConstraints constraints = new GridBagConstraints();
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 8));

        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        add(program, constraints); // Enriched Text Area
        
        // The same constraints object is reused, and each block sets again every field it depends
        // on; the first weight assignments in this block are overwritten a few lines later.
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        add(jPanel1, constraints); // Result table
        
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 0.1;
        constraints.fill = GridBagConstraints.BOTH;
        add(jPanel2, constraints); // Scroll Text Area
        
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(jButton, constraints); // Button
        
        constraints.weightx = 0;
        constraints.weighty = 0;
    }
    
/** **************************************************** */
/** Methods to manage the interpretation of the program  */
/** **************************************************** */    
     
    // Event occurred
    public void actionPerformed (ActionEvent ae) { 
        // Every exception caught below is thrown while the lines are parsed, before the old table
        // is removed. If any line fails, the previous table stays on screen and results from
        // earlier lines are dropped.
        try {
            
            /* Read all the commutative operators from the operators Text Area */
             StringTokenizer st = new StringTokenizer (jTextArea.getText(), " ,;\t\n\r");
            // A set, so repeated operator names collapse into one entry; an empty text area passes
            // an empty set to calculateFUNICO.
            HashSet<String> hashCommutativeOperators = new HashSet<String>();
            
            while (st.hasMoreTokens()) {
                String text = st.nextToken();
                hashCommutativeOperators.add (text);
            }
            
            /* Read all recursive programs from the program Text Area and get their FUNICO numbers */
            List<String> listNames = new ArrayList<>();
            List<String> listDescriptions = new ArrayList<>();
            List<Integer> listFunico = new ArrayList<>();
            
            // Only "\n" separates lines. StringTokenizer skips empty tokens, so blank lines are
            // ignored, while a line holding only spaces fails for lack of fields. A trailing "\r"
            // ends up in the last field and is removed by trim.
            st = new StringTokenizer (getProgram().getText(), "\n"); // For each program
            // Counts the parsed lines and becomes the row count of the new table.
            int n = 0;
            while (st.hasMoreTokens()) {
                String text = st.nextToken();
                // Each line must have the form "name & program & carbkg". The three fields are
                // split on '&', so a name or program containing '&' shifts the fields. A line with
                // fewer than three fields makes nextToken throw NoSuchElementException, shown as a
                // program error below.
                StringTokenizer st1 = new StringTokenizer (text, "&"); // Name
                // For the default line "sum & sum(N,0) = N; sum(N,s(M)) = s(sum(N,M)) & 0", name
                // is "sum", the middle field is the program text and carbkg is 0.
                String name = st1.nextToken().trim();
                Program p = new Program (st1.nextToken().trim()); // Program
                // The third field must be a plain decimal integer after trimming. Anything else
                // throws NumberFormatException, also shown as a program error.
                int carbkg = Integer.parseInt(st1.nextToken().trim()); // Carbkg
                // Parsing the program or computing the number can raise the lexical, syntactical
                // and program errors handled below, and one failing line stops the whole run.
                int funico = p.calculateFUNICO (hashCommutativeOperators, carbkg); // Calculating the FUNICO
                
                // The three lists grow together only after a line fully succeeds, so index i in
                // each list refers to the same line.
                listNames.add(name);
                listDescriptions.add(p.toString());
                listFunico.add(funico);
                n ++;
            }
            
            /* Update the table */
            jScrollPane1.getViewport().remove(table);
            // The default model gives n empty rows, four columns and generic headers, so the
            // headers are set explicitly below.
            table = new JTable (n, 4);
            table.getColumnModel().getColumn(0).setMaxWidth(30);
            table.getColumnModel().getColumn(0).setMinWidth(30);
            table.getColumnModel().getColumn(0).setMaxWidth(30);
            table.getColumnModel().getColumn(1).setMaxWidth(100);
            table.getColumnModel().getColumn(3).setMinWidth(50);
            table.getColumnModel().getColumn(3).setMaxWidth(50);
            
            /* Set header table */
            table.getColumnModel().getColumn(0).setHeaderValue("№");
            table.getColumnModel().getColumn(1).setHeaderValue("Program");
            table.getColumnModel().getColumn(2).setHeaderValue("Description");
            table.getColumnModel().getColumn(3).setHeaderValue("Funico");
            
            // Set values
            for (int i = 0; i < n; i++) {
                // Rows are numbered from 1, so row index 0 shows 1.
                table.setValueAt(i + 1, i, 0);
                table.setValueAt(listNames.get(i), i, 1);
                table.setValueAt(listDescriptions.get(i), i, 2);
                table.setValueAt(listFunico.get(i), i, 3);
                // For names in the map, a TeX-style line is printed to standard output. For
                // example, the default "sum" line with FUNICO F prints \pointprog{sum}{F}{100};
                // the doubled backslash in the literal yields one backslash.
                if (hashPercents.containsKey(listNames.get(i))) {
                    System.out.println("\\pointprog{" + listNames.get(i) + "}{" + listFunico.get(i) + "}{" + hashPercents.get(listNames.get(i)) + "}");
                }
            }

            jScrollPane1.getViewport().add(table, null);
            
        } catch (ProgramException pe) {
            // Each exception type gets its own dialog title, and the message comes from the
            // exception.
            JOptionPane.showMessageDialog(null, pe.getMessage(), "Program error", JOptionPane.ERROR_MESSAGE);
        } catch (LexicalException le) {
            JOptionPane.showMessageDialog(null, le.getMessage(), "Lexical error", JOptionPane.ERROR_MESSAGE);
        } catch (SyntacticalException se) {
            JOptionPane.showMessageDialog(null, se.getMessage(), "Syntactical error", JOptionPane.ERROR_MESSAGE);
        } catch (NoSuchElementException | NumberFormatException ne) {
            // A missing field or a carbkg that is not an integer both get the same fixed message,
            // whichever line or field caused it.
            JOptionPane.showMessageDialog(null, "Each line must be: name & program & carbkg (a whole number)", "Program error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /* Getter and Setters */
    
    public JPanelEnrichedText getProgram() {
        // actionPerformed reads the text through this getter rather than the field directly.
        return program;
    }
    
    public void setProgram (JPanelEnrichedText program) {
        this.program = program;
    }
}
