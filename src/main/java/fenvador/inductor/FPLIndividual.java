/*
 * Holds a candidate program as one Program plus two lists that pick out its basic and its
 * recursive equations. Constructors either clone given equations or build them from parsed text,
 * and each new equation object is passed both to the program and to one list. The copy constructor
 * rebuilds both lists by position, so operators can use indices taken from a source individual in
 * its clones. Covering is stored on the Program, so it moves with setProgram.
 */
package fenvador.inductor;

import fenvador.interpreter.Equation;
import fenvador.interpreter.Program;
import fenvador.language.LexicalException;
import fenvador.language.Parser;
import fenvador.language.SyntacticalException;
import fenvador.language.Term;

import java.util.Iterator;
import java.util.LinkedList;

import unalcol.random.Random;

public class FPLIndividual {

	private Program program;

	private LinkedList<Equation> listBasicEquations;

	private LinkedList<Equation> listRecursiveEquations;

	/**
	 * Scratch fields are static and so shared by every instance, including the counters the copy
	 * constructor loops with.
	 */
	private static Equation equa = null;

	private static Equation newEqua = null;

	private static int i = 0;

	private static int j = 0;

	/**
	 * Program order is kept equation by equation; a copy whose source is in the basic list goes to
	 * the same index there, otherwise one in the recursive list goes to its same index, and one in
	 * neither list sits only in the program. Lookup uses indexOf, so it relies on Equation
	 * equality.
	 */
	public FPLIndividual(FPLIndividual indiv) {

		program = new Program();

		listBasicEquations = new LinkedList<Equation>();
		// Null placeholders let set(i, ...) fill positions in whatever order the program lists
		// them.
		for (i = 0; i < indiv.getListBasicEquations().size(); i++)
			listBasicEquations.add(null);
		listRecursiveEquations = new LinkedList<Equation>();
		for (i = 0; i < indiv.getListRecursiveEquations().size(); i++)
			listRecursiveEquations.add(null);
		for (Iterator<Equation> itr = indiv.getListProgramEquations().iterator(); itr.hasNext();) {
			equa = itr.next();
			newEqua = equa.clone();
			program.addEquationItself(newEqua);
			i = indiv.getListBasicEquations().indexOf(equa);
			j = indiv.getListRecursiveEquations().indexOf(equa);
			if (i != -1)
				listBasicEquations.set(i, newEqua);
			else
				if (j != -1)
					listRecursiveEquations.set(j, newEqua);
		}
	}

	/**
	 * Program order is the basic equation, then the recursive one.
	 */
	public FPLIndividual(Equation BasicEqua, Equation recurEqua) {

		program = new Program();
		listBasicEquations = new LinkedList<Equation>();
		listBasicEquations.add(BasicEqua.clone());
		program.addEquationItself(listBasicEquations.getFirst());
		listRecursiveEquations = new LinkedList<Equation>();
		listRecursiveEquations.add(recurEqua.clone());
		program.addEquationItself(listRecursiveEquations.getFirst());
	}

	/**
	 * Each parsed term becomes one basic equation, in text order; the cloned recursive equation
	 * goes last in the program.
	 */
	public FPLIndividual(String textBasicEqua, Equation recurEqua) throws SyntacticalException, LexicalException {
		LinkedList<Term> listBasic = Parser.parsing(textBasicEqua);

		program = new Program();
		listBasicEquations = new LinkedList<Equation>();
		listRecursiveEquations = new LinkedList<Equation>();

		for (Iterator<Term> itr = listBasic.iterator(); itr.hasNext();) {
			newEqua = new Equation(itr.next());
			program.addEquationItself(newEqua);
			listBasicEquations.add(newEqua);
		}
		listRecursiveEquations.add(recurEqua.clone());
		program.addEquationItself(listRecursiveEquations.getFirst());
	}

	public FPLIndividual(Program basicEqua, Equation recurEqua) {
		program = new Program();
		listBasicEquations = new LinkedList<Equation>();
		listRecursiveEquations = new LinkedList<Equation>();

		for (Iterator<Equation> itr = basicEqua.getListEquations().iterator(); itr.hasNext();) {
			newEqua = new Equation(itr.next());
			program.addEquationItself(newEqua);
			listBasicEquations.add(newEqua);
		}

		listRecursiveEquations.add(recurEqua.clone());
		program.addEquationItself(listRecursiveEquations.getFirst());
	}

	/**
	 * All basic equations precede all recursive ones in the program, each group in text order.
	 */
	public FPLIndividual(String textBasicEqua, String textRecurEqua) throws LexicalException, SyntacticalException {

		LinkedList<Term> listBasic = Parser.parsing(textBasicEqua);
		LinkedList<Term> listRecur = Parser.parsing(textRecurEqua);

		program = new Program();
		listBasicEquations = new LinkedList<Equation>();
		listRecursiveEquations = new LinkedList<Equation>();

		for (Iterator<Term> itr = listBasic.iterator(); itr.hasNext();) {
			newEqua = new Equation(itr.next());
			program.addEquationItself(newEqua);
			listBasicEquations.add(newEqua);
		}

		for (Iterator<Term> itr = listRecur.iterator(); itr.hasNext();) {
			newEqua = new Equation(itr.next());
			program.addEquationItself(newEqua);
			listRecursiveEquations.add(newEqua);
		}
	}

	public Program getProgram() {
		return program;
	}

	public void setProgram(Program program) {
		this.program = program;
	}

	public LinkedList<Equation> getListProgramEquations() {
		return getProgram().getListEquations();
	}

	public LinkedList<Equation> getListRecursiveEquations() {
		return listRecursiveEquations;
	}

	public void setListRecursiveEquations(LinkedList<Equation> listRecursiveEquations) {
		this.listRecursiveEquations = listRecursiveEquations;
	}

	public LinkedList<Equation> getListBasicEquations() {
		return listBasicEquations;
	}

	public void setListBasicEquations(LinkedList<Equation> listBasicEquations) {
		this.listBasicEquations = listBasicEquations;
	}

	public void setCovering(double covering) {
		program.setCovering(covering);
	}

	public double getCovering() {
		return program.getCovering();
	}

	public Object clone() {
		return new FPLIndividual(this);
	}

	int getMaxLength() {
		return program.calculateMaxLength();
	}

	/**
	 * The index is drawn from 0 to size-1 of the recursive list.
	 */
	public Equation getRandomRecursiveEqua() {
		return getListRecursiveEquations().get(Random.nextInt(getListRecursiveEquations().size()));
	}

	public Equation getRandomBasicEqua() {
		return getListBasicEquations().get(Random.nextInt(getListBasicEquations().size()));
	}

	public String toStringProgram() {
		return ("{" + program.toString()) + "}";
	}

	/**
	 * Output has the shape {program}, a tab, the basic list, a tab, the recursive list.
	 */
	public String toString() {
		return ("{" + program.toString()) + "}\t" + listBasicEquations + "\t" + listRecursiveEquations;

	}

}
