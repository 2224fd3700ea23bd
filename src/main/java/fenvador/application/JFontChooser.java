package fenvador.application;

import fenvador.Idiom;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal dialog to choose the font of every editor: font name, style and size, with a sample. OK
 * sets the font of <code>JPanelEnrichedText</code> and redraws every editor; Cancel changes
 * nothing. It opens on the current editor font and registers its components in Idiom; the caller
 * then relabels them with <code>Idiom.updateIdiom()</code>.
 */
public class JFontChooser extends JDialog implements ActionListener, ListSelectionListener {

    /**
     * A current font size missing from this list, such as 15, leaves the size list with no
     * selection. The current size is then kept.
     */
    private static final Integer[] SIZES = {8, 9, 10, 11, 12, 13, 14, 16, 18, 20, 22, 24, 28, 32, 36, 48};
    // Font.PLAIN, BOLD, ITALIC and BOLD | ITALIC are 0 to 3, the indices of these names.
    private static final String[] STYLES_ENGLISH = {"Plain", "Bold", "Italic", "Bold Italic"};
    private static final String[] STYLES_SPANISH = {"Normal", "Negrita", "Cursiva", "Negrita cursiva"};

    private JList<String> fontNameList;
    private JList<String> fontStyleList;
    private JList<Integer> fontSizeList;
    private JLabel sample;
    private JButton jButton1, jButton2;

    public JFontChooser(JFrame frame) {
        // true makes the dialog modal, so setVisible blocks the caller until OK or Cancel disposes
        // it.
        super(frame, true);
        initComponents();
        setLocationRelativeTo(frame);
    }

    private void initComponents() {
        Font font = JPanelEnrichedText.getFontEnriched();

        fontNameList = new JList<String>(
                GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        // The style names are not relabelled by Idiom: the dialog is built anew each time in the
        // language current then.
        fontStyleList = new JList<String>(Idiom.getIdiom() == Idiom.SPANISH ? STYLES_SPANISH : STYLES_ENGLISH);
        fontSizeList = new JList<Integer>(SIZES);
        // A family not among the installed fonts selects nothing, and getSelectedFont then keeps
        // the current family.
        fontNameList.setSelectedValue(font.getFamily(), true);
        // The style index is the Font style constant: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3.
        fontStyleList.setSelectedIndex(font.getStyle());
        fontSizeList.setSelectedValue(font.getSize(), true);

        // Listeners are added only here, after the initial selections, so selecting does not call
        // updateSample while sample is still null.
        JPanel fontNamePanel = listPanel(fontNameList);
        JPanel fontStylePanel = listPanel(fontStyleList);
        JPanel fontSizePanel = listPanel(fontSizeList);
        JPanel lists = new JPanel(new GridLayout(1, 3, 5, 5));
        lists.add(fontNamePanel);
        lists.add(fontStylePanel);
        lists.add(fontSizePanel);

        sample = new JLabel("append([X|T], L) = [X|append(T, L)] % AaBbYyZz 0123", JLabel.CENTER);
        sample.setPreferredSize(new Dimension(500, 70));
        JPanel samplePanel = new JPanel(new BorderLayout());
        samplePanel.add(sample, BorderLayout.CENTER);

        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton1.addActionListener(this);
        jButton2.addActionListener(this);
        JPanel buttons = new JPanel();
        buttons.add(jButton1);
        buttons.add(jButton2);

        JPanel south = new JPanel(new BorderLayout());
        south.add(samplePanel, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);
        ((JPanel) getContentPane()).setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(lists, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        setSize(560, 420);
        // The sample is drawn once here, because setting the selections above fired no listener.
        updateSample();

        //To be accesible for i18n; the dialog last, as Idiom's block is guarded by it only
        Idiom.JFontChooser_jButton1 = jButton1;
        Idiom.JFontChooser_jButton2 = jButton2;
        Idiom.JFontChooser_fontNamePanel = fontNamePanel;
        Idiom.JFontChooser_fontStylePanel = fontStylePanel;
        Idiom.JFontChooser_fontSizePanel = fontSizePanel;
        Idiom.JFontChooser_samplePanel = samplePanel;
        Idiom.JFontChooser_frame = this;
    }

    private JPanel listPanel(JList<?> list) {
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(this);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        return panel;
    }

    /**
     * The font chosen in the three lists; a list with no selection keeps the current font's value.
     */
    private Font getSelectedFont() {
        Font font = JPanelEnrichedText.getFontEnriched();
        String name = fontNameList.isSelectionEmpty() ? font.getFamily() : fontNameList.getSelectedValue();
        int style = fontStyleList.isSelectionEmpty() ? font.getStyle() : fontStyleList.getSelectedIndex();
        // int from a selected Integer of SIZES, or the current size when nothing is selected.
        int size = fontSizeList.isSelectionEmpty() ? font.getSize() : fontSizeList.getSelectedValue();
        return new Font(name, style, size);
    }

    private void updateSample() {
        sample.setFont(getSelectedFont());
    }

    public void valueChanged(ListSelectionEvent e) {
        updateSample();
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == jButton1) {
            JPanelEnrichedText.setFontEnriched(getSelectedFont());
            JPanelEnrichedText.updateTextAll();
        }
        // Both OK and Cancel close the dialog. Only OK changes the font of the editors.
        dispose();
    }
}
