package recycler;

/**
 * Stand-in for RecyclerView's ViewBoundsCheck.Callback, which recyclerview keeps package-private.
 */
public interface BoundsCallback {
}
