/*
 * Order payment summary dialog. The constructor inflates the layout, and bindViews fills in the
 * payment method label and icon, device id, name with number, currency symbol and price from an
 * OrderDataDataBean. Close simply dismisses. Pay passes the same bean to PayListener.onPay and
 * then dismisses. showFullWidth displays the dialog stretched to the screen width.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.bean.OrderDataDataBean;

import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleRes;
import app.res.ViewIds;

/**
 * 支付
 */
public class PayDialog extends Dialog {

    public interface PayListener {
        void onPay(OrderDataDataBean charge);
    }

    private Context context;
    private PayListener listener;
    private OrderDataDataBean charge;
    private View contentView;
    private TextView deviceIdText;
    private ImageView payImage;
    private TextView chargeNameText;
    private TextView priceText;
    private TextView payTypeText;
    private TextView symbolText;

    public PayDialog(Context context, OrderDataDataBean charge, PayListener listener) {
        super(context, StyleRes.func_custom_dialog);
        this.context = context;
        this.listener = listener;
        this.charge = charge;
        contentView = View.inflate(context, LayoutRes.dialog_pay, null);
        bindViews();
        setContentView(contentView);
    }

    /**
     * 绑定控件
     */
    private void bindViews() {

        contentView.findViewById(ViewIds.iv_close).setOnClickListener(v -> {
            onCloseClick(v);
        });
        contentView.findViewById(ViewIds.tv_pay).setOnClickListener(v -> {
            onPayClick(v);
        });
        deviceIdText = contentView.findViewById(ViewIds.tv_device_id);
        payTypeText = contentView.findViewById(ViewIds.tv_pay_type);
        payImage = contentView.findViewById(ViewIds.iv_pay_img);
        chargeNameText = contentView.findViewById(ViewIds.tv_charge_name);
        symbolText = contentView.findViewById(ViewIds.tv_symbol);
        priceText = contentView.findViewById(ViewIds.tv_price);

        // Payment id 2 selects the wechat label and icon below; any other value falls back to
        // alipay.
        payTypeText.setText(charge.getPaymentid() == 2 ? context.getString(StringResources.cloud_charge_pay_wx) : context.getString(StringResources.cloud_charge_pay_ali));
        payImage.setImageDrawable(charge.getPaymentid() == 2 ? context.getResources().getDrawable(DrawableResources.service_icon_wechat_n) : context.getResources().getDrawable(DrawableResources.service_icon_alipay_n));
        // A null or empty device id shows the placeholder "--".
        if (TextUtils.isEmpty(charge.getDID())) {
            deviceIdText.setText("--");
        } else {
            deviceIdText.setText(charge.getDID());
        }
        // Example: name "Basic" and number 3 produce "Basic  |  3", with two spaces on each side
        // of the bar.
        chargeNameText.setText(charge.getName() + "  |  " + charge.getNumber());
        symbolText.setText(charge.getCurrency_symbol());
        // The price appears as the default string form of the value, with no rounding or grouping.
        priceText.setText(String.valueOf(charge.getPrice()));
    }

    /**
     * 关闭
     */
    private void onCloseClick(View view) {
        dismiss();
    }


    /**
     * 支付提交
     */
    private void onPayClick(View view) {
        // Without a listener the click is ignored and the dialog stays open.
        if (listener != null) {
            listener.onPay(charge);
            dismiss();
        }
    }

    /**
     * Shows the dialog, then sets its window width to the display width; exceptions are swallowed.
     */
    public void showFullWidth(Activity activity) {
        this.setOwnerActivity(activity);
        this.setCanceledOnTouchOutside(true);

        try {
            this.show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }
}
