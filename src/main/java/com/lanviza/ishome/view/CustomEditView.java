/*
 * A compound input field: it inflates a layout that holds a title icon, an EditText, a clear icon,
 * an eye icon, an underline and a code button, and configures them from XML attributes. initViews
 * reads the attributes and looks up the children, then applyState applies the values and wires up
 * the listeners, so every child reference must be set before applyState runs. The edit_inputtype
 * attribute selects one of four modes (phone, pwd, textEmailAddress, code), and each mode adjusts
 * the input type and which icons are shown. Text changes and code-button clicks are reported
 * through the optional TextCallBack.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StyleableRes;
import app.res.ViewIds;

public class CustomEditView extends LinearLayout {
    private String inputType;
    private String textStr;
    private String hintStr;
    private Drawable leftImg;
    private Drawable rightImg;
    private Drawable titleImg;
    private Drawable bgDrawable;
    private int marginLeft;
    private int marginRight;
    private int maxLen;
    private Drawable lineColor;
    private boolean showLine;
    private View contentView;
    private EditText editText;
    private View singleLineView;
    private TextCallBack textCallBack;
    private ImageView eyeIcon;
    private ImageView clearIcon;
    private ImageView titleIcon;
    private TextView codeView;

    /**
     * Does not call initViews, so no child views exist; methods that touch editText or codeView
     * work only with the attribute constructors.
     */
    public CustomEditView(Context context) {
        super(context);
    }

    public CustomEditView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public CustomEditView(Context context, AttributeSet attributeSet, int value) {
        super(context, attributeSet, value);
        this.initViews(context, attributeSet);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        // Clears any existing children so the inflated layout is the only child.
        this.removeAllViews();
        TypedArray array = context.obtainStyledAttributes(attributeSet, StyleableRes.CustomEditView);
        this.inputType = array.getString(StyleableRes.CustomEditView_edit_inputtype);
        this.textStr = array.getString(StyleableRes.CustomEditView_edit_textstr);
        this.hintStr = array.getString(StyleableRes.CustomEditView_edit_hintstr);
        this.leftImg = array.getDrawable(StyleableRes.CustomEditView_edit_leftimg);
        this.rightImg = array.getDrawable(StyleableRes.CustomEditView_edit_rightimg);
        this.titleImg = array.getDrawable(StyleableRes.CustomEditView_edit_title_img);
        this.bgDrawable = array.getDrawable(StyleableRes.CustomEditView_edit_bg);
        this.lineColor = array.getDrawable(StyleableRes.CustomEditView_edit_linecolor);
        this.showLine = array.getBoolean(StyleableRes.CustomEditView_edit_showline, true);
        this.marginLeft = array.getInt(StyleableRes.CustomEditView_edit_marginleft, 0);
        this.marginRight = array.getInt(StyleableRes.CustomEditView_edit_marginright, 0);
        // The default of 0 means applyState adds no length limit.
        this.maxLen = array.getInt(StyleableRes.CustomEditView_edit_maxlen, 0);
        // Inflating with a null parent drops the root's layout_ attributes; addView then gives the
        // view default LinearLayout parameters.
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_edit_view, null);
        this.titleIcon = (ImageView)view.findViewById(ViewIds.iv_left_title);
        this.contentView = view.findViewById(ViewIds.ll_content);
        this.editText = (EditText)view.findViewById(ViewIds.et_content);
        this.clearIcon = (ImageView)view.findViewById(ViewIds.iv_clear);
        this.eyeIcon = (ImageView)view.findViewById(ViewIds.iv_eye);
        this.singleLineView = view.findViewById(ViewIds.view_singleline);
        this.codeView = (TextView)view.findViewById(ViewIds.tv_code);
        this.addView(view);
        this.applyState();
        array.recycle();
    }

    private void applyState() {
        int visibility;
        // Without a title image, the icon is removed from the layout entirely.
        if (this.titleImg != null) {
            this.titleIcon.setImageDrawable(this.titleImg);
        } else {
            this.titleIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.textStr)) {
            this.editText.setText(this.textStr);
        }

        if (!TextUtils.isEmpty(this.hintStr)) {
            this.editText.setHint(this.hintStr);
        }

        if (this.bgDrawable != null) {
            this.contentView.setBackground(this.bgDrawable);
        }

        // The leftImg attribute sets the clear icon's image, and rightImg sets the eye icon's
        // image.
        if (this.leftImg != null) {
            this.clearIcon.setImageDrawable(this.leftImg);
        }
        if (this.rightImg != null) {
            this.eyeIcon.setImageDrawable(this.rightImg);
        }
        // With no edit_inputtype, or an unknown value, the layout's input type and the eye icon's
        // visibility stay as inflated.
        if (!TextUtils.isEmpty(this.inputType) && "phone".equals(this.inputType)) {
            this.editText.setInputType(InputType.TYPE_CLASS_PHONE);
            this.eyeIcon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(this.inputType) && "pwd".equals(this.inputType)) {
            // The pwd mode only masks characters through the transformation method and keeps the
            // layout's input type; the eye icon's click handler switches this transformation.
            this.editText.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
        } else if (!TextUtils.isEmpty(this.inputType) && "textEmailAddress".equals(this.inputType)) {
            this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            this.eyeIcon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(this.inputType) && "code".equals(this.inputType)) {
            this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.eyeIcon.setVisibility(View.GONE);
            // The code mode starts with the code button visible and selected; setcodeClick and
            // isCodeSelected change and read that same selected state.
            this.codeView.setVisibility(View.VISIBLE);
            this.codeView.setSelected(true);
        }
        if (this.maxLen != 0) {
            // For example, a maxLen of 6 rejects a seventh typed character; setFilters replaces
            // any filters set in the layout.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(this.maxLen)};
            this.editText.setFilters(filters);
        }
        clearIcon.setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                // Clearing the text fires onTextChanged with length 0, which hides the clear icon
                // again and notifies the callback.
                CustomEditView.this.editText.setText("");
            }
        });
        this.editText.addTextChangedListener(
                new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The clear icon shows only while there is text.
                        CustomEditView.this.clearIcon.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
                        // In pwd mode the eye icon follows the same rule, so it appears only once
                        // the user has typed something.
                        if (!TextUtils.isEmpty(CustomEditView.this.inputType) && "pwd".equals(CustomEditView.this.inputType)) {
                            CustomEditView.this.eyeIcon.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
                        }

                        // The callback receives every change, including those made by setContent
                        // and by the clear icon.
                        if (CustomEditView.this.textCallBack != null) {
                            CustomEditView.this.textCallBack.onTextChanged(s);
                        }

                    }
                });
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean hasFocus) {
                // Focus marks the underline and title icon as selected, so state-based drawables
                // can highlight them.
                CustomEditView.this.singleLineView.setSelected(hasFocus);
                CustomEditView.this.titleIcon.setSelected(hasFocus);
            }
        });
        this.eyeIcon.setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                // The first tap unmasks the text: the starting transformation is
                // PasswordTransformationMethod or none, and neither is
                // HideReturnsTransformationMethod, so the else branch runs and switches to the
                // show-password image.
                if (CustomEditView.this.editText.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    CustomEditView.this.editText.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    CustomEditView.this.eyeIcon.setImageDrawable(CustomEditView.this.getResources().getDrawable(DrawableResources.coomon_icon_hidepassword_n));
                } else {
                    CustomEditView.this.editText.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    CustomEditView.this.eyeIcon.setImageDrawable(CustomEditView.this.getResources().getDrawable(DrawableResources.coomon_icon_showpassword_n));
                }

            }
        });
        if (this.showLine) {
            // INVISIBLE keeps the line's space in the layout.
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        this.singleLineView.setVisibility(visibility);
        // When set, lineColor replaces the underline's background drawable after the visibility is
        // decided.
        if (this.lineColor != null) {
            this.singleLineView.setBackground(this.lineColor);
        }
        codeView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Clicks are reported only; the button's selected state is not changed here.
                if (textCallBack != null) {
                    textCallBack.onCodeClick();
                }
            }
        });

    }

    public void setInputStr(int type) {
        // Has the same effect as setInputType; both pass the flags straight to the EditText.
        editText.setInputType(type);
    }

    public String getContent() {
        // Surrounding whitespace is trimmed, so "  abc " returns "abc", and a field containing
        // only spaces returns an empty string.
        return this.editText.getText().toString().trim();
    }

    public void setContent(String content) {
        this.editText.setText(content);
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setInputType(int type) {
        this.editText.setInputType(type);
    }

    public void setTextCallBack(TextCallBack callBack) {
        this.textCallBack = callBack;
    }

    public void setCodeStr(String codeStr) {
        codeView.setText(codeStr);
    }

    public void setcodeClick(boolean isSelect) {
        codeView.setSelected(isSelect);
    }

    public boolean isCodeSelected() {
        return codeView.isSelected();
    }

    /**
     * Receives every text change of the EditText and every click on the code button, once it is
     * registered with setTextCallBack.
     */
    public interface TextCallBack {
        void onTextChanged(CharSequence text);

        void onCodeClick();
    }
}
