/*
 * Follows kotlin-stdlib's CombinedContext in get, fold, minusKey and plus, but lacks its equals
 * and hashCode, so chains compare only by identity.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for kotlin-stdlib's CombinedContext, for this package's own contexts
 * (CoroutineContext): a context (left) with one more element, each key at most once.
 */
public final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final ContextElement element;

    public CombinedContext(CoroutineContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <E extends ContextElement> E get(ContextKey key) {
        E found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2 operation) {
        return (R) operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? this : context.fold(this, ContextFolder.ADD_ELEMENT);
    }

    @Override
    public String toString() {
        return "[" + fold("", ContextFolder.CONCAT_NAMES) + "]";
    }
}
