/*
 * Checks the parser of the term language. Numbers are read as successor chains over 0 and printed
 * back as numbers, and bracket lists are sugar over [H|T] cells. A % starts a comment that runs to
 * the end of the line, and items are split at ';' or at a line break outside brackets. Error tests
 * pin the exact message, which names the expected and the found token with its line and column.
 * Round trips check that printing with or without sugar parses back to an equal term with an equal
 * hash.
 */
package fenvador.language;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.LinkedList;

import org.junit.jupiter.api.Test;

/**
 * Implementing FplConstants brings the node type constants such as SUCCESSOR into scope
 * unqualified.
 */
class ParserTest implements FplConstants {

    private static Term parse(String text) throws Exception {
        return Parser.parsing(text).getFirst();
    }

    @Test
    void itemsNumbersListsAndComments() throws Exception {
        // The line break inside f( ) does not end the item, and the % comment swallows "; g". The
        // empty line and the ';' after it add no items.
        LinkedList<Term> list = Parser.parsing(
                "f(a,\n 3) % comment ; g\n\n;[x|[]] ; sum-prod([A1,s(Y)|T]) = $_$(0)\n% end");
        assertEquals(3, list.size());
        assertEquals("f(a,s(s(s(0))))", list.get(0).printEquaWithoutSyntacticSugar());
        assertEquals("f(a,3)", list.get(0).toString());
        assertEquals(SUCCESSOR, list.get(0).getChild(1).getType());
        assertEquals("[x]", list.get(1).toString());
        Term eq = list.get(2);
        assertEquals(EQUATION, eq.getType());
        // The list [A1,s(Y)|T] is stored as nested cells, with T as the last tail.
        assertEquals("[A1|[s(Y)|T]]", eq.getChild(0).getChild(0).printEquaWithoutSyntacticSugar());
        // Names may hold '-', '$' and '_'.
        assertEquals("sum-prod([A1,s(Y)|T]) = $_$(0)", eq.toString());
        assertEquals(LIST, eq.getChild(0).getChild(0).getType());
        assertEquals(ZERO, eq.getChild(1).getChild(0).getType());
        assertEquals(parse("[a,b]"), parse("[a|[b|[]]]"));
        assertEquals(EMPTY_LIST, parse("[ ]").getType());
        assertEquals(CONSTANT, parse("true").getType());
        // Text made only of comments and separators yields null rather than an empty list.
        assertNull(Parser.parsing(" % nothing\n;;\n"));
    }

    @Test
    void errorsNameWhatAndWhere() {
        // Lines and columns count from 1: the '>' is the sixth character of the second line.
        assertEquals("Lexical error: unexpected character '>' at line 2, column 6",
                assertThrows(LexicalException.class, () -> Parser.parsing("a\nf(a) > b")).getMessage());
        // The end of the text is reported one column past the last character.
        assertEquals("Syntactical error: expected a term but found the end of the text at line 1, column 5",
                assertThrows(SyntacticalException.class, () -> Parser.parsing("f(a,")).getMessage());
        assertEquals("Syntactical error: expected ')' (s takes one argument) but found ',' at line 1, column 4",
                assertThrows(SyntacticalException.class, () -> Parser.parsing("s(a,b)")).getMessage());
        // An equation holds a single '=', so the second one, at column 7, is refused.
        assertEquals("Syntactical error: expected ';', a new line or the end of the text but found '=' at line 1, column 7",
                assertThrows(SyntacticalException.class, () -> Parser.parsing("a = b = c")).getMessage());
        // "f(X) =" fills six columns, so the line break sits at column 7 and ends the item before
        // its right side.
        assertEquals("Syntactical error: expected a term but found a new line at line 1, column 7",
                assertThrows(SyntacticalException.class, () -> Parser.parsing("f(X) =\nX")).getMessage());
        assertEquals("Syntactical error: expected ']' but found ',' at line 1, column 5",
                assertThrows(SyntacticalException.class, () -> Parser.parsing("[a|b,c]")).getMessage());
        assertThrows(SyntacticalException.class, () -> Parser.parsing("s"));
        // Numbers must fit in an int; 2147483648 is one more than the largest.
        assertEquals("Syntactical error: expected a number below 2147483648 but found '2147483648' at line 1, column 3",
                assertThrows(SyntacticalException.class, () -> Parser.parsing("f(2147483648)")).getMessage());
    }

    @Test
    void printingRoundTrips() throws Exception {
        for (String text : new String[] {"ack(s(M),0) = ack(M,1)", "f([1,2|T],[],[[a]],s(s(X)))",
                "g(0) = [s(0)|[X]]"}) {
            Term t = parse(text);
            assertEquals(t, parse(t.toString()));
            assertEquals(t, parse(t.printEquaWithoutSyntacticSugar()));
            assertEquals(t.hashCode(), parse(t.toString()).hashCode());
        }
    }
}
