/*
 * Shows a list of charge packages as cloud-service cards and styles each card by its package
 * status. onCreateViewHolder inflates a CloudStatusItemBinding and, on its first call, captures
 * the layout's own buy-button label. onBindViewHolder hands each holder to bindItem, which picks
 * one of four status branches to set the background, colours, texts and icon, then makes the whole
 * card call the renew listener on tap. Each branch sets the visibility of both the time and buy
 * texts, so a recycled card does not keep those views from its previous status.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.lanviza.ishome.util.DateUtils2;

import app.binding.CloudStatusItemBinding;
import app.device.RecordCalendarCache;

import java.util.Arrays;
import java.util.List;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StringResources;
public final class CloudServiceAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored as given, not copied. getItemCount throws through checkNotNull when this is null, so
     * a list must be supplied for any row to appear.
     */
    private List<ChargePackageBean> packages;
    /**
     * Called by onRenewClick for a tap on any card, whatever the card's status.
     */
    private RenewListener callback;
    /**
     * Label of buyText as first inflated, taken once in onCreateViewHolder. IN_EFFECT and EXPIRED
     * rows write it back because a PAUSE row replaces the label with the open-cloud string, and
     * the same view may be reused for another row.
     */
    private CharSequence defaultBuyText;

    /**
     * The constructor rejects a null context or callback; the package list may be null.
     */
    public CloudServiceAdapter(Context context, List<ChargePackageBean> packages, RenewListener callback) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "call");

        this.context = context;
        this.packages = packages;
        this.callback = callback;
    }

    /**
     * Static target of each card's click lambda. The adapter is passed in explicitly and the
     * clicked view is not used.
     */
    private static final void onRenewClick(CloudServiceAdapter cloudServiceAdapter, View view) {

        if (cloudServiceAdapter.callback != null) cloudServiceAdapter.callback.onRenew();
    }

    /**
     * Statuses are matched by comparing intValue codes. A null package, a null status, or a code
     * that matches none of IN_EFFECT, UNUSED, EXPIRED or PAUSE skips all styling and leaves
     * whatever the recycled card showed last; the click listener is still attached.
     */
    public void bindItem(CloudServiceHolder holder, int position) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "h");
        CloudStatusItemBinding binding = holder.getBinding();

        ChargePackageBean chargePackage;
        if (packages != null) {
            chargePackage = packages.get(position);
        }
        else {
            chargePackage = null;
        }

        ChargeStatusEnum status;
        // IN_EFFECT gives a coloured card with white text, the expiry date shown and the buy
        // button visible with its default label.
        if (chargePackage != null && (status = chargePackage.getStatus()) != null
                && status.intValue() == ChargeStatusEnum.IN_EFFECT.intValue()) {
            binding.getRoot().setBackground(context.getResources().getDrawable(DrawableResources.bg_cloud_service));
            if (binding.titleText != null)
                binding.titleText.setTextColor(context.getResources().getColor(ColorRes.white));
            if (binding.typeText != null)
                binding.typeText.setTextColor(context.getResources().getColor(ColorRes.white));
            if (binding.timeText != null)
                binding.timeText.setTextColor(context.getResources().getColor(ColorRes.white));
            if (binding.typeText != null) {
                // The type label comes from a cached map keyed by the decimal string of poId, so
                // poId 42 looks up "42". A missing key yields null text.
                binding.typeText.setText((CharSequence) RecordCalendarCache.getInstance().getCachedPackages().get(String.valueOf(chargePackage.getPoId())));
            }
            if (binding.timeText != null)
                binding.timeText.setVisibility(View.VISIBLE);
            if (binding.buyText != null)
                binding.buyText.setVisibility(View.VISIBLE);

            if (binding.timeText != null) {
                kotlin.jvm.internal.StringCompanionObject stringFormatter = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
                // getString fills the expiry date into the service-time string after reformatting
                // it from DateUtils2.DATE_TIME_PATTERN to DATE_PATTERN.
                String serviceTimeText = context.getString(StringResources.cloud_video_service_time,
                        DateUtils2.convertDateFormat(chargePackage.getExpireTime(), DateUtils2.DATE_TIME_PATTERN, DateUtils2.DATE_PATTERN));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serviceTimeText,  "getString(...)");
                Object[] formatArgs = new Object[0];
                String format = String.format(serviceTimeText, Arrays.copyOf(formatArgs, formatArgs.length));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format,  "format(...)");

                binding.timeText.setText(format);
            }
            if (binding.buyText != null)
                binding.buyText.setBackground(context.getResources().getDrawable(DrawableResources.bg_e1));
            if (binding.buyText != null)
                binding.buyText.setTextColor(context.getResources().getColor(ColorRes.color_30));
            // Puts back the layout's label in case this reused view last showed a PAUSE card.
            if (binding.buyText != null)
                binding.buyText.setText(defaultBuyText);

            if (binding.statusText != null)
                binding.statusText.setTextColor(context.getResources().getColor(ColorRes.white));

            if (binding.statusText != null)
                binding.statusText.setBackground(context.getResources().getDrawable(DrawableResources.bg_blue_4));
            if (binding.statusText != null)
                binding.statusText.setText(context.getString(StringResources.cloud_video_service_statu_use));

            if (binding.cloudIcon != null)
                binding.cloudIcon.setImageDrawable(context.getResources().getDrawable(DrawableResources.service_img_cloud_status));
        }
        else if (chargePackage != null && (status = chargePackage.getStatus()) != null
                && status.intValue() == ChargeStatusEnum.UNUSED.intValue()) {
            // UNUSED gives a light card with dark text, the date shown and the buy button hidden.
            // The hidden button's background and label are left as they were.
            binding.getRoot().setBackground(context.getResources().getDrawable(DrawableResources.bg_cloud_service_whie_8));
            if (binding.titleText != null)
                binding.titleText.setTextColor(context.getResources().getColor(ColorRes.color_26));
            if (binding.typeText != null)
                binding.typeText.setTextColor(context.getResources().getColor(ColorRes.color_26));
            if (binding.timeText != null)
                binding.timeText.setTextColor(context.getResources().getColor(ColorRes.color_26));
            if (binding.typeText != null) {
                binding.typeText.setText((CharSequence) RecordCalendarCache.getInstance().getCachedPackages().get(String.valueOf(chargePackage.getPoId())));
            }
            if (binding.timeText != null)
                binding.timeText.setVisibility(View.VISIBLE);
            if (binding.buyText != null)
                binding.buyText.setVisibility(View.GONE);

            if (binding.timeText != null) {
                kotlin.jvm.internal.StringCompanionObject stringFormatter = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
                String serviceTimeText = context.getString(StringResources.cloud_video_service_time,
                        DateUtils2.convertDateFormat(chargePackage.getExpireTime(), DateUtils2.DATE_TIME_PATTERN, DateUtils2.DATE_PATTERN));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serviceTimeText,  "getString(...)");
                Object[] formatArgs = new Object[0];
                String format = String.format(serviceTimeText, Arrays.copyOf(formatArgs, formatArgs.length));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format,  "format(...)");

                binding.timeText.setText(format);
            }

            if (binding.statusText != null)
                binding.statusText.setTextColor(context.getResources().getColor(ColorRes.color_30));
            if (binding.statusText != null)
                binding.statusText.setBackground(context.getResources().getDrawable(DrawableResources.bg_30_4));
            if (binding.statusText != null)
                binding.statusText.setText(context.getString(StringResources.cloud_video_service_statu_wait_use));
            if (binding.cloudIcon != null)
                binding.cloudIcon.setImageDrawable(context.getResources().getDrawable(DrawableResources.service_img_cloud2));

        }
        else if (chargePackage != null && (status = chargePackage.getStatus()) != null
                && status.intValue() == ChargeStatusEnum.EXPIRED.intValue()) {
            // EXPIRED hides the date and replaces the type text with the expiry string. It shows
            // the buy button with the default label on the bg_30_14 style and a red status badge.
            binding.getRoot().setBackground(context.getResources().getDrawable(DrawableResources.bg_cloud_service_e6_8));
            if (binding.titleText != null)
                binding.titleText.setTextColor(context.getResources().getColor(ColorRes.color_26));
            if (binding.typeText != null)
                binding.typeText.setTextColor(context.getResources().getColor(ColorRes.color_26));
            if (binding.typeText != null)
                binding.typeText.setText(context.getString(StringResources.cloud_video_service_expire_time));
            if (binding.buyText != null)
                binding.buyText.setText(defaultBuyText);
            if (binding.timeText != null)
                binding.timeText.setVisibility(View.GONE);
            if (binding.buyText != null)
                binding.buyText.setVisibility(View.VISIBLE);
            if (binding.buyText != null)
                binding.buyText.setBackground(context.getResources().getDrawable(DrawableResources.bg_30_14));
            if (binding.buyText != null)
                binding.buyText.setTextColor(context.getResources().getColor(ColorRes.white));

            if (binding.statusText != null)
                binding.statusText.setTextColor(context.getResources().getColor(ColorRes.color_ef45));
            if (binding.statusText != null)
                binding.statusText.setBackground(context.getResources().getDrawable(DrawableResources.bg_ef_4));
            if (binding.statusText != null)
                binding.statusText.setText(context.getString(StringResources.cloud_video_service_statu_expire));

            if (binding.cloudIcon != null)
                binding.cloudIcon.setImageDrawable(context.getResources().getDrawable(DrawableResources.service_img_cloud_status));
        }
        else if (chargePackage != null && (status = chargePackage.getStatus()) != null
                && status.intValue() == ChargeStatusEnum.PAUSE.intValue()) {
            // PAUSE uses the same layout as EXPIRED, but the type and status texts say not bought
            // and the buy label becomes the open-cloud string. That label change is why the other
            // branches restore defaultBuyText.
            binding.getRoot().setBackground(context.getResources().getDrawable(DrawableResources.bg_cloud_service_e6_8));
            if (binding.titleText != null)
                binding.titleText.setTextColor(context.getResources().getColor(ColorRes.color_26));
            if (binding.typeText != null)
                binding.typeText.setTextColor(context.getResources().getColor(ColorRes.color_26));
            if (binding.typeText != null)
                binding.typeText.setText(context.getString(StringResources.cloud_video_service_no_buy));
            if (binding.timeText != null)
                binding.timeText.setVisibility(View.GONE);
            if (binding.buyText != null)
                binding.buyText.setVisibility(View.VISIBLE);
            if (binding.buyText != null)
                binding.buyText.setBackground(context.getResources().getDrawable(DrawableResources.bg_30_14));
            if (binding.buyText != null)
                binding.buyText.setTextColor(context.getResources().getColor(ColorRes.white));

            if (binding.statusText != null)
                binding.statusText.setTextColor(context.getResources().getColor(ColorRes.color_ef45));
            if (binding.statusText != null)
                binding.statusText.setBackground(context.getResources().getDrawable(DrawableResources.bg_ef_4));
            if (binding.statusText != null)
                binding.statusText.setText(context.getString(StringResources.cloud_video_service_statu_no_buy));

            if (binding.buyText != null)
                binding.buyText.setText(context.getString(StringResources.play_back_open_cloud));
            if (binding.cloudIcon != null)
                binding.cloudIcon.setImageDrawable(context.getResources().getDrawable(DrawableResources.service_img_cloud_status));
        }

        // The listener is set on every bind and replaces any listener left from the view's earlier
        // row. It captures the adapter, not the package, so every card triggers the same onRenew
        // call.
        if (binding.getRoot() != null) {
            CloudServiceAdapter adapter = this;
            binding.getRoot().setOnClickListener(view -> onRenewClick(adapter, view));
        }
    }

    /**
     * Inflates without attaching to the parent, leaving RecyclerView to add the view.
     * defaultBuyText is read only while it is still null, so the first inflated row's label is
     * kept for the adapter's lifetime.
     */
    @Override
    public CloudServiceHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        CloudStatusItemBinding inflate = CloudStatusItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate,  "inflate(...)");
        if (defaultBuyText == null && inflate.buyText != null)
            defaultBuyText = inflate.buyText.getText();
        return new CloudServiceHolder(inflate);
    }

    @Override
    public int getItemCount() {

        List<ChargePackageBean> list = packages;
        Integer valueOf;
        if (list != null) {
            valueOf = Integer.valueOf(list.size());
        }
        else {
            valueOf = null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(valueOf);
        return valueOf.intValue();
    }

    /**
     * The cast holds because onCreateViewHolder creates only CloudServiceHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        CloudServiceHolder holder = (CloudServiceHolder) vh;
        bindItem(holder, position);
    }
}
