/*
 * Checks two Term operations. getCloneReplaceTerm copies a term and swaps in a copy of a
 * replacement at one node, chosen by identity. The constant-renaming methods rewrite a term in
 * place and return the same object.
 */
package fenvador.language;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class TermTest {

    private static Term parse(String text) throws Exception {
        return Parser.parsing(text).getFirst();
    }

    @Test
    void cloneReplaceTermReplacesTheNodeFoundByIdentity() throws Exception {
        Term root = parse("f(a,g(a),a)");
        // getSubTerms lists nodes in preorder: f(...), a, g(a), the a inside g, then the last a at
        // index 4.
        Term sub = root.getSubTerms().get(4);
        assertSame(root.getChild(2), sub);
        Term repl = parse("[X]");
        // Only the identical node is replaced; the equal a at indexes 1 and 3 stay.
        Term copy = Term.getCloneReplaceTerm(root, sub, repl);
        assertEquals("f(a,g(a),[X])", copy.toString());
        assertEquals("f(a,g(a),a)", root.toString());
        assertNotSame(repl, copy.getChild(2));
        assertEquals(repl, Term.getCloneReplaceTerm(root, root, repl));
    }

    @Test
    void constantsBecomeVariables() throws Exception {
        Term e = parse("f(a,g(b,X),a,0,[]) = h(c,Y,X,a,1)");
        Term lhs = e.getChild(0);
        // Each distinct constant gets a new capital letter, skipping X, which is already used;
        // every a maps to A, 0 to C and [] to D.
        assertSame(lhs, lhs.getChangedConstantsByVar());
        assertEquals("f(A,g(B,X),A,C,D)", lhs.toString());
        assertEquals(5, lhs.getHashVars().size());
        Term rhs = e.getChild(1);
        // Constants, and variables missing from the given set, become a variable of that set: here
        // A, and 1, that is s(0), becomes s(A).
        assertSame(rhs, rhs.getChangedConstantsByVarLhsVarA(lhs.getHashVars()));
        assertEquals("f(A,g(B,X),A,C,D) = h(A,A,X,A,s(A))", e.toString());
        Term t = parse("h(c,X)");
        assertEquals("h(X,X)", t.getChangedConstantsByVarLhsVarA(parse("k(Y,X)").getHashVars()).toString());
        // past Z the fresh variables are used, never one the term already holds
        String next = "V" + (Integer.parseInt(Term.getFreshVariable().substring(1)) + 1);
        t = parse("f(" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".replaceAll("(?<=.)(?=.)", ",") + "," + next + ",c)");
        // The term already holds the 26 letters and next, so c needs a 28th name.
        assertEquals(28, t.getChangedConstantsByVar().getHashVars().size());
    }
}
