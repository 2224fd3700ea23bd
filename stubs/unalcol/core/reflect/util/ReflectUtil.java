// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.core.reflect.util;

import unalcol.core.reflect.service.ServiceProvider;

/**
 * Access to the service provider.
 */
public class ReflectUtil {

    private static final ServiceProvider provider = new ServiceProvider();

    /** The provider; this replacement keeps its services in memory, whatever the path. */
    public static ServiceProvider getProvider(String path) {
        return provider;
    }
}
