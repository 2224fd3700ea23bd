// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.evolution.evolution.haea;

import java.util.Arrays;
import java.util.WeakHashMap;

import unalcol.optimization.operators.Operator;
import unalcol.random.Random;

/**
 * The operators of HAEA and the rates each individual carries, one per operator, summing to 1.
 * An individual met for the first time gets equal rates; rates are kept per individual object
 * and pass to whichever of parent and offspring takes the parent's place.
 */
public abstract class HaeaOperators<T> {

    private final WeakHashMap<Object, double[]> rates = new WeakHashMap<Object, double[]>();
    private final WeakHashMap<Object, Integer> drawn = new WeakHashMap<Object, Integer>();

    public abstract int numberOfOperators();

    public abstract Operator<T> get(int k);

    public double[] rates(Object individual) {
        double[] r = rates.get(individual);
        if (r == null) {
            r = new double[numberOfOperators()];
            Arrays.fill(r, 1.0 / r.length);
            rates.put(individual, r);
        }
        return r;
    }

    /** Draws an operator for the individual, each with the probability of its rate. */
    public int select(Object individual) {
        double[] r = rates(individual);
        double x = Random.nextDouble();
        int k = 0;
        while (k < r.length - 1 && (x -= r[k]) >= 0)
            k++;
        drawn.put(individual, k);
        return k;
    }

    /**
     * Ends the parent's generation: the rate of the operator drawn for it is multiplied by 1 + d
     * when an offspring won (winner is not the parent) and by 1 - d otherwise, d random in
     * [0, 1); the rates are renormalised and the winner carries them on.
     */
    public void update(Object parent, Object winner) {
        double[] r = rates(parent).clone();
        Integer k = drawn.remove(parent);
        if (k != null) {
            double d = Random.nextDouble();
            r[k] *= (winner != parent) ? 1 + d : 1 - d;
            double sum = 0;
            for (double x : r)
                sum += x;
            for (int i = 0; i < r.length; i++)
                r[i] /= sum;
        }
        rates.put(winner, r);
    }
}
