/*
 * Holds typed references to the nine required views of the adapter_chargestatus layout: a seek
 * bar, two RelativeLayout containers and six text views. Only the three-argument inflate is
 * offered, so callers always name a parent and an attach flag. inflate builds the layout and
 * passes the root to bind. bind resolves every child by id and throws a NullPointerException
 * naming the first absent one; otherwise it builds the instance around the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomAppCompateSeekBar;

import app.res.R;

public final class ChargeStatusBinding implements ViewBinding {

    /**
     * bind casts the supplied root to ConstraintLayout once all lookups succeed, so a layout with
     * another root type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final CustomAppCompateSeekBar chargeSeekBar;

    public final RelativeLayout contentLayout;

    public final RelativeLayout detailLayout;

    public final TextView chargeName;

    public final TextView chargeStatus;

    public final TextView chargeTip;

    public final TextView date;

    public final TextView remind;

    public final TextView total;

    private ChargeStatusBinding(
            ConstraintLayout rootView,
            CustomAppCompateSeekBar chargeSeekBar,
            RelativeLayout contentLayout,
            RelativeLayout detailLayout,
            TextView chargeName,
            TextView chargeStatus,
            TextView chargeTip,
            TextView date,
            TextView remind,
            TextView total) {
        this.rootView = rootView;
        this.chargeSeekBar = chargeSeekBar;
        this.contentLayout = contentLayout;
        this.detailLayout = detailLayout;
        this.chargeName = chargeName;
        this.chargeStatus = chargeStatus;
        this.chargeTip = chargeTip;
        this.date = date;
        this.remind = remind;
        this.total = total;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static app.binding.ChargeStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the returned View the layout root itself, which bind needs
        // for its lookups and cast. Attaching is done by hand afterwards, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_chargestatus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static app.binding.ChargeStatusBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order and each assigns id first, so a break carries out the id of
        // the first view not found; the ids after it are not checked.
        missingId:
        {
            id = R.id.acsb_content;
            CustomAppCompateSeekBar chargeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (chargeSeekBar == null) {
                break missingId;
            }

            // The id ll_content is bound here as a RelativeLayout, while ApConnectBinding binds
            // the same id name as a LinearLayout; each field type follows its own layout.
            id = R.id.ll_content;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.tv_charge_name;
            TextView chargeName = ViewBindings.findChildViewById(rootView, id);
            if (chargeName == null) {
                break missingId;
            }

            // The id is spelled tv_charge_statu while the field is chargeStatus, so search the
            // layout for that id name, not the field name.
            id = R.id.tv_charge_statu;
            TextView chargeStatus = ViewBindings.findChildViewById(rootView, id);
            if (chargeStatus == null) {
                break missingId;
            }

            id = R.id.tv_charge_tip;
            TextView chargeTip = ViewBindings.findChildViewById(rootView, id);
            if (chargeTip == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tv_remind;
            TextView remind = ViewBindings.findChildViewById(rootView, id);
            if (remind == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, where six TextView parameters sit next to
            // each other, so swapping two would still compile but wire the wrong views.
            return new app.binding.ChargeStatusBinding((ConstraintLayout) rootView, chargeSeekBar, contentLayout,
                    detailLayout, chargeName, chargeStatus, chargeTip, date, remind, total);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
