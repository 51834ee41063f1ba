/*
 * Binds the activity_charge_pay layout to a LinearLayout root and eight required descendants,
 * among them a RecyclerView and several TextViews, held in final fields. Each inflate overload
 * builds the view tree and always delegates to bind. bind performs the lookups in a fixed order
 * and throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

/**
 * View Binding implementation for the activity_charge_pay layout.
 */
public final class ChargePayActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final ImageView tvCharge;

    @NonNull
    public final TextView tvChargeTip;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvGotoPay;

    @NonNull
    public final TextView tvIccid;

    @NonNull
    public final TextView tvSubTip;

    private ChargePayActivityBinding(@NonNull LinearLayout root,
            @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvContent,
            @NonNull ImageView tvCharge, @NonNull TextView tvChargeTip,
            @NonNull TextView tvDeviceName, @NonNull TextView tvGotoPay, @NonNull TextView tvIccid,
            @NonNull TextView tvSubTip) {
        this.root = root;
        this.rlContent = rlContent;
        this.rvContent = rvContent;
        this.tvCharge = tvCharge;
        this.tvChargeTip = tvChargeTip;
        this.tvDeviceName = tvDeviceName;
        this.tvGotoPay = tvGotoPay;
        this.tvIccid = tvIccid;
        this.tvSubTip = tvSubTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChargePayActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root stays detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargePayActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand rather than by the inflater. parent may be null only when
        // attachToParent is false, because otherwise addView is called on it.
        View root = inflater.inflate(LayoutRes.activity_charge_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargePayActivityBinding bind(@NonNull View rootView) {
        int id;
        // On each failure, id still holds the id just tried. For example, if rl_content and
        // rv_content resolve but tv_charge does not, the exception names tv_charge and no later
        // ids are searched.
        missingId:
        {
            id = ViewIds.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = ViewIds.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = ViewIds.tv_charge;
            // The generic lookup casts to the local's type, so the view under tv_charge must be an
            // ImageView; a view of another type throws ClassCastException.
            ImageView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            id = ViewIds.tv_charge_tip;
            TextView tvChargeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeTip == null) {
                break missingId;
            }

            id = ViewIds.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = ViewIds.tv_goto_pay;
            TextView tvGotoPay = ViewBindings.findChildViewById(rootView, id);
            if (tvGotoPay == null) {
                break missingId;
            }

            id = ViewIds.tv_iccid;
            TextView tvIccid = ViewBindings.findChildViewById(rootView, id);
            if (tvIccid == null) {
                break missingId;
            }

            id = ViewIds.tv_sub_tip;
            TextView tvSubTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTip == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout or the cast throws. Only its descendants were
            // searched above, so the root's own id is never checked.
            return new ChargePayActivityBinding((LinearLayout) rootView, rlContent, rvContent,
                tvCharge, tvChargeTip, tvDeviceName, tvGotoPay, tvIccid, tvSubTip);
        }
        // Runs only after a failed lookup and uses rootView's Resources to turn the failing id
        // into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
