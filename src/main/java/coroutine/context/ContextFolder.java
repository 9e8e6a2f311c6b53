/*
 * Implements several two-argument fold operations in one Lambda class, with `kind` choosing the
 * behavior and shared instances held in the constants. Kind 0 joins element strings with ", ".
 * Kind 1 adds an element to an accumulated context, replacing any element with the same key and
 * keeping the element found under SessionManager.KEY at the end. Kind 2 merges with acc.plus.
 * Kinds 3, 4 and 6 return the accumulator unchanged, and kind 5 returns the handle it is given.
 */
package coroutine.context;

import app.ads.SessionManager;
import kotlin.jvm.functions.Function2;
import jobs.ParentHandle;
import kotlin.jvm.internal.Lambda;
import state.ResultState;

public final class ContextFolder extends Lambda implements Function2 {
    public static final ContextFolder CONCAT_NAMES = new ContextFolder(0);
    public static final ContextFolder ADD_ELEMENT = new ContextFolder(1);
    public static final ContextFolder IDENTITY_BOOLEAN = new ContextFolder(3);
    public static final ContextFolder RETURN_ACCUMULATOR = new ContextFolder(4);
    public static final ContextFolder NULL_SAFE_PASS = new ContextFolder(5);
    public static final ContextFolder PASS_THROUGH = new ContextFolder(6);
    public final int kind;

    /**
     * For kind 1, the element's key is first removed from acc, and the element becomes the whole
     * result if nothing is left. Otherwise any interceptor is pulled out and appended last. For
     * example, acc (A, I) plus B gives minusKey A and then ((A, B), I). Every other kind goes to
     * acc.plus(element).
     */
    public final CoroutineContext addElement(CoroutineContext acc, ContextElement element) {
        CoroutineContext result = element;
        switch (this.kind) {
            case 1:
                CoroutineContextKt.checkParam(acc, "acc");
                CoroutineContextKt.checkParam(element, "element");
                CoroutineContext context = acc.minusKey(element.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                // The result was preset to the element, so an accumulator left empty returns just
                // the element.
                if (context != emptyContext) {
                    SessionManager sessionManager = SessionManager.KEY;
                    InterceptorElement interceptor = (InterceptorElement) context.get(sessionManager);
                    if (interceptor == null) {
                        result = new CombinedContext(context, element);
                    } else {
                        CoroutineContext minusKey = context.minusKey(sessionManager);
                        if (minusKey == emptyContext) {
                            // The interceptor was the only remaining element, so the result is the
                            // new element followed by the interceptor.
                            result = new CombinedContext(element, interceptor);
                        } else {
                            result = new CombinedContext(new CombinedContext(minusKey, element), interceptor);
                        }
                    }
                }
                return result;
            default:
                return acc.plus(element);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String acc = (String) obj;
                ContextElement element2 = (ContextElement) obj2;
                CoroutineContextKt.checkParam(acc, "acc");
                CoroutineContextKt.checkParam(element2, "element");
                // The first element gets no separator. For example, "" with A gives "A", and then
                // "A" with B gives "A, B".
                if (acc.length() == 0) {
                    return element2.toString();
                }
                return acc + ", " + element2;
            case 1:
                return addElement((CoroutineContext) obj, (ContextElement) obj2);
            case 2:
                // Because kind is 2, addElement takes its default branch, so this merge is
                // acc.plus(element) with no interceptor reordering.
                return addElement((CoroutineContext) obj, (ContextElement) obj2);
            case 3:
                boolean it = ((Boolean) obj).booleanValue();
                ContextElement element = (ContextElement) obj2;
                return Boolean.valueOf(it);
            case 4:
                ContextElement it2 = (ContextElement) obj2;
                return obj;
            case 5:
                ParentHandle handle = (ParentHandle) obj;
                ContextElement it3 = (ContextElement) obj2;
                // The handle is returned as given, and a null handle stays null.
                if (handle == null) {
                    return null;
                }
                return handle;
            default:
                ResultState state = (ResultState) obj;
                ContextElement element3 = (ContextElement) obj2;
                return state;
        }
    }

    public ContextFolder(int kind) {
        // Arity 2 declares this Lambda as a two-argument function.
        super(2);
        this.kind = kind;
    }
}
