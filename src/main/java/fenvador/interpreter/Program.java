package fenvador.interpreter;

import fenvador.language.FplConstants;
import fenvador.language.LexicalException;
import fenvador.language.Parser;
import fenvador.language.SyntacticalException;
import fenvador.language.Term;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * An FPL program: the list of its equations, in order, and the covering of the examples that
 * the inductor gave it.
 */
public class Program implements FplConstants {

    private LinkedList<Equation> listEquations;
    private double covering;

    public Program() {
    }

    /**
     * Reads the equations of a text; a text with no item gives a program whose list is null.
     * @throws ProgramException An item is not an equation, or its rhs has a variable missing
     * from its lhs
     */
    public Program(String text) throws LexicalException, SyntacticalException, ProgramException {
        LinkedList<Term> list = Parser.parsing(text);
        if (list == null)
            return;
        listEquations = new LinkedList<Equation>();
        for (Term t : list) {
            if (t.getType() != EQUATION)
                throw new ProgramException("\"" + t + "\" is not an equation: a program holds"
                        + " equations lhs = rhs only");
            Equation e = new Equation(t);
            // getHashVars builds a new set on each call, so removing from it leaves the term
            // unchanged.
            HashSet<String> vars = e.getRhs().getHashVars();
            // What remains are the rhs variables absent from the lhs: f(X) = g(X,Y) leaves {Y} and
            // is refused.
            vars.removeAll(e.getLhs().getHashVars());
            if (!vars.isEmpty())
                throw new ProgramException("In \"" + e + "\" the variables " + vars
                        + " of the right-hand side do not appear in the left-hand side");
            listEquations.add(e);
        }
    }

    public Program(Equation e) {
        // The program holds e itself, not a copy.
        addEquationItself(e);
    }

    /** The live list of equations; null when the program has none. */
    public LinkedList<Equation> getListEquations() {
        return listEquations;
    }

    /** Adds the equation object itself, not a copy. */
    public void addEquationItself(Equation e) {
        if (listEquations == null)
            listEquations = new LinkedList<Equation>();
        listEquations.add(e);
    }

    public double getCovering() {
        return covering;
    }

    public void setCovering(double covering) {
        this.covering = covering;
    }

    @Override
    public Program clone() {
        Program p = new Program();
        // The copy keeps the covering and holds a clone of each equation, in the same order.
        p.covering = covering;
        if (listEquations != null) {
            for (Equation e : listEquations) {
                p.addEquationItself(e.clone());
            }
        }
        return p;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (listEquations != null) {
            for (Iterator<Equation> it = listEquations.iterator(); it.hasNext();) {
                sb.append(it.next());
                // "; " is also the parser's item separator.
                if (it.hasNext())
                    sb.append("; ");
            }
        }
        return sb.toString();
    }

    /**
     * The length of the program's longest equation, as its number of nodes (the lhs and the rhs
     * together); 0 for a program with no equation.
     */
    public int calculateMaxLength() {
        int max = 0;
        if (listEquations != null) {
            for (Equation e : listEquations) {
                // Both sides count in full: f(X) = s(X) gives 2 + 2 = 4.
                max = Math.max(max, e.getLhs().getNumberNodes() + e.getRhs().getNumberNodes());
            }
        }
        return max;
    }

    /**
     * The share of the program's leaves that are not variables (constants, 0 and []), between 0
     * and 1: the smaller it is, the more general the program; 0 for a program with no leaf.
     */
    public double calculateConstantsFactor() {
        int leaves = 0, constants = 0;
        if (listEquations != null) {
            for (Equation e : listEquations) {
                // The root "=" has two children, so it is never counted as a leaf.
                for (Term t : e.getRoot().getSubTerms()) {
                    if (t.getArity() == 0) {
                        leaves++;
                        if (t.getType() != VARIABLE)
                            constants++;
                    }
                }
            }
        }
        // Example: f(0,X) = X has the leaves 0, X and X, giving 1/3.
        return leaves == 0 ? 0 : (double) constants / leaves;
    }

    /**
     * The functional induction complexity order of the program: every node of the lhs and the
     * rhs of each equation counts the ways its arguments can be ordered, n! for a functor of n
     * arguments and 1 for any other node or for a functor listed as commutative (its argument
     * order need not be induced); the cardinality of the background knowledge, the functions an
     * inductor may choose from, is added to that sum.
     * @param commutativeOperators The names of the commutative functors
     * @param carbkg The cardinality of the background knowledge
     */
    public int calculateFUNICO(HashSet<String> commutativeOperators, int carbkg) {
        int funico = carbkg;
        if (listEquations != null) {
            for (Equation e : listEquations) {
                for (Term t : e.getRoot().getSubTerms()) {
                    // The "=" root adds nothing; every other node adds at least 1.
                    if (t.getType() == EQUATION)
                        continue;
                    int orders = 1;
                    if (t.getType() == FUNCTOR && !commutativeOperators.contains(t.getValue())) {
                        // This is n! for arity n, and arity 0 or 1 leaves 1. An int holds n! only
                        // up to n = 12.
                        for (int i = 2; i <= t.getArity(); i++) {
                            orders *= i;
                        }
                    }
                    // Example: plus(X,Y) = s(X) with carbkg 3 gives 3 + 2 + 1 + 1 + 1 + 1 = 9, or
                    // 8 when plus is commutative. s is a SUCCESSOR, not a FUNCTOR.
                    funico += orders;
                }
            }
        }
        return funico;
    }
}
