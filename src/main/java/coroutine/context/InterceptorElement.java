/*
 * Types the element that ContextFolder's merge finds under SessionManager.KEY and keeps last;
 * index is the constant 0.
 */
package coroutine.context;

public interface InterceptorElement extends ContextElement {
    int index = initIndex();

    static int initIndex() {
        return 0;
    }
}
