/*
 * Binds a RelativeLayout root with one required TextView found under tv_video_time_tr. It offers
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
public final class VideoTimeTrBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView videoTimeTr;

    private VideoTimeTrBinding(@NonNull RelativeLayout root, @NonNull TextView videoTimeTr) {
        this.root = root;
        this.videoTimeTr = videoTimeTr;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoTimeTrBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still equal to tv_video_time_tr, whose resource name
        // then appears in the NullPointerException message.
        missingId:
        {
            id = ViewIds.tv_video_time_tr;
            TextView videoTimeTr = ViewBindings.findChildViewById(rootView, id);
            if (videoTimeTr == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new VideoTimeTrBinding((RelativeLayout) rootView, videoTimeTr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
