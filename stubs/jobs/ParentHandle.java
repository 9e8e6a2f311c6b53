package jobs;

/**
 * Stand-in for a kotlinx-coroutines type (not served) that a context fold passes along: a job's
 * handle on its parent. Only its type is named.
 */
public interface ParentHandle {
}
