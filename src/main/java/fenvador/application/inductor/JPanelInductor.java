/*
 * Builds the inductor screen: a menu bar on top, five tabs in the center and a status bar below,
 * and handles the menu commands that load, save and clear the example text areas of the console
 * tab. Tab panels and the status bar are kept in static fields, so other classes reach them
 * through the static getters, and the most recently constructed panel wins. Loading reads a
 * line-based file in which the first character of each line picks the target area. Saving rebuilds
 * that format from the areas' text through printInStringBuilder, so a saved file can be loaded
 * back.
 */
package fenvador.application.inductor;

import fenvador.Idiom;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * Listens to its own menu items; actionPerformed tells them apart by comparing the event source
 * with each item field.
 */
public class JPanelInductor extends javax.swing.JPanel implements ActionListener {

    /**
     * Static, like the tab panels below: every new JPanelInductor overwrites them, and the static
     * getters return the components of the most recently built instance.
     */
    private static JTabbedPane jTabbedPane;
    private static JPanelInductorConsole jPanelInductorConsole;
    private static JPanelInductorResult jPanelInductorResult;
    private static JPanelInductorGeneralization jPanelInductorGeneralization;
    private static JPanelInductorDataResult jPanelInductorDataResult;
    private static JPanelInductorGlobalTest jPanelInductorGlobalTest;
    // Status Bar
    private static FPLStatusBar statusBar = null;

    public JPanelInductor() {
        initComponents();
    }

    /**
     * Creates and wires every component in one pass; it must finish before any menu action, since
     * actionPerformed and the file methods use jPanelInductorConsole without a null check.
     */
    private void initComponents() {
        setLayout(new BorderLayout(5,5));

        // JTabbedPane
        jTabbedPane = new JTabbedPane();
        // Tabs appear in the order they are added: index 0 console, 1 data result, 2 result, 3
        // generalization, 4 global test, so setSelectedIndex(0) below opens on the console.
        jPanelInductorConsole = new JPanelInductorConsole();
        jPanelInductorResult = new JPanelInductorResult();
        jPanelInductorGeneralization = new JPanelInductorGeneralization();
        jPanelInductorDataResult = new JPanelInductorDataResult();
        jPanelInductorGlobalTest = new JPanelInductorGlobalTest();
        jTabbedPane.add(jPanelInductorConsole);
        jTabbedPane.add(jPanelInductorDataResult);
        jTabbedPane.add(jPanelInductorResult);
        jTabbedPane.add(jPanelInductorGeneralization);
        jTabbedPane.add(jPanelInductorGlobalTest);
        // Storing the tabbed pane in Idiom lets that class reach it after construction; the menus
        // and items below are stored there the same way.
        Idiom.JPanelInductor_jTabbedPane = jTabbedPane;
        jTabbedPane.setSelectedIndex(0);

        // Status Bar
        statusBar = new FPLStatusBar();

        // Menu bar
        jMenuBar = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        Idiom.JPanelInductor_jMenu1 = jMenu1;
        jMenu2 = new javax.swing.JMenu();
        Idiom.JPanelInductor_jMenu2 = jMenu2;
        // Icons are taken from the interpreter menu items held in Idiom, so those must already be
        // set when this runs; items 3, 4, 6, 7 and 8 all reuse the icon of
        // jPanelInterpreter_jMenuItem4.
        jMenuItem1 = new javax.swing.JMenuItem(Idiom.jPanelInterpreter_jMenuItem1.getIcon());
        Idiom.JPanelInductor_jMenuItem1 = jMenuItem1;
        jMenuItem2 = new javax.swing.JMenuItem(Idiom.jPanelInterpreter_jMenuItem3.getIcon());
        Idiom.JPanelInductor_jMenuItem2 = jMenuItem2;
        jMenuItem3 = new javax.swing.JMenuItem(Idiom.jPanelInterpreter_jMenuItem4.getIcon());
        Idiom.JPanelInductor_jMenuItem3 = jMenuItem3;
        jMenuItem4 = new javax.swing.JMenuItem(Idiom.jPanelInterpreter_jMenuItem4.getIcon());
        Idiom.JPanelInductor_jMenuItem4 = jMenuItem4;
        jMenuItem6 = new javax.swing.JMenuItem(Idiom.jPanelInterpreter_jMenuItem4.getIcon());
        Idiom.JPanelInductor_jMenuItem6 = jMenuItem6;
        jMenuItem7 = new javax.swing.JMenuItem(Idiom.jPanelInterpreter_jMenuItem4.getIcon());
        Idiom.JPanelInductor_jMenuItem7 = jMenuItem7;
        jMenuItem8 = new javax.swing.JMenuItem(Idiom.jPanelInterpreter_jMenuItem4.getIcon());
        Idiom.JPanelInductor_jMenuItem8 = jMenuItem8;

        // Add JMenuItems to JMenus
        jMenu1.add(jMenuItem1);
        jMenu1.add(jMenuItem2);

        // jMenu2 holds the clear commands: four that each empty one console area, then, after a
        // separator, one that clears the whole console.
        jMenu2.add(jMenuItem3);
        jMenu2.add(jMenuItem4);
        jMenu2.add(jMenuItem6);
        jMenu2.add(jMenuItem7);
        jMenu2.addSeparator();
        jMenu2.add(jMenuItem8);

        // Add JMenus to JMenuBar
        jMenuBar.add(jMenu1);
        jMenuBar.add(jMenu2);

        // JMenuItem - Listener
        jMenuItem1.addActionListener(this);
        jMenuItem2.addActionListener(this);
        jMenuItem3.addActionListener(this);
        jMenuItem4.addActionListener(this);
        jMenuItem6.addActionListener(this);
        jMenuItem7.addActionListener(this);
        jMenuItem8.addActionListener(this);

        // BorderLayout with 5-pixel gaps: menu bar north, tabs filling the center, status bar
        // south.
        add(jMenuBar, BorderLayout.NORTH);
        add(jTabbedPane, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
    }

    /**
     * These getters return whatever the last constructed instance, or the matching setter, stored,
     * and null before any JPanelInductor exists.
     */
    public static JPanelInductorConsole getjPanelInductorConsole() {
        return jPanelInductorConsole;
    }

    /**
     * Replaces only the static reference: the tab built in initComponents stays in jTabbedPane,
     * while later menu actions and loads go to the panel passed here.
     */
    public static void setjPanelInductorConsole(JPanelInductorConsole jPanelInductorConsole) {
        JPanelInductor.jPanelInductorConsole = jPanelInductorConsole;
    }

    public static JPanelInductorGeneralization getjPanelInductorGeneralization() {
        return jPanelInductorGeneralization;
    }

    public static void setjPanelInductorGeneralization(JPanelInductorGeneralization jPanelInductorGeneralization) {
        JPanelInductor.jPanelInductorGeneralization = jPanelInductorGeneralization;
    }

    public static JPanelInductorResult getjPanelInductorResult() {
        return jPanelInductorResult;
    }

    public static void setjPanelInductorResult(JPanelInductorResult jPanelInductorResult) {
        JPanelInductor.jPanelInductorResult = jPanelInductorResult;
    }

    public static JPanelInductorDataResult getjPanelInductorDataResult() {
        return jPanelInductorDataResult;
    }

    public static void setjPanelInductorDataResult(JPanelInductorDataResult jPanelInductorDataResult) {
        JPanelInductor.jPanelInductorDataResult = jPanelInductorDataResult;
    }

    // MenuBar and MenuItem
    private javax.swing.JMenuBar jMenuBar;
    /**
     * Instance fields, unlike the panels above, assigned in initComponents; their identity is what
     * actionPerformed compares event sources against.
     */
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JMenuItem jMenuItem4;
    private javax.swing.JMenuItem jMenuItem6;
    private javax.swing.JMenuItem jMenuItem7;
    private javax.swing.JMenuItem jMenuItem8;

    /**
     * Runs on the Swing event thread for each of the seven menu items; a source matching none of
     * them is ignored.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == jMenuItem1) {
            readFileExamples();

        } else if (ae.getSource() == jMenuItem2) {
            saveFileExample();

        } else if (ae.getSource() == jMenuItem3) {
            // Items 3, 4, 6 and 7 each empty one text area by setting an empty string; item 8
            // calls the console's own clear, the same reset readFileExamples uses.
            jPanelInductorConsole.getjPanelPositiveBasic().setText("");

        } else if (ae.getSource() == jMenuItem4) {
            jPanelInductorConsole.getjPanelPositiveGeneral().setText("");

        } else if (ae.getSource() == jMenuItem6) {
            jPanelInductorConsole.getjPanelBasicEqua().setText("");

        } else if (ae.getSource() == jMenuItem7) {
            jPanelInductorConsole.getjPanelBackground().setText("");

        } else if (ae.getSource() == jMenuItem8) {
            jPanelInductorConsole.clear();
        }
    }

    /**
     * Lets the user pick a file, then sorts each line into an area by its first character: '+'
     * positive basic, '*' positive general, '$' basic equation, '&' background; lines starting
     * with any other character are skipped.
     */
    private void readFileExamples() {
        JFileChooser filechooser = new JFileChooser(".\\");
        if (filechooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // With the chooser's default files-only selection mode this check passes, so the
            // selected file is read.
            if (filechooser.isFileSelectionEnabled()) {
                File file = filechooser.getSelectedFile();

                FileReader fr = null;
                BufferedReader br = null;

                try {
                    fr = new FileReader(file);
                    br = new BufferedReader(fr);
                    // The console is cleared before parsing and filled only after the whole file
                    // is read, so a read error leaves every area empty rather than half filled.
                    jPanelInductorConsole.clear();

                    // Each builder stays null until its first matching line, which lets that line
                    // start it and later lines be prefixed with '\n'; a builder still null at the
                    // end leaves its area untouched.
                    StringBuilder sbBasic = null;
                    StringBuilder sbGeneral = null;
                    StringBuilder sbNegative = null;
                    StringBuilder sbBasicEqua = null;
                    StringBuilder sbBackground = null;

                    String text;
                    // Each line is trimmed, its marker dropped and the rest trimmed again, so '  +
                    // p(a) = 1 ' adds 'p(a) = 1'; lines with the same marker are joined with '\n'
                    // in file order, with no trailing newline.
                    while ((text = br.readLine()) != null) {
                        text = text.trim();
                        if (!text.trim().isEmpty()) {
                            char ch = text.trim().charAt(0);

                            switch (ch) {
                                case '&':
                                    if (sbBackground == null) {
                                        sbBackground = new StringBuilder(text.substring(1).trim());
                                    } else {
                                        sbBackground.append('\n');
                                        sbBackground.append(text.substring(1).trim());
                                    }
                                    break;
                                case '$':
                                    if (sbBasicEqua == null) {
                                        sbBasicEqua = new StringBuilder(text.substring(1).trim());
                                    } else {
                                        sbBasicEqua.append('\n');
                                        sbBasicEqua.append(text.substring(1).trim());
                                    }
                                    break;
                                case '+':
                                    if (sbBasic == null) {
                                        sbBasic = new StringBuilder(text.substring(1).trim());
                                    } else {
                                        sbBasic.append('\n');
                                        sbBasic.append(text.substring(1).trim());
                                    }
                                    break;
                                case '-':
                                    if (sbNegative == null) {
                                        sbNegative = new StringBuilder(text.substring(1).trim());
                                    } else {
                                        sbNegative.append('\n');
                                        sbNegative.append(text.substring(1).trim());
                                    }
                                    break;
                                case '*':
                                    if (sbGeneral == null) {
                                        sbGeneral = new StringBuilder(text.substring(1).trim());
                                    } else {
                                        sbGeneral.append('\n');
                                        sbGeneral.append(text.substring(1).trim());
                                    }
                                    break;
                            }
                        }

                    }

                    // Appending to an area just emptied by clear amounts to setting its text.
                    if (sbBasic != null) {
                        jPanelInductorConsole.getjPanelPositiveBasic().append(sbBasic.toString());
                    }

                    if (sbGeneral != null) {
                        jPanelInductorConsole.getjPanelPositiveGeneral().append(sbGeneral.toString());
                    }

                    if (sbBasicEqua != null) {
                        jPanelInductorConsole.getjPanelBasicEqua().append(sbBasicEqua.toString());
                    }

                    if (sbBackground != null) {
                        jPanelInductorConsole.getjPanelBackground().append(sbBackground.toString());
                    }

                } catch (Exception ex) {
                    // Failures, such as a missing or unreadable file, are shown in a modal dialog
                    // carrying the exception message.
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
                } finally {
                    try {
                        // Any exception while closing is ignored, so the dialog above stays the
                        // only report.
                        fr.close();
                        br.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Writes the console areas to the chosen file in the format readFileExamples reads; each
     * nonempty area becomes a block of marker lines followed by a blank line.
     */
    private void saveFileExample() {
        JFileChooser filechooser = new JFileChooser(".\\");
        if (filechooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            if (filechooser.isFileSelectionEnabled()) {
                File file = filechooser.getSelectedFile();

                FileWriter fw = null;
                StringBuilder sb = new StringBuilder();

                try {
                    // FileWriter with a path overwrites an existing file and uses the platform
                    // default charset, as FileReader does when loading.
                    fw = new FileWriter(file.getAbsolutePath());

                    // Positive Basic
                    String text = jPanelInductorConsole.getjPanelPositiveBasic().getText();
                    // The call order here fixes the block order in the file, '+', '*', '$', '&';
                    // loading does not depend on it because it sorts lines by marker.
                    printInStringBuilder(sb, text, '+');

                    // Positive General
                    text = jPanelInductorConsole.getjPanelPositiveGeneral().getText();
                    printInStringBuilder(sb, text, '*');

                    // Basic Equation
                    text = jPanelInductorConsole.getjPanelBasicEqua().getText();
                    printInStringBuilder(sb, text, '$');

                    // Background
                    text = jPanelInductorConsole.getjPanelBackground().getText();
                    printInStringBuilder(sb, text, '&');

                    // delete last '\n'
                    while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    fw.write(sb.toString());
                    // Closing flushes the text, so its failure is reported too.
                    fw.close();

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
                } finally {
                    try {
                        // Repeating close releases the file when write failed; closing an already
                        // closed FileWriter has no effect.
                        fw.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Parses the same format as readFileExamples, but from a path given by the caller with no
     * chooser, and failures are printed as a stack trace instead of shown in a dialog.
     */
    private void loadFileExamples(String path) {
        FileReader fr = null;
        BufferedReader br = null;

        try {
            fr = new FileReader(path);
            br = new BufferedReader(fr);
            // Cleared first, so a failing load leaves the console empty.
            jPanelInductorConsole.clear();

            StringBuilder sbBasic = null;
            StringBuilder sbGeneral = null;
            StringBuilder sbNegative = null;
            StringBuilder sbBasicEqua = null;
            StringBuilder sbBackground = null;

            String text;
            while ((text = br.readLine()) != null) {
                text = text.trim();
                if (!text.trim().isEmpty()) {
                    char ch = text.trim().charAt(0);

                    switch (ch) {
                        case '&':
                            if (sbBackground == null) {
                                sbBackground = new StringBuilder(text.substring(1).trim());
                            } else {
                                sbBackground.append('\n');
                                sbBackground.append(text.substring(1).trim());
                            }
                            break;
                        case '$':
                            if (sbBasicEqua == null) {
                                sbBasicEqua = new StringBuilder(text.substring(1).trim());
                            } else {
                                sbBasicEqua.append('\n');
                                sbBasicEqua.append(text.substring(1).trim());
                            }
                            break;
                        case '+':
                            if (sbBasic == null) {
                                sbBasic = new StringBuilder(text.substring(1).trim());
                            } else {
                                sbBasic.append('\n');
                                sbBasic.append(text.substring(1).trim());
                            }
                            break;
                        case '-':
                            if (sbNegative == null) {
                                sbNegative = new StringBuilder(text.substring(1).trim());
                            } else {
                                sbNegative.append('\n');
                                sbNegative.append(text.substring(1).trim());
                            }
                            break;
                        case '*':
                            if (sbGeneral == null) {
                                sbGeneral = new StringBuilder(text.substring(1).trim());
                            } else {
                                sbGeneral.append('\n');
                                sbGeneral.append(text.substring(1).trim());
                            }
                            break;
                    }
                }

            }

            if (sbBasic != null) {
                jPanelInductorConsole.getjPanelPositiveBasic().append(sbBasic.toString());
            }

            if (sbGeneral != null) {
                jPanelInductorConsole.getjPanelPositiveGeneral().append(sbGeneral.toString());
            }

            if (sbBasicEqua != null) {
                jPanelInductorConsole.getjPanelBasicEqua().append(sbBasicEqua.toString());
            }

            if (sbBackground != null) {
                jPanelInductorConsole.getjPanelBackground().append(sbBackground.toString());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                fr.close();
                br.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Turns one area's free text into marker lines for saving: ';' and newlines end a clause,
     * spaces are dropped, '=' is written as ' = ', and each nonempty clause starts with the marker
     * and a space; with '+', 'f(a)=b; g(x) = y' becomes '+ f(a) = b\n+ g(x) = y\n\n', and empty
     * text adds nothing.
     */
    private void printInStringBuilder(StringBuilder sb, String text, char symbol) {
        try {
            if (!text.isEmpty()) {
                // endline is true while nothing of the current clause has been written; it
                // suppresses the empty lines that repeated separators such as ';;' would give, and
                // a second marker within one line.
                boolean endline = true;
                char ch;

                for (int i = 0; i < text.length(); i++) {
                    ch = text.charAt(i);

                    switch (ch) {
                        case ';':
                        case '\n':
                            if (!endline) {
                                sb.append('\n');
                            }

                            endline = true;
                            break;
                        case ' ':
                            // Every space is dropped, not only those around '=', so 'a b' is saved
                            // as 'ab'.
                            break;
                        case '=':
                            // An '=' opening a clause still gets the marker first, giving '+  = '
                            // with two spaces.
                            if (endline) {
                                sb.append(symbol);
                                sb.append(' ');
                            }

                            sb.append(' ');
                            sb.append(ch);
                            sb.append(' ');
                            endline = false;
                            break;
                        default:
                            if (endline) {
                                sb.append(symbol);
                                sb.append(' ');
                            }

                            sb.append(ch);
                            endline = false;
                            break;
                    }
                }

                // Closes the last clause when the text does not end with ';' or a newline, then
                // adds the blank line that separates this block from the next.
                if (!endline) {
                    sb.append('\n');
                }

                sb.append('\n');
            }
        } catch (Exception ex) {
            // A null text ends up here as a NullPointerException from isEmpty and is only printed,
            // leaving sb unchanged.
            ex.printStackTrace();
        }
    }

    /**
     * Returns the same pane that initComponents stored in Idiom.JPanelInductor_jTabbedPane.
     */
    public static JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    /**
     * Get Status Bar
     */
    public static FPLStatusBar getStatusBar() {
        return statusBar;
    }
}
