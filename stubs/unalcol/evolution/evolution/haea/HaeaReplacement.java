// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.evolution.evolution.haea;

import unalcol.core.types.collection.vector.Vector;
import unalcol.optimization.solution.Solution;
import unalcol.optimization.transformation.Transformation;

/**
 * HAEA replacement: the best of each individual and its offspring (highest fitness; the parent
 * on a tie) takes its place, and the individual's operator rates are updated.
 */
public class HaeaReplacement<T> implements Transformation.Replacement<T> {

    private final HaeaOperators<?> operators;

    public HaeaReplacement(HaeaOperators<?> operators) {
        this.operators = operators;
    }

    public Vector<Solution<T>> apply(Vector<Solution<T>> pop, Vector<Vector<Solution<T>>> offspring) {
        Vector<Solution<T>> next = new Vector<Solution<T>>();
        for (int i = 0; i < pop.size(); i++) {
            Solution<T> best = pop.get(i);
            if (i < offspring.size()) {
                Vector<Solution<T>> children = offspring.get(i);
                for (int j = 0; j < children.size(); j++)
                    if (children.get(j).getFitness() > best.getFitness())
                        best = children.get(j);
                operators.update(pop.get(i), best);
            }
            next.add(best);
        }
        return next;
    }
}
