/*
 * Exposes twelve views of a horizontal toolbar layout under a LinearLayout root: five FrameLayout
 * containers, five ImageViews and two TextViews. Only bind is provided, so the caller supplies an
 * already inflated root. bind resolves the frames first, then the icons, then the two texts, and
 * stops at the first absent id with a NullPointerException that names it. The root cast happens
 * only after all twelve were found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class HorizontalToolbarBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * bind finds each frame and each icon independently by id; nothing checks that an icon lies
     * inside the frame with the matching name.
     */
    public final FrameLayout captureFrame;

    public final FrameLayout fullscreenFrame;

    public final FrameLayout videoFrame;

    public final FrameLayout speakFrame;

    public final FrameLayout voiceFrame;

    public final ImageView captureIcon;

    public final ImageView fullscreenIcon;

    public final ImageView speakIcon;

    public final ImageView videoIcon;

    public final ImageView voiceIcon;

    /**
     * Bound from the id textView7, and hint from textView8. The field names do not appear in these
     * layout ids, so bind is the only place that links them.
     */
    public final TextView label;

    public final TextView hint;

    private HorizontalToolbarBinding(LinearLayout root, FrameLayout captureFrame,
            FrameLayout fullscreenFrame, FrameLayout videoFrame, FrameLayout speakFrame,
            FrameLayout voiceFrame, ImageView captureIcon, ImageView fullscreenIcon,
            ImageView speakIcon, ImageView videoIcon, ImageView voiceIcon, TextView label,
            TextView hint) {
        this.root = root;
        this.captureFrame = captureFrame;
        this.fullscreenFrame = fullscreenFrame;
        this.videoFrame = videoFrame;
        this.speakFrame = speakFrame;
        this.voiceFrame = voiceFrame;
        this.captureIcon = captureIcon;
        this.fullscreenIcon = fullscreenIcon;
        this.speakIcon = speakIcon;
        this.videoIcon = videoIcon;
        this.voiceIcon = voiceIcon;
        this.label = label;
        this.hint = hint;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static HorizontalToolbarBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            // Frames are looked up before icons, so a layout missing both fl_horizontal_capture
            // and iv_horizontal_capture reports the frame id.
            id = ViewIds.fl_horizontal_capture;
            FrameLayout captureFrame = ViewBindings.findChildViewById(rootView, id);
            if (captureFrame == null) {
                break missingId;
            }

            id = ViewIds.fl_horizontal_fullscreen;
            FrameLayout fullscreenFrame = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenFrame == null) {
                break missingId;
            }

            id = ViewIds.fl_horizontal_video;
            FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
            if (videoFrame == null) {
                break missingId;
            }

            // The id constant is referenced exactly as ViewIds declares it; the field name
            // speakFrame does not follow that spelling.
            id = ViewIds.fl_horizontal_voic_speek;
            FrameLayout speakFrame = ViewBindings.findChildViewById(rootView, id);
            if (speakFrame == null) {
                break missingId;
            }

            id = ViewIds.fl_horizontal_voice;
            FrameLayout voiceFrame = ViewBindings.findChildViewById(rootView, id);
            if (voiceFrame == null) {
                break missingId;
            }

            id = ViewIds.iv_horizontal_capture;
            ImageView captureIcon = ViewBindings.findChildViewById(rootView, id);
            if (captureIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_horizontal_fullscreen;
            ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_horizontal_speek;
            ImageView speakIcon = ViewBindings.findChildViewById(rootView, id);
            if (speakIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_horizontal_video;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_horizontal_voice;
            ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (voiceIcon == null) {
                break missingId;
            }

            // The two text views are checked last. If only these are absent, ten successful
            // lookups come before the failure.
            id = ViewIds.textView7;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ViewIds.textView8;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            // All twelve children were found at this point. The LinearLayout cast is the only step
            // left that can fail, raising ClassCastException for a root of another type.
            return new HorizontalToolbarBinding((LinearLayout) rootView, captureFrame, fullscreenFrame, videoFrame, speakFrame, voiceFrame, captureIcon, fullscreenIcon, speakIcon, videoIcon, voiceIcon, label, hint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
