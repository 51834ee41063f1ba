package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * Binding for a RelativeLayout root with one required TextView, tv_video_time_bl.
 */
public final class VideoTimeBinding implements androidx.viewbinding.ViewBinding {
    private final RelativeLayout rootView;
    public final TextView videoTimeText;

    private VideoTimeBinding(RelativeLayout relativeLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.videoTimeText = textView;
    }

    /**
     * A missing text view throws NullPointerException with its resource name. A root other than a
     * RelativeLayout fails the cast.
     */
    public static VideoTimeBinding bind(View view) {
        int i = ViewIds.tv_video_time_bl;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new VideoTimeBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
