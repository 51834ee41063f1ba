/*
 * Builds a typed view holder for the activity_cloud_charge layout, either by inflating it or by
 * binding an already inflated ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves seventeen child ids one after another and stops at the first null, reporting that id by
 * resource name. A returned binding therefore has every field non-null. The fields are final, so
 * they keep pointing to the views found at bind time even if the hierarchy changes later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class CloudChargeBinding implements ViewBinding {
    /**
     * The root view passed to bind, narrowed to ConstraintLayout; bind casts it only after all
     * seventeen lookups succeed.
     */
    private final ConstraintLayout root;

    public final ImageView aliCheck;

    public final ImageView eventLeftIcon;

    public final ImageView eventRightIcon;

    public final ImageView wxCheck;

    public final LinearLayout tipContent;

    public final RelativeLayout aliLayout;

    public final RelativeLayout wxLayout;

    public final RecyclerView cloudList;

    public final RecyclerView typeList;

    public final TextView allDay;

    public final TextView eventLeftText;

    public final TextView feedback;

    public final TextView help;

    public final TextView pay;

    public final TextView payPrivacy;

    public final TextView price;

    public final TextView symbol;

    private CloudChargeBinding(ConstraintLayout root, ImageView aliCheck, ImageView eventLeftIcon,
            ImageView eventRightIcon, ImageView wxCheck, LinearLayout tipContent,
            RelativeLayout aliLayout, RelativeLayout wxLayout, RecyclerView cloudList,
            RecyclerView typeList, TextView allDay, TextView eventLeftText, TextView feedback,
            TextView help, TextView pay, TextView payPrivacy, TextView price, TextView symbol) {
        this.root = root;
        this.aliCheck = aliCheck;
        this.eventLeftIcon = eventLeftIcon;
        this.eventRightIcon = eventRightIcon;
        this.wxCheck = wxCheck;
        this.tipContent = tipContent;
        this.aliLayout = aliLayout;
        this.wxLayout = wxLayout;
        this.cloudList = cloudList;
        this.typeList = typeList;
        this.allDay = allDay;
        this.eventLeftText = eventLeftText;
        this.feedback = feedback;
        this.help = help;
        this.pay = pay;
        this.payPrivacy = payPrivacy;
        this.price = price;
        this.symbol = symbol;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Form with no parent: the layout's root is inflated without layout params from a parent and
     * is left detached.
     */
    public static CloudChargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CloudChargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent, and that root is what bind needs. A non-null parent is still used to generate
        // layout params for the root.
        View root = inflater.inflate(LayoutRes.activity_cloud_charge, parent, false);
        // Attaching is a separate step. A true flag with a null parent fails at addView with a
        // NullPointerException, so callers must pass a parent whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs all lookups on the freshly inflated root and its exceptions reach the caller.
        // When attachToParent was true, the root has already been added to parent by then.
        return bind(root);
    }

    public static CloudChargeBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = ViewIds.iv_ali_check;
            // findChildViewById is generic, so a view with this id but of a different class causes
            // a ClassCastException at this assignment instead of a break.
            ImageView aliCheck = ViewBindings.findChildViewById(rootView, id);
            if (aliCheck == null) {
                break missingId;
            }

            id = ViewIds.iv_event_left;
            ImageView eventLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (eventLeftIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_event_right;
            ImageView eventRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (eventRightIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_wx_check;
            ImageView wxCheck = ViewBindings.findChildViewById(rootView, id);
            if (wxCheck == null) {
                break missingId;
            }

            id = ViewIds.ll_tip_content;
            LinearLayout tipContent = ViewBindings.findChildViewById(rootView, id);
            if (tipContent == null) {
                break missingId;
            }

            id = ViewIds.rl_ali;
            RelativeLayout aliLayout = ViewBindings.findChildViewById(rootView, id);
            if (aliLayout == null) {
                break missingId;
            }

            id = ViewIds.rl_wx;
            RelativeLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
            if (wxLayout == null) {
                break missingId;
            }

            id = ViewIds.rv_cloud_list;
            RecyclerView cloudList = ViewBindings.findChildViewById(rootView, id);
            if (cloudList == null) {
                break missingId;
            }

            id = ViewIds.rv_type;
            RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
            if (typeList == null) {
                break missingId;
            }

            id = ViewIds.tv_allday;
            TextView allDay = ViewBindings.findChildViewById(rootView, id);
            if (allDay == null) {
                break missingId;
            }

            id = ViewIds.tv_event_left;
            TextView eventLeftText = ViewBindings.findChildViewById(rootView, id);
            if (eventLeftText == null) {
                break missingId;
            }

            // Lookups run in declaration order. If several ids are absent, only the earliest
            // appears in the exception; iv_ali_check, for example, is reported before tv_feekback.
            id = ViewIds.tv_feekback;
            TextView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = ViewIds.tv_help;
            TextView help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = ViewIds.tv_pay;
            TextView pay = ViewBindings.findChildViewById(rootView, id);
            if (pay == null) {
                break missingId;
            }

            id = ViewIds.tv_pay_privace;
            TextView payPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (payPrivacy == null) {
                break missingId;
            }

            id = ViewIds.tv_price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = ViewIds.tv_symbol;
            TextView symbol = ViewBindings.findChildViewById(rootView, id);
            if (symbol == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last, so a root of the wrong type is detected only
            // after every child was found, and it surfaces as ClassCastException.
            return new CloudChargeBinding((ConstraintLayout) rootView, aliCheck, eventLeftIcon,
                    eventRightIcon, wxCheck, tipContent, aliLayout, wxLayout, cloudList, typeList,
                    allDay, eventLeftText, feedback, help, pay, payPrivacy, price, symbol);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable; it runs only when a lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
