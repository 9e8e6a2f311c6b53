package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for kotlin-stdlib's CombinedContext, for this package's own contexts (Context2): a
 * context (left) with one more element, each key at most once.
 */
public final class CombinedContext implements Context2 {
    private final Context2 left;
    private final ContextElement element;

    public CombinedContext(Context2 left, ContextElement element) {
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
    public Context2 minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        Context2 newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public Context2 plus(Context2 context) {
        return context == EmptyContext.INSTANCE ? this : context.fold(this, ContextFolder.ADD_ELEMENT);
    }

    @Override
    public String toString() {
        return "[" + fold("", ContextFolder.CONCAT_NAMES) + "]";
    }
}
