package listener;

/**
 * Marker for the parts of the refresh layout (see refresh.RefreshHeader); it declares no
 * callbacks.
 */
public interface ComponentListener {
}
