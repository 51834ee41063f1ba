/*
 * Abstract base for dialogs that fill the screen width. The constructor stores the context,
 * callback, cancel flag and title, then inflates the given layout. It passes the root view and
 * data to the subclass's initContent and then installs that view as the content. showFullWidth
 * ties the dialog to an activity, shows it and stretches its window to the display width.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lanviza.ishome.view.PresetCallback;

import app.res.StyleRes;

import java.util.List;

public abstract class BaseDialog extends Dialog {
    public Context context;
    public  PresetCallback listener;
    public int mode = 0;
    protected boolean cancelable;
    public String title;

    public BaseDialog(Context context, int layout, List data, PresetCallback listener, boolean cancelable, String title) {
        super(context, StyleRes.func_custom_dialog);
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
        this.title = title;
        View view = View.inflate(context, layout, null);
        // initContent runs inside the base constructor, before any subclass field initializers or
        // constructor body. It may rely only on its arguments and the fields assigned just above.
        initContent(view, data, cancelable);
        setContentView(view);
    }

    abstract void initContent(View view, List data, boolean cancelable);

    public void showFullWidth(Activity activity) {
        this.setOwnerActivity(activity);
        this.setCanceledOnTouchOutside(true);

        // Any exception from showing or resizing is swallowed silently, so the dialog can end up
        // unshown or at its default size.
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
