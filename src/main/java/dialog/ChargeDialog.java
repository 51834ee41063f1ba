/*
 * Payment dialog for a charge package. The constructor inflates the layout, and bindViews fills in
 * the name, day count, flow amount, price and a validity period taken from the ChargeFlowBean. It
 * also shows one row for each offered pay type. Tapping a row selects it and marks the pay button
 * selected. Pay reports 2 when the wechat row is checked and 1 otherwise, and only acts once the
 * button is selected, after which it dismisses.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.bean.ChargeFlowBean;
import com.lanviza.ishome.util.DateUtils2;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleRes;
import app.res.ViewIds;

import java.util.List;

/**
 * 主显示弹窗
 */
public class ChargeDialog extends Dialog {

    /**
     * Called at most once per dialog, from a pay click, just before the dialog dismisses.
     */
    public interface PayListener {
        /**
         * payType：1为支付宝 2为微信
         */
        void onPay(int payType, ChargeFlowBean charge);
    }

    private Context context;
    private PayListener listener;
    private ChargeFlowBean charge;
    private View contentView;
    private TextView chargeNameText;
    private TextView timeText;
    private TextView monthlyText;
    private TextView durationText;
    private TextView payButton;
    private ImageView wechatCheck;
    private ImageView alipayCheck;
    private TextView priceText;
    private TextView symbolText;
    private View wechatRow;
    private View alipayRow;
    private View flowRow;
    private TextView deviceIdText;
    /**
     * Passed to DateUtils2 as a date in sourceFormat. It becomes the start of the shown period,
     * and the end is computed from it.
     */
    private String deviceId;
    /**
     * Pay type codes held as strings: "2" enables the wechat row and "1" enables the alipay row.
     */
    private List payTypes;

    public ChargeDialog(Context context, ChargeFlowBean charge, PayListener listener, List payType, String deviceId) {
        super(context, StyleRes.func_custom_dialog);
        this.context = context;
        this.listener = listener;
        this.payTypes = payType;
        this.deviceId = deviceId;
        this.charge = charge;
        contentView = View.inflate(context, LayoutRes.dialog_charge_pay, null);
        // bindViews reads charge, deviceId and payTypes, so they must be assigned before this
        // call.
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
        payButton = contentView.findViewById(ViewIds.tv_pay);
        payButton.setOnClickListener(v -> {
            onPayClick(v);
        });
        deviceIdText = contentView.findViewById(ViewIds.tv_device_id);
        symbolText = contentView.findViewById(ViewIds.tv_symbol);
        priceText = contentView.findViewById(ViewIds.tv_price);
        chargeNameText = contentView.findViewById(ViewIds.tv_charge_name);
        durationText = contentView.findViewById(ViewIds.tv_durtion);
        monthlyText = contentView.findViewById(ViewIds.tv_every_month);
        timeText = contentView.findViewById(ViewIds.tv_time);

        wechatRow = contentView.findViewById(ViewIds.rl_wx);
        alipayRow = contentView.findViewById(ViewIds.rv_zfb);
        wechatCheck = contentView.findViewById(ViewIds.iv_wx_check);
        alipayCheck = contentView.findViewById(ViewIds.iv_ali_check);

        flowRow = contentView.findViewById(ViewIds.rl_flow);

        chargeNameText.setText(charge.getName());
        durationText.setText(String.format(context.getString(StringResources.charge_day), charge.getPackage_day()));
        // The flow amount is shown with a literal "B" appended to the number.
        monthlyText.setText(charge.getFlowNum() + "B");
        symbolText.setText(charge.getIcon());
        priceText.setText(charge.getMoney() + "");
        String time = "";
        String duration = "";
        Log.e("info","========"+deviceId);
        // With a null or empty deviceId, the start is today's date and the end stays empty, so the
        // text reads "<today>-". Otherwise the start is deviceId reformatted into targetFormat and
        // the end is deviceId plus package_day days.
        if (TextUtils.isEmpty(deviceId)) {
            duration = DateUtils2.currentDate();
        } else {
            duration = DateUtils2.convert(DateUtils2.sourceFormat, DateUtils2.targetFormat, deviceId);
            time = DateUtils2.plusDays(deviceId, charge.getPackage_day());
        }
        // Packages longer than 24*30 = 720 days hide the flow row. For example, 365 days keeps it
        // visible and 730 days hides it.
        flowRow.setVisibility(charge.getPackage_day() > 24 * 30 ? View.GONE : View.VISIBLE);
        timeText.setText(duration + "-" + time);

        // With no pay types, both rows are hidden and the pay button is never selected, so pay
        // clicks do nothing.
        if (payTypes == null || payTypes.size() == 0) {
            wechatRow.setVisibility(View.GONE);
            alipayRow.setVisibility(View.GONE);
        } else {
            // Wechat is preselected when it is offered, which also enables the pay button. When
            // only alipay is offered, nothing is selected until its row is tapped.
            if (payTypes.contains("2")) {
                wechatRow.setVisibility(View.VISIBLE);
                wechatCheck.setSelected(true);
                payButton.setSelected(true);
            } else {
                wechatRow.setVisibility(View.GONE);
            }
            if (payTypes.contains("1")) {
                alipayRow.setVisibility(View.VISIBLE);
            } else {
                alipayRow.setVisibility(View.GONE);
            }
        }


        wechatRow.setOnClickListener(v -> {
            onWechatClick(v);
        });
        alipayRow.setOnClickListener(v -> {
            onAlipayClick(v);
        });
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
        // The pay type comes only from the wechat check. Once either row has been tapped,
        // payButton is selected and the click reaches the listener.
        if (listener != null && payButton.isSelected()) {
            listener.onPay(wechatCheck.isSelected() ? 2 : 1, charge);
            dismiss();
        }
    }

    /**
     * 微信
     */
    private void onWechatClick(View view) {
        // The two checks are kept mutually exclusive, and from the first row tap onward the pay
        // button stays selected.
        wechatCheck.setSelected(true);
        alipayCheck.setSelected(false);
        payButton.setSelected(true);
    }

    /**
     * 支付宝支付
     */
    private void onAlipayClick(View view) {
        wechatCheck.setSelected(false);
        alipayCheck.setSelected(true);
        payButton.setSelected(true);
    }

    /**
     * Shows the dialog, then widens its window to the display width with wrapped height; any
     * exception is ignored.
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
