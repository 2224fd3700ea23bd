package fenvador.interpreter;

import fenvador.language.FplConstants;
import fenvador.language.LexicalException;
import fenvador.language.Parser;
import fenvador.language.SyntacticalException;
import fenvador.language.Term;

import java.util.LinkedList;

/**
 * The goals of the interpreter: the terms to evaluate.
 */
public class Goal implements FplConstants {

    private LinkedList<Term> listGoals;

    /**
     * @throws GoalException An item is an equation
     */
    public Goal(String text) throws LexicalException, SyntacticalException, GoalException {
        // Null when the text holds no item; the check below is then skipped.
        listGoals = Parser.parsing(text);
        if (listGoals != null) {
            for (Term t : listGoals) {
                // Only equations are refused. Unlike an example, a goal may hold variables.
                if (t.getType() == EQUATION)
                    throw new GoalException("\"" + t + "\" is an equation: a goal is a term to"
                            + " evaluate, with no \"=\"");
            }
        }
    }

    /** The goals in order; null when the text holds none. */
    public LinkedList<Term> getListGoals() {
        return listGoals;
    }
}
