// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.core.math.logic;

/**
 * A condition over objects of type T.
 */
public abstract class Predicate<T> {

    public abstract boolean evaluate(T x);
}
