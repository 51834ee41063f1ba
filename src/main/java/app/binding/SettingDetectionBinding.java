/*
 * Wraps the dialog_setting_detection layout under a RelativeLayout root, exposing a LinearLayout,
 * a RecyclerView and a TextView. Both inflate paths end in bind. bind finds each id in order and
 * throws a NullPointerException naming the first absent one; otherwise it casts the root and
 * builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class SettingDetectionBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final LinearLayout contentClick;

    /**
     * Looked up from id rl_content, which ChargeStatusBinding binds as a RelativeLayout; in this
     * layout the view under that id must be a RecyclerView.
     */
    public final RecyclerView contentList;

    public final TextView cancelText;

    private SettingDetectionBinding(
            RelativeLayout rootView,
            LinearLayout contentClick,
            RecyclerView contentList,
            TextView cancelText) {
        this.rootView = rootView;
        this.contentClick = contentClick;
        this.contentList = contentList;
        this.cancelText = cancelText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static app.binding.SettingDetectionBinding inflate(LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and false, so no addView is attempted
        // and the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static app.binding.SettingDetectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_setting_detection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static app.binding.SettingDetectionBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.content_click;
            LinearLayout contentClick = ViewBindings.findChildViewById(rootView, id);
            if (contentClick == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            return new app.binding.SettingDetectionBinding((RelativeLayout) rootView, contentClick, contentList,
                    cancelText);
        }
        // Example: if rl_content is present but tv_cancel is not, id was last set to
        // R.id.tv_cancel, so a name of the form package:id/tv_cancel appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
