/*
 * Crosses two individuals by folding one recursive equation into another. Without a background, a
 * random recursive equation of the second parent is folded into one of the first; with one, a
 * random simple background equation is folded in first and the second parent's equation is then
 * folded into each result. Each resulting equation yields two children, one from each parent, and
 * the parents' clones come back when none is found. Scratch fields are static, and
 * createNewIndividuals reads i1 and j1 set by the apply methods, so those must run first.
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
import unalcol.optimization.operators.ArityTwo;
import unalcol.random.Random;

public class FPLOperEqualization extends ArityTwo<FPLIndividual> {

	private Program background;

	private static Program p;

	private static Vector<FPLIndividual> vector;

	private static Equation e1;

	private static Equation e2;

	private static Equation e3;

	private static Equation e;

	private static FPLIndividual newIndiv1;

	private static FPLIndividual newIndiv2;

	private static FPLIndividual indiv;

	/**
	 * Cap on recursive equations per individual; once a parent has this many, a new equation
	 * replaces the chosen one instead of being added.
	 */
	private int maxRecur = 1;

	private int maxLong;

	private static int lon;

	private static int i1;

	private static int i2;

	private static int j1;

	private static int j2;

	private static Term emitterL;

	private static Term emitterR;

	private static Term receptorL;

	private static Term receptorR;

	private static Term subTerm;

	private static Term newRTerm;

	private static LinkedList<Term> listSubTermReceptorR;

	private LinkedList<Equation> simpleBkg;

	private static LinkedList<Equation> listNewEqua1;

	private static LinkedList<Equation> listNewEqua2;

	private static HashSet<String> hashVars;

	private static Replacement mgu;

	public FPLOperEqualization(Program programBk, int maxRecur, int maxLong) {
		background = programBk;
		this.maxRecur = maxRecur;
		this.maxLong = maxLong;
		// Without a background simpleBkg stays null, and generates then takes the path that never
		// reads it.
		if (background != null)
			simpleBkg = getSimpleBkg(background);
	}

	public Vector<FPLIndividual> generates(FPLIndividual indiv1, FPLIndividual indiv2) {
		if (background == null)
			vector = applyWithoutBkg(indiv1, indiv2);
		else
			vector = applyWithBkg(indiv1, indiv2, simpleBkg);
		return vector;
	}

	private Vector<FPLIndividual> applyWithoutBkg(FPLIndividual indiv1, FPLIndividual indiv2) {
		newIndiv1 = (FPLIndividual) indiv1.clone();
		newIndiv2 = (FPLIndividual) indiv2.clone();
		vector = new Vector<FPLIndividual>();

		i1 = Random.nextInt(newIndiv1.getListRecursiveEquations().size());
		e1 = newIndiv1.getListRecursiveEquations().get(i1);

		j1 = Random.nextInt(newIndiv2.getListRecursiveEquations().size());
		e2 = newIndiv2.getListRecursiveEquations().get(j1);

		// Clones are passed because equalization rewrites terms in place, while e1 and e2 must
		// still match equations inside the parents' clones.
		listNewEqua1 = equalizeEquationsA(e1.clone(), e2.clone());

		vector = createNewIndividuals(vector, newIndiv1, newIndiv2, e1, e2, listNewEqua1);

		return vector;
	}

	private Vector<FPLIndividual> applyWithBkg(FPLIndividual indiv1, FPLIndividual indiv2, LinkedList<Equation> simpleBk) {
		newIndiv1 = (FPLIndividual) indiv1.clone();
		newIndiv2 = (FPLIndividual) indiv2.clone();
		vector = new Vector<FPLIndividual>();

		i1 = Random.nextInt(newIndiv1.getListRecursiveEquations().size());
		e1 = newIndiv1.getListRecursiveEquations().get(i1);

		j1 = Random.nextInt(newIndiv2.getListRecursiveEquations().size());
		e2 = newIndiv2.getListRecursiveEquations().get(j1);

		// Needs at least one simple equation in the background.
		e3 = simpleBk.get(Random.nextInt(simpleBk.size()));

		listNewEqua1 = equalizeEquationsA(e1.clone(), e3.clone());
		listNewEqua2 = new LinkedList<Equation>();

		// Each first-fold result becomes the receptor for e2, with a fresh clone of e2 each time
		// since its terms are normalized in place; two results each giving one rewrite make two
		// equations and four children.
		for (Iterator<Equation> itr1 = listNewEqua1.iterator(); itr1.hasNext();)
			listNewEqua2.addAll(equalizeEquationsB(itr1.next(), e2.clone()));

		vector = createNewIndividuals(vector, newIndiv1, newIndiv2, e1, e2, listNewEqua2);

		return vector;
	}

	private Vector<FPLIndividual> createNewIndividuals(Vector<FPLIndividual> vector,
	        FPLIndividual indiv1,
	        FPLIndividual indiv2,
	        Equation e1,
	        Equation e2,
	        LinkedList<Equation> listNewEqua) {

		// Positions come from the parents' clones; the copy constructor keeps program and
		// recursive-list order, so i1, i2, j1 and j2 stay valid in every clone made below.
		i2 = indiv1.getListProgramEquations().indexOf(e1);
		j2 = indiv2.getListProgramEquations().indexOf(e2);

		for (Iterator<Equation> itr1 = listNewEqua.iterator(); itr1.hasNext();) {
			e = itr1.next();

			indiv = (FPLIndividual) indiv1.clone();
			// Example: with maxRecur 1 and one recursive equation, the new one overwrites it at
			// the same program position; with maxRecur 2 it is added instead, at a program index
			// from 0 to size-1 and at the end of the recursive list.
			if (indiv.getListRecursiveEquations().size() == maxRecur) {
				indiv.getListRecursiveEquations().set(i1, e);
				indiv.getListProgramEquations().set(i2, e);
			}
			else {
				indiv.getListRecursiveEquations().add(e);
				indiv.getListProgramEquations().add(Random.nextInt(indiv.getListProgramEquations().size()), e);
			}

			vector.add(indiv);

			// The second child gets its own copy so the two children never share an Equation
			// object.
			e = e.clone();
			indiv = (FPLIndividual) indiv2.clone();
			if (indiv.getListRecursiveEquations().size() == maxRecur) {
				indiv.getListRecursiveEquations().set(j1, e);
				indiv.getListProgramEquations().set(j2, e);
			}
			else {
				indiv.getListRecursiveEquations().add(e);
				indiv.getListProgramEquations().add(Random.nextInt(indiv.getListProgramEquations().size()), e);
			}

			vector.add(indiv);
		}
		if (vector.size() == 0) {
			// These are the clones made at the start, not the caller's individuals.
			vector.add(indiv1);
			vector.add(indiv2);
		}
		return vector;
	}


	private LinkedList<Equation> equalizeEquationsA(Equation receptor, Equation emitter) {
		LinkedList<Equation> listEqua = new LinkedList<Equation>();

		receptor.getLhs().getChangedConstantsByVar();

		hashVars = receptor.getLhs().getHashVars();

		receptor.getRhs().getChangedConstantsByVarLhsVarA(hashVars);

		emitter.getLhs().getChangedConstantsByVar();

		hashVars = emitter.getLhs().getHashVars();

		emitter.getRhs().getChangedConstantsByVarLhsVarA(hashVars);

		emitterL = emitter.getLhs();
		emitterR = emitter.getRhs();

		receptorL = receptor.getLhs();
		receptorR = receptor.getRhs();

		listSubTermReceptorR = receptorR.getSubTerms();

		hashVars = receptorL.getHashVars();

		// Each right-side subterm that unifies with the emitter's right side is replaced by the
		// emitter's left side under the unifier; results equal to the left side or over maxLong
		// nodes are dropped.
		for (Iterator<Term> itr = listSubTermReceptorR.iterator(); itr.hasNext();) {
			subTerm = itr.next();

			mgu = Unifier.getMGU(subTerm, emitterR);
			if (mgu == null)
				continue;

			newRTerm = Term.getCloneReplaceTerm(receptorR, subTerm, mgu.apply(emitterL));
			newRTerm = newRTerm.getChangedConstantsByVarLhsVarA(hashVars);
			if (receptorL.equals(newRTerm))
				continue;

			e = new Equation(receptorL.clone(), newRTerm);
			lon = e.getRoot().getNumberNodes();
			if (lon <= maxLong)
				listEqua.add(e);
		}
		return listEqua;
	}


	/**
	 * Unlike equalizeEquationsA it leaves the receptor as given, since its receptors come from
	 * equalizeEquationsA's output, built from terms already normalized there.
	 */
	private LinkedList<Equation> equalizeEquationsB(Equation receptor, Equation emitter) {
		LinkedList<Equation> listEqua = new LinkedList<Equation>();

		emitter.getLhs().getChangedConstantsByVar();

		hashVars = emitter.getLhs().getHashVars();

		emitter.getRhs().getChangedConstantsByVarLhsVarA(hashVars);

		emitterL = emitter.getLhs();
		emitterR = emitter.getRhs();

		receptorL = receptor.getLhs();
		receptorR = receptor.getRhs();

		listSubTermReceptorR = receptorR.getSubTerms();

		hashVars = receptorL.getHashVars();

		for (Iterator<Term> itr = listSubTermReceptorR.iterator(); itr.hasNext();) {
			subTerm = itr.next();

			mgu = Unifier.getMGU(subTerm, emitterR);
			if (mgu == null)
				continue;

			newRTerm = Term.getCloneReplaceTerm(receptorR, subTerm, mgu.apply(emitterL));
			newRTerm = newRTerm.getChangedConstantsByVarLhsVarA(hashVars);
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

		System.err.println("");
	}

	public Object owner() {
		return Program.class;
	}
}
