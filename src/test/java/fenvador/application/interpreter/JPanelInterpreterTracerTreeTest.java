package fenvador.application.interpreter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fenvador.FenvaDorJPanel;
import fenvador.Idiom;

import org.junit.jupiter.api.Test;

/**
 * Job 10: Print Trees in the tree viewer. Its error path opens a JOptionPane, which cannot be
 * shown headless, so only the success path is tested here.
 */
class JPanelInterpreterTracerTreeTest {

    /**
     * Constructed only so the interpreter panels and the Idiom buttons used below exist; the panel
     * itself is not kept.
     */
    @Test
    void printTreesDrawsOneTreePerTerm() {
        new FenvaDorJPanel();
        JPanelInterpreterTracerTree tree = JPanelInterpreter.getjPanelInterpreterTracerTree();
        tree.getjPanel1().setText("ack(s(M),0) = ack(M,1); [1,2|T]");
        Idiom.JPanelInterpreterTracerTree_jButton1.doClick();
        // Each tree is framed above and below by a 91-dash rule, and numbers are drawn as
        // s-chains, so 1 shows as s over 0.
        String rule = "-".repeat(91) + "\n";
        assertEquals(rule + "=\n|-- ack\n|   |-- s\n|   |   `-- M\n|   `-- 0\n`-- ack\n"
                + "    |-- M\n    `-- s\n        `-- 0\n" + rule
                + rule + "[|]\n|-- s\n|   `-- 0\n`-- [|]\n    |-- s\n    |   `-- s\n"
                + "    |       `-- 0\n    `-- T\n" + rule, tree.getjTextArea().getText());
        Idiom.JPanelInterpreterTracerTree_jButton2.doClick();
        assertEquals("", tree.getjTextArea().getText());
    }
}
