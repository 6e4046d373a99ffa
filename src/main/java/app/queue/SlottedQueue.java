package app.queue;

import handle.StreamHandle;

/**
 * Indexed queue that is also a stream handle.
 *
 * @param <T> Element type
 */
public interface SlottedQueue<T> extends IndexedQueue<T>, StreamHandle {
}
