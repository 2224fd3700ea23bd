package fenvador.inductor.HAEA;

import fenvador.application.inductor.JPanelInductor;
import fenvador.inductor.OptimizerProgram;

import unalcol.core.types.collection.vector.Vector;
import unalcol.evolution.evolution.GrowingFunction;
import unalcol.evolution.evolution.Individual;
import unalcol.evolution.evolution.IndividualInstance;
import unalcol.evolution.evolution.haea.HaeaOperators;
import unalcol.optimization.OptimizationFunction;
import unalcol.optimization.operators.Operator;
import unalcol.optimization.selection.Selection;
import unalcol.optimization.solution.Solution;
import unalcol.optimization.transformation.Transformation;

/**
 * The per-individual part of HAEA: for each individual an operator is drawn by the individual's
 * rates, a mate is chosen by the selection when the operator takes two parents, and the offspring
 * are grown and evaluated. HaeaReplacement then keeps the best and updates the rates. The status
 * bar shows the experiment, iteration and individual being worked on.
 *
 * @param <G> - genotype type
 * @param <P> - phenotype type
 */
public class FPLHaeaStrategy<G, P> implements Transformation.Strategy<P> {

    /**
     * Read by FPLHAEA, so that its replacement updates the rates of these same operators.
     */
    final HaeaOperators<G> operators;
    private final IndividualInstance<G, P> instance;
    private final Selection<P> selection;

    public FPLHaeaStrategy(HaeaOperators<G> operators, GrowingFunction<G, P> grow, Selection<P> selection) {
        this.operators = operators;
        this.instance = new IndividualInstance<G, P>(grow);
        this.selection = selection;
    }

    /**
     * Entry i holds the evaluated offspring of individual i. A set stop flag (the Stop button, or
     * a perfect covering when the run stops on one) ends the generation early: the individuals
     * not reached get no entry and stay as they are.
     */
    @SuppressWarnings("unchecked")
    public Vector<Vector<Solution<P>>> apply(Vector<Solution<P>> pop, OptimizationFunction<P> function) {
        Vector<Vector<Solution<P>>> offspring = new Vector<Vector<Solution<P>>>();
        // The stop flag is tested before each individual, so a stop takes effect after the current
        // individual's offspring are evaluated.
        for (int i = 0; i < pop.size() && !FPLForLoopCondition.isStop(); i++) {
            JPanelInductor.getStatusBar().updateText(OptimizerProgram.getEvol(), FPLForLoopCondition.getIter(), i);
            // The operator is drawn by the rates attached to pop.get(i). These are the rates the
            // replacement later updates.
            Operator<G> operator = operators.get(operators.select(pop.get(i)));
            Vector<G> parents = new Vector<G>();
            parents.add((G) ((Individual<P>) pop.get(i)).getGenotype());
            // The mate comes from the whole population through the selection. A one-parent
            // operator gets only the individual's own genotype.
            if (operator.arity() == 2)
                parents.add((G) ((Individual<P>) pop.get(selection.choose(pop))).getGenotype());
            Vector<G> children = operator.apply(parents);
            Vector<Solution<P>> evaluated = new Vector<Solution<P>>();
            for (int j = 0; j < children.size(); j++) {
                // Each child genotype is grown into an individual and evaluated here, so the
                // replacement compares fitness values already computed.
                Individual<P> child = instance.get(children.get(j));
                child.evaluate(function);
                evaluated.add(child);
            }
            // Entries are added in population order with no gaps, so entry i always belongs to
            // pop.get(i).
            offspring.add(evaluated);
        }
        return offspring;
    }
}
