package fenvador;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Main window of the application; <code>main</code> starts the program.
 */
public class FenvaDorJFrame extends JFrame {

    public FenvaDorJFrame() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setContentPane(new FenvaDorJPanel());
        Idiom.FenvaDorJFrame_frame = this;
        // The language saved by the last run, English when none was saved; setting it relabels
        // every registered component, this window's title included.
        if (Idiom.readIdiom() == Idiom.SPANISH) {
            Idiom.setSpanish();
        } else {
            Idiom.setEnglish();
        }
        setSize(1100, 800);
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new FenvaDorJFrame().setVisible(true);
            }
        });
    }
}
