package fenvador;

import fenvador.application.JFPLTextColorChooser;
import fenvador.application.JFontChooser;
import fenvador.application.diagnoser.JPanelDiagnoser;
import fenvador.application.inductor.JPanelInductor;
import fenvador.application.interpreter.JPanelInterpreter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

/**
 * Main panel of the application: the Options menu, the language and clipboard buttons on top and
 * one tab per module (interpreter 0, inductor 1, diagnoser 2). It builds no window, so it can be
 * built headless; the dialogs of the Options menu are built only when their item is used.
 */
public class FenvaDorJPanel extends javax.swing.JPanel implements ActionListener {

    private JTabbedPane jTabbedPane;
    private JMenuBar jMenuBar;
    private JMenu jMenu1;
    private JMenuItem jMenuItem1, jMenuItem2;
    private JButton jButtonEnglish, jButtonSpanish, jButtonCopy, jButtonCut, jButtonPaste;

    public FenvaDorJPanel() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new BorderLayout(5, 5));

        // The interpreter is built first: the inductor takes its menu icons through Idiom. Each
        // module is registered only once built, so Idiom finds every field of its block assigned.
        JPanelInterpreter jPanelInterpreter = new JPanelInterpreter();
        // Each module is registered right after it is built and before the next one is built. The
        // next module reads the earlier ones through Idiom.
        Idiom.JPanelInterpreter_panel = jPanelInterpreter;
        JPanelInductor jPanelInductor = new JPanelInductor();
        Idiom.JPanelInductor_panel = jPanelInductor;
        JPanelDiagnoser jPanelDiagnoser = new JPanelDiagnoser();
        Idiom.JPanelDiagnoser_panel = jPanelDiagnoser;

        // The add order fixes the tab indices Idiom relabels: interpreter 0, inductor 1, diagnoser 2.
        jTabbedPane = new JTabbedPane();
        // Tabs are added without titles. Idiom sets the titles by these indices.
        jTabbedPane.add(jPanelInterpreter);
        jTabbedPane.add(jPanelInductor);
        jTabbedPane.add(jPanelDiagnoser);

        // Options menu: the dialogs are built when the items are used.
        jMenuBar = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        jMenu1.add(jMenuItem1);
        jMenu1.add(jMenuItem2);
        jMenuBar.add(jMenu1);
        jMenuItem1.addActionListener(this);
        jMenuItem2.addActionListener(this);

        // Language-neutral labels; Idiom sets the tooltips. The buttons take no focus, so the text
        // component that had it keeps it, with its selection shown.
        jButtonEnglish = newButton("EN");
        jButtonSpanish = newButton("ES");
        jButtonCopy = newButton("Ctrl+C");
        jButtonCut = newButton("Ctrl+X");
        jButtonPaste = newButton("Ctrl+V");
        // The glue takes the free width, which pushes the buttons to the right end of the menu
        // bar.
        jMenuBar.add(Box.createHorizontalGlue());
        jMenuBar.add(jButtonCopy);
        jMenuBar.add(jButtonCut);
        jMenuBar.add(jButtonPaste);
        jMenuBar.add(Box.createHorizontalStrut(20));
        jMenuBar.add(jButtonEnglish);
        jMenuBar.add(jButtonSpanish);

        add(jMenuBar, BorderLayout.NORTH);
        add(jTabbedPane, BorderLayout.CENTER);

        Idiom.FenvaDorJPanel_jTabbedPane = jTabbedPane;
        Idiom.FenvaDorJPanel_jMenu1 = jMenu1;
        Idiom.FenvaDorJPanel_jMenuItem1 = jMenuItem1;
        Idiom.FenvaDorJPanel_jMenuItem2 = jMenuItem2;
        Idiom.FenvaDorJPanel_jButtonEnglish = jButtonEnglish;
        Idiom.FenvaDorJPanel_jButtonSpanish = jButtonSpanish;
        Idiom.FenvaDorJPanel_jButtonCopy = jButtonCopy;
        Idiom.FenvaDorJPanel_jButtonCut = jButtonCut;
        Idiom.FenvaDorJPanel_jButtonPaste = jButtonPaste;
        // Registered last: Idiom's block for this panel is guarded by this field only.
        Idiom.FenvaDorJPanel_panel = this;

        // Labels everything built so far in the current language (English until one is chosen).
        Idiom.updateIdiom();
    }

    private JButton newButton(String text) {
        JButton button = new JButton(text);
        // Without this, pressing a button would take focus from the text component, and the
        // selection to copy or cut would be hidden.
        button.setFocusable(false);
        button.addActionListener(this);
        return button;
    }

    public void actionPerformed(ActionEvent ae) {
        Object source = ae.getSource();
        // The clipboard buttons act on the text component that last had the focus; a read-only
        // one ignores Cut and Paste.
        JTextComponent text = FPLJPopupMenu.getTextFocused();
        // The record is read once for every source. It is used only by the three clipboard
        // branches.
        if (source == jMenuItem1) {
            // The constructor registers the dialog's components in Idiom. The update then labels
            // them before the modal dialog opens and blocks.
            JFontChooser jFontChooser = new JFontChooser(Idiom.FenvaDorJFrame_frame);
            Idiom.updateIdiom();
            jFontChooser.setVisible(true);
        } else if (source == jMenuItem2) {
            // A new chooser each time: it keeps the colours it finds for Cancel. Without the
            // registration and the update it would show no texts.
            Idiom.jFPLTextColorChooser = new JFPLTextColorChooser(Idiom.FenvaDorJFrame_frame);
            Idiom.updateIdiom();
            Idiom.jFPLTextColorChooser.setVisible(true);
        } else if (source == jButtonEnglish) {
            Idiom.setEnglish();
            // The choice is saved so that the next run starts in this language (see the frame's
            // constructor).
            Idiom.writeIdiom();
        } else if (source == jButtonSpanish) {
            Idiom.setSpanish();
            Idiom.writeIdiom();
        } else if (text != null && source == jButtonCopy) {
            text.copy();
        } else if (text != null && source == jButtonCut) {
            text.cut();
        } else if (text != null && source == jButtonPaste) {
            text.paste();
        }
    }
}
