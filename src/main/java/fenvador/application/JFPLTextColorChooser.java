/*
 * A modal dialog for choosing the syntax colors used to show formula text, with a read-only sample
 * panel as a preview. initComponents first copies the eight color fields of JPanelEnrichedText. It
 * then stacks three rows: eight swatch buttons, the sample panel, and OK, Cancel and default
 * buttons, all handled by actionPerformed. A swatch opens a JColorChooser and passes the pick to
 * the preview. OK calls updateColorAll with the current colors, Cancel with the copies, and each
 * then calls updateColorAllCategory. The default button loads the FplConstants colors and keeps
 * the dialog open.
 */
package fenvador.application;

import fenvador.Idiom;
import fenvador.language.FplConstants;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Implements FplConstants so the default COLOR_ constants can be used unqualified, and acts as the
 * single listener for all eleven buttons.
 */
public class JFPLTextColorChooser extends JDialog implements ActionListener, FplConstants {

    /**
     * Sample panel; it stays null until partway through initComponents, after the color copies and
     * swatches have been set up.
     */
    private JPanelEnrichedText jPanelEnrichedText = null;

    /**
     * Swatch buttons, in this order: functor, reserved, separator, variable, constant, comment,
     * parenthesis, bracket. Each holds the matching jpanel.
     */
    private JButton jbutton1;
    private JButton jbutton2;
    private JButton jbutton3;
    private JButton jbutton4;
    private JButton jbutton5;
    private JButton jbutton6;
    private JButton jbutton7;
    private JButton jbutton8;
    /**
     * ok applies the colors, cancel restores the copies, and default_config loads the constant
     * defaults.
     */
    private JButton ok;
    private JButton cancel;
    private JButton default_config;

    /**
     * Swatches whose background mirrors the matching color. Nothing updates them automatically, so
     * every branch that changes a color sets the background again.
     */
    private JPanel jpanel1;
    private JPanel jpanel2;
    private JPanel jpanel3;
    private JPanel jpanel4;
    private JPanel jpanel5;
    private JPanel jpanel6;
    private JPanel jpanel7;
    private JPanel jpanel8;
    /**
     * jpanel holds the 2x4 swatch grid and jpanelButtons holds the bottom row.
     */
    private JPanel jpanel;
    private JPanel jpanelButtons;

    //To store initial colors values and restore them
    private Color aux_color_functor;
    private Color aux_color_reserved;
    private Color aux_color_separator;
    private Color aux_color_variable;
    private Color aux_color_constant;
    private Color aux_color_comment;
    private Color aux_color_parenthesis;
    private Color aux_color_bracket;
    private Color aux_color_plain;//This color is never changed.

    /**
     * Shared with Idiom. It is read with toString each time a chooser opens, so text put into it
     * after construction is still used.
     */
    private StringBuilder title_color;

    private JFrame frame;

    public JFPLTextColorChooser(JFrame frame) {
        // Modal, so the owner frame is blocked until dispose is called.
        super(frame, true);
        // With APPLICATION_EXCLUDE, this dialog is not blocked by other application-modal dialogs.
        setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        initComponents();
    }

    private void initComponents() {

        setSize(550, 380);
        setLayout(new GridBagLayout());

        // One constraints object is reused for all three rows. GridBagLayout copies it on each
        // add, but values set for one row carry over to the next unless they are reset.
        GridBagConstraints constraints = new GridBagConstraints();

        ((JPanel) getContentPane()).setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setResizable(false);

        //aux colors
        aux_color_functor = new Color(jPanelEnrichedText.color_functor.getRGB());
        // The color fields are static, because elsewhere they are read through the class name. So
        // reading them through the still-null reference works. These copies are the values Cancel
        // restores. new Color(int) ignores alpha, so each copy is opaque.
        aux_color_reserved = new Color(jPanelEnrichedText.color_reserved.getRGB());
        aux_color_separator = new Color(jPanelEnrichedText.color_separator.getRGB());
        aux_color_variable = new Color(jPanelEnrichedText.color_variable.getRGB());
        aux_color_constant = new Color(jPanelEnrichedText.color_constant.getRGB());
        aux_color_comment = new Color(jPanelEnrichedText.color_comment.getRGB());
        aux_color_parenthesis = new Color(jPanelEnrichedText.color_parenthesis.getRGB());
        aux_color_bracket = new Color(jPanelEnrichedText.color_bracket.getRGB());

        jbutton1 = new JButton();
        jbutton2 = new JButton();
        jbutton3 = new JButton();
        jbutton4 = new JButton();
        jbutton5 = new JButton();
        jbutton6 = new JButton();
        jbutton7 = new JButton();
        jbutton8 = new JButton();

        //To be accesible for i18n
        Idiom.JFPLTextColorChooser_jbutton1 = jbutton1;
        Idiom.JFPLTextColorChooser_jbutton2 = jbutton2;
        Idiom.JFPLTextColorChooser_jbutton3 = jbutton3;
        Idiom.JFPLTextColorChooser_jbutton4 = jbutton4;
        Idiom.JFPLTextColorChooser_jbutton5 = jbutton5;
        Idiom.JFPLTextColorChooser_jbutton6 = jbutton6;
        Idiom.JFPLTextColorChooser_jbutton7 = jbutton7;
        Idiom.JFPLTextColorChooser_jbutton8 = jbutton8;

        // The eight buttons share this listener; actionPerformed tells them apart by comparing the
        // event source by reference.
        jbutton1.addActionListener(this);
        jbutton2.addActionListener(this);
        jbutton3.addActionListener(this);
        jbutton4.addActionListener(this);
        jbutton5.addActionListener(this);
        jbutton6.addActionListener(this);
        jbutton7.addActionListener(this);
        jbutton8.addActionListener(this);

        jpanel1 = new JPanel();
        jpanel2 = new JPanel();
        jpanel3 = new JPanel();
        jpanel4 = new JPanel();
        jpanel5 = new JPanel();
        jpanel6 = new JPanel();
        jpanel7 = new JPanel();
        jpanel8 = new JPanel();

        // Swatches start with the colors in effect when the dialog is built.
        jpanel1.setBackground(jPanelEnrichedText.color_functor);
        jpanel2.setBackground(jPanelEnrichedText.color_reserved);
        jpanel3.setBackground(jPanelEnrichedText.color_separator);
        jpanel4.setBackground(jPanelEnrichedText.color_variable);
        jpanel5.setBackground(jPanelEnrichedText.color_constant);
        jpanel6.setBackground(jPanelEnrichedText.color_comment);
        jpanel7.setBackground(jPanelEnrichedText.color_parenthesis);
        jpanel8.setBackground(jPanelEnrichedText.color_bracket);

        // 20 by 20 pixel square swatches.
        Dimension dim = new Dimension(20, 20);

        jpanel1.setPreferredSize(dim);
        jpanel1.setPreferredSize(dim);
        jpanel2.setPreferredSize(dim);
        jpanel3.setPreferredSize(dim);
        jpanel4.setPreferredSize(dim);
        jpanel5.setPreferredSize(dim);
        jpanel6.setPreferredSize(dim);
        jpanel7.setPreferredSize(dim);
        jpanel8.setPreferredSize(dim);

        // Left-aligned flow layout, so each swatch sits at the left edge inside its button.
        FlowLayout flow = new FlowLayout(FlowLayout.LEFT, -5, 5);

        jbutton1.setLayout(flow);
        jbutton2.setLayout(flow);
        jbutton3.setLayout(flow);
        jbutton4.setLayout(flow);
        jbutton5.setLayout(flow);
        jbutton6.setLayout(flow);
        jbutton7.setLayout(flow);
        jbutton8.setLayout(flow);

        jbutton1.add(jpanel1);
        jbutton2.add(jpanel2);
        jbutton3.add(jpanel3);
        jbutton4.add(jpanel4);
        jbutton5.add(jpanel5);
        jbutton6.add(jpanel6);
        jbutton7.add(jpanel7);
        jbutton8.add(jpanel8);

        jpanel = new JPanel();
        // Two rows of four with 5 pixel gaps, filled row by row: functor to variable on top,
        // constant to bracket below.
        jpanel.setLayout(new GridLayout(2, 4, 5, 5));

        //To be accesible for i18n
        Idiom.JFPLTextColorChooser_jpanel = jpanel;

        jpanel.add(jbutton1);
        jpanel.add(jbutton2);
        jpanel.add(jbutton3);
        jpanel.add(jbutton4);
        jpanel.add(jbutton5);
        jpanel.add(jbutton6);
        jpanel.add(jbutton7);
        jpanel.add(jbutton8);

        // Row 0 is the swatch grid. weighty 0.1 gives it a small share of extra height, and the 6
        // pixel bottom inset separates it from the preview.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets.bottom = 6;
        add(jpanel, constraints);

        // Resets the weights and inset so they do not leak into the preview row.
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.insets.bottom = 0;
        //Center
        jPanelEnrichedText = new JPanelEnrichedText();
        // Read-only: the panel only shows the colors, and its text cannot be edited.
        jPanelEnrichedText.setEditable(false);

        //To be accesible for i18n
        Idiom.JFPLTextColorChooser_jPanelEnrichedText = jPanelEnrichedText;

        // The sample mixes comment lines, nested terms, bracketed lists, upper-case names,
        // parentheses and separators, so a change to each color can be seen.
        String text = "% This is an example of comment\n% The appearance of a text over ƒρ-ℒearning is\n\n"
                + "push(0, [1,2,3]) = [0,s(0),s(s(0)),s(s(s(0)))|[]]\n"
                + "not(true) = false; not(false) = true;\n"
                + "equal(div(NUM,0), undef)\n"
                + "equal(f(X,g(Y,Z)),g(f(X,Y),f(X,Z)))\n"
                + "$_$(A,A) = true; $_$(A,B) = B";
        jPanelEnrichedText.setText(text);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // Row 1 is the preview. Weights of 1.0 make it take all remaining space.
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        add(jPanelEnrichedText, constraints);

        constraints.weightx = 0.0;
        constraints.weighty = 0.0;

        ok = new JButton();

        //To be accesible for i18n
        Idiom.JFPLTextColorChooser_ok = ok;

        ok.addActionListener(this);

        cancel = new JButton();

        //To be accesible for i18n
        Idiom.JFPLTextColorChooser_cancel = cancel;

        cancel.addActionListener(this);

        default_config = new JButton();

        //To be accesible for i18n
        Idiom.JFPLTextColorChooser_default_config = default_config;
        default_config.addActionListener(this);

        jpanelButtons = new JPanel();
        // One row of three equal cells 60 pixels apart; the border pads 40 pixels on each side and
        // 12 pixels above.
        jpanelButtons.setLayout(new GridLayout(1, 3, 60, 0));
        jpanelButtons.setBorder(BorderFactory.createEmptyBorder(12, 40, 5, 40));

        jpanelButtons.add(ok);
        jpanelButtons.add(cancel);
        jpanelButtons.add(default_config);

        //South
        constraints.gridx = 0;
        // Row 2 holds the action buttons; zero weights keep it at its preferred height.
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        add(jpanelButtons, constraints);

        constraints.weightx = 0.0;
        constraints.weighty = 0.0;

        title_color = new StringBuilder();

        //To be accesible for i18n
        Idiom.JFPLTextColorChooser_title_color = title_color;

        //Center dialog in screen
        setLocationRelativeTo(frame);
    }

    /**
     * Override this method to detect window closing event
     *
     * @param e window event
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Calls the superclass first so normal window handling and listeners still run. Closing
        // from the title bar then only disposes; unlike Cancel, it never calls updateColorAll with
        // the copies.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
    }

    //Interface ActionListener
    @Override
    public void actionPerformed(ActionEvent ae) {

        // Each branch compares the source with a button made in initComponents; an event from any
        // other source does nothing.
        if (ae.getSource() == ok) {

            //Apply the current colors
            JPanelEnrichedText.updateColorAll(JPanelEnrichedText.color_functor,
                    JPanelEnrichedText.color_reserved,
                    JPanelEnrichedText.color_separator,
                    JPanelEnrichedText.color_variable,
                    JPanelEnrichedText.color_constant,
                    JPanelEnrichedText.color_comment,
                    JPanelEnrichedText.color_parenthesis,
                    JPanelEnrichedText.color_bracket);

            // Both calls are static, so they act through the class rather than through the preview
            // instance.
            JPanelEnrichedText.updateColorAllCategory();

            // dispose ends the modal session once the colors have been applied.
            dispose();
        } else if (ae.getSource() == cancel) {

            //Restore color FplText
            JPanelEnrichedText.updateColorAll(aux_color_functor,
                    aux_color_reserved,
                    aux_color_separator,
                    aux_color_variable,
                    aux_color_constant,
                    aux_color_comment,
                    aux_color_parenthesis,
                    aux_color_bracket);

            // Passes the copies taken at construction, so every change made while the dialog was
            // open is undone. The swatches are not refreshed because the dialog then closes.
            JPanelEnrichedText.updateColorAllCategory();

            dispose();

        } else if (ae.getSource() == default_config) {

            //Set as default the value of constants

            JPanelEnrichedText.updateColorAll(COLOR_FUNCTOR,
                    COLOR_RESERVED,
                    COLOR_SEPARATOR,
                    COLOR_VARIABLE,
                    COLOR_CONSTANT,
                    COLOR_COMMENT,
                    COLOR_PARENTHESIS,
                    COLOR_BRACKET);
            //Update button color output relation

            jpanel1.setBackground(jPanelEnrichedText.color_functor);
            // The swatches read the fields back after the defaults are loaded. The dialog stays
            // open, so Cancel can still bring back the copies.
            jpanel2.setBackground(jPanelEnrichedText.color_reserved);
            jpanel3.setBackground(jPanelEnrichedText.color_separator);
            jpanel4.setBackground(jPanelEnrichedText.color_variable);
            jpanel5.setBackground(jPanelEnrichedText.color_constant);
            jpanel6.setBackground(jPanelEnrichedText.color_comment);
            jpanel7.setBackground(jPanelEnrichedText.color_parenthesis);
            jpanel8.setBackground(jPanelEnrichedText.color_bracket);

            // Called on the instance, unlike the static updateColorAllCategory used by OK and
            // Cancel.
            jPanelEnrichedText.updateColorAllCategoryThis();

        } else if (ae.getSource() == jbutton1) {
            // showDialog blocks, starts at the current color, uses title_color as its title, and
            // returns null if the chooser is cancelled.
            Color color = JColorChooser.showDialog(this, title_color.toString(), JPanelEnrichedText.color_functor);
            // On null the color and its swatch are left unchanged.
            if (color != null) {
                jPanelEnrichedText.updateFunctorColor(color);
                // The swatch reads the static field back instead of using color, so it shows
                // whatever updateFunctorColor stored.
                jpanel1.setBackground(JPanelEnrichedText.color_functor);
            }
        } else if (ae.getSource() == jbutton2) {
            // The remaining branches follow the functor pattern, each with its own update method
            // and swatch.
            Color color = JColorChooser.showDialog(this, title_color.toString(), JPanelEnrichedText.color_reserved);
            if (color != null) {
                jPanelEnrichedText.updateReservedColor(color);
                jpanel2.setBackground(JPanelEnrichedText.color_reserved);
            }
        } else if (ae.getSource() == jbutton3) {
            Color color = JColorChooser.showDialog(this, title_color.toString(), JPanelEnrichedText.color_separator);
            if (color != null) {
                jPanelEnrichedText.updateSeparatorColor(color);
                jpanel3.setBackground(JPanelEnrichedText.color_separator);
            }
        } else if (ae.getSource() == jbutton4) {
            Color color = JColorChooser.showDialog(this, title_color.toString(), JPanelEnrichedText.color_variable);
            if (color != null) {
                jPanelEnrichedText.updateVariableColor(color);
                jpanel4.setBackground(JPanelEnrichedText.color_variable);
            }
        } else if (ae.getSource() == jbutton5) {
            Color color = JColorChooser.showDialog(this, title_color.toString(), JPanelEnrichedText.color_constant);
            if (color != null) {
                jPanelEnrichedText.updateConstantColor(color);
                jpanel5.setBackground(JPanelEnrichedText.color_constant);
            }
        } else if (ae.getSource() == jbutton6) {
            Color color = JColorChooser.showDialog(this, title_color.toString(), JPanelEnrichedText.color_comment);
            if (color != null) {
                jPanelEnrichedText.updateCommentColor(color);
                jpanel6.setBackground(JPanelEnrichedText.color_comment);
            }
        } else if (ae.getSource() == jbutton7) {
            Color color = JColorChooser.showDialog(this, title_color.toString(), JPanelEnrichedText.color_parenthesis);
            if (color != null) {
                jPanelEnrichedText.updateParenthesisColor(color);
                jpanel7.setBackground(JPanelEnrichedText.color_parenthesis);
            }
        } else if (ae.getSource() == jbutton8) {
            // Last branch; a source matching none of the buttons falls through with no effect.
            Color color = JColorChooser.showDialog(this, title_color.toString(), JPanelEnrichedText.color_bracket);
            if (color != null) {
                jPanelEnrichedText.updateBracketColor(color);
                jpanel8.setBackground(JPanelEnrichedText.color_bracket);
            }
        }
    }

}
