package fenvador.interpreter;

/**
 * A text that cannot be read as a program: the message says which item is wrong and why.
 */
public class ProgramException extends Exception {

    /**
     * The message names the item that is wrong and the rule it breaks.
     */
    public ProgramException(String message) {
        super(message);
    }
}
