/*
 * Renders charge-service entries as cards whose text, colours and backgrounds depend on service
 * status. onBindViewHolder passes each holder to bindServiceItem, which reads the
 * ChargeServiceInfosBean at that position and takes one of three paths: status 1, status 0, or any
 * other value. Status 1 and 0 fill the name, the remaining and total amounts, a progress bar and
 * the validity period, while other statuses hide the detail layout and show an expiry label. A
 * final check on the service name then hides or shows the amount and date views for every status.
 * Holders are reused, so each path sets the styles it needs itself.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.bean.ChargeServiceInfosBean;
import com.lanviza.ishome.util.DateUtils2;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StringResources;

import java.util.Arrays;
import java.util.List;

import app.binding.ChargeStatusBinding;

public final class ChargeServiceAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * List of ChargeServiceInfosBean; getItemCount calls size() on it directly, so it must not be
     * null.
     */
    private List serviceInfos;

    public ChargeServiceAdapter(Context context, List serviceInfos) {

        this.context = context;
        this.serviceInfos = serviceInfos;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChargeStatusBinding binding = ChargeStatusBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bh = (BindingHolder) holder;
        bindServiceItem(bh, position);
    }

    public void bindServiceItem(BindingHolder holder, int position) {
        ChargeStatusBinding binding = holder.getBinding();
        // The cast means the list must hold ChargeServiceInfosBean items.
        ChargeServiceInfosBean bean = (ChargeServiceInfosBean) this.serviceInfos.get(position);
        // The views are read once into locals and every use below is null-checked, so a missing
        // view just skips that update.
        TextView chargeName = binding.chargeName;
        TextView remind = binding.remind;
        TextView total = binding.total;
        ProgressBar chargeSeekBar = binding.chargeSeekBar;
        TextView date = binding.date;
        TextView chargeTip = binding.chargeTip;
        View contentLayout = binding.contentLayout;
        View detailLayout = binding.detailLayout;
        TextView chargeStatus = binding.chargeStatus;
        // The label's inflated text, colours and background, kept so status 1 can show them again.
        if (chargeStatus != null && !(chargeStatus.getTag() instanceof Object[])) {
            // Captured only on the first bind of this view, before any branch below restyles it;
            // later binds find the array and skip this.
            chargeStatus.setTag(new Object[]{chargeStatus.getText(), chargeStatus.getTextColors(), chargeStatus.getBackground()});
        }
        // Status 1 uses white text, the color_e9_8 card background and the charge_current tip.
        if (bean.getServiceStatus() == 1) {
            if (chargeName != null) {
                chargeName.setText(bean.getServiceName());
            }
            // A total of -1 is handled apart: remaining is formatted with "0" and no MB suffix,
            // the total shows the setting_charge_detail string, and the bar is full at 100 of 100.
            if (bean.getTotal() == -1) {
                if (remind != null) {
                    String remainingTemplate = this.context.getResources().getString(StringResources.charge_remaid);
                    // Arrays.copyOf only wraps the value as the varargs array String.format
                    // expects.
                    String remainingText = String.format(remainingTemplate, Arrays.copyOf(new Object[]{"0"}, 1));
                    remind.setText(remainingText);
                }
                if (total != null) {
                    String totalTemplate = this.context.getString(StringResources.charge_total);
                    String totalText = String.format(totalTemplate, Arrays.copyOf(new Object[]{this.context.getString(StringResources.setting_charge_detail)}, 1));
                    total.setText(totalText);
                }
                if (chargeSeekBar != null) {
                    chargeSeekBar.setMax(100);
                }
                if (chargeSeekBar != null) {
                    chargeSeekBar.setProgress(100);
                }
            } else {
                if (remind != null) {
                    String remainingTemplate = this.context.getString(StringResources.charge_remaid);
                    // Remaining is the total minus the used value, a decimal string truncated
                    // toward zero: a total of 500 and used "120.7" give 500 - 120 = 380. A used
                    // value that is not a number throws NumberFormatException.
                    String remainingText = String.format(remainingTemplate, Arrays.copyOf(new Object[]{String.valueOf(bean.getTotal() - ((int) Double.parseDouble(bean.getUsed())))}, 1));
                    remind.setText(remainingText + "MB");
                }
                if (total != null) {
                    String totalTemplate = this.context.getString(StringResources.charge_total);
                    String totalText = String.format(totalTemplate, Arrays.copyOf(new Object[]{String.valueOf(bean.getTotal())}, 1));
                    total.setText(totalText + "MB");
                }
                if (chargeSeekBar != null) {
                    chargeSeekBar.setMax(100);
                }
                if (chargeSeekBar != null) {
                    // Progress is the remaining share in percent with integer division: (500 -
                    // 120) * 100 / 500 = 76. A total of 0 reaches the division and throws
                    // ArithmeticException.
                    chargeSeekBar.setProgress(((bean.getTotal() - ((int) Double.parseDouble(bean.getUsed()))) * 100) / bean.getTotal());
                }
            }
            if (chargeName != null) {
                // getColor and getDrawable here are the Resources overloads that take no Theme
                // argument.
                chargeName.setTextColor(this.context.getResources().getColor(ColorRes.white));
            }
            if (remind != null) {
                remind.setTextColor(this.context.getResources().getColor(ColorRes.white));
            }
            if (total != null) {
                total.setTextColor(this.context.getResources().getColor(ColorRes.white));
            }
            if (date != null) {
                date.setTextColor(this.context.getResources().getColor(ColorRes.white));
            }
            if (chargeTip != null) {
                chargeTip.setTextColor(this.context.getResources().getColor(ColorRes.white));
            }
            if (chargeTip != null) {
                chargeTip.setText(this.context.getResources().getString(StringResources.charge_current));
            }
            if (date != null) {
                String periodTemplate = this.context.getString(StringResources.charge_overtime);
                // Both service dates are converted from COMPACT_DATE_PATTERN to DATE_PATTERN and
                // fill the two slots of the charge_overtime template.
                String periodText = String.format(periodTemplate, Arrays.copyOf(new Object[]{

                        DateUtils2.convertDateString(DateUtils2.COMPACT_DATE_PATTERN, DateUtils2.DATE_PATTERN, bean.getServiceStartTime()),
                        DateUtils2.convertDateString(DateUtils2.COMPACT_DATE_PATTERN, DateUtils2.DATE_PATTERN, bean.getServiceEndTime())}
                        , 2));
                date.setText(periodText);
            }
            if (contentLayout != null) {
                contentLayout.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableResources.color_e9_8));
            }
            // Puts back the label's inflated look cached above, undoing what a status 0 or
            // other-status row set on this reused view.
            if (chargeStatus != null && chargeStatus.getTag() instanceof Object[]) {
                Object[] statusDefaults = (Object[]) chargeStatus.getTag();
                chargeStatus.setText((CharSequence) statusDefaults[0]);
                chargeStatus.setTextColor((ColorStateList) statusDefaults[1]);
                chargeStatus.setBackgroundDrawable((Drawable) statusDefaults[2]);
            }
            if (chargeSeekBar != null) {
                // Status 1 sets this bar drawable for both total cases.
                chargeSeekBar.setProgressDrawable(this.context.getResources().getDrawable(DrawableResources.seekbar_bg_new));
            }
            if (detailLayout != null) {
                detailLayout.setVisibility(View.VISIBLE);
            }
        } else if (bean.getServiceStatus() == 0) {
            if (contentLayout != null) {
                contentLayout.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableResources.bg_white_8));
            }
            if (chargeStatus != null) {
                // These label styles overwrite the cached defaults on this view, which is why
                // status 1 restores them from the tag.
                chargeStatus.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableResources.bg_e9_4));
            }
            if (chargeStatus != null) {
                chargeStatus.setTextColor(this.context.getResources().getColor(ColorRes.color_e9));
            }
            if (chargeName != null) {
                chargeName.setText(bean.getServiceName());
            }
            if (chargeName != null) {
                chargeName.setTextColor(this.context.getResources().getColor(ColorRes.color_26));
            }
            if (remind != null) {
                remind.setTextColor(this.context.getResources().getColor(ColorRes.color_26));
            }
            if (total != null) {
                total.setTextColor(this.context.getResources().getColor(ColorRes.color_26));
            }
            if (date != null) {
                date.setTextColor(this.context.getResources().getColor(ColorRes.color_26));
            }
            if (chargeTip != null) {
                chargeTip.setTextColor(this.context.getResources().getColor(ColorRes.color_e9));
            }
            if (chargeTip != null) {
                chargeTip.setText(this.context.getResources().getString(StringResources.charge_remind));
            }
            if (chargeStatus != null) {
                chargeStatus.setText(this.context.getResources().getString(StringResources.cloud_video_service_statu_wait_use));
            }
            if (date != null) {
                String periodTemplate = this.context.getString(StringResources.charge_overtime);
                String periodText = String.format(periodTemplate, Arrays.copyOf(new Object[]{
                        DateUtils2.convertDateString(DateUtils2.COMPACT_DATE_PATTERN, DateUtils2.DATE_PATTERN, bean.getServiceStartTime()),
                        DateUtils2.convertDateString(DateUtils2.COMPACT_DATE_PATTERN, DateUtils2.DATE_PATTERN, bean.getServiceEndTime())}
                        , 2));
                date.setText(periodText);
            }
            // Same -1 handling and amount arithmetic as the status 1 branch, including the integer
            // percentage.
            if (bean.getTotal() == -1) {
                if (remind != null) {
                    String remainingTemplate = this.context.getResources().getString(StringResources.charge_remaid);
                    String remainingText = String.format(remainingTemplate, Arrays.copyOf(new Object[]{"0"}, 1));
                    remind.setText(remainingText);
                }
                if (total != null) {
                    String totalTemplate = this.context.getString(StringResources.charge_total);
                    String totalText = String.format(totalTemplate, Arrays.copyOf(new Object[]{this.context.getString(StringResources.setting_charge_detail)}, 1));
                    total.setText(totalText);
                }
                if (chargeSeekBar != null) {
                    chargeSeekBar.setMax(100);
                }
                if (chargeSeekBar != null) {
                    chargeSeekBar.setProgress(100);
                }
            } else {
                if (remind != null) {
                    String remainingTemplate = this.context.getString(StringResources.charge_remaid);
                    String remainingText = String.format(remainingTemplate, Arrays.copyOf(new Object[]{String.valueOf(bean.getTotal() - ((int) Double.parseDouble(bean.getUsed())))}, 1));
                    remind.setText(remainingText + "MB");
                }
                if (total != null) {
                    String totalTemplate = this.context.getString(StringResources.charge_total);
                    String totalText = String.format(totalTemplate, Arrays.copyOf(new Object[]{String.valueOf(bean.getTotal())}, 1));
                    total.setText(totalText + "MB");
                }
                if (chargeSeekBar != null) {
                    chargeSeekBar.setMax(100);
                }
                if (chargeSeekBar != null) {
                    chargeSeekBar.setProgress(((bean.getTotal() - ((int) Double.parseDouble(bean.getUsed()))) * 100) / bean.getTotal());
                }
                if (chargeSeekBar != null) {
                    // Only this branch sets the bar drawable for status 0; with a total of -1 the
                    // bar keeps whatever drawable the holder already had.
                    chargeSeekBar.setProgressDrawable(this.context.getResources().getDrawable(DrawableResources.seekbar_bg_new));
                }
            }
            if (detailLayout != null) {
                detailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (detailLayout != null) {
                detailLayout.setVisibility(View.GONE);
            }
            if (contentLayout != null) {
                contentLayout.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableResources.bg_cloud_service_e6_8));
            }
            if (chargeStatus != null) {
                chargeStatus.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableResources.bg_ef_4));
            }
            if (chargeStatus != null) {
                chargeStatus.setTextColor(this.context.getResources().getColor(ColorRes.color_ef45));
            }
            if (chargeTip != null) {
                chargeTip.setTextColor(this.context.getResources().getColor(ColorRes.color_26));
            }
            if (chargeName != null) {
                chargeName.setTextColor(this.context.getResources().getColor(ColorRes.color_26));
            }
            if (chargeName != null) {
                chargeName.setText(this.context.getString(StringResources.charge_expiretime));
            }
        }
        // Lifetime services hide the remaining amount, total and validity period
        String serviceName = bean.getServiceName();
        // Runs for every status after the branches above; the name is used directly, so a null
        // service name throws NullPointerException here.
        if (serviceName.contains("终身") || serviceName.contains("终生")) {
            if (remind != null) {
                remind.setVisibility(View.INVISIBLE);
            }
            if (total != null) {
                total.setVisibility(View.INVISIBLE);
            }
            if (date != null) {
                date.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        // Reached only for other names; it restores the visibility that a lifetime item may have
        // cleared on this reused holder.
        if (remind != null) {
            remind.setVisibility(View.VISIBLE);
        }
        if (total != null) {
            total.setVisibility(View.VISIBLE);
        }
        if (date != null) {
            date.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.serviceInfos.size();
    }
}
