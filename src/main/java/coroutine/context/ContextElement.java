package coroutine.context;

/**
 * Being a Context2, any element can be used directly as a context.
 */
public interface ContextElement extends Context2 {
    @Override
    <E extends ContextElement> E get(ContextKey key);

    ContextKey getKey();
}
