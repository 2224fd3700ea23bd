// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.core.reflect.service;

import unalcol.core.tracer.Tracer;
import unalcol.core.tracer.TracerProvider;

/**
 * Where services are registered; the only service this program registers is a tracer, which is
 * handed to the TracerProvider of its owner.
 */
public class ServiceProvider {

    public void register(Tracer tracer) {
        TracerProvider.register(tracer);
    }
}
