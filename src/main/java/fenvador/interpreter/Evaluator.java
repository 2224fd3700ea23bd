package fenvador.interpreter;

import fenvador.Idiom;
import fenvador.language.FplConstants;
import fenvador.language.Term;

import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Evaluates a term with a program by rewriting: each step replaces the leftmost-outermost subterm
 * that matches the lhs of an equation (the first matching equation in program order) by that
 * equation's rhs under the match. The evaluation ends with the status 1000 when no subterm
 * matches (normal form), 1001 when the step limit is reached and 1002 when the term reaches the
 * node limit (aborted).
 */
public class Evaluator implements FplConstants {

    /** Trace states of the interpreter: none, with and without syntactic sugar. */
    public static final int TRACE_NONE = 2000, TRACE_SUGAR = 2001, TRACE_NO_SUGAR = 2002;

    private static final int maxNumberStep = 1000;
    private static final int maxNumberNode = 10000;
    private static int numberSteps = 0;
    private static volatile int status = 1000;

    /**
     * The term rewritten from a copy of t; the given term is not changed.
     */
    public static Term evalue(Program p, Term t, int maxStep, int maxNode) {
        return evalue(p, t, maxStep, maxNode, TRACE_NONE, null, null);
    }

    /**
     * The same as the evaluation above with the default node limit; each step is written to the
     * tracer as "term --> next term" by the trace state, and the status bar shows the step being
     * computed.
     */
    public static Term evalue(Program p, Term t, int maxStep, int traceState, JTextArea tracer,
            JLabel statusBar) {
        return evalue(p, t, maxStep, maxNumberNode, traceState, tracer, statusBar);
    }

    private static Term evalue(Program p, Term t, int maxStep, int maxNode, int traceState,
            JTextArea tracer, JLabel statusBar) {
        // Both counters are reset on every evaluation. The node count is kept as a running maximum
        // by grow.
        setNumberSteps(0);
        RedexIterator.setNumberNode(0);
        LinkedList<Equation> listEquations = p.getListEquations();
        // The term is cloned so the caller's term is never changed.
        Term term = t.clone();
        RedexIterator.grow(term.getNumberNodes());
        while (true) {
            // The node limit is checked before each step, including on the initial term. An
            // initial term already at the limit returns 1002 with no step taken.
            if (RedexIterator.getNumberNode() >= maxNode) {
                status = 1002;
                break;
            }
            Term redex = null, contractum = null;
            if (listEquations != null) {
                // The loop stops at the first redex that has a contractum, which makes the step
                // leftmost-outermost.
                for (RedexIterator it = new RedexIterator(term); it.hasNext() && contractum == null;) {
                    redex = it.next();
                    contractum = rewrite(listEquations, redex);
                }
            }
            // A normal form is detected before the step limit is checked, so a term in normal form
            // after exactly maxStep steps ends with 1000, not 1001.
            if (contractum == null) {
                status = 1000;
                break;
            }
            if (!nextStep(maxStep)) {
                status = 1001;
                break;
            }
            if (statusBar != null) {
                // The step shown is the one about to be computed, counted by nextStep above.
                statusBar.setText((Idiom.getIdiom() == 1 ? " Computing step " : " Calculando paso ")
                        + getNumberSteps() + " ...");
            }
            Term next = Term.getCloneReplaceTerm(term, redex, contractum);
            if (traceState == TRACE_SUGAR) {
                // A trace state other than TRACE_NONE needs a non-null tracer.
                tracer.append(term + " --> " + next + "\n");
            } else if (traceState == TRACE_NO_SUGAR) {
                tracer.append(term.printEquaWithoutSyntacticSugar() + " --> "
                        + next.printEquaWithoutSyntacticSugar() + "\n");
            }
            term = next;
            RedexIterator.grow(term.getNumberNodes());
        }
        return term;
    }

    /** The rhs of the first equation whose lhs matches the term, under the match; or null. */
    private static Term rewrite(LinkedList<Equation> listEquations, Term t) {
        for (Equation e : listEquations) {
            HashMap<String, Term> match = new HashMap<String, Term>();
            if (match(e.getLhs(), t, match))
                return substitute(e.getRhs(), match);
        }
        return null;
    }

    /** Matches the pattern against the term; a repeated variable must match equal subterms. */
    private static boolean match(Term pattern, Term t, HashMap<String, Term> match) {
        if (pattern.getType() == VARIABLE) {
            // putIfAbsent returns the earlier binding of a repeated variable. That binding must
            // equal t, so f(X, X) matches f(a, a) but not f(a, b).
            Term bound = match.putIfAbsent(pattern.getValue(), t);
            return bound == null || bound.equals(t);
        }
        if (pattern.getType() != t.getType() || !pattern.getValue().equals(t.getValue())
                || pattern.getArity() != t.getArity())
            return false;
        for (int i = 0; i < pattern.getArity(); i++) {
            if (!match(pattern.getChild(i), t.getChild(i), match))
                return false;
        }
        return true;
    }

    private static Term substitute(Term t, HashMap<String, Term> match) {
        // Bound variables are replaced by a copy of their binding, so a variable used twice in the
        // rhs shares no nodes. A variable missing from the match is copied as it is.
        if (t.getType() == VARIABLE && match.containsKey(t.getValue()))
            return match.get(t.getValue()).clone();
        Term copy = new Term(t);
        for (Term child : t.getListChild()) {
            copy.addChild(substitute(child, match));
        }
        return copy;
    }

    /** Counts a step unless the limit is reached; the Stop button's reset cannot be lost. */
    private static synchronized boolean nextStep(int maxStep) {
        // Once the limit is reached the count stays at maxStep. For example, with maxStep 1000 the
        // 1001st step is refused.
        if (numberSteps >= maxStep)
            return false;
        numberSteps++;
        return true;
    }

    public static synchronized int getNumberSteps() {
        return numberSteps;
    }

    public static synchronized void setNumberSteps(int numberSteps) {
        Evaluator.numberSteps = numberSteps;
    }

    /** 1000 normal form, 1001 step limit reached, 1002 aborted at the node limit. */
    public static int getStatus() {
        return status;
    }

    public static int getMaxNumberStep() {
        return maxNumberStep;
    }

    public static int getMaxNumberNode() {
        return maxNumberNode;
    }
}
