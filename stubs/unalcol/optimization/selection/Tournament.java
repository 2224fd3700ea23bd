// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization.selection;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.solution.Solution;
import unalcol.random.Random;

/**
 * Draws size solutions at random (with repetition) and picks the one with the highest fitness;
 * on a tie the first drawn.
 */
public class Tournament<T> extends Selection<T> {

    private final int size;

    public Tournament(int size) {
        this.size = size;
    }

    public int choose(Vector<Solution<T>> pop) {
        int best = Random.nextInt(pop.size());
        for (int k = 1; k < size; k++) {
            int i = Random.nextInt(pop.size());
            if (pop.get(i).getFitness() > pop.get(best).getFitness())
                best = i;
        }
        return best;
    }
}
