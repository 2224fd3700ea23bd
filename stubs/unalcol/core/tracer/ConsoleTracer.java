// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.core.tracer;

/**
 * Prints each traced datum on a line of the standard output.
 */
public class ConsoleTracer extends Tracer {

    public ConsoleTracer(Object owner) {
        super(owner);
    }

    public void add(Object data) {
        System.out.println(data);
    }

    public void close() {
        System.out.flush();
    }
}
