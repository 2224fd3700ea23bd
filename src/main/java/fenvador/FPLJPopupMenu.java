package fenvador;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Right-click menu (Cut, Copy, Paste) of a text component, added to it as mouse and focus
 * listener. As focus listener it also records the text component that last had the focus, the
 * one the Copy, Cut and Paste buttons of <code>FenvaDorJPanel</code> act on.
 */
public class FPLJPopupMenu extends JPopupMenu implements MouseListener, FocusListener, ActionListener {

    /**
     * Text component that last gained the focus, shared by every menu; null until one has.
     */
    private static JTextComponent textFocused = null;

    static {
        // Text components given no menu (the diagnoser's areas, the spinners' fields) are recorded
        // too, whenever one becomes the focus owner.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
                new PropertyChangeListener() {
                    // Only text components replace the record. Focus moving to a button or a list
                    // leaves the last text component recorded.
                    public void propertyChange(PropertyChangeEvent e) {
                        if (e.getNewValue() instanceof JTextComponent) {
                            textFocused = (JTextComponent) e.getNewValue();
                        }
                    }
                });
    }

    /**
     * In a copy-only menu Cut and Paste stay null. showPopup checks for that, and actionPerformed
     * never matches them, because an event's source is never null.
     */
    private JMenuItem jMenuItemCut, jMenuItemCopy, jMenuItemPaste;

    public FPLJPopupMenu() {
        this(false);
    }

    /**
     * @param copyOnly true for the menu of a read-only area, which holds Copy only
     */
    protected FPLJPopupMenu(boolean copyOnly) {
        jMenuItemCopy = new JMenuItem();
        jMenuItemCopy.addActionListener(this);
        if (!copyOnly) {
            jMenuItemCut = new JMenuItem();
            jMenuItemCut.addActionListener(this);
            jMenuItemPaste = new JMenuItem();
            jMenuItemPaste.addActionListener(this);
            // Cut is added before Copy and Paste after it, so the items read Cut, Copy, Paste. A
            // copy-only menu shows Copy alone.
            add(jMenuItemCut);
        }
        add(jMenuItemCopy);
        if (!copyOnly) {
            add(jMenuItemPaste);
        }
    }

    /**
     * Returns the text component that last gained the focus.
     *
     * @return that component, or null when none has had it yet
     */
    static JTextComponent getTextFocused() {
        return textFocused;
    }

    /**
     * Shows the menu on the popup trigger (a press on some platforms, a release on others), its
     * texts in the current language.
     */
    private void showPopup(MouseEvent e) {
        // Both press and release call this, and isPopupTrigger is true on only one of them, so the
        // menu opens once on each platform.
        if (e.isPopupTrigger() && e.getComponent() instanceof JTextComponent) {
            JTextComponent text = (JTextComponent) e.getComponent();
            boolean spanish = Idiom.getIdiom() == Idiom.SPANISH;
            jMenuItemCopy.setText(spanish ? "Copiar" : "Copy");
            if (jMenuItemCut != null) {
                jMenuItemCut.setText(spanish ? "Cortar" : "Cut");
                jMenuItemPaste.setText(spanish ? "Pegar" : "Paste");
                // On a read-only component Cut and Paste stay visible but disabled. Copy always
                // stays enabled.
                jMenuItemCut.setEnabled(text.isEditable());
                jMenuItemPaste.setEnabled(text.isEditable());
            }
            // The menu acts on the component it was opened on, which also becomes the focused one.
            text.requestFocusInWindow();
            // The menu is shown with text as its invoker, and actionPerformed acts on that
            // invoker.
            show(text, e.getX(), e.getY());
        }
    }

    public void actionPerformed(ActionEvent ae) {
        // The invoker is always a JTextComponent, because showPopup is the only place the menu is
        // shown from.
        JTextComponent text = (JTextComponent) getInvoker();
        if (ae.getSource() == jMenuItemCut) {
            text.cut();
        } else if (ae.getSource() == jMenuItemCopy) {
            text.copy();
        } else if (ae.getSource() == jMenuItemPaste) {
            text.paste();
        }
    }

    /**
     * This repeats the static focus-owner listener for components carrying this menu. Both set the
     * same value.
     */
    public void focusGained(FocusEvent e) {
        if (e.getComponent() instanceof JTextComponent) {
            textFocused = (JTextComponent) e.getComponent();
        }
    }

    /**
     * Losing focus leaves the record unchanged, so the panel's clipboard buttons still act on the
     * component after focus moves away.
     */
    public void focusLost(FocusEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
