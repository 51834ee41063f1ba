/*
 * Builds a modal notice dialog from one inflated layout: a title, a message, cancel and confirm
 * buttons, and an optional input area with a clear icon, description, error text and image.
 * Callers set it up through the setters, then either show it through showConfirmDialog (or showTip
 * or showConfirmDialogRes, which lead there) or call show() themselves after
 * setContentAndListeners. Both paths give a button whose listener is null the dialog itself, whose
 * onClick dismisses it. In input mode, a text watcher ties the clear icon, error text and
 * description to the current text. setButtonTexts writes only to visible buttons, so call
 * showSingleConfirmButton first when only one button is wanted.
 */
package com.lanviza.ishome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanviza.ishome.util.DensityUtil;

import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StyleRes;
import app.res.ViewIds;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class TipDialog extends Dialog implements View.OnClickListener {
    protected Button confirmButton;
    protected Button cancelButton;
    protected TextView notifyText;
    protected TextView contentText;
    private TextView errorText;
    protected TextView title;
    protected EditText editText;
    protected TextView editTextDesc;
    private ImageView clearIcon;
    private ImageView contentImage;
    private RelativeLayout contentLayout;
    private TextView contentTip;

    private View singleView;
    private Context context;
    private View subDeviceView;


    public TipDialog(Context context) {
        // The dialog uses the StyleRes.dialog theme, and touches outside its window do not close
        // it, so it closes only through what the button listeners do.
        super(context, StyleRes.dialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        // The layout is inflated without a parent and every view is looked up in that one tree
        // before setContentView, so all fields are usable as soon as the constructor returns.
        View view = View.inflate(context, LayoutRes.dialog_notify, null);
        title = view.findViewById(ViewIds.title);
        confirmButton = view.findViewById(ViewIds.confirm);
        cancelButton = view.findViewById(ViewIds.cancel);
        notifyText = view.findViewById(ViewIds.notify);
        contentText = view.findViewById(ViewIds.content);
        editText = view.findViewById(ViewIds.edit_text);
        editTextDesc = view.findViewById(ViewIds.edit_text_desc);
        clearIcon = view.findViewById(ViewIds.iv_clear);
        errorText = view.findViewById(ViewIds.tv_error_name);
        contentImage = view.findViewById(ViewIds.iv_content);
        contentLayout = view.findViewById(ViewIds.re_content);
        singleView = view.findViewById(ViewIds.view_single);
        contentTip = view.findViewById(ViewIds.tv_content_tip);
        subDeviceView = view.findViewById(ViewIds.tv_sub_device);
        setContentView(view);
    }

    /**
     * Hides the singleView divider and widens the given view's parent to MATCH_PARENT. The cast
     * requires that parent's layout params to be LinearLayout.LayoutParams, or it throws
     * ClassCastException.
     */
    private void fillParentWidth(View view) {
        singleView.setVisibility(View.GONE);
        View parent = (View) view.getParent();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
        linearLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        parent.setLayoutParams(linearLayoutParams);
    }

    private void clearEditText(View view) {
        // Setting empty text runs the watcher added in showInputContent, which hides the clear
        // icon and the error text.
        editText.setText("");
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public void hideContentTip() {
        contentTip.setVisibility(View.GONE);
    }

    /**
     * The cancel button is hidden before its parent is widened. After this, setButtonTexts no
     * longer writes cancel text, because that button is no longer visible.
     */
    public void showSingleConfirmButton() {
        cancelButton.setVisibility(View.GONE);
        confirmButton.setBackground(contentText.getResources().getDrawable(DrawableResources.select_white_dark_bttom_rl_5));
        fillParentWidth(cancelButton);
    }

    public void setButtonTextRes(int cancelRes, int confirmRes) {
        setButtonTexts(context.getString(cancelRes), context.getString(confirmRes));
    }

    /**
     * A hidden button keeps its current text. For example, after showSingleConfirmButton only
     * confirmText is applied.
     */
    public void setButtonTexts(String cancelText, String confirmText) {
        if (confirmButton.getVisibility() == View.VISIBLE) {
            confirmButton.setText(confirmText);
        }
        if (cancelButton.getVisibility() == View.VISIBLE) {
            cancelButton.setText(cancelText);
        }
    }

    public void setSubDeviceClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so any earlier listener stays attached.
        if (listener != null) {
            subDeviceView.setOnClickListener(listener);
        }
    }

    public void setSubDeviceVisible(boolean visible) {
        subDeviceView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showErrorText(int msgid) {
        // The error text takes the place of the description. The next edit in the field reverses
        // this through the watcher in showInputContent.
        errorText.setText(context.getString(msgid));
        errorText.setVisibility(View.VISIBLE);
        editTextDesc.setVisibility(View.GONE);
    }

    /**
     * Reveals the input area and fills the tip, hint, text and description. The clear icon clears
     * the field, and after that the watcher keeps the clear icon, error text and description in
     * step with the text.
     */
    public void showInputContent(String tip, String content, String hint, String desc) {
        editText.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        contentTip.setVisibility(View.VISIBLE);
        contentTip.setText(tip);
        editText.setHint(hint);
        editText.setText(content);
        editTextDesc.setVisibility(View.VISIBLE);
        editTextDesc.setText(desc);
        // The clear icon starts hidden when content is null or empty, and visible otherwise.
        clearIcon.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the clear icon. Any edit at all hides the error and shows
                // the description again.
                clearIcon.setVisibility(s.toString().length() == 0 ? View.GONE : View.VISIBLE);
                errorText.setVisibility(View.GONE);
                editTextDesc.setVisibility(View.VISIBLE);
            }
        });
        clearIcon.setOnClickListener(v -> clearEditText(v));
    }

    public void showInputWithBitmap(String tip, String content, String hint, String desc, Bitmap bitmap) {
        // With a null bitmap, the image view keeps whatever visibility it already had. Otherwise
        // the image loads through Glide with corners rounded by 5 before the input area is shown.
        if (bitmap != null) {
            contentImage.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
            Glide.with(context).load(bitmap).apply(requestOptions).into(contentImage);
        }
        showInputContent(tip, content, hint, desc);
    }


    /**
     * This is the listener given to any button whose caller passed null, so such a button only
     * closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }


    public void showInputWithImageUrl(String tip, String content, String hint, String desc, String imgUrl) {
        // A null or empty URL hides the image. Any other value shows the view and lets Glide load
        // it.
        if (TextUtils.isEmpty(imgUrl)) {
            contentImage.setVisibility(View.GONE);
        } else {
            contentImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgUrl).into(contentImage);
        }
        showInputContent(tip, content, hint, desc);
    }

    public void showErrorMessage(int msgId) {
        // Does the same as showErrorText: it shows the message and hides the description.
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(context.getString(msgId));
        editTextDesc.setVisibility(View.GONE);
    }

    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
    }

    public void setTitleText(String text) {
        // Setting a title also makes the title view visible.
        title.setVisibility(View.VISIBLE);
        title.setText(text);
    }

    public void setConfirmColor(int color) {
        // Has the same effect as setConfirmTextColor.
        setConfirmTextColor(color);
    }

    /**
     * Shows the title and puts cancelText on the cancel button.
     */
    public void setTitleAndCancel(String titleText, String cancelText) {
        setTitleText(titleText);
        if (cancelButton.getVisibility() == View.VISIBLE) {
            cancelButton.setText(cancelText);
        }
    }

    /**
     * Sets the message and the two buttons' listeners without showing the dialog; the caller
     * shows it. A null listener falls back to dismissing, as in showConfirmDialog.
     */
    public void setContentAndListeners(String msg, View.OnClickListener onClickListenerConfirm,
                                       View.OnClickListener onClickListenerCancel) {
        // Only the exact empty string hides the message. A null msg leaves the view visible with
        // no text.
        notifyText.setVisibility("".equals(msg) ? View.GONE : View.VISIBLE);
        notifyText.setText(msg);
        confirmButton.setOnClickListener(onClickListenerConfirm == null ? this : onClickListenerConfirm);
        cancelButton.setOnClickListener(onClickListenerCancel == null ? this : onClickListenerCancel);
    }

    /**
     * Same as showConfirmDialog: the first listener is the cancel (left) button's.
     */
    public void showTip(String msg, View.OnClickListener onClickListenerClose,
                        View.OnClickListener onClickListenerconfirm) {
        showConfirmDialog(msg, onClickListenerClose, onClickListenerconfirm);
    }

    /**
     * @param ml 最大输入长度
     */
    public void setInputMaxLength(int ml) {
        if (editText != null) {
            // The length filter replaces any filters already on the field. For example, a value of
            // 20 stops input at 20 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(ml)};
            editText.setFilters(filters);
        }
    }

    public void showConfirmDialogRes(int msgRes,
                                     final View.OnClickListener onClickListenerClose,
                                     final View.OnClickListener onClickListenerconfirm) {
        // Resolves the message through the dialog's own context, then follows the same path as
        // showConfirmDialog.
        String msg = getContext().getString(msgRes);
        showConfirmDialog(msg, onClickListenerClose, onClickListenerconfirm);
    }

    public void showConfirmDialog(String msg,
                                  final View.OnClickListener onClickListenerClose,
                                  final View.OnClickListener onClickListenerconfirm) {
        // The window width is the screen width minus DensityUtil's conversion of 40, and the
        // height wraps its content. This is set on every call, before the dialog is shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 40f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        notifyText.setVisibility("".equals(msg) ? View.GONE : View.VISIBLE);
        notifyText.setText(msg);
        // The listener parameters arrive in the order cancel, then confirm, while the setters
        // below take them confirm first.
        View.OnClickListener realListener = onClickListenerconfirm == null ? this : onClickListenerconfirm;
        View.OnClickListener realCancelClick = onClickListenerClose == null ? this : onClickListenerClose;
        confirmButton.setOnClickListener(realListener);
        cancelButton.setOnClickListener(realCancelClick);
        // Any exception from show() is caught and dropped, so a failing show leaves the dialog
        // unseen and reports nothing to the caller.
        try {
            show();
        } catch (Exception e) {
        }
    }

}
