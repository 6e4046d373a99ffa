package app.queue;

import stream.Source;

/**
 * Supplies the Source view of this object for T elements.
 */
public interface SourceSupplier<T> {

    /**
     * Produces the source view of this object.
     */
    Source<T> get();
}
