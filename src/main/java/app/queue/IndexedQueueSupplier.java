package app.queue;

import stream.IndexedStream;

/**
 * Supplies the indexed stream view of a source of T elements.
 */
public interface IndexedQueueSupplier<T> {

    /**
     * @return The indexed stream view of this source.
     */
    IndexedStream<T> getIndexedQueue();
}
