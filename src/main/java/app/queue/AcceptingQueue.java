package app.queue;

import stream.StreamConsumer;

/**
 * A consumer that can tell whether it accepts an element.
 *
 * @param <T> Element type
 */
public interface AcceptingQueue<T> extends StreamConsumer<T> {

    /**
     * Offers the element to this queue and reports whether it was accepted.
     *
     * @param element Element
     * @return true if this element was accepted.
     */
    boolean accepts(final T element);
}
