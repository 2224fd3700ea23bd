// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization.selection;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.solution.Solution;

/**
 * Picks one solution of a population.
 */
public abstract class Selection<T> {

    /** The index of the chosen solution. */
    public abstract int choose(Vector<Solution<T>> pop);
}
