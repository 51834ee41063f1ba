/*
 * Binds an existing RelativeLayout view tree that contains an ImageView and two text views, with
 * ids ico_back_playback, tv_cloud and tv_sdcard. There is no inflate here, so callers pass an
 * already inflated root to bind. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class PlaybackBinding2 implements ViewBinding {

    /**
     * bind casts the supplied root to RelativeLayout only after all three lookups succeed, so a
     * root of another type fails with ClassCastException and no instance is created.
     */
    private final RelativeLayout rootView;

    public final ImageView backIcon;

    public final TextView cloudText;

    public final TextView sdcardText;

    private PlaybackBinding2(
            RelativeLayout rootView,
            ImageView backIcon,
            TextView cloudText,
            TextView sdcardText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.cloudText = cloudText;
        this.sdcardText = sdcardText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static app.binding.PlaybackBinding2 bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ico_back_playback;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.tv_cloud;
            TextView cloudText = ViewBindings.findChildViewById(rootView, id);
            if (cloudText == null) {
                break missingId;
            }

            id = R.id.tv_sdcard;
            TextView sdcardText = ViewBindings.findChildViewById(rootView, id);
            if (sdcardText == null) {
                break missingId;
            }

            return new app.binding.PlaybackBinding2((RelativeLayout) rootView, backIcon, cloudText, sdcardText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
