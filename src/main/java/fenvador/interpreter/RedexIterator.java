package fenvador.interpreter;

import fenvador.language.Term;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * The walk over the nodes of a term in which the evaluator looks for the redex: pre-order, so the
 * leftmost-outermost subterm comes first. The static node count is the largest size the term
 * under evaluation has reached; the evaluator aborts when it reaches its node limit, and the
 * interpreter's Stop button sets it to that limit, which a growing term never lowers.
 */
public class RedexIterator implements Iterator<Term> {

    /**
     * Volatile, so getNumberNode reads the latest value without a lock. Writes go through
     * synchronized methods, so setNumberNode cannot split grow's compare and set.
     */
    private static volatile int numberNode = 0;
    private final ArrayDeque<Term> stack = new ArrayDeque<Term>();

    public RedexIterator(Term t) {
        stack.push(t);
    }

    @Override
    public boolean hasNext() {
        return !stack.isEmpty();
    }

    @Override
    public Term next() {
        Term t = stack.pop();
        for (int i = t.getArity() - 1; i >= 0; i--) {
            // The last child is pushed first, so the first child is popped next: pre-order, left
            // to right.
            stack.push(t.getChild(i));
        }
        return t;
    }

    public static int getNumberNode() {
        return numberNode;
    }

    public static synchronized void setNumberNode(int numberNode) {
        RedexIterator.numberNode = numberNode;
    }

    /** Records the size of the term after a step, when it is larger than the count. */
    static synchronized void grow(int size) {
        // The count never drops here, so a limit set by Stop survives later steps.
        if (size > numberNode)
            numberNode = size;
    }
}
