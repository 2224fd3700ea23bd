package fenvador.language;

/**
 * A character that does not belong to the FPL language; the message tells which character and
 * where (line, column).
 */
public class LexicalException extends Exception {

    /**
     * The message alone tells the character, its line and its column.
     */
    public LexicalException(String message) {
        super(message);
    }
}
