/*
 * Drives the interpreter through the static Evaluator, the Program, Example and Goal readers, the
 * Unifier and the Program measures, with terms built by the Parser. Evaluator.evalue returns the
 * reduced term, and leaves its status and step count in static state that getStatus and
 * getNumberSteps read afterwards. Each such read is only meaningful right after the evalue call it
 * follows. The Stop test also writes that shared state from another thread, as the interpreter's
 * Stop button does.
 */
package fenvador.interpreter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fenvador.language.Parser;
import fenvador.language.Term;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

// The rewriting rules, the statuses, Stop, the exceptions, the MGU and the program measures.
class InterpreterTest {

    /**
     * Only the first parsed term is used; any later ones in the text are dropped.
     */
    private static Term term(String text) throws Exception {
        return Parser.parsing(text).getFirst();
    }

    /**
     * The printed result is the goal itself when no step applied or a limit ended the run, as with
     * loop(a) below.
     */
    private static String eval(String program, String goal, int maxStep, int maxNode)
            throws Exception {
        return Evaluator.evalue(new Program(program), term(goal), maxStep, maxNode).toString();
    }

    @Test
    void aRepeatedVariableMatchesEqualSubtermsAndTheFirstMatchingEquationWins() throws Exception {
        String p = "eq(X,X) = true; eq(X,Y) = false";
        assertEquals("true", eval(p, "eq(s(a),s(a))", 10, 100));
        assertEquals("false", eval(p, "eq(s(a),s(b))", 10, 100));
        // With the equations swapped, eq(X,Y) matches first, so even equal arguments give false.
        assertEquals("false", eval("eq(X,Y) = false; eq(X,X) = true", "eq(a,a)", 10, 100));
    }

    @Test
    void theLeftmostOutermostRedexIsRewrittenFirst() throws Exception {
        String p = "first(X,Y) = X; loop = loop; g(X) = X";
        // Outermost: the loop argument is dropped before it is ever rewritten.
        assertEquals("a", eval(p, "first(g(a),loop)", 10, 100));
        // first(g(a),loop) becomes g(a), then a: two steps, and loop is never touched.
        assertEquals(2, Evaluator.getNumberSteps());
        // h has no equation, so the one allowed step goes to g(a), the leftmost redex, and g(b) is
        // left unreduced.
        assertEquals("h(a,g(b))", eval(p, "h(g(a),g(b))", 1, 100));
    }

    @Test
    void statusesTellNormalFormStepLimitAndNodeLimit() throws Exception {
        Term goal = term("sum(2,1)");
        // 1 is s(0), so sum(2,s(0)) becomes s(sum(2,0)) and then s(2), that is 3, in exactly the
        // two allowed steps.
        Term r = Evaluator.evalue(new Program("sum(N,0) = N; sum(N,s(M)) = s(sum(N,M))"), goal,
                2, 100);
        assertEquals("3", r.toString());
        assertEquals(1000, Evaluator.getStatus());
        // The goal object passed in is not rewritten in place.
        assertEquals("sum(2,1)", goal.toString());
        assertEquals("loop(a)", eval("loop(X) = loop(X)", "loop(a)", 5, 100));
        assertEquals(1001, Evaluator.getStatus());
        assertEquals(5, Evaluator.getNumberSteps());
        // grow(0) has two nodes and each step adds an s, so after 8 steps the term has 10 nodes;
        // the node limit, not the step limit, ends this run.
        eval("grow(X) = grow(s(X))", "grow(0)", 1000, 10);
        assertEquals(1002, Evaluator.getStatus());
        assertEquals(8, Evaluator.getNumberSteps());
    }

    @Test
    void stopFromAnotherThreadEndsARunningEvaluation() throws Exception {
        Program p = new Program("loop(X) = loop(X)");
        Term goal = term("loop(a)");
        Thread run = new Thread(() -> Evaluator.evalue(p, goal, Integer.MAX_VALUE,
                Evaluator.getMaxNumberNode()));
        // A daemon thread cannot keep the JVM alive if the evaluation never stops.
        run.setDaemon(true);
        // Steps left over from an earlier evaluation would otherwise end the wait below before
        // this run starts.
        Evaluator.setNumberSteps(0);
        run.start();
        // Stop once the evaluation is running, as the button is only enabled then
        while (Evaluator.getNumberSteps() == 0) {
            Thread.sleep(1);
        }
        // What the interpreter's Stop button does
        RedexIterator.setNumberNode(Evaluator.getMaxNumberNode());
        Evaluator.setNumberSteps(Evaluator.getMaxNumberStep());
        // The timeout turns an evaluation that ignores Stop into a failed assertion instead of a
        // hung test.
        run.join(5000);
        assertFalse(run.isAlive());
        assertEquals(1002, Evaluator.getStatus());
    }

    @Test
    void eachReaderRejectsWhatItCannotHold() throws Exception {
        // Y appears only on the right side, and the message names it in brackets.
        assertTrue(assertThrows(ProgramException.class, () -> new Program("f(X) = g(X,Y)"))
                .getMessage().contains("[Y]"));
        assertThrows(ProgramException.class, () -> new Program("f(a) = b; f(b)"));
        assertThrows(ExampleException.class, () -> new Example("f(X) = X"));
        assertThrows(ExampleException.class, () -> new Example("f(a)"));
        assertThrows(GoalException.class, () -> new Goal("f(a); f(a) = a"));
        // Input holding no equation or goal yields null, not an empty list.
        assertNull(new Program("% no equation\n").getListEquations());
        assertNull(new Goal("").getListGoals());
    }

    @Test
    void theMguUnifiesWithAnOccursCheck() throws Exception {
        Term t = term("f(X,Y,Z)");
        // X = Y and Y = a would force Z = [a|Z], which the occurs check refuses.
        Replacement r = Unifier.getMGU(t, term("f(Y,a,[X|Z])"));
        assertNull(r);
        r = Unifier.getMGU(term("f(X,Y)"), term("f(Y,s(Z))"));
        assertEquals("f(s(Z),s(Z))", r.apply(term("f(X,Y)")).toString());
        assertEquals("f(X,Y,Z)", t.toString());
        // Binding X to s(X) would make an infinite term, so there is no unifier.
        assertNull(Unifier.getMGU(term("X"), term("s(X)")));
        // The constants a and b clash in the first argument.
        assertNull(Unifier.getMGU(term("f(a,X)"), term("f(b,X)")));
    }

    @Test
    void measuresCountNodesConstantsAndArgumentOrders() throws Exception {
        Program p = new Program("app([],L) = L; app([H|T],L) = [H|app(T,L)]");
        // 10 is the second equation's node count, 5 on each side; the first equation has 4.
        assertEquals(10, p.calculateMaxLength());
        assertEquals(1.0 / 9, p.calculateConstantsFactor(), 1e-9);
        assertEquals(17, p.calculateFUNICO(new HashSet<String>(), 0));
        // The set and the number change the measure: naming app lowers it from 17 to 14, and the
        // number 2 raises it to 16.
        assertEquals(14, p.calculateFUNICO(new HashSet<String>(Set.of("app")), 0));
        assertEquals(16, p.calculateFUNICO(new HashSet<String>(Set.of("app")), 2));
    }
}
