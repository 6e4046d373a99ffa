package app.queue;

import stream.ElementStream;

/**
 * Supplies the element stream view of a source of T elements.
 */
public interface ElementQueueSupplier<T> {

    /**
     * @return The element stream view of this source.
     */
    ElementStream<T> getElementQueue();
}
