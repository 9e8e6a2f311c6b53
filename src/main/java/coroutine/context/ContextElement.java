package coroutine.context;

/**
 * Being a CoroutineContext, any element can be used directly as a context.
 */
public interface ContextElement extends CoroutineContext {
    @Override
    <E extends ContextElement> E get(ContextKey key);

    ContextKey getKey();
}
