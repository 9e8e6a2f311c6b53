/*
 * Defines a keyed set of context elements: fold visits them, get looks one up by key, minusKey
 * removes one, and plus merges two contexts.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    <R> R fold(R initial, Function2 operation);

    <E extends ContextElement> E get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);

    CoroutineContext plus(CoroutineContext context);
}
