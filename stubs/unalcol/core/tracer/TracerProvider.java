// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.core.tracer;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The tracers registered for each owner.
 */
public class TracerProvider {

    private static final HashMap<Object, LinkedList<Tracer>> tracers = new HashMap<Object, LinkedList<Tracer>>();

    public static synchronized void register(Tracer tracer) {
        tracers.computeIfAbsent(tracer.owner(), o -> new LinkedList<Tracer>()).add(tracer);
    }

    /** Hands the datum to every tracer of the owner; nothing happens when it has none. */
    public static synchronized void trace(Object owner, Object data) {
        LinkedList<Tracer> list = tracers.get(owner);
        if (list != null)
            for (Tracer tracer : list)
                tracer.add(data);
    }

    /** Closes and forgets the owner's tracers. */
    public static synchronized void close(Object owner) {
        LinkedList<Tracer> list = tracers.remove(owner);
        if (list != null)
            for (Tracer tracer : list)
                tracer.close();
    }
}
