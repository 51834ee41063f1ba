/*
 * Binds a RelativeLayout root with one required TextView found under tv_video_time_tL. It offers
 * bind only, with no inflate, so the caller must already hold the inflated tree.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * View Binding implementation.
 */
public final class VideoTimeTlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView videoTimeTl;

    private VideoTimeTlBinding(@NonNull RelativeLayout root, @NonNull TextView videoTimeTl) {
        this.root = root;
        this.videoTimeTl = videoTimeTl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoTimeTlBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still equal to tv_video_time_tL, whose resource name
        // then appears in the NullPointerException message.
        missingId:
        {
            id = ViewIds.tv_video_time_tL;
            TextView videoTimeTl = ViewBindings.findChildViewById(rootView, id);
            if (videoTimeTl == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new VideoTimeTlBinding((RelativeLayout) rootView, videoTimeTl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
