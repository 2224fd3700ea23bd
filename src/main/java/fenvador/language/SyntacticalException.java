package fenvador.language;

/**
 * FPL text that breaks the grammar; the message tells what was expected, what was found and
 * where (line, column).
 */
public class SyntacticalException extends Exception {

    /**
     * The whole report is the message; nothing else is stored.
     */
    public SyntacticalException(String message) {
        super(message);
    }
}
