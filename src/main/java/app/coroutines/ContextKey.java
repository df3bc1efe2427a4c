package app.coroutines;

/** Names one element of a chain; a chain holds at most one element of each key. */
public interface ContextKey {}
