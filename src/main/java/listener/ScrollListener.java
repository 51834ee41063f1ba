package listener;

/**
 * Scroll listener handed to refresh.RefreshContent.setScrollListener; it declares no callbacks.
 */
public interface ScrollListener {
}
