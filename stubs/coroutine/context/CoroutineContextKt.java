package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for kotlin-stdlib's coroutine-context helpers (Intrinsics' parameter check, and
 * getPolymorphicElement / minusPolymorphicKey), for this package's own contexts
 * (CoroutineContext). A key built on other keys (AbstractContextKey) also finds the elements
 * stored under its base key when they cast to it.
 */
public final class CoroutineContextKt {

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static ContextElement getPolyElement(ContextElement element, ContextKey key) {
        if (key instanceof AbstractContextKey) {
            AbstractContextKey polymorphic = (AbstractContextKey) key;
            return isSubKey(polymorphic, element.getKey()) ? polymorphic.tryCast(element) : null;
        }
        return element.getKey() == key ? element : null;
    }

    public static CoroutineContext minusPolyKey(ContextElement element, ContextKey key) {
        if (key instanceof AbstractContextKey) {
            AbstractContextKey polymorphic = (AbstractContextKey) key;
            boolean matches = isSubKey(polymorphic, element.getKey()) && polymorphic.tryCast(element) != null;
            return matches ? EmptyContext.INSTANCE : element;
        }
        return element.getKey() == key ? EmptyContext.INSTANCE : element;
    }

    private static boolean isSubKey(AbstractContextKey polymorphic, ContextKey key) {
        return key == polymorphic || polymorphic.topmostKey == key;
    }
}
