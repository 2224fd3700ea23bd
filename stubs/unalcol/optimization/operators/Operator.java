// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization.operators;

import unalcol.core.types.collection.vector.Vector;

/**
 * A genetic operator: from arity() parents it generates offspring.
 */
public abstract class Operator<T> {

    public abstract int arity();

    /** Offspring of the first arity() objects of parents. */
    public abstract Vector<T> apply(Vector<T> parents);
}
