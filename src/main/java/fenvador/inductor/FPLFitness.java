/*
 * Scores an individual by the fraction of positive examples whose left side, evaluated in its
 * program within the step and node limits, equals the right side. With a background, apply appends
 * the individual's equations to one shared clone of it and trims them off before every return;
 * without one, it evaluates the individual's own program. The constructor fills static fields, so
 * the latest instance sets the examples and limits for every instance.
 */
package fenvador.inductor;

import fenvador.application.inductor.JPanelInductor;
import fenvador.inductor.HAEA.FPLForLoopCondition;
import fenvador.interpreter.Equation;
import fenvador.interpreter.Evaluator;
import fenvador.interpreter.Example;
import fenvador.interpreter.Program;
import fenvador.language.Term;

import java.util.Iterator;
import java.util.LinkedList;

import unalcol.optimization.OptimizationFunction;

public class FPLFitness extends OptimizationFunction<FPLIndividual> {

	private static LinkedList<Equation> listPositiveEquations;

	private static Program background;

	private static Program program;

	private static FPLForLoopCondition condition;

	private static int maxStep;

	private static int maxNode;

	private Equation e;

	private Term t;

	public FPLFitness(
	Example positivesSimple,
	Example positivesExtra,
	Program background,
	FPLForLoopCondition condition,
	int max_num_step,
	int max_nodes) {

		listPositiveEquations = new LinkedList<Equation>();
		listPositiveEquations.addAll(positivesSimple.getListEquations());
		if (positivesExtra != null)
			listPositiveEquations.addAll(positivesExtra.getListEquations());

		FPLFitness.background = background;
		// Cloned once so the background itself is never extended; apply reuses this one copy for
		// every individual.
		if (background != null) program = background.clone();
		FPLFitness.condition = condition;
		FPLFitness.maxStep = max_num_step;
		FPLFitness.maxNode = max_nodes;
	}

	public Double apply(FPLIndividual indiv) {

		if (background != null)
			program.getListEquations().addAll(indiv.getListProgramEquations());
		else
			program = indiv.getProgram();

		indiv.setCovering(0.0);
		for (Iterator<Equation> j = listPositiveEquations.iterator(); j.hasNext();) {
			e = j.next();
			t = Evaluator.evalue(program, e.getLhs(), maxStep, maxNode);
			// evaluation aborted: the individual gets no covering
			if (Evaluator.getStatus() == 1002) {
				indiv.setCovering(0.0);
				// Trimming on this path too keeps this individual's equations out of the next
				// call's program.
				removeEquationsFromProgram();
				return indiv.getCovering();
			}
			if (t.equals(e.getRhs()))
				indiv.setCovering(indiv.getCovering() + 1);
		}

		removeEquationsFromProgram();
		// Example: 3 matches over 4 examples gives 0.75; with no examples, 0.0/0 gives NaN.
		indiv.setCovering(indiv.getCovering() / listPositiveEquations.size());
		if (indiv.getCovering() == 1) {
			JPanelInductor.getStatusBar().setPerfectCovering();
			if (condition.isStopWithPerfecCover())
				FPLForLoopCondition.setStop(true);
		}

		return indiv.getCovering();
	}

	/**
	 * Removing from the end works because addAll put the individual's equations after the
	 * background ones.
	 */
	private void removeEquationsFromProgram() {
		if (background != null)
			while (program.getListEquations().size() > background.getListEquations().size())
				program.getListEquations().removeLast();
	}

	public void setExamples(Example examples) {

		listPositiveEquations = examples.getListEquations();
	}

}
