/*
 * Wraps the play_back_video_list_layout layout, a ConstraintLayout with a title area, a close
 * button, a count label, mode and download icons, cancel and download buttons, and a RecyclerView
 * for the video list. Its eight children are exposed as final fields. The inflate methods inflate
 * the layout and delegate to bind, which resolves each child in a fixed order and returns an
 * instance only if every one is found. The root and fields are set once in the private constructor
 * and never change.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class PlayBackVideoListLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * cancelBtn and downloadBtn are TextViews, not Button subclasses, so the layout can declare
     * them as any TextView type.
     */
    public final TextView cancelBtn;

    public final TextView downloadBtn;

    public final ImageView videoListCloseBtn;

    public final TextView videoListCountTv;

    public final ImageView videoListDownloadIv;

    public final ImageView videoListModeIv;

    public final RecyclerView videoListRV;

    /**
     * Typed as a plain View, so only the presence of this id is required.
     */
    public final View videoListTitleView;

    public static PlayBackVideoListLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add the returned root to a container
        // before it is laid out there.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PlayBackVideoListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater never adds the root itself; the next step
        // attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.play_back_video_list_layout, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private PlayBackVideoListLayoutBinding(ConstraintLayout rootView, TextView cancelBtn, TextView downloadBtn, ImageView videoListCloseBtn, TextView videoListCountTv, ImageView videoListDownloadIv, ImageView videoListModeIv, RecyclerView videoListRV, View videoListTitleView) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.downloadBtn = downloadBtn;
        this.videoListCloseBtn = videoListCloseBtn;
        this.videoListCountTv = videoListCountTv;
        this.videoListDownloadIv = videoListDownloadIv;
        this.videoListModeIv = videoListModeIv;
        this.videoListRV = videoListRV;
        this.videoListTitleView = videoListTitleView;
    }

    public static PlayBackVideoListLayoutBinding bind(View rootView) {
        // i tracks the id currently being looked up, so whichever check fails leaves i naming that
        // view and skips all later lookups.
        int i = R.id.cancelBtn;
        TextView cancelBtn = ViewBindings.findChildViewById(rootView, i);
        if (cancelBtn != null) {
            i = R.id.downloadBtn;
            TextView downloadBtn = ViewBindings.findChildViewById(rootView, i);
            if (downloadBtn != null) {
                i = R.id.videoListCloseBtn;
                ImageView videoListCloseBtn = ViewBindings.findChildViewById(rootView, i);
                if (videoListCloseBtn != null) {
                    i = R.id.videoListCountTv;
                    TextView videoListCountTv = ViewBindings.findChildViewById(rootView, i);
                    if (videoListCountTv != null) {
                        i = R.id.videoListDownloadIv;
                        ImageView videoListDownloadIv = ViewBindings.findChildViewById(rootView, i);
                        if (videoListDownloadIv != null) {
                            i = R.id.videoListModeIv;
                            ImageView videoListModeIv = ViewBindings.findChildViewById(rootView, i);
                            if (videoListModeIv != null) {
                                i = R.id.videoListRV;
                                // Assignment to RecyclerView casts the found view, so a view of
                                // another class with this id fails with ClassCastException
                                // instead.
                                RecyclerView videoListRV = ViewBindings.findChildViewById(rootView, i);
                                if (videoListRV != null) {
                                    i = R.id.videoListTitleView;
                                    View videoListTitleView = ViewBindings.findChildViewById(rootView, i);
                                    // Reaching this check means the seven earlier views were all
                                    // found; the root is cast to ConstraintLayout only now.
                                    if (videoListTitleView != null)
                                        return new PlayBackVideoListLayoutBinding((ConstraintLayout)rootView, cancelBtn, downloadBtn, videoListCloseBtn, videoListCountTv, videoListDownloadIv, videoListModeIv, videoListRV, videoListTitleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with videoListRV missing, the six lookups from cancelBtn to videoListModeIv
        // succeed, i is R.id.videoListRV and the message names that resource.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
