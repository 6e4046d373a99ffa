package handle;

/** A handle type that app.queue.SlottedQueue extends; nothing calls a member of it. */
public interface StreamHandle {
}
