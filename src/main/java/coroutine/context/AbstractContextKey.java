/*
 * Defines a key derived from a base key, paired with a cast function that tryCast applies to
 * elements.
 */
package coroutine.context;

import kotlin.jvm.functions.Function1;

public abstract class AbstractContextKey implements ContextKey {
    public final Function1 cast;
    public final ContextKey topmostKey;

    public AbstractContextKey(ContextKey baseKey, Function1 cast) {
        CoroutineContextKt.checkParam(baseKey, "baseKey");
        this.cast = cast;
        // Chains collapse to their root key. If C is built on B and B on A's base, both B and C
        // store A's base, so every derived key refers to the same topmost key.
        this.topmostKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topmostKey : baseKey;
    }

    public final ContextElement tryCast(ContextElement element) {
        CoroutineContextKt.checkParam(element, "element");
        return (ContextElement) this.cast.invoke(element);
    }
}
