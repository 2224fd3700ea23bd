package fenvador;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Main window of the application; <code>main</code> starts the program.
 */
public class FenvaDorJFrame extends JFrame {

    public FenvaDorJFrame() {
        // The language saved by the last run, English when none was saved. It is set before the
        // panel is built, as some texts (the inductor's status bar) are written only when built.
        if (Idiom.readIdiom() == Idiom.SPANISH) {
            Idiom.setSpanish();
        } else {
            Idiom.setEnglish();
        }
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The panel labels its components in that language; the update then titles this window.
        setContentPane(new FenvaDorJPanel());
        // The frame is registered before the update so that Idiom can set this window's title.
        Idiom.FenvaDorJFrame_frame = this;
        Idiom.updateIdiom();
        setSize(1100, 800);
        // null centres the window on the screen.
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) {
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new FenvaDorJFrame().setVisible(true);
            }
        });
    }
}
