/*
 * Full-screen dialog fragment that cannot be cancelled and counts down 30 seconds once opened
 * through showNow, updating a seconds label every tick. When the count ends it dismisses itself
 * and calls the TimeoutListener. The close icon instead stops the timer and dismisses without that
 * callback. The timer Disposable is shared by showNow, dismissAndCancel and onDestroy, and the
 * last two dispose it and clear it.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.binding.ConnectDialogBinding;
import app.res.StyleRes;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CountdownDialogFragment extends DialogFragment {

    public interface TimeoutListener {
        void onTimeout();
    }
    private ConnectDialogBinding binding;
    private Disposable timer;
    private TimeoutListener timeoutListener;

    private void onCancelClick(View view) {
        dismissAndCancel();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Dismisses only while the fragment is still attached to a FragmentManager, which matters
        // when the countdown completes after the fragment has gone.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    public void dismissAndCancel() {
        // Disposing before dismiss stops the countdown, so onTimeout cannot fire after a manual
        // close.
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
        dismiss();
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the framework creates the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleRes.connect_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ConnectDialogBinding.inflate(inflater, container, false);
        binding.ivCloseWindow.setOnClickListener(v -> {
            onCancelClick(v);
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null){
            timer.dispose();
            timer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Back presses cannot close the dialog, and neither can outside touches below. It closes
        // only through the close icon or the timeout.
        setCancelable(false);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        // showNow commits the fragment synchronously, so onCreateView has already set binding
        // before the first tick reads it. Opening with show() instead starts no countdown.
        super.showNow(manager, tag);
        // 30秒倒计时，结束后关闭并回调超时
        timer = Flowable.intervalRange(0L, 30L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer() {
                    public void onTick(Long seconds) {
                        // intervalRange emits 0 through 29, one per second with the first at once,
                        // so the label runs from "30s" down to "1s".
                        binding.tvTime.setText(30L - seconds.longValue() + "s");
                    }

                    @Override
                    public void accept(Object o) {
                        // The raw Consumer receives an Object, which is cast back to the Long
                        // tick.
                        onTick((Long) o);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // Runs on the main thread because of observeOn. The dialog is dismissed
                        // before the listener is told.
                        dismissAllowingStateLoss();
                        if (timeoutListener != null){
                            timeoutListener.onTimeout();
                        }
                    }
                })
                .subscribe();
    }
}
