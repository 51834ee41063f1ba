/*
 * Minimal handle to the refresh container: size reset, its ViewGroup and nested-scroll toggling.
 */
package refresh;

import android.view.ViewGroup;

public interface RefreshLayout {

    RefreshLayout resetSize();

    ViewGroup getLayout();

    RefreshLayout setEnableNestedScroll(boolean enabled);

}
