// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization.operators;

import unalcol.core.types.collection.vector.Vector;

/**
 * An operator on two parents (a crossover).
 */
public abstract class ArityTwo<T> extends Operator<T> {

    public abstract Vector<T> generates(T x, T y);

    public int arity() {
        return 2;
    }

    public Vector<T> apply(Vector<T> parents) {
        return generates(parents.get(0), parents.get(1));
    }
}
