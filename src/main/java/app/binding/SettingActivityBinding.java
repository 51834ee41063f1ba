/*
 * Binds the activity_setting layout: a ScrollView root plus seventeen required descendants kept in
 * final fields. Ten of them are NewConfigItemLayout rows; the rest are a title area and several
 * text, image and plain views. Both inflate overloads build the view tree and hand it to bind.
 * Only bind resolves the ids and constructs an instance, so a binding exists only when the whole
 * layout matched, and no field is reassigned afterward.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.NewConfigItemLayout;

import app.res.LayoutRes;
import app.res.ViewIds;

/**
 * View Binding implementation for the activity_setting layout.
 */
public final class SettingActivityBinding implements ViewBinding {
    /**
     * The root is held privately and exposed only through getRoot, typed as ScrollView. It is the
     * same object that was passed to bind.
     */
    @NonNull
    private final ScrollView root;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final NewConfigItemLayout nilAlarmSetting;

    @NonNull
    public final NewConfigItemLayout nilBasic;

    @NonNull
    public final NewConfigItemLayout nilBatter;

    @NonNull
    public final NewConfigItemLayout nilCharge;

    @NonNull
    public final NewConfigItemLayout nilCloud;

    @NonNull
    public final NewConfigItemLayout nilNotice;

    @NonNull
    public final NewConfigItemLayout nilOther;

    @NonNull
    public final NewConfigItemLayout nilRecord;

    @NonNull
    public final NewConfigItemLayout nilSdcard;

    @NonNull
    public final NewConfigItemLayout nilShare;

    @NonNull
    public final RelativeLayout reDeviceInfo;

    @NonNull
    public final TextView tvDeleteDevice;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTtile;

    @NonNull
    public final View viewRed;

    /**
     * Private so that instances come only from bind, which has already confirmed that each
     * argument was found in the tree.
     */
    private SettingActivityBinding(@NonNull ScrollView root, @NonNull ImageView ivArrow,
            @NonNull LinearLayout llTitle, @NonNull NewConfigItemLayout nilAlarmSetting,
            @NonNull NewConfigItemLayout nilBasic, @NonNull NewConfigItemLayout nilBatter,
            @NonNull NewConfigItemLayout nilCharge, @NonNull NewConfigItemLayout nilCloud,
            @NonNull NewConfigItemLayout nilNotice, @NonNull NewConfigItemLayout nilOther,
            @NonNull NewConfigItemLayout nilRecord, @NonNull NewConfigItemLayout nilSdcard,
            @NonNull NewConfigItemLayout nilShare, @NonNull RelativeLayout reDeviceInfo,
            @NonNull TextView tvDeleteDevice, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTtile, @NonNull View viewRed) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.llTitle = llTitle;
        this.nilAlarmSetting = nilAlarmSetting;
        this.nilBasic = nilBasic;
        this.nilBatter = nilBatter;
        this.nilCharge = nilCharge;
        this.nilCloud = nilCloud;
        this.nilNotice = nilNotice;
        this.nilOther = nilOther;
        this.nilRecord = nilRecord;
        this.nilSdcard = nilSdcard;
        this.nilShare = nilShare;
        this.reDeviceInfo = reDeviceInfo;
        this.tvDeleteDevice = tvDeleteDevice;
        this.tvSubTitle = tvSubTitle;
        this.tvTtile = tvTtile;
        this.viewRed = viewRed;
    }

    /**
     * Returns the concrete ScrollView type rather than a plain View, so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params. The caller must place
        // getRoot() into a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater so that attachment can be done explicitly. If
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(LayoutRes.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingActivityBinding bind(@NonNull View rootView) {
        int id;
        // The seventeen lookups run in declared field order and stop at the first miss, and id is
        // reassigned before each one. For example, if iv_arrow and ll_title resolve but
        // nil_alarm_setting does not, the exception names nil_alarm_setting, and nil_basic onward
        // are never searched.
        missingId:
        {
            id = ViewIds.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = ViewIds.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = ViewIds.nil_alarm_setting;
            // The generic lookup casts to NewConfigItemLayout here. A view of another class under
            // this id throws ClassCastException instead of taking the missing-view path.
            NewConfigItemLayout nilAlarmSetting = ViewBindings.findChildViewById(rootView, id);
            if (nilAlarmSetting == null) {
                break missingId;
            }

            id = ViewIds.nil_basic;
            NewConfigItemLayout nilBasic = ViewBindings.findChildViewById(rootView, id);
            if (nilBasic == null) {
                break missingId;
            }

            id = ViewIds.nil_batter;
            NewConfigItemLayout nilBatter = ViewBindings.findChildViewById(rootView, id);
            if (nilBatter == null) {
                break missingId;
            }

            id = ViewIds.nil_charge;
            NewConfigItemLayout nilCharge = ViewBindings.findChildViewById(rootView, id);
            if (nilCharge == null) {
                break missingId;
            }

            id = ViewIds.nil_cloud;
            NewConfigItemLayout nilCloud = ViewBindings.findChildViewById(rootView, id);
            if (nilCloud == null) {
                break missingId;
            }

            id = ViewIds.nil_notice;
            NewConfigItemLayout nilNotice = ViewBindings.findChildViewById(rootView, id);
            if (nilNotice == null) {
                break missingId;
            }

            id = ViewIds.nil_other;
            NewConfigItemLayout nilOther = ViewBindings.findChildViewById(rootView, id);
            if (nilOther == null) {
                break missingId;
            }

            id = ViewIds.nil_record;
            NewConfigItemLayout nilRecord = ViewBindings.findChildViewById(rootView, id);
            if (nilRecord == null) {
                break missingId;
            }

            id = ViewIds.nil_sdcard;
            NewConfigItemLayout nilSdcard = ViewBindings.findChildViewById(rootView, id);
            if (nilSdcard == null) {
                break missingId;
            }

            id = ViewIds.nil_share;
            NewConfigItemLayout nilShare = ViewBindings.findChildViewById(rootView, id);
            if (nilShare == null) {
                break missingId;
            }

            id = ViewIds.re_device_info;
            RelativeLayout reDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (reDeviceInfo == null) {
                break missingId;
            }

            id = ViewIds.tv_delete_device;
            TextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteDevice == null) {
                break missingId;
            }

            id = ViewIds.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_ttile;
            TextView tvTtile = ViewBindings.findChildViewById(rootView, id);
            if (tvTtile == null) {
                break missingId;
            }

            id = ViewIds.view_red;
            // View is the widest type, so any view under view_red passes this lookup; only its
            // absence fails.
            View viewRed = ViewBindings.findChildViewById(rootView, id);
            if (viewRed == null) {
                break missingId;
            }

            // Every child found above is passed in declaration order. The root must be a
            // ScrollView, but since it is not among the searched views, its own id is never
            // checked.
            return new SettingActivityBinding((ScrollView) rootView, ivArrow, llTitle,
                nilAlarmSetting, nilBasic, nilBatter, nilCharge, nilCloud, nilNotice, nilOther,
                nilRecord, nilSdcard, nilShare, reDeviceInfo, tvDeleteDevice, tvSubTitle, tvTtile,
                viewRed);
        }
        // Converts the failing numeric id to its resource name for the message. This runs only
        // after a break, never on success.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
