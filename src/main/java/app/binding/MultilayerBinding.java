/*
 * Binds the multilayer_view layout, whose LinearLayout root holds eight groups of four views. The
 * groups are container layouts under two id families, progress bars, offline text views and plain
 * content views, plus three families of included sub-layouts (camera switch, speek and video),
 * each wrapped in a nested binding. inflate creates the tree and passes its root to bind. bind
 * resolves all thirty-two ids in a fixed order and binds each include as soon as it is found. A
 * missing id or a failure inside a nested bind ends the call with an exception, so no partly
 * filled instance is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class MultilayerBinding implements ViewBinding {

    /**
     * Private and returned by getRoot as a LinearLayout. bind casts the root to this type, so the
     * layout's top element must be a LinearLayout or binding fails with ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * The four llContent fields use the id suffixes none, _1, _2 and _3, as do the progressBar,
     * rlContent and viewContent groups; for example, llContent2 comes from ll_content_2.
     */
    public final RelativeLayout llContent;

    public final RelativeLayout llContent1;

    public final RelativeLayout llContent2;

    public final RelativeLayout llContent3;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.ProgressBar progressBar1;

    public final android.widget.ProgressBar progressBar2;

    public final android.widget.ProgressBar progressBar3;

    /**
     * Declared as RelativeLayout like the llContent group, so the compiler cannot catch one of
     * these being passed in place of the other.
     */
    public final RelativeLayout rlContent;

    public final RelativeLayout rlContent1;

    public final RelativeLayout rlContent2;

    public final RelativeLayout rlContent3;

    /**
     * The offline text views are numbered 1 to 4 rather than none to 3. Code that picks views by
     * index must shift this group by one: index 0 means llContent but tvOffline1.
     */
    public final android.widget.TextView tvOffline1;

    public final android.widget.TextView tvOffline2;

    public final android.widget.TextView tvOffline3;

    public final android.widget.TextView tvOffline4;

    /**
     * All four camera switch fields share CameraTitleGunBinding, so every one of those included
     * layouts has to satisfy that same bind method.
     */
    public final app.binding.CameraTitleGunBinding cameraSwitchBl;

    public final app.binding.CameraTitleGunBinding cameraSwitchBr;

    public final app.binding.CameraTitleGunBinding cameraSwitchTl;

    public final app.binding.CameraTitleGunBinding cameraSwitchTr;

    /**
     * Plain View fields: bind checks only that a view with each id exists, not its class.
     */
    public final android.view.View viewContent;

    public final android.view.View viewContent1;

    public final android.view.View viewContent2;

    public final android.view.View viewContent3;

    /**
     * Unlike the camera switches, the four speek includes each use a different binding class, so
     * the included layouts may differ. speekBr's CustomSpeekBinding requires a RelativeLayout root
     * holding csv_content_bottom_right.
     */
    public final app.binding.SpeekViewBinding speekBl;

    public final app.binding.CustomSpeekBinding speekBr;

    public final app.binding.SpeekTopLeftBinding speekTl;

    public final app.binding.SpeekViewBinding2 speekTr;

    /**
     * The four video includes also each have their own binding class.
     */
    public final app.binding.VideoTimeBinding videoBl;

    public final app.binding.VideoBrBinding videoBr;

    public final app.binding.VideoTimeTlBinding videoTl;

    public final app.binding.VideoTimeTrBinding videoTr;

    /**
     * Takes the root plus 32 views in field declaration order. It is private, so instances come
     * only from bind.
     */
    private MultilayerBinding(
            LinearLayout rootView,
            RelativeLayout llContent,
            RelativeLayout llContent1,
            RelativeLayout llContent2,
            RelativeLayout llContent3,
            android.widget.ProgressBar progressBar,
            android.widget.ProgressBar progressBar1,
            android.widget.ProgressBar progressBar2,
            android.widget.ProgressBar progressBar3,
            RelativeLayout rlContent,
            RelativeLayout rlContent1,
            RelativeLayout rlContent2,
            RelativeLayout rlContent3,
            android.widget.TextView tvOffline1,
            android.widget.TextView tvOffline2,
            android.widget.TextView tvOffline3,
            android.widget.TextView tvOffline4,
            app.binding.CameraTitleGunBinding cameraSwitchBl,
            app.binding.CameraTitleGunBinding cameraSwitchBr,
            app.binding.CameraTitleGunBinding cameraSwitchTl,
            app.binding.CameraTitleGunBinding cameraSwitchTr,
            android.view.View viewContent,
            android.view.View viewContent1,
            android.view.View viewContent2,
            android.view.View viewContent3,
            app.binding.SpeekViewBinding speekBl,
            app.binding.CustomSpeekBinding speekBr,
            app.binding.SpeekTopLeftBinding speekTl,
            app.binding.SpeekViewBinding2 speekTr,
            app.binding.VideoTimeBinding videoBl,
            app.binding.VideoBrBinding videoBr,
            app.binding.VideoTimeTlBinding videoTl,
            app.binding.VideoTimeTrBinding videoTr) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.llContent1 = llContent1;
        this.llContent2 = llContent2;
        this.llContent3 = llContent3;
        this.progressBar = progressBar;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.rlContent = rlContent;
        this.rlContent1 = rlContent1;
        this.rlContent2 = rlContent2;
        this.rlContent3 = rlContent3;
        this.tvOffline1 = tvOffline1;
        this.tvOffline2 = tvOffline2;
        this.tvOffline3 = tvOffline3;
        this.tvOffline4 = tvOffline4;
        this.cameraSwitchBl = cameraSwitchBl;
        this.cameraSwitchBr = cameraSwitchBr;
        this.cameraSwitchTl = cameraSwitchTl;
        this.cameraSwitchTr = cameraSwitchTr;
        this.viewContent = viewContent;
        this.viewContent1 = viewContent1;
        this.viewContent2 = viewContent2;
        this.viewContent3 = viewContent3;
        this.speekBl = speekBl;
        this.speekBr = speekBr;
        this.speekTl = speekTl;
        this.speekTr = speekTr;
        this.videoBl = videoBl;
        this.videoBr = videoBr;
        this.videoTl = videoTl;
        this.videoTr = videoTr;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static app.binding.MultilayerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and the caller decides where to
        // add it.
        return inflate(inflater, null, false);
    }

    public static app.binding.MultilayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the LinearLayout root rather than parent, which
        // bind needs for its cast. parent is still passed so it can supply layout parameters.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.multilayer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose children carry these ids. The view need not come from inflate, so a
     * multilayer_view tree inflated elsewhere can be bound directly.
     */
    public static app.binding.MultilayerBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so a break out of this block leaves it holding the
        // first missing id in lookup order. Of the 32 lookups, only that first absent view is ever
        // reported.
        missingId:
        {
            id = R.id.ll_content;
            RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_content_1;
            RelativeLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
            if (llContent1 == null) {
                break missingId;
            }

            id = R.id.ll_content_2;
            RelativeLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
            if (llContent2 == null) {
                break missingId;
            }

            id = R.id.ll_content_3;
            RelativeLayout llContent3 = ViewBindings.findChildViewById(rootView, id);
            if (llContent3 == null) {
                break missingId;
            }

            id = R.id.pb_progressBar;
            android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.pb_progressBar_1;
            android.widget.ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.pb_progressBar_2;
            android.widget.ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.pb_progressBar_3;
            android.widget.ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_content_1;
            RelativeLayout rlContent1 = ViewBindings.findChildViewById(rootView, id);
            if (rlContent1 == null) {
                break missingId;
            }

            id = R.id.rl_content_2;
            RelativeLayout rlContent2 = ViewBindings.findChildViewById(rootView, id);
            if (rlContent2 == null) {
                break missingId;
            }

            id = R.id.rl_content_3;
            RelativeLayout rlContent3 = ViewBindings.findChildViewById(rootView, id);
            if (rlContent3 == null) {
                break missingId;
            }

            id = R.id.tv_offline_1;
            android.widget.TextView tvOffline1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOffline1 == null) {
                break missingId;
            }

            id = R.id.tv_offline_2;
            android.widget.TextView tvOffline2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOffline2 == null) {
                break missingId;
            }

            id = R.id.tv_offline_3;
            android.widget.TextView tvOffline3 = ViewBindings.findChildViewById(rootView, id);
            if (tvOffline3 == null) {
                break missingId;
            }

            id = R.id.tv_offline_4;
            android.widget.TextView tvOffline4 = ViewBindings.findChildViewById(rootView, id);
            if (tvOffline4 == null) {
                break missingId;
            }

            // For each include, the outer lookup is checked first and its nested bind runs at
            // once. An exception from a nested bind propagates straight out, so outer ids after it
            // are never checked.
            id = R.id.view_camera_switch_bl;
            View viewCameraSwitchBl = ViewBindings.findChildViewById(rootView, id);
            if (viewCameraSwitchBl == null) {
                break missingId;
            }
            // Example: if view_camera_switch_bl exists but CameraTitleGunBinding.bind throws for
            // it, the error comes from that nested call rather than from the message at the end of
            // this method.
            app.binding.CameraTitleGunBinding cameraSwitchBl = app.binding.CameraTitleGunBinding.bind(viewCameraSwitchBl);

            id = R.id.view_camera_switch_br;
            View viewCameraSwitchBr = ViewBindings.findChildViewById(rootView, id);
            if (viewCameraSwitchBr == null) {
                break missingId;
            }
            app.binding.CameraTitleGunBinding cameraSwitchBr = app.binding.CameraTitleGunBinding.bind(viewCameraSwitchBr);

            id = R.id.view_camera_switch_tl;
            View viewCameraSwitchTl = ViewBindings.findChildViewById(rootView, id);
            if (viewCameraSwitchTl == null) {
                break missingId;
            }
            app.binding.CameraTitleGunBinding cameraSwitchTl = app.binding.CameraTitleGunBinding.bind(viewCameraSwitchTl);

            id = R.id.view_camera_switch_tr;
            View viewCameraSwitchTr = ViewBindings.findChildViewById(rootView, id);
            if (viewCameraSwitchTr == null) {
                break missingId;
            }
            app.binding.CameraTitleGunBinding cameraSwitchTr = app.binding.CameraTitleGunBinding.bind(viewCameraSwitchTr);

            id = R.id.view_content;
            View viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.view_content_1;
            View viewContent1 = ViewBindings.findChildViewById(rootView, id);
            if (viewContent1 == null) {
                break missingId;
            }

            id = R.id.view_content_2;
            View viewContent2 = ViewBindings.findChildViewById(rootView, id);
            if (viewContent2 == null) {
                break missingId;
            }

            id = R.id.view_content_3;
            View viewContent3 = ViewBindings.findChildViewById(rootView, id);
            if (viewContent3 == null) {
                break missingId;
            }

            // speekBl uses SpeekViewBinding and speekTr uses SpeekViewBinding2. These are distinct
            // classes and cannot be swapped in the constructor.
            id = R.id.view_speek_bl;
            View viewSpeekBl = ViewBindings.findChildViewById(rootView, id);
            if (viewSpeekBl == null) {
                break missingId;
            }
            app.binding.SpeekViewBinding speekBl = app.binding.SpeekViewBinding.bind(viewSpeekBl);

            id = R.id.view_speek_br;
            View viewSpeekBr = ViewBindings.findChildViewById(rootView, id);
            if (viewSpeekBr == null) {
                break missingId;
            }
            // CustomSpeekBinding.bind casts this view to RelativeLayout and looks up
            // csv_content_bottom_right inside it. A view_speek_br include with another root type
            // or without that child fails here.
            app.binding.CustomSpeekBinding speekBr = app.binding.CustomSpeekBinding.bind(viewSpeekBr);

            id = R.id.view_speek_tl;
            View viewSpeekTl = ViewBindings.findChildViewById(rootView, id);
            if (viewSpeekTl == null) {
                break missingId;
            }
            app.binding.SpeekTopLeftBinding speekTl = app.binding.SpeekTopLeftBinding.bind(viewSpeekTl);

            id = R.id.view_speek_tr;
            View viewSpeekTr = ViewBindings.findChildViewById(rootView, id);
            if (viewSpeekTr == null) {
                break missingId;
            }
            app.binding.SpeekViewBinding2 speekTr = app.binding.SpeekViewBinding2.bind(viewSpeekTr);

            // view_video_bl is wrapped by VideoTimeBinding, view_video_br by VideoBrBinding,
            // view_video_tl by VideoTimeTlBinding and view_video_tr by VideoTimeTrBinding, so the
            // layout included at each id must satisfy that particular class.
            id = R.id.view_video_bl;
            View viewVideoBl = ViewBindings.findChildViewById(rootView, id);
            if (viewVideoBl == null) {
                break missingId;
            }
            app.binding.VideoTimeBinding videoBl = app.binding.VideoTimeBinding.bind(viewVideoBl);

            id = R.id.view_video_br;
            View viewVideoBr = ViewBindings.findChildViewById(rootView, id);
            if (viewVideoBr == null) {
                break missingId;
            }
            app.binding.VideoBrBinding videoBr = app.binding.VideoBrBinding.bind(viewVideoBr);

            id = R.id.view_video_tl;
            View viewVideoTl = ViewBindings.findChildViewById(rootView, id);
            if (viewVideoTl == null) {
                break missingId;
            }
            app.binding.VideoTimeTlBinding videoTl = app.binding.VideoTimeTlBinding.bind(viewVideoTl);

            id = R.id.view_video_tr;
            View viewVideoTr = ViewBindings.findChildViewById(rootView, id);
            if (viewVideoTr == null) {
                break missingId;
            }
            app.binding.VideoTimeTrBinding videoTr = app.binding.VideoTimeTrBinding.bind(viewVideoTr);

            // Argument order must match the constructor exactly. Neighbouring parameters often
            // share a type (eight RelativeLayout, four ProgressBar, four TextView and four
            // CameraTitleGunBinding), so a swap compiles and silently binds the wrong view.
            return new app.binding.MultilayerBinding((LinearLayout) rootView, llContent, llContent1, llContent2,
                    llContent3, progressBar, progressBar1, progressBar2, progressBar3, rlContent,
                    rlContent1, rlContent2, rlContent3, tvOffline1, tvOffline2, tvOffline3, tvOffline4,
                    cameraSwitchBl, cameraSwitchBr, cameraSwitchTl, cameraSwitchTr, viewContent,
                    viewContent1, viewContent2, viewContent3, speekBl, speekBr, speekTl, speekTr,
                    videoBl, videoBr, videoTl, videoTr);
        }
        // Example: if every view exists except view_video_tr, id still holds R.id.view_video_tr,
        // so the message ends with a name of the form package:id/view_video_tr.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
