// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization.iterative;

import unalcol.core.math.logic.Predicate;
import unalcol.core.tracer.TracerProvider;
import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.OptimizationFunction;
import unalcol.optimization.PopulationOptimizer;
import unalcol.optimization.solution.Solution;
import unalcol.optimization.transformation.Transformation;

/**
 * Applies the transformation to the population while the condition holds for it.
 */
public class IterativePopulationOptimizer<T> extends PopulationOptimizer<T> {

    private final Predicate<Vector<Solution<T>>> condition;
    private final Transformation<T> transformation;
    private Vector<Solution<T>> pop;

    /** The population must be evaluated already. */
    public IterativePopulationOptimizer(Predicate<Vector<Solution<T>>> condition,
            Transformation<T> transformation, Vector<Solution<T>> pop) {
        this.condition = condition;
        this.transformation = transformation;
        this.pop = pop;
    }

    /** The condition is asked before each generation; each generation's best fitness is traced. */
    public Vector<Solution<T>> apply(OptimizationFunction<T> function) {
        while (condition.evaluate(pop)) {
            pop = transformation.apply(pop, function);
            double best = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < pop.size(); i++)
                best = Math.max(best, pop.get(i).getFitness());
            TracerProvider.trace(this, best);
        }
        return pop;
    }
}
