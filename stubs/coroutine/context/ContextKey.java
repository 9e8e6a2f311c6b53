package coroutine.context;

/**
 * Stand-in for kotlin-stdlib's CoroutineContext.Key, for this package's own contexts (Context2): what an element is
 * stored under.
 */
public interface ContextKey {
}
