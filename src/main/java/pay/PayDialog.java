package pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lanviza.ishome.util.ThreadPoolHelper;

/**
 * Pays a server-signed order string through Alipay. Alipay's resultStatus "9000" (paid) calls
 * onPay and onPaid, any other status onCancel; the callback runs on the main thread.
 */
public class PayDialog {

    public interface PayDialogCallback {
        default void onPay() {
        }

        default void onPaid() {
        }

        default void onCancel() {
        }
    }

    private final Activity activity;
    private final PayDialogCallback callback;

    public PayDialog(Activity activity, PayDialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show(String orderInfo) {
        pay(orderInfo);
    }

    /**
     * payV2 waits for Alipay's answer, so it runs on a pool thread.
     */
    public void pay(String orderInfo) {
        ThreadPoolHelper.execute(() -> {
            String status = new PayTask(activity).payV2(orderInfo, true).get("resultStatus");
            activity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    callback.onPay();
                    callback.onPaid();
                } else {
                    callback.onCancel();
                }
            });
        });
    }
}
