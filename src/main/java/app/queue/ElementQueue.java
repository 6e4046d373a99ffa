package app.queue;

/**
 * A simple queue of elements.
 *
 * @param <T> Element type
 */
public interface ElementQueue<T> {

    /**
     * Remove an element from queue or return null.
     *
     * @return Element or null.
     */
    T poll();

    /**
     * Add element to this queue.
     *
     * @param element Element
     * @return true if element has been added to the queue.
     */
    boolean offer(final T element);

    /**
     * Remove all elements from the queue.
     */
    void clear();

    /**
     * @return True if the queue is empty.
     */
    boolean isEmpty();
}
