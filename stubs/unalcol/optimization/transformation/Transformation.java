// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization.transformation;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.OptimizationFunction;
import unalcol.optimization.solution.Solution;

/**
 * One generation: a strategy makes (and evaluates) the offspring of each individual, then a
 * replacement builds the next population from the population and that offspring.
 */
public class Transformation<T> {

    /** Makes the offspring of each individual; entry i belongs to individual i. */
    public interface Strategy<T> {
        Vector<Vector<Solution<T>>> apply(Vector<Solution<T>> pop, OptimizationFunction<T> function);
    }

    /** Builds the next population; an individual with no offspring entry is kept. */
    public interface Replacement<T> {
        Vector<Solution<T>> apply(Vector<Solution<T>> pop, Vector<Vector<Solution<T>>> offspring);
    }

    protected final Strategy<T> strategy;
    protected final Replacement<T> replacement;

    public Transformation(Strategy<T> strategy, Replacement<T> replacement) {
        this.strategy = strategy;
        this.replacement = replacement;
    }

    public Vector<Solution<T>> apply(Vector<Solution<T>> pop, OptimizationFunction<T> function) {
        return replacement.apply(pop, strategy.apply(pop, function));
    }
}
