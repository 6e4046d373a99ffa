package app.queue;

/**
 * Element queue whose indexAt maps an index to an int, not to an element.
 */
public interface IndexedQueue<T> extends ElementQueue<T> {

    /**
     * Maps the given index to an int result.
     *
     * @param index index
     * @return Result for the index
     */
    int indexAt(final int index);
}
