package dialog;

import android.app.Activity;

/**
 * Alipay payment of a server-signed order string. Alipay's SDK is not on the class path, so no
 * payment reaches Alipay: every order is answered as not paid (Alipay's resultStatus "6001", the
 * user left the payment), which reaches the caller as Callback.onCancel. Callback.onPay is called
 * only for resultStatus "9000".
 */
public class AlipayDialog {

    /** Alipay's resultStatus for a paid order. */
    private static final String STATUS_PAID = "9000";
    /** Alipay's resultStatus when the payment was left without paying. */
    private static final String STATUS_NOT_PAID = "6001";

    public interface Callback {
        default void onPay() {
        }

        default void onCancel() {
        }
    }

    private final Activity activity;
    private final Callback callback;

    public AlipayDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show(String orderInfo) {
        pay(orderInfo);
    }

    public void pay(String orderInfo) {
        String status = payV2(orderInfo);
        activity.runOnUiThread(() -> {
            if (callback == null) {
                return;
            }
            if (STATUS_PAID.equals(status)) {
                callback.onPay();
            } else {
                callback.onCancel();
            }
        });
    }

    /**
     * Stands in for Alipay's PayTask.payV2: no order is paid.
     */
    private String payV2(String orderInfo) {
        return STATUS_NOT_PAID;
    }
}
