package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * Combined with plus and reduced with minusKey. EmptyContext is the identity for plus.
 */
public interface Context2 {
    <R> R fold(R initial, Function2 operation);

    <E extends ContextElement> E get(ContextKey key);

    Context2 minusKey(ContextKey key);

    Context2 plus(Context2 context);
}
