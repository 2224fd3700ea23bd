// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization.solution;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.OptimizationFunction;

/**
 * An object together with the fitness it got from the last evaluation (higher is better).
 */
public class Solution<T> {

    protected T object;
    protected double fitness;

    public Solution(T object) {
        this.object = object;
    }

    public T get() {
        return object;
    }

    public double getFitness() {
        return fitness;
    }

    /** Scores the object with the function and keeps the score. */
    public double evaluate(OptimizationFunction<T> function) {
        fitness = function.apply(object);
        return fitness;
    }

    /** Scores every solution of the population. */
    public static <T> void evaluate(Vector<Solution<T>> pop, OptimizationFunction<T> function) {
        for (int i = 0; i < pop.size(); i++)
            pop.get(i).evaluate(function);
    }
}
