/*
 * Unifies two terms by walking each through the bindings found so far and binding a variable to
 * the other side after an occurs check; otherwise it matches type, value and arity and recurses on
 * the children. One Replacement collects bindings across the whole recursion, and bound terms are
 * never rewritten, so walk resolves chains.
 */
package fenvador.interpreter;

import fenvador.language.FplConstants;
import fenvador.language.Term;

/**
 * Unification of two terms (Robinson's algorithm with occurs check).
 */
public class Unifier implements FplConstants {

    /**
     * The most general unifier of the two terms, or null when they do not unify.
     */
    public static Replacement getMGU(Term t1, Term t2) {
        Replacement r = new Replacement();
        return unify(t1, t2, r) ? r : null;
    }

    private static boolean unify(Term a, Term b, Replacement r) {
        a = walk(a, r);
        b = walk(b, r);
        // Two occurrences of one variable agree without a binding; binding X to X would fail the
        // occurs check.
        if (a.getType() == VARIABLE && b.getType() == VARIABLE && a.getValue().equals(b.getValue()))
            return true;
        if (a.getType() == VARIABLE)
            return bind(a.getValue(), b, r);
        if (b.getType() == VARIABLE)
            return bind(b.getValue(), a, r);
        if (a.getType() != b.getType() || !a.getValue().equals(b.getValue())
                || a.getArity() != b.getArity())
            return false;
        // Children share r, so a binding on the left constrains the right: f(X,a) against f(b,X)
        // binds X to b, then b meets a and fails.
        for (int i = 0; i < a.getArity(); i++) {
            if (!unify(a.getChild(i), b.getChild(i), r))
                return false;
        }
        return true;
    }

    /** The term a variable stands for under r, following bound variables. */
    private static Term walk(Term t, Replacement r) {
        while (t.getType() == VARIABLE && r.get(t.getValue()) != null)
            t = r.get(t.getValue());
        return t;
    }

    private static boolean bind(String var, Term t, Replacement r) {
        if (occurs(var, t, r))
            return false;
        r.bind(var, t);
        return true;
    }

    private static boolean occurs(String var, Term t, Replacement r) {
        t = walk(t, r);
        if (t.getType() == VARIABLE)
            return t.getValue().equals(var);
        for (Term child : t.getListChild()) {
            if (occurs(var, child, r))
                return true;
        }
        return false;
    }
}
