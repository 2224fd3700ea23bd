package fenvador.interpreter;

import fenvador.language.FplConstants;
import fenvador.language.Term;

import java.util.HashMap;

/**
 * A substitution: each bound variable name stands for a term. A bound term may use other bound
 * variables; apply follows them.
 */
public class Replacement implements FplConstants {

    private final HashMap<String, Term> table = new HashMap<String, Term>();

    void bind(String var, Term t) {
        table.put(var, t);
    }

    /** The term bound to the variable, or null. */
    Term get(String var) {
        return table.get(var);
    }

    /**
     * A new term in which every bound variable is replaced; the given term is not changed.
     */
    public Term apply(Term t) {
        // The bound term is applied too, so a chain X to Y to a gives a.
        if (t.getType() == VARIABLE && table.containsKey(t.getValue()))
            return apply(table.get(t.getValue()));
        // Term(t) copies no children. They are rebuilt below, so the result shares no node with t
        // or with the table.
        Term copy = new Term(t);
        for (Term child : t.getListChild()) {
            copy.addChild(apply(child));
        }
        return copy;
    }

    @Override
    public String toString() {
        return table.toString();
    }
}
