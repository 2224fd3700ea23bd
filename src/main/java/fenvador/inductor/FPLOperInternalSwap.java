/*
 * Mutation that swaps two distinct children of one functor inside a randomly chosen recursive
 * equation. The swap is made on the input individual's own term, a new FPLIndividual is built from
 * it, and the same swap is then repeated to put the original order back. When no functor list is
 * returned, an unswapped copy is returned instead. The result is always a one-element Vector.
 */
package fenvador.inductor;

import fenvador.interpreter.Equation;
import fenvador.interpreter.Program;
import fenvador.language.FplConstants;
import fenvador.language.Term;

import java.util.LinkedList;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.operators.ArityOne;
import unalcol.random.Random;

public class FPLOperInternalSwap extends ArityOne<FPLIndividual> implements FplConstants
{

    private static Term                     aux;
    private static FPLIndividual            newIndiv;
    private static LinkedList<Term>         listTerm = new LinkedList<Term>();
    private static Equation                 e;
    private static Vector<FPLIndividual>    vector;
    private static int i, j, n;

    @Override
    public Vector<FPLIndividual> generates(FPLIndividual indiv)
    {
        vector = new Vector<FPLIndividual>();
        e = indiv.getRandomRecursiveEqua();
        listTerm = Equation.getListFunctorNArity(e);
        if (listTerm != null)
        {
            Term func = listTerm.get(Random.nextInt(listTerm.size()));
            n = func.getArity();
            i = Random.nextInt(n);
            // j is drawn from n-1 values and shifted past i, so it always differs from i: with n =
            // 3 and i = 1, a draw of 0 stays 0 and a draw of 1 becomes 2.
            j = Random.nextInt(n - 1);
            if (j >= i)
                j++;
            aux = func.getChild(i);
            func.setChild(i, func.getChild(j));
            func.setChild(j, aux);
            newIndiv = new FPLIndividual(indiv);
            vector.add(newIndiv);
            aux = func.getChild(i);
            func.setChild(i, func.getChild(j));
            func.setChild(j, aux);
        }
        else
        {
            newIndiv = new FPLIndividual(indiv);
            vector.add(newIndiv);
        } // end of if-else
        return vector;
    } // end of generates

    public void printVector (Vector<FPLIndividual> vector)
    {
        for (int i = 0; i < vector.size(); i++)
            System.out.println("\t"+vector.get(i));
	System.out.println("");
    } // end of printVector

    public Object owner()
    {
	return Program.class;
    }//end of owner

} // end of FPLOperInternalSwap
