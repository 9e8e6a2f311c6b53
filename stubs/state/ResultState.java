package state;

/**
 * Stand-in for a kotlinx-coroutines type (not served) that a context fold passes along: the state
 * a thread-context update carries. Only its type is named.
 */
public interface ResultState {
}
