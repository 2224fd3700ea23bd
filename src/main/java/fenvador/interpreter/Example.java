package fenvador.interpreter;

import fenvador.language.FplConstants;
import fenvador.language.LexicalException;
import fenvador.language.Parser;
import fenvador.language.SyntacticalException;
import fenvador.language.Term;

import java.util.LinkedList;

/**
 * A set of examples: ground equations lhs = rhs that a program must satisfy.
 */
public class Example implements FplConstants {

    private LinkedList<Equation> listEquations;

    public Example() {
    }

    /**
     * Reads the examples of a text; a text with no item gives a list that is null.
     * @throws ExampleException An item is not an equation, or it has a variable
     */
    public Example(String text) throws LexicalException, SyntacticalException, ExampleException {
        // Parser.parsing gives null, not an empty list, for a text with no item, so the list then
        // stays null.
        LinkedList<Term> list = Parser.parsing(text);
        if (list == null)
            return;
        listEquations = new LinkedList<Equation>();
        for (Term t : list) {
            if (t.getType() != EQUATION)
                throw new ExampleException("\"" + t + "\" is not an equation: an example is an"
                        + " equation lhs = rhs");
            // An example must be ground, so a variable on either side rejects the whole text.
            if (!t.getHashVars().isEmpty())
                throw new ExampleException("\"" + t + "\" has the variables " + t.getHashVars()
                        + ": an example holds no variable");
            listEquations.add(new Equation(t));
        }
    }

    /** The live list of examples; null when there is none. */
    public LinkedList<Equation> getListEquations() {
        return listEquations;
    }

    /** Adds the equations themselves, not copies, at the end of the list. */
    public void addEquationItself(LinkedList<Equation> list) {
        // The list is created on the first add, so an Example built empty can still take
        // equations.
        if (listEquations == null)
            listEquations = new LinkedList<Equation>();
        listEquations.addAll(list);
    }
}
