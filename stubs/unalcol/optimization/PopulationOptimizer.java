// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.solution.Solution;

/**
 * Turns a population into a better one with respect to a function.
 */
public abstract class PopulationOptimizer<T> {

    /** Returns the final population. */
    public abstract Vector<Solution<T>> apply(OptimizationFunction<T> function);
}
