package fenvador.interpreter;

import fenvador.language.FplConstants;
import fenvador.language.Term;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * An equation lhs = rhs of a program or of a set of examples, held as a Term of type EQUATION
 * whose children are the lhs and the rhs.
 */
public class Equation implements FplConstants {

    private Term root;

    /**
     * @param root A term of type EQUATION
     */
    public Equation(Term root) {
        this.root = root;
    }

    public Equation(Term lhs, Term rhs) {
        // The new root has no parent. lhs and rhs become its children 0 and 1.
        root = new Term("=", EQUATION, null);
        root.addChild(lhs);
        root.addChild(rhs);
    }

    /** A deep copy of the given equation. */
    public Equation(Equation e) {
        // The root is cloned, so changing the copy never changes e.
        this(e.root.clone());
    }

    public Term getRoot() {
        return root;
    }

    public Term getLhs() {
        return root.getChild(0);
    }

    public Term getRhs() {
        return root.getChild(1);
    }

    @Override
    public Equation clone() {
        return new Equation(this);
    }

    @Override
    public String toString() {
        return root.toString();
    }

    /**
     * A copy of the equation whose variables are renamed A, B, C... in the order in which they
     * first appear, the lhs first.
     */
    public Equation renameVar() {
        Term copy = root.clone();
        HashMap<String, String> table = new HashMap<String, String>();
        // Names are given in the order getSubTerms visits the copy. For example, f(Y, X) = g(X, Y)
        // becomes f(A, B) = g(B, A).
        for (Term t : copy.getSubTerms()) {
            if (t.getType() == VARIABLE) {
                String name = table.get(t.getValue());
                if (name == null) {
                    int n = table.size();
                    // After 26 variables the names go on as "A26", "A27" and so on.
                    name = n < 26 ? String.valueOf((char) ('A' + n)) : "A" + n;
                    table.put(t.getValue(), name);
                }
                // Only the copy is renamed. The equation itself keeps its names.
                t.setValue(name);
            }
        }
        return new Equation(copy);
    }

    /** True when the rhs does not use the head functor of the lhs: the equation is not recursive. */
    public boolean isSimpleEquation() {
        String head = getLhs().getValue();
        for (Term t : getRhs().getSubTerms()) {
            if (t.getType() == FUNCTOR && t.getValue().equals(head))
                return false;
        }
        return true;
    }

    /**
     * The functor subterms of the rhs with two or more arguments, as references into the
     * equation; null when there is none.
     */
    public static LinkedList<Term> getListFunctorNArity(Equation e) {
        LinkedList<Term> list = new LinkedList<Term>();
        for (Term t : e.getRhs().getSubTerms()) {
            if (t.getType() == FUNCTOR && t.getArity() >= 2)
                list.add(t);
        }
        // null rather than an empty list: callers must check for null.
        return list.isEmpty() ? null : list;
    }
}
