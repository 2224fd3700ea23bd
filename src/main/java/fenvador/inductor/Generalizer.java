/*
 * Builds candidate generalized equations from positive examples and turns them into a starting
 * population. Each example equation is generalized recursively, bottom-up, by replacing subterms
 * with variables, and a replacement table threaded through the recursion lets equal subterms reuse
 * one variable. getCRG then drops duplicates by term text and keeps only restrictive
 * generalizations, optionally logging each stage to a text area. getInitialPopulation pairs the
 * survivors into FPLIndividual solutions.
 */
package fenvador.inductor;

import fenvador.interpreter.Equation;
import fenvador.interpreter.Example;
import fenvador.interpreter.Program;
import fenvador.language.FplConstants;
import fenvador.language.Term;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JTextArea;

import unalcol.core.types.collection.vector.Vector;
import unalcol.evolution.evolution.Individual;
import unalcol.optimization.solution.Solution;
import unalcol.random.Random;

@SuppressWarnings(value = "unchecked")
public class Generalizer implements FplConstants {
    private final static String lineSep = "-------------------------------------------------------------------------------\n";

    /**
     * Concatenates the generalizations of each equation, in example order.
     */
    public static LinkedList<Generalization> generalize(Example example) {
        LinkedList<Generalization> list = new LinkedList<Generalization>();
        Iterator<Equation> it = example.getListEquations().iterator();
        LinkedList<Generalization> listGene;
        Iterator<Generalization> it1;
        while (it.hasNext()) {
            listGene = generalize(it.next());
            it1 = listGene.iterator();
            while (it1.hasNext())
                list.add(it1.next());
        }
        return list;
    }

    private static LinkedList<Generalization> generalize(Equation equation) {
        LinkedList<Generalization>
                list = generalize(equation.getRoot(), null);
        // At the root the last entry is the whole equation replaced by one fresh variable, added
        // by AddNewGeneralization, so it is dropped.
        list.removeLast();
        Generalization generalization;
        // Each pass moves the current last entry to slot i after renaming its variables, which
        // reverses the list: [a, b, c] becomes [c', b', a'].
        for (int i = 0; i < list.size(); i++) {
            generalization = list.removeLast();
            list.add(i, generalization.updateVar());
        }
        return list;
    }

    /**
     * Returns every generalization of node under the replacements in gene: each combination of its
     * children's generalizations rebuilt under a copy of node, then each variable gene already
     * uses for node's text, then one fresh variable.
     */
    public static LinkedList<Generalization> generalize(Term node,
            Generalization gene) {
        LinkedList<Generalization>
                listNewGene = new LinkedList<Generalization>();
        // A leaf's only non-variable form is itself.
        if (node.getArity() == 0) {
            Generalization g = new Generalization(new Term(node), gene);
            listNewGene.add(g);
            listNewGene = AddOldGeneralizations(node, gene, listNewGene);
            listNewGene = AddNewGeneralization(node, gene, listNewGene);
        } else if (node.getArity() == 1) {
            LinkedList<Generalization>
                    listGene = generalize(node.getChild(0), gene);
            Generalization g;
            // The child's list is never empty because AddNewGeneralization always appends one
            // entry, so the do-while pops at least once.
            do {
                g = listGene.pop();
                listNewGene.add(generateGeneralization(node, g));
            } while (!listGene.isEmpty());
            listNewGene = AddOldGeneralizations(node, gene, listNewGene);
            listNewGene = AddNewGeneralization(node, gene, listNewGene);
        } else {
            // Children are enumerated by backtracking: listListGene[i] holds the generalizations
            // of child i still to try, computed under the one popped for child i-1, so each
            // child's replacements carry into the next. An empty list at i-1 steps back one child.
            // After the last child's list is drained, i stays put, so the next pick for child i-1
            // is tried.
            LinkedList<LinkedList<Generalization>>
                    listListGene = new LinkedList<LinkedList<Generalization>>();
            LinkedList<Term> listChild = new LinkedList<Term>();
            for (int i = 0; i < node.getArity(); i++) {
                listChild.add(null);
                listListGene.add(null);
            }
            listListGene.set(0, generalize(node.getChild(0), gene));
            Generalization g;
            LinkedList<Generalization> listGene;
            Term child;
            for (int i = 1; i < node.getArity(); i++) {
                child = node.getChild(i);
                listGene = listListGene.get(i-1);
                if (listGene.isEmpty()) {
                    // Together with the loop's i++ this resumes at i-1; an empty list for child 0
                    // means every combination is done.
                    i = i - 2;
                    if (i == -1)
                        break;
                } else {
                    g = listGene.pop();
                    listChild.set(i-1,g.getTerm());
                    // Example f(a, a): child 0 gives a and a fresh X1 (table a -> X1). Under a,
                    // child 1 gives a and X2; under X1 it gives a, the reused X1, and X3. That
                    // yields f(a, a), f(a, X2), f(X1, a), f(X1, X1) and f(X1, X3).
                    listListGene.set(i,generalize(child, g));
                    if (i == node.getArity() - 1) {
                        do {
                            g = listListGene.get(i).pop();
                            listChild.set(i,g.getTerm());
                            listNewGene.add(
                                    generateGeneralization(node,g,listChild));                            
                        } while (!listListGene.get(i).isEmpty());
                        // Offsets the loop's i++, so the same last child is recomputed for the
                        // next pick of the previous child.
                        i--;
                    }//end of if (i == node.getArity()-1)
                }//end of if (listListGene.get(i-1).isEmpty())
            }//end of for(int i=1;i<node.getArity();i++)
            listNewGene = AddOldGeneralizations(node, gene, listNewGene);
            listNewGene = AddNewGeneralization(node, gene, listNewGene);
            return listNewGene;
        }
        return listNewGene;
    }

    /**
     * Each variable already bound to this subterm's text in gene's table becomes an alternative,
     * which is how equal subterms end up sharing a variable.
     */
    private static LinkedList<Generalization> AddOldGeneralizations(Term t,
            Generalization gene, LinkedList<Generalization> listNewGene) {
        if (gene != null) {
            String text = t.toString();
            if (gene.getTableReplacement().containsKey(text)) {
                LinkedList<String> listVar = gene.getTableReplacement().get(text);
                Iterator<String> it = listVar.iterator();
                while (it.hasNext()) {
                    listNewGene.add(
                            new Generalization(new Term(it.next(), VARIABLE, null),
                            gene));
                }
            }
        }
        return listNewGene;
    }

    /**
     * Always adds exactly one entry: a fresh variable for this subterm, recorded under the
     * subterm's text in a copy of gene's table.
     */
    private static LinkedList<Generalization> AddNewGeneralization(Term t,
            Generalization gene, LinkedList<Generalization> listNewGene) {
        Generalization g;
        String text = t.toString();
        String var = Term.getFreshVariable();
        g = new Generalization(new Term(var, VARIABLE, null), gene);
        g.addReplacement(text, var);
        listNewGene.add(g);
        return listNewGene;
    }

    /**
     * Builds the parent from new Term(node) and appends clones of the chosen child terms. The
     * table comes from g, the last child's generalization, which has gathered every earlier
     * child's replacements.
     */
    private static Generalization generateGeneralization(Term node,
            Generalization g,LinkedList<Term> listChild) {
        Term parent = new Term(node);
        Term term;
        for (int i = 0; i < node.getArity(); i++) {
            term = listChild.get(i).clone();
            parent.addChild(term);
            term.setParent(parent);
        }
        return new Generalization(parent,g);
    }

    private static Generalization generateGeneralization(Term node,
        Generalization g) {
        Term term = new Term(node);
        Term child = g.getTerm().clone();
        term.addChild(child);
        child.setParent(term);
        return new Generalization(term,g);
    }

    public static Vector<Solution<FPLIndividual>> getInitialPopulation(
            LinkedList<Generalization> listGeneralizations,
            Program basicEqua,int minPop) {
        Vector<Solution<FPLIndividual>>
                vector = new Vector<Solution<FPLIndividual>>();
        // Population size is at least minPop. With fewer generalizations than that, index i modulo
        // their count cycles through them, so with 3 generalizations and minPop 5 the first
        // equations are 0, 1, 2, 0, 1.
        int popSize = Math.max(listGeneralizations.size(),minPop);
        Solution<FPLIndividual> solution;
        FPLIndividual indiv;
        for (int i = 0; i < popSize; i++) {
            // Without a basic program, each individual pairs a cycling generalization with a
            // random one; with a basic program, basicEqua is paired with a random generalization.
            if (basicEqua == null)
                indiv = new FPLIndividual(listGeneralizations.get(
                        i%listGeneralizations.size()).getEquation(),
                        listGeneralizations.get(
                        Random.nextInt(listGeneralizations.size())).getEquation());
            else
                indiv = new FPLIndividual(
                        basicEqua,listGeneralizations.get(
                        Random.nextInt(listGeneralizations.size())).getEquation());
	    solution = new Individual<FPLIndividual>(indiv,indiv);
            vector.add(solution);
        }//end of for(int i=0;i<popSize;i++)
        return vector;
    }//end of getInitialPopulation

    public static LinkedList<Generalization> getCRG(Example positives) {
        return getCRG(positives, null);
    }//end of getCRG

    public static LinkedList<Generalization>
            getCRG(Example positives, JTextArea jTextArea) {
        LinkedList<Generalization>
                listGeneralizations = generalize(positives);
        LinkedList<Integer> numberGeneralization = null;
        HashSet<String> hashGene = new HashSet<String>();
        if (jTextArea != null) {
            jTextArea.append(lineSep);
            jTextArea.append(
                    "Generalizations: "+listGeneralizations.size()+
                    " Equalities Found \n");
            jTextArea.append(lineSep);
            // numberGeneralization keeps each survivor's original position, so after removals the
            // logged numbers stay those of the first listing.
            numberGeneralization = new LinkedList<Integer>();
            for (int i = 0; i < listGeneralizations.size(); i++)
                numberGeneralization.add(i);
        }//end of if(jTextArea!=null)
        Generalization generalization;
        String string;
        int i;
        // The first pass keeps the first generalization with each term text; i-- after a removal
        // rechecks the entry that slid into slot i.
        for (i = 0; i < listGeneralizations.size(); i++) {
            generalization = listGeneralizations.get(i);
            if (jTextArea!=null) {
                // Every generalization is logged before the duplicate test, so removed ones appear
                // too.
                jTextArea.append(
                        (numberGeneralization.get(i).intValue()+1)+".\t"
                        +generalization+"\n");
            }//end of if(jTextArea!=null)
            string = generalization.getTerm().toString();
            if (hashGene.contains(string)) {
                listGeneralizations.remove(i);
                if (jTextArea!=null)
                    numberGeneralization.remove(i);
                i--;
            } else
                hashGene.add(string);
        }//end of for(int i=0;i<listGeneralizations.size();i++)
        if (jTextArea!=null) {
            jTextArea.append(lineSep);
            jTextArea.append(
                    "Generalizations without duplicates: "+
                    listGeneralizations.size()+
                    " Equalities Found \n");
            jTextArea.append(lineSep);
        }//end of if(jTextArea!=null)
        // The second pass drops non-restrictive generalizations, again logging each one before
        // testing it.
        for (i = 0; i < listGeneralizations.size(); i++) {
            generalization = listGeneralizations.get(i);
            if (jTextArea!=null) {
                jTextArea.append(
                        (numberGeneralization.get(i).intValue()+1)+".\t"+
                        generalization.getTerm().printEquaWithoutSyntacticSugar()+
                        "\n");
            }//end of if(jTextArea!=null)
            if (!generalization.isRestrictiveGeneralization()) {
                listGeneralizations.remove(i);
                if (jTextArea!=null)
                    numberGeneralization.remove(i);
                i--;
            }//end of if(!generalization.isRestrictiveGeneralization())
        }//end of for(int i=0;i<listGeneralizations.size();i++)
        if (jTextArea!=null) {
            jTextArea.append(lineSep);
            jTextArea.append(
                    "Restricted Generalizations: "+listGeneralizations.size()+
                    " Equalities Found \n");
            jTextArea.append(lineSep);
        }//end of if(jTextArea!=null)
        // Logs the final list only; nothing is removed here.
        for (i = 0; i < listGeneralizations.size(); i++) {
            generalization = listGeneralizations.get(i);
            if (jTextArea!=null) {
                jTextArea.append(
                        (numberGeneralization.get(i).intValue()+1)+".\t"+
                        generalization.getTerm().printEquaWithoutSyntacticSugar()+
                        "\n");
            }//end of if(jTextArea!=null)
        }//end of for(int i=0;i<listGeneralizations.size();i++)
        if (jTextArea!=null)
            jTextArea.append(lineSep);
        return listGeneralizations;
    }//end of getCRG

    /**
     * Appends a header with value, then text, followed by a separator line.
     */
    public static void appendResult(String text,int value,JTextArea jTextArea) {
        jTextArea.append("Programs Induced: "+value+" Programs Found \n");
        jTextArea.append(lineSep);
        jTextArea.append(text);
        jTextArea.append(lineSep);
    }//end of appendResult

}//end of Generalizer
