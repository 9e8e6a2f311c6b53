package coroutine.context;

import functions.FoldOperation;

/**
 * Combined with plus and reduced with minusKey. EmptyContext is the identity for plus.
 */
public interface Context2 {
    <R> R fold(R initial, FoldOperation operation);

    <E extends ContextElement> E get(ContextKey key);

    Context2 minusKey(ContextKey key);

    Context2 plus(Context2 context);
}
