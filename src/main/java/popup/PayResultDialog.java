/*
 * Shows a payment result in a dialog. show(String) writes the text into the inflated layout's
 * notify view and opens the dialog, and the confirm button's listener closes it before handing
 * control to the caller's Callback.
 */
package popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.res.R;
import app.res.ViewIds;

/**
 * Shows a payment's result text; its confirm closes the dialog and calls Callback.onConfirm.
 */
public class PayResultDialog extends Dialog {

    public interface Callback {
        void onConfirm();
    }

    private final View contentView;

    public PayResultDialog(Activity activity, Callback callback) {
        super(activity);
        contentView = View.inflate(activity, R.layout.dialog_pay_result, null);
        // dismiss runs before onConfirm, so the callback always finds the dialog already closed.
        contentView.findViewById(ViewIds.confirm).setOnClickListener(v -> {
            dismiss();
            callback.onConfirm();
        });
        setContentView(contentView);
    }

    public void show(String text) {
        ((TextView) contentView.findViewById(ViewIds.notify)).setText(text);
        show();
    }
}
