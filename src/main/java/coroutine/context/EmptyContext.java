/*
 * Represents the context with no elements. fold returns the initial value, get returns null,
 * minusKey returns this same object, and plus returns its argument. ContextFolder detects
 * emptiness by comparing references with INSTANCE, so code here only ever uses that shared object.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final <R> R fold(R initial, Function2 operation) {
        CoroutineContextKt.checkParam(operation, "operation");
        return initial;
    }

    @Override
    public final <E extends ContextElement> E get(ContextKey key) {
        CoroutineContextKt.checkParam(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        // Every EmptyContext gets the constant hash 0, and equals stays as reference identity.
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        CoroutineContextKt.checkParam(key, "key");
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        CoroutineContextKt.checkParam(context, "context");
        // Because plus returns its argument, the empty context is the identity for merging: empty
        // plus X is the same object X.
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
