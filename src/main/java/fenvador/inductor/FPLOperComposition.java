/*
 * Mutates one individual by folding a simple background equation into one of its recursive
 * equations. generates clones the parent, picks a recursive equation and a background equation,
 * and equalizeEquations rewrites each subterm of the recursive equation's right side that unifies
 * with the background equation's right side into that equation's left side. createNewIndividuals
 * puts each result in place of the chosen equation, one child per result, or restores the original
 * when nothing fits. Scratch fields are static, so they are shared across instances.
 */
package fenvador.inductor;

import fenvador.interpreter.Equation;
import fenvador.interpreter.Program;
import fenvador.interpreter.Replacement;
import fenvador.interpreter.Unifier;
import fenvador.language.Term;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.operators.ArityOne;
import unalcol.random.Random;

@SuppressWarnings("unchecked")
public class FPLOperComposition extends ArityOne<FPLIndividual> {

	private Program background;

	private static Vector<FPLIndividual> vector;

	private static Equation e1;

	private static Equation e2;

	private static Equation e;

	private static FPLIndividual newIndiv;

	private static int i;

	private static int lon;

	private int maxLong;

	private static Term emitterL;

	private static Term emitterR;

	private static Term receptorL;

	private static Term receptorR;

	private static Term subTerm;

	private static Term newRTerm;

	private static LinkedList<Term> listSubTermReceptorR;

	private LinkedList<Equation> simpleBkg;

	private static LinkedList<Equation> listNewEqua;

	private static HashSet<String> hashVars;

	private static Replacement mgu;

	public FPLOperComposition(Program programBk, int maxLong, boolean addLast) {
		background = programBk;
		this.maxLong = maxLong;
		// Without a background simpleBkg stays null, and generates draws from it, so it needs a
		// background with at least one simple equation.
		if (background != null)
			simpleBkg = getSimpleBkg(background);
	}

	public Vector<FPLIndividual> generates(FPLIndividual indiv) {
		vector = new Vector<FPLIndividual>();
		newIndiv = (FPLIndividual) indiv.clone();

		i = Random.nextInt(newIndiv.getListRecursiveEquations().size());
		e1 = newIndiv.getListRecursiveEquations().get(i);

		// Both equations are cloned because equalizeEquations rewrites their terms in place; e1
		// itself goes back into the individual when no rewrite succeeds.
		e2 = simpleBkg.get(Random.nextInt(simpleBkg.size())).clone();
		listNewEqua = equalizeEquations(e1.clone(), e2);
		vector = createNewIndividuals(vector, i, newIndiv, listNewEqua);

		return vector;
	}

	private Vector<FPLIndividual> createNewIndividuals( Vector<FPLIndividual> vector,
	                                                    int pos,
	                                                    FPLIndividual indiv,
	                                                    LinkedList<Equation> listNewEqua ) {
	
		// The chosen equation leaves both lists, the program one by equality; every child below
		// starts without it.
		Equation e1 = indiv.getListRecursiveEquations().remove(pos);

		indiv.getListProgramEquations().remove(e1);

		FPLIndividual indivAux;
		for (Iterator<Equation> itr1 = listNewEqua.iterator(); itr1.hasNext();) {
			e = itr1.next();
			indivAux = (FPLIndividual) indiv.clone();
			// The index runs from 0 to size-1, so the new equation lands before some existing
			// program equation, while in the recursive list it is appended.
			indivAux.getListProgramEquations().add( Random.nextInt( indivAux.getListProgramEquations().size() ), e );
			indivAux.getListRecursiveEquations().add( e );

			vector.add( indivAux );
		}

		// With no candidate the same clone gets e1 back, though at a random program position and
		// at the end of the recursive list.
		if (vector.size() == 0) {
			indiv.getListProgramEquations().add( Random.nextInt( indiv.getListProgramEquations().size() ), e1 );
			indiv.getListRecursiveEquations().add( e1 );
			vector.add( indiv );
		}
		return vector;
	}

	

	private LinkedList<Equation> equalizeEquations(Equation receptor, Equation emitter) {
		LinkedList<Equation> listEqua = new LinkedList<Equation>();

		// Both sides are normalized first: the left side via getChangedConstantsByVar, then the
		// right side against the left side's variable set.
		receptor.getLhs().getChangedConstantsByVar();
		hashVars = receptor.getLhs().getHashVars();
		receptor.getRhs().getChangedConstantsByVarLhsVarA(hashVars);

		emitter.getLhs().getChangedConstantsByVar();
		hashVars = emitter.getLhs().getHashVars();
		emitter.getRhs().getChangedConstantsByVarLhsVarA(hashVars);

		receptorL = receptor.getLhs();
		receptorR = receptor.getRhs();

		emitterL = emitter.getLhs();
		emitterR = emitter.getRhs();

		listSubTermReceptorR = receptorR.getSubTerms();

		hashVars = receptorL.getHashVars();

		for (Iterator<Term> itr = listSubTermReceptorR.iterator(); itr.hasNext();) {
			subTerm = itr.next();

			mgu = Unifier.getMGU(subTerm, emitterR);
			if (mgu == null)
				continue;

			// Example: receptor f(X) = g(h(X)) and emitter k(Y) = h(Y); subterm h(X) unifies with
			// h(Y), so it is replaced by k(Y) under that unifier, giving f(X) = g(k(X)) before
			// renaming.
			newRTerm = Term.getCloneReplaceTerm(receptorR, subTerm, mgu.apply(emitterL));
			newRTerm = newRTerm.getChangedConstantsByVarLhsVarA(hashVars);
			// Rewrites that make both sides equal are dropped, as are equations with more than
			// maxLong nodes.
			if (receptorL.equals(newRTerm))
				continue;

			e = new Equation(receptorL.clone(), newRTerm);
			lon = e.getRoot().getNumberNodes();
			if (lon <= maxLong)
				listEqua.add(e);
		}
		return listEqua;
	}

	private LinkedList<Equation> getSimpleBkg(Program bkg) {
		LinkedList<Equation> listEqua = new LinkedList<Equation>();
		for (Iterator<Equation> itr = bkg.getListEquations().iterator(); itr.hasNext();) {
			e = itr.next();
			if (e.isSimpleEquation())
				listEqua.add(e);
		}
		return listEqua;
	}

	public void printVector(Vector vector) {
		for (int i = 0; i < vector.size(); i++)
			System.err.println(">>> " + vector.get(i));
	}

	public Object owner() {
		return Program.class;
	}
}
