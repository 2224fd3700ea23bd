package fenvador.language;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Reads FPL text into terms. The grammar:
 * <pre>
 * text := item {(';' | newline) item}      (empty items are skipped)
 * item := term ['=' term]
 * term := VARIABLE | NUMBER | WORD | WORD '(' term {',' term} ')'
 *       | '[' ']' | '[' term {',' term} ['|' term] ']'
 * </pre>
 * Blanks are space, tab, \f, \r and \b; '%' starts a comment up to the end of the line; a
 * newline inside an open bracket is a blank. A word is a lowercase letter, '$' or '_' followed by
 * lowercase letters, digits, '$', '_' and '-'; a variable an uppercase letter followed by
 * uppercase letters and digits. A number n is read as n successors over 0 (3 is s(s(s(0)))).
 * The reserved word s is the successor: s(t) is a SUCCESSOR node; s with no argument list or
 * with other than one argument is a SyntacticalException. [a,b] is read as [a|[b|[]]].
 */
public class Parser implements FplConstants {

    // token kinds
    private static final int WORD = 0, VAR = 1, NUM = 2, LPAR = 3, RPAR = 4, LBRA = 5,
            RBRA = 6, COMMA = 7, BAR = 8, EQUAL = 9, END = 10, EOF = 11;

    /**
     * Line and column are kept only for error messages.
     */
    private static class Token {
        int kind, line, column;
        String text;

        Token(int kind, String text, int line, int column) {
            this.kind = kind;
            this.text = text;
            this.line = line;
            this.column = column;
        }
    }

    /**
     * The list always ends with EOF and pos never moves past it, so current() stays in range.
     */
    private final ArrayList<Token> tokens = new ArrayList<Token>();
    private int pos = 0;

    private Parser() {
    }

    /**
     * Parses a text into its items, in order: an item with '=' is one EQUATION term.
     * @param text The FPL text
     * @return The terms, or null when the text holds no item
     */
    public static LinkedList<Term> parsing(String text) throws LexicalException, SyntacticalException {
        Parser parser = new Parser();
        parser.scan(text);
        LinkedList<Term> list = new LinkedList<Term>();
        while (true) {
            // Skips empty items, such as repeated ';' or blank lines.
            while (parser.current().kind == END)
                parser.pos++;
            if (parser.current().kind == EOF)
                break;
            list.add(parser.item());
            // Only a separator may follow an item, so "a b" fails here.
            if (parser.current().kind != END && parser.current().kind != EOF)
                throw parser.error("';', a new line or the end of the text");
        }
        // Returns null rather than an empty list; Example, Goal and Program test for null.
        return list.isEmpty() ? null : list;
    }

    private void scan(String text) throws LexicalException {
        // depth counts the '(' and '[' not yet closed. Lines and columns are 1-based.
        int line = 1, lineStart = 0, depth = 0, i = 0, n = text.length();
        while (i < n) {
            char ch = text.charAt(i);
            int column = i - lineStart + 1, start = i;
            if (ch == ' ' || ch == '\t' || ch == '\f' || ch == '\r' || ch == '\b') {
                i++;
            } else if (ch == '%') {
                // Stops before the '\n', so the newline still ends the item.
                while (i < n && text.charAt(i) != '\n')
                    i++;
            } else if (ch == '\n') {
                // At depth 0 a newline ends an item, as ';' does. Inside brackets it is a blank,
                // so a term may span lines.
                if (depth == 0)
                    tokens.add(new Token(END, "a new line", line, column));
                i++;
                line++;
                lineStart = i;
            } else if (ch >= 'a' && ch <= 'z' || ch == '$' || ch == '_') {
                do
                    i++;
                // '-' and digits may follow the first character but cannot begin a word: "a-1" is
                // one word, and "-a" is a lexical error.
                while (i < n && ((ch = text.charAt(i)) >= 'a' && ch <= 'z' || ch >= '0' && ch <= '9'
                        || ch == '$' || ch == '_' || ch == '-'));
                tokens.add(new Token(WORD, text.substring(start, i), line, column));
            } else if (ch >= 'A' && ch <= 'Z') {
                do
                    i++;
                while (i < n && ((ch = text.charAt(i)) >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9'));
                tokens.add(new Token(VAR, text.substring(start, i), line, column));
            } else if (ch >= '0' && ch <= '9') {
                do
                    i++;
                while (i < n && (ch = text.charAt(i)) >= '0' && ch <= '9');
                // Kept as text here; term() turns it into successors.
                tokens.add(new Token(NUM, text.substring(start, i), line, column));
            } else {
                // The index selects by position in the array below, so ';' maps to END, just as a
                // newline does.
                int kind = "()[],|=;".indexOf(ch);
                if (kind < 0)
                    throw new LexicalException("Lexical error: unexpected character '" + ch
                            + "' at line " + line + ", column " + column);
                kind = new int[] {LPAR, RPAR, LBRA, RBRA, COMMA, BAR, EQUAL, END}[kind];
                // depth never goes below 0; an extra ')' is left for the parser to report.
                if (kind == LPAR || kind == LBRA)
                    depth++;
                else if ((kind == RPAR || kind == RBRA) && depth > 0)
                    depth--;
                tokens.add(new Token(kind, "'" + ch + "'", line, column));
                i++;
            }
        }
        // The EOF column is one past the last character of the last line.
        tokens.add(new Token(EOF, "the end of the text", line, n - lineStart + 1));
    }

    private Token current() {
        return tokens.get(pos);
    }

    private SyntacticalException error(String expected) {
        Token t = current();
        // Words, variables and numbers are quoted from their text; other tokens already hold a
        // description.
        return new SyntacticalException("Syntactical error: expected " + expected + " but found "
                + (t.kind <= NUM ? "'" + t.text + "'" : t.text) + " at line " + t.line + ", column " + t.column);
    }

    private void expect(int kind, String expected) throws SyntacticalException {
        if (current().kind != kind)
            throw error(expected);
        pos++;
    }

    private Term item() throws SyntacticalException {
        Term lhs = term();
        if (current().kind != EQUAL)
            return lhs;
        // Only one '=' is read; a second one is refused by parsing() as a missing separator.
        pos++;
        Term equation = new Term("=", EQUATION, null);
        equation.addChild(lhs);
        equation.addChild(term());
        return equation;
    }

    private Term term() throws SyntacticalException {
        Token t = current();
        switch (t.kind) {
            case VAR:
                pos++;
                return new Term(t.text, VARIABLE, null);
            case NUM:
                int k;
                try {
                    // parseInt fails above Integer.MAX_VALUE. A digit string is never negative.
                    k = Integer.parseInt(t.text);
                } catch (NumberFormatException e) {
                    throw error("a number below 2147483648");
                }
                pos++;
                Term number = new Term("0", ZERO, null);
                // Each pass wraps the last term: 2 gives s(s(0)), with 2 + 1 nodes.
                for (; k > 0; k--) {
                    Term succ = new Term("s", SUCCESSOR, null);
                    succ.addChild(number);
                    number = succ;
                }
                return number;
            case WORD:
                pos++;
                if (current().kind != LPAR) {
                    // A word without '(' is a constant, including true, false and undef, except
                    // for s.
                    if (t.text.equals("s"))
                        throw error("'(' after the reserved word s");
                    return new Term(t.text, CONSTANT, null);
                }
                pos++;
                // s( gives a SUCCESSOR and any other word a FUNCTOR. f() fails, since ')' is not a
                // term.
                Term functor = new Term(t.text, t.text.equals("s") ? SUCCESSOR : FUNCTOR, null);
                functor.addChild(term());
                while (current().kind == COMMA) {
                    // s takes one argument only.
                    if (functor.getType() == SUCCESSOR)
                        throw error("')' (s takes one argument)");
                    pos++;
                    functor.addChild(term());
                }
                expect(RPAR, "',' or ')'");
                return functor;
            case LBRA:
                pos++;
                if (current().kind == RBRA) {
                    pos++;
                    return new Term("[]", EMPTY_LIST, null);
                }
                LinkedList<Term> heads = new LinkedList<Term>();
                heads.add(term());
                while (current().kind == COMMA) {
                    pos++;
                    heads.add(term());
                }
                // [] is the tail when no '|' is given.
                Term tail = new Term("[]", EMPTY_LIST, null);
                if (current().kind == BAR) {
                    pos++;
                    tail = term();
                    // After '|' comes exactly one term and then ']'.
                    expect(RBRA, "']'");
                } else
                    expect(RBRA, "',', '|' or ']'");
                // the cells are built from the last head back to the first
                while (!heads.isEmpty()) {
                    Term cell = new Term("[|]", LIST, null);
                    // Example: [a,b|T] builds [b|T] first, then [a|[b|T]].
                    cell.addChild(heads.removeLast());
                    cell.addChild(tail);
                    tail = cell;
                }
                return tail;
            default:
                throw error("a term");
        }
    }
}
