package fenvador;

/**
 * Right-click menu of a read-only text area: Copy only. Like <code>FPLJPopupMenu</code> it records
 * the text component that last had the focus.
 */
public class FPLJPopupMenuCopy extends FPLJPopupMenu {

    public FPLJPopupMenuCopy() {
        // true leaves Cut and Paste null, so only Copy is added.
        super(true);
    }
}
