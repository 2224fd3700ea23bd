package fenvador.interpreter;

/**
 * A text that cannot be read as a example: the message says which item is wrong and why.
 */
public class ExampleException extends Exception {

    /**
     * The message names the item that is wrong and the rule it breaks.
     */
    public ExampleException(String message) {
        super(message);
    }
}
