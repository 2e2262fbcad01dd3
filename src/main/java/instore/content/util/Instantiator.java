/*
 * Turns a value element holding a fully qualified class name into an instance built by the Guice
 * injector, so the created object gets its dependencies injected. Any lookup or construction
 * failure is logged, and the method returns null instead of throwing.
 */
package instore.content.util;

import com.google.inject.Injector;

import instore.content.ValueElementReaderSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Instantiator<T>
        extends ValueElementReaderSupport<T>
{
    private static final Logger LOG = LoggerFactory.getLogger(Instantiator.class);

    private final Injector injector;

    public Instantiator(final Injector injector)
    {
        this.injector = injector;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T read(final String className)
    {
        try {
            // The cast is unchecked, so a class that is not a T only fails later, where the caller
            // uses the result.
            Class<? extends T> taskClass = (Class<T>) Class.forName(className);
            return this.injector.getInstance(taskClass);
        }
        catch (ClassNotFoundException cnfe) {
            LOG.error("Failed to retrieve class from value element", cnfe);
            return null;
        }
        catch (Throwable t) {
            LOG.error("Failed to instantiate object", t);
            return null;
        }
    }
}
