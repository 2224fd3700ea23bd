package fenvador.language;

import java.awt.Color;
import java.awt.Font;

/**
 * Constants of the FPL language shared by the editor, the colour chooser and the inductor: the
 * default font and colours of the editor, the tables of reserved and constant words, and the
 * type codes of the nodes of a {@link Term}.
 */
public interface FplConstants {

    /**
     * Monospaced, so every character has the same width and text lines up in columns.
     */
    Font DEFAULT_FONT = new Font(Font.MONOSPACED, Font.PLAIN, 14);

    // Default colours of the editor, all distinct and readable on a white background.
    Color COLOR_FUNCTOR = new Color(0, 0, 160);
    /**
     * Used for s, the only entry of TABLE_RESERVED_WORD.
     */
    Color COLOR_RESERVED = new Color(128, 0, 128);
    Color COLOR_SEPARATOR = new Color(96, 96, 96);
    Color COLOR_VARIABLE = new Color(170, 0, 0);
    Color COLOR_CONSTANT = new Color(0, 120, 0);
    /**
     * Used for the text from '%' to the end of the line, which the parser skips.
     */
    Color COLOR_COMMENT = new Color(128, 128, 0);
    Color COLOR_PARENTHESIS = new Color(0, 110, 140);
    Color COLOR_BRACKET = new Color(190, 90, 0);
    Color COLOR_REWRITE = new Color(200, 0, 110);
    Color COLOR_PLAIN = Color.BLACK;

    /** "s" is the successor: it is only read as s(t), a node of type SUCCESSOR. */
    String[] TABLE_RESERVED_WORD = {"s"};
    /** Words with a fixed meaning; the parser reads them as ordinary constants. */
    String[] TABLE_CONSTANT_WORD = {"true", "false", "undef"};

    // Type codes of the nodes of a Term; every node with children is of type 12, 16, 17 or 32.
    /** f(t1,...,tn) with n >= 1; the value is the name f. */
    byte FUNCTOR = 12;
    /** A word with no arguments; the value is the word. */
    byte CONSTANT = 13;
    /** The value is the variable's name. */
    byte VARIABLE = 14;
    /** The natural number zero; the value is "0". */
    byte ZERO = 15;
    /** lhs = rhs; the value is "=", the children are lhs and rhs. */
    byte EQUATION = 16;
    /** s(t), also the numbers: 2 is s(s(0)); the value is "s", one child. */
    byte SUCCESSOR = 17;
    /** The empty list; the value is "[]". */
    byte EMPTY_LIST = 20;
    /** A list cell [H|T]; the value is "[|]", the children are head and tail. */
    byte LIST = 32;
}
