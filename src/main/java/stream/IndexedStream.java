package stream;

/** A stream type of the app.queue interfaces; they name it and call none of its members. */
public interface IndexedStream<T> {
}
