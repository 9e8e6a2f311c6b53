/*
 * Provides a base for context elements that also act as a context holding just themselves, under
 * the key given at construction. fold applies the operation once, get and minusKey delegate to the
 * CoroutineContextKt helpers, and plus merges through AppUtils.combine after a null check.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import utils.AppUtils;

public abstract class AbstractContextElement implements ContextElement {
    private final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2 operation) {
        CoroutineContextKt.checkParam(operation, "operation");
        // With one element, the fold is a single call. For example, CONCAT_NAMES with an initial
        // "" returns this element's toString().
        return (R) operation.invoke(initial, this);
    }

    @Override
    public <E extends ContextElement> E get(ContextKey key) {
        return (E) CoroutineContextKt.getPolyElement(this, key);
    }

    @Override
    public ContextKey getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return CoroutineContextKt.minusPolyKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        CoroutineContextKt.checkParam(context, "context");
        return AppUtils.combine(this, context);
    }
}
