package app.frame.core.util.storage;

/** Local storage a request config may name for a request type. */
public interface Storage {
}
