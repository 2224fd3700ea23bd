// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.optimization;

/**
 * The function an optimizer maximises.
 */
public abstract class OptimizationFunction<T> {

    public abstract Double apply(T x);
}
