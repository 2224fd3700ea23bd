// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.core.tracer;

/**
 * Records the data an owner (an optimizer) traces.
 */
public abstract class Tracer {

    protected final Object owner;

    public Tracer(Object owner) {
        this.owner = owner;
    }

    public Object owner() {
        return owner;
    }

    public abstract void add(Object data);

    public abstract void close();
}
