/*
 * Shows induced programs in a four-column table of number, program, covering and length, with the
 * first column fixed at 30 pixels and the last two at 115. The table and scroll pane are static,
 * so setData refills whichever instance was constructed last and fails if none exists yet. Each
 * call builds a fresh JTable instead of editing the old one.
 */
package fenvador.application.inductor;

import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class JPanelInductorDataResult extends JPanel {

    private static JTable table;
    private static JScrollPane jscrollPane;

    public JPanelInductorDataResult() {
        initComponents();
    }

    private void initComponents() {
        String[] columnNames = {"\u2116", "Program Induced", "Covering", "Length"};
        // One blank row stands in until setData is first called.
        String[][] data = {{"", "", "", ""}};

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        table = new JTable(data, columnNames);
        table.setRowHeight(20);

        // Column: no
        table.getColumnModel().getColumn(0).setMaxWidth(30);
        table.getColumnModel().getColumn(0).setMinWidth(30);

        // Column: covering, length
        table.getColumnModel().getColumn(2).setMaxWidth(115);
        table.getColumnModel().getColumn(2).setMinWidth(115);
        table.getColumnModel().getColumn(3).setMaxWidth(115);
        table.getColumnModel().getColumn(3).setMinWidth(115);

        // ScrollPane
        jscrollPane = new JScrollPane();
        // The table becomes the viewport's single view.
        jscrollPane.getViewport().add(table, null);

        add(jscrollPane, BorderLayout.CENTER);
    }

    /**
     * Fills one row per array, taking entries 0 to 3 in order; an array shorter than four throws
     * ArrayIndexOutOfBoundsException, and an empty list yields a table with no rows.
     */
    public static void setData(LinkedList<String[]> listData) {
        jscrollPane.getViewport().remove(table);
        // JTable(rows, 4) starts with default headers and widths, hence both are set again below
        // to match initComponents.
        table = new JTable(listData.size(), 4);

        // Column: no
        table.getColumnModel().getColumn(0).setMaxWidth(30);
        table.getColumnModel().getColumn(0).setMinWidth(30);

        // Column: covering, length
        table.getColumnModel().getColumn(2).setMaxWidth(115);
        table.getColumnModel().getColumn(2).setMinWidth(115);
        table.getColumnModel().getColumn(3).setMaxWidth(115);
        table.getColumnModel().getColumn(3).setMinWidth(115);

        // Table Header
        table.getColumnModel().getColumn(0).setHeaderValue("\u2116");
        table.getColumnModel().getColumn(1).setHeaderValue("Program Induced");
        table.getColumnModel().getColumn(2).setHeaderValue("Covering");
        table.getColumnModel().getColumn(3).setHeaderValue("Length");

        for (int i = 0; i < listData.size(); i++) {
            String[] register = listData.get(i);
            table.setValueAt(register[0], i, 0);
            table.setValueAt(register[1], i, 1);
            table.setValueAt(register[2], i, 2);
            table.setValueAt(register[3], i, 3);
        }

        // Adding the new table makes it the viewport's view in place of the removed one.
        jscrollPane.getViewport().add(table, null);
    }
}
