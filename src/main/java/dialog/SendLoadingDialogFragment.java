/*
 * Shows a loading overlay with an optional message line whose window fills its parent. setMessage
 * stores the text and also updates the TextView once it exists. onCreateView applies the stored
 * text after inflating, so either order shows the same message. onStart makes the fragment
 * cancelable, blocks dismissal by outside touches, sizes the window to match its parent in both
 * directions and dims what is behind it.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;


import app.res.LayoutRes;
import app.res.StyleRes;
import app.res.ViewIds;
/**
 * 发送加载框
 */
    public class SendLoadingDialogFragment extends DialogFragment {

        /**
         * Last value passed to setMessage; read by onCreateView so that text set before the view
         * exists is still shown.
         */
        private String message;
        /**
         * Null until onCreateView runs; setMessage touches the view only when this is non-null.
         */
        private TextView messageView;

        @Override
        public void dismissAllowingStateLoss() {
            // Dismissal is skipped when the fragment has no fragment manager, such as before it is
            // shown or after it is removed.
            if (getFragmentManager() != null) {
                super.dismissAllowingStateLoss();
            }
        }

        public void setMessage(String message) {
            this.message = message;
            if (messageView != null) {
                messageView.setText(message);
                // A null or empty message sets the view to GONE, so no blank line is left in the
                // overlay.
                messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The style is set in onCreate, before the dialog is built, so the no-title style and
            // theme apply.
            setStyle(STYLE_NO_TITLE, StyleRes.loading_Dialog);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // This uses the send_loading_dialog layout and is inflated without a parent, so
            // onStart decides the window size.
            View view = inflater.inflate(LayoutRes.send_loading_dialog, null);
            messageView = view.findViewById(ViewIds.tv_dialog_content);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            messageView.setText(message);
            return view;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            // This runs on every start and leaves cancellation allowed, while the next lines block
            // outside touches.
            setCancelable(true);
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                // MATCH_PARENT in both directions makes the window fill its parent, unlike the 140
                // dp width of the plain loading dialog.
                window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams params = window.getAttributes();
                // A dim of 0.3 takes effect only together with the FLAG_DIM_BEHIND added on the
                // next line.
                params.dimAmount = 0.3f;
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(params);
            }
        }

        @Override
        public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
            super.showNow(manager, tag);


        }
    }
