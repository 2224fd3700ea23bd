// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization.operators;

import unalcol.core.types.collection.vector.Vector;

/**
 * An operator on one parent (a mutation).
 */
public abstract class ArityOne<T> extends Operator<T> {

    public abstract Vector<T> generates(T x);

    public int arity() {
        return 1;
    }

    public Vector<T> apply(Vector<T> parents) {
        return generates(parents.get(0));
    }
}
