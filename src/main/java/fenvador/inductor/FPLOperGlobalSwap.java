/*
 * Mutates one individual by swapping two program equations at distinct random positions, copying
 * the result, then swapping back so the parent ends as it began. The copy constructor places basic
 * and recursive equations at their source indices, so only program order differs in the child.
 */
package fenvador.inductor;

import fenvador.interpreter.Equation;
import fenvador.interpreter.Program;
import fenvador.language.FplConstants;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.operators.ArityOne;
import unalcol.random.Random;

@SuppressWarnings("unchecked")
public class FPLOperGlobalSwap extends ArityOne<FPLIndividual> implements
		FplConstants {

	private static Vector<FPLIndividual> vector;

	private static FPLIndividual newIndiv;

	private static Equation equa;

	private static int i, j, n;

	public Object owner() {
		return Program.class;
	}

	public Vector<FPLIndividual> generates(FPLIndividual indiv) {
		vector = new Vector<FPLIndividual>();
		n = indiv.getListProgramEquations().size();

		if (n > 1) {
			i = Random.nextInt(n);
			// j comes from n-1 values and is shifted past i, so it never equals i; e.g. n=3, i=1,
			// j=1 gives j=2.
			j = Random.nextInt(n - 1);
			if (j >= i && i < n - 1)
				j++;
			equa = indiv.getListProgramEquations().get(i);
			indiv.getListProgramEquations().set(i,
					indiv.getListProgramEquations().get(j));
			indiv.getListProgramEquations().set(j, equa);
			newIndiv = new FPLIndividual(indiv);
			equa = indiv.getListProgramEquations().get(i);
			indiv.getListProgramEquations().set(i,
					indiv.getListProgramEquations().get(j));
			indiv.getListProgramEquations().set(j, equa);
		} else
			newIndiv = new FPLIndividual(indiv);

		vector.add(newIndiv);

		return vector;
	}

}
