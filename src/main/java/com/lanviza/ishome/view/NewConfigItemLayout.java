/*
 * Settings row that inflates a row layout into itself and configures it from XML attributes: title
 * text, color, size and icon, an optional subtitle, a value text, background, right arrow, on/off
 * switch and a fixed content height. After inflation, the public setters and getters act directly
 * on the child views found by id. The switch's checked state is read and changed through the
 * SwitchButton.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanviza.ishome.util.DensityUtil;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StyleableRes;
import app.res.ViewIds;

public class NewConfigItemLayout extends RelativeLayout {
    
    private Context context;
    private ImageView arrowImage;
    private ImageView titleImage;
    private RelativeLayout contentLayout;
    private TextView titleText;
    private TextView valueText;
    private TextView subTitleText;
    private SwitchButton toggleButton;


    public NewConfigItemLayout(Context context){
        super(context);
    }

    public NewConfigItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NewConfigItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // The inflated layout must be attached to this view before the findViewById calls below
        // can find the children.
        LayoutInflater.from(context).inflate(LayoutRes.layout_dev_attributes, this);

        // Attributes are resolved through the theme with no default style; the array is recycled
        // at the end of this method, so every read must happen before that.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableRes.ConfigItemLayoutNew, 0, 0);
        contentLayout = findViewById(ViewIds.re_content);
        titleText = findViewById(ViewIds.tv_ttile);
        toggleButton = findViewById(ViewIds.toggle_btn);
        valueText = findViewById(ViewIds.tv_value);
        titleImage = findViewById(ViewIds.iv_title_image);
        arrowImage = findViewById(ViewIds.iv_arrow);
        subTitleText = findViewById(ViewIds.tv_sub_title);

        int titleTextColor = typedArray.getColor(StyleableRes.ConfigItemLayoutNew_new_title_text_color, getResources().getColor(ColorRes.color_26));
        titleText.setTextColor(titleTextColor);

        String titleTextString = typedArray.getString(StyleableRes.ConfigItemLayoutNew_new_title_text);
        titleText.setText(titleTextString);

        String subTitleTextString = typedArray.getString(StyleableRes.ConfigItemLayoutNew_new_subtitle_text);
        // A missing or empty subtitle hides the subtitle line entirely and removes its space from
        // the layout.
        if (TextUtils.isEmpty(subTitleTextString)){
            subTitleText.setVisibility(GONE);
        }else{
            subTitleText.setVisibility(VISIBLE);
            subTitleText.setText(subTitleTextString);
        }

        Drawable titleImageDrawable = typedArray.getDrawable(StyleableRes.ConfigItemLayoutNew_new_title_drawable);
        // getDimension returns pixels, with 16sp in pixels as the default; the value is converted
        // back to sp because setTextSize(float) takes sp units.
        int textSize = (int) typedArray.getDimension(StyleableRes.ConfigItemLayoutNew_value_text_size, DensityUtil.sp2px(context,16));
        titleText.setTextSize(DensityUtil.px2sp(context,textSize));
        // Without a drawable, the title image keeps whatever visibility the inflated layout gives
        // it.
        if (titleImageDrawable != null){
            titleImage.setVisibility(VISIBLE);
            titleImage.setImageDrawable(titleImageDrawable);
        }


        Drawable bgDrawabel = typedArray.getDrawable(StyleableRes.ConfigItemLayoutNew_new_background);
        if (bgDrawabel != null){
            contentLayout.setBackground(bgDrawabel);
        }

        // The arrow is shown unless the attribute sets it false, while the switch below is hidden
        // unless its attribute is true.
        boolean showArrow = typedArray.getBoolean(StyleableRes.ConfigItemLayoutNew_new_show_right_arrow, true);
        arrowImage.setVisibility(showArrow ? VISIBLE : GONE);

        boolean toggle = typedArray.getBoolean(StyleableRes.ConfigItemLayoutNew_new_show_switch, false);
        toggleButton.setVisibility(toggle ? VISIBLE : GONE);

        String valueTextVlue = typedArray.getString(StyleableRes.ConfigItemLayoutNew_new_value_text);
        valueText.setText(valueTextVlue);

        int tvValueColor = typedArray.getColor(StyleableRes.ConfigItemLayoutNew_new_value_text_color, getResources().getColor(ColorRes.color_96));
        valueText.setTextColor(tvValueColor);

        // Zero means the attribute is absent, so the content area keeps its inflated height; any
        // other value replaces its layout params with full width and that height in pixels.
        int contentHeight = (int)typedArray.getDimension(StyleableRes.ConfigItemLayoutNew_content_height, 0);
        if (contentHeight != 0){
            ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
            contentLayout.setLayoutParams(layoutParams);
        }
        typedArray.recycle();

    }

    public boolean isChecked(){
        return toggleButton.isChecked();
    }
    
    /**
     * Forwards both the state and the notify flag to SwitchButton.setCheckedSilently.
     */
    public void updateChecked(boolean isCheck,boolean notyLitener){
        toggleButton.setCheckedSilently(isCheck,notyLitener);
    }

    /**
     * Returns the shown value with leading and trailing whitespace removed.
     */
    public String getTvValue(){
        return valueText.getText().toString().trim();
    }



    public void setArrowVisi(boolean visi){
        arrowImage.setVisibility(visi ? VISIBLE : GONE);
    }
    
    /**
     * Same as updateChecked with the flag fixed to false.
     */
    public void setChecked(boolean isCheck){
        toggleButton.setCheckedSilently(isCheck,false);
    }

    public void setContentBg(Drawable drawable){
        contentLayout.setBackground(drawable);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        toggleButton.setOnCheckedChangeListener(listener);
    }

    public void setRightArror(Drawable drawable){
        if (arrowImage != null){
            arrowImage.setImageDrawable(drawable);
        }
    }

    public void setTextColor(int color){
        if (titleText != null){
            titleText.setTextColor(color);
        }
    }


    public void setTitleImage(Drawable drawable){
        if (titleImage!= null){
            titleImage.setImageDrawable(drawable);
        }
    }

    public void setTitleText(String titletext){
        titleText.setText(titletext);
    }

    public void setTvValue(String tvValue){
        valueText.setText(tvValue);
    }
}
