package fenvador.interpreter;

/**
 * A text that cannot be read as a goal: the message says which item is wrong and why.
 */
public class GoalException extends Exception {

    /**
     * The message quotes the item that was read as an equation.
     */
    public GoalException(String message) {
        super(message);
    }
}
