/*
 * Crossover over two program individuals: both parents are cloned, and one random equation is
 * drawn from each clone's recursive list, or, when no basic program was given, from the basic
 * lists on about half the calls. A clone of each draw then goes into the other child. A child
 * whose chosen list already holds max equations has its drawn equation overwritten, both in that
 * list and in its full program list. Otherwise the new equation is inserted at separate random
 * positions in both lists, which grows them by one, and the two children are returned in a Vector.
 */
package fenvador.inductor;

import fenvador.interpreter.Equation;
import fenvador.interpreter.Program;

import java.util.LinkedList;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.operators.ArityTwo;
import unalcol.random.Random;

public class FPLOperGlobalXOver extends ArityTwo<FPLIndividual> {

    /**
     * The working state is static, so every instance shares it and two calls running at once on
     * different threads would overwrite each other's values; the limits are the instance's own.
     */
    private static Vector<FPLIndividual> vector;
    private static FPLIndividual newIndiv1, newIndiv2;
    private int maxRecur = 0, maxBasic = 0;
    private static LinkedList<Equation> list1 = null, list2 = null;
    private static Equation e, e1, e2;
    /**
     * True when a basic program was passed in; in that case generates always crosses recursive
     * equations.
     */
    private boolean areThereBasicEqua;

    private static int max, i, j, k;

    public FPLOperGlobalXOver(int maxBasic, int maxRecur, Program basicEqua) {
	this.maxBasic = maxBasic;
	this.maxRecur = maxRecur;
	areThereBasicEqua = (basicEqua != null);
    }

    public Object owner()
    {
        return Program.class;
    }

    @Override
    public Vector<FPLIndividual> generates(FPLIndividual indiv1,FPLIndividual indiv2)
    {
	vector = new Vector<FPLIndividual>();
	newIndiv1 = (FPLIndividual) indiv1.clone();
	newIndiv2 = (FPLIndividual) indiv2.clone();
	if( areThereBasicEqua || Random.nextBoolean() )
	{
	    list1 = newIndiv1.getListRecursiveEquations();
	    list2 = newIndiv2.getListRecursiveEquations();
	    max   = maxRecur;
	}
	else
	{
	    list1 = newIndiv1.getListBasicEquations();
	    list2 = newIndiv2.getListBasicEquations();
	    max   = maxBasic;
	}// end of if-else
	// Indices i and j are kept because the replace branches below overwrite those same slots.
	i  = Random.nextInt(list1.size());
	e1 = list1.get( i );
	j  = Random.nextInt(list2.size());
	e2 = list2.get( j );
	e  = e2.clone();
	// Example: with maxRecur 3 and three recursive equations, e replaces e1 at index i and at e1's
	// own index in the program list; with only two, both lists grow to three.
	if(list1.size()==max)
	{
	    k = newIndiv1.getListProgramEquations().indexOf(e1);
	    newIndiv1.getListProgramEquations().set(k,e);
	    list1.set(i,e);
	}
	else
	{
	    k = Random.nextInt(list1.size());
	    list1.add(k,e);
	    k = Random.nextInt(newIndiv1.getListProgramEquations().size());
	    newIndiv1.getListProgramEquations().add(k,e);
	}// end of if-else
	e = e1.clone();
	if(list2.size()==max)
	{
	    k = newIndiv2.getListProgramEquations().indexOf(e2);
	    newIndiv2.getListProgramEquations().set(k,e);
	    list2.set(j,e);
	}
	else
	{
	    k = Random.nextInt(list2.size());
	    list2.add(k,e);
	    k = Random.nextInt(newIndiv2.getListProgramEquations().size());
	    newIndiv2.getListProgramEquations().add(k,e);
	}// end of if-else
	vector.add(newIndiv1);
	vector.add(newIndiv2);
	return vector;
    }// end of generates

}// end of FPLOperGlobalXOver
