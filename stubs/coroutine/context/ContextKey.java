package coroutine.context;

/**
 * Stand-in for kotlin-stdlib's CoroutineContext.Key, for this package's own contexts
 * (CoroutineContext): what an element is stored under.
 */
public interface ContextKey {
}
