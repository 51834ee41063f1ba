/*
 * Wraps an already-inflated RelativeLayout root and its one required TextView. Only bind is
 * offered, so the caller provides the view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;

public final class VideoTimeBinding implements androidx.viewbinding.ViewBinding {
    private final RelativeLayout rootView;
    public final TextView videoTimeText;

    private VideoTimeBinding(RelativeLayout rootView, TextView videoTimeText) {
        this.rootView = rootView;
        this.videoTimeText = videoTimeText;
    }

    /**
     * A missing text view throws NullPointerException carrying its resource name. The root cast
     * runs only after the lookup succeeds.
     */
    public static VideoTimeBinding bind(View view) {
        int id = ViewIds.tv_video_time_bl;
        TextView videoTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (videoTimeText != null) {
            return new VideoTimeBinding((RelativeLayout) view, videoTimeText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
