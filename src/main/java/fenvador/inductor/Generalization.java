/*
 * Holds one candidate generalized equation as a term, wrapped in an Equation when the term's type
 * is EQUATION, plus a table mapping a subterm's text to the variable names that stand for it.
 * updateVar renames the term's variables to single letters and rewrites the table to match.
 * isRestrictiveGeneralization checks how variables are used on the two sides, and the consistency
 * checks run the wrapped equation as a one-equation program on example left-hand sides. The static
 * rename map, letter counter and string buffer are shared by all instances and by every call.
 */
package fenvador.inductor;

import fenvador.interpreter.Equation;
import fenvador.interpreter.Evaluator;
import fenvador.interpreter.Example;
import fenvador.interpreter.Program;
import fenvador.language.FplConstants;
import fenvador.language.Term;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class Generalization implements FplConstants {
    private HashMap<String, LinkedList> tableReplacement;
    private Term term;
    private Equation equation = null;
    private static HashMap<String, Character> hash = new HashMap<String, Character>();
    /**
     * A one-element array, so the recursive updateVar calls all advance one shared letter counter.
     */
    private static int[] letter = new int[1];
    private static StringBuilder sb_toString = new StringBuilder();

    /**
     * Copies each of g's lists into new lists, so later addReplacement calls on this object leave
     * g's lists as they were.
     */
    public Generalization(Term term, Generalization g) {
        this(term);
        if (g != null) {
            Iterator<String> it = g.getTableReplacement().keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                LinkedList<String> list = new LinkedList<String>();
                Iterator<String> it1 = g.getTableReplacement().get(key).
                        iterator();
                while (it1.hasNext()) {
                    list.add(it1.next());
                }
                tableReplacement.put(key, list);
            }
        }
    }

    public Generalization(Term term) {
        this.term = term;
        this.tableReplacement = new HashMap<String, LinkedList>();
        if (this.term.getType() == EQUATION) {
            // equation stays null for any other term type, and both consistency checks build their
            // program from it.
            this.equation = new Equation(this.term);
        }
    }

    public Equation getEquation() {
        return equation;
    }

    public void setEquation(Equation equation) {
        this.equation = equation;
    }

    public Term getTerm() {
        return term;
    }

    public void setTerm(Term term) {
        this.term = term;
    }

    public HashMap<String, LinkedList> getTableReplacement() {
        return tableReplacement;
    }

    public void setTableReplacement(HashMap<String, LinkedList> tableReplacement) {
        this.tableReplacement = tableReplacement;
    }

    public void addReplacement(String key, String var) {
        if (!this.tableReplacement.containsKey(key)) {
            this.tableReplacement.put(key, new LinkedList<String>());
        }
        this.tableReplacement.get(key).add(var);
    }

    /**
     * Variables in the term get letters in first-visit depth-first order, so an equation f(X3, X7)
     * = X3 becomes f(A, B) = A. Table entries that name a renamed variable are rewritten to its
     * letter; entries for names not seen in the term stay as they were.
     */
    public Generalization updateVar() {
        hash.clear();
        letter[0] = 'A';
        this.term = updateVar(this.term, hash, letter);
        LinkedList<String> list;
        Iterator<LinkedList> it = this.tableReplacement.values().iterator();
        while (it.hasNext()) {
            list = it.next();
            for (int i = 0; i < list.size(); i++) {
                if (hash.containsKey(list.get(i))) {
                    list.set(i, hash.get(list.get(i)).toString());
                }
            }
        }
        return this;
    }

    private static Term updateVar(Term term, HashMap<String, Character> hash,
            int[] letter) {
        Iterator<Term> it;
        // Only the listed types are descended into; any other term type keeps its value.
        switch (term.getType()) {
            // term types with children: rename inside them
            case FUNCTOR:
            case EQUATION:
            case SUCCESSOR:
            case LIST:
            case 41:
                it = term.getListChild().iterator();
                while (it.hasNext()) {
                    updateVar(it.next(), hash, letter);
                }
                break;
            // variable: rename to the next letter
            case VARIABLE:
                // The first occurrence of a name fixes its letter, so repeated occurrences share
                // it.
                if (!hash.containsKey(term.getValue())) {
                    hash.put(term.getValue(), new Character((char) letter[0]));
                    letter[0]++;
                }
                term.setValue(hash.get(term.getValue()).toString());
        }//end of switch(term.getType())
        return term;
    }

    /**
     * True only when child 0, the left side, is not a bare variable and every variable of child 1
     * also occurs in child 0: f(A) = g(A) passes, while f(A) = B and A = c fail.
     */
    public boolean isRestrictiveGeneralization() {
        if (this.term.getChild(0).getType() == VARIABLE)
            return false;
        HashSet<String> varLhs = this.term.getChild(0).
                getHashVars();
        HashSet<String> varRhs = this.term.getChild(1).
                getHashVars();
        Iterator<String> it = varRhs.iterator();
        while (it.hasNext()) {
            if (!varLhs.contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null negative example counts as consistent; otherwise a single negative equation whose
     * left side evaluates to its right side makes this false.
     */
    public boolean isNegativelyConsistent(Example negative) {
        if (negative==null)
            return true;
        Equation e;
        Term t;
        Iterator<Equation> it = negative.getListEquations().iterator();
        while (it.hasNext()) {
            e = it.next();
            t = Evaluator.evalue(new Program(this.equation), e.getLhs(),
                    Evaluator.getMaxNumberStep(), Evaluator.getMaxNumberNode());
            if (t.equals(e.getRhs())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike the negative check, a mismatch counts only when the Evaluator status after the run is
     * 1000; runs ending in any other status are passed over.
     */
    public boolean isPositivelyConsistent(Example positive) {
        Equation e;
        Term t;
        Iterator<Equation> it = positive.getListEquations().iterator();
        while (it.hasNext()) {
            e = it.next();
            t = Evaluator.evalue(new Program(this.equation), e.getLhs(),
                    Evaluator.getMaxNumberStep(), Evaluator.getMaxNumberNode());
            if (Evaluator.getStatus()==1000 && !t.equals(e.getRhs())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // The shared buffer is cleared first because it is static; the result reads like term ‖ {X
        // = key, Y = key2}.
        this.sb_toString.delete(0, sb_toString.length());
        sb_toString.append(this.term.printEquaWithoutSyntacticSugar());
        sb_toString.append(" \u2016 {");
        String key, var;
        Iterator<String> it = this.tableReplacement.keySet().iterator(),
                it1;
        while (it.hasNext()) {
            key = it.next();
            it1 = this.tableReplacement.get(key).iterator();

            while (it1.hasNext()) {
                var = it1.next();
                this.sb_toString.append(var);
                this.sb_toString.append(" = ");
                this.sb_toString.append(key);
                if (it1.hasNext())
                    sb_toString.append(", ");
            }//end of while(it1.hasNext())
            if (it.hasNext())
                sb_toString.append(", ");
        }
        sb_toString.append('}');
        return sb_toString.toString();
    }//end of toString()
}//end of Generalization
