/*
 * Shows a sound level as a row of nine bars. The view inflates a layout holding the bars and keeps
 * a reference to each one. It marks bars as lit by setting their selected state, so the layout's
 * selectors decide how a lit bar looks. Every constructor runs initView, and setVolumSize can then
 * be called any number of times.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.res.LayoutRes;
import app.res.ViewIds;

public class CustomSpeekView extends LinearLayout {
    /**
     * Fields are in layout order; bar5 is the centre bar that every non-empty band lights.
     */
    private View bar1,bar2,bar3,bar4,bar5,bar6,bar7,bar8,bar9;
    public CustomSpeekView(Context context) {
        super(context);
        initView(context);
    }

    public CustomSpeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSpeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        // Clearing first leaves the inflated layout as this view's only child.
        removeAllViews();
        // Because the parent is null, the root's layout_* attributes are not applied, and addView
        // below gives the root default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_speek_volumn, null);
        bar1=view.findViewById(ViewIds.view_1);
        bar2=view.findViewById(ViewIds.view_2);
        bar3=view.findViewById(ViewIds.view_3);
        bar4=view.findViewById(ViewIds.view_4);
        bar5=view.findViewById(ViewIds.view_5);
        bar6=view.findViewById(ViewIds.view_6);
        bar7=view.findViewById(ViewIds.view_7);
        bar8=view.findViewById(ViewIds.view_8);
        bar9=view.findViewById(ViewIds.view_9);
        this.addView(view);
    }
    // Lights the bars symmetrically from the middle bar outwards as the volume grows
    public void setVolumSize(int newSize){
        // Every bar is cleared before the new band is lit, so a lower level after a higher one
        // turns the outer bars off.
        bar1.setSelected(false);
        bar2.setSelected(false);
        bar3.setSelected(false);
        bar4.setSelected(false);
        bar5.setSelected(false);
        bar6.setSelected(false);
        bar7.setSelected(false);
        bar8.setSelected(false);
        bar9.setSelected(false);
        // Each band of 20 lights two more bars around the centre. For example, 45 falls in 40–59
        // and lights bar3 to bar7. A value of 0 or below, or 100 or above, matches no branch, so
        // every bar stays off.
        if (newSize>0&&newSize<20){
            bar5.setSelected(true);
        }else if (newSize>=20&&newSize<40){
            bar4.setSelected(true);
            bar5.setSelected(true);
            bar6.setSelected(true);
        }else  if (newSize>=40&&newSize<60){
            bar3.setSelected(true);
            bar4.setSelected(true);
            bar5.setSelected(true);
            bar6.setSelected(true);
            bar7.setSelected(true);
        }else if (newSize>=60&&newSize<80){
            bar2.setSelected(true);
            bar3.setSelected(true);
            bar4.setSelected(true);
            bar5.setSelected(true);
            bar6.setSelected(true);
            bar7.setSelected(true);
            bar8.setSelected(true);
        }else if (newSize>=80&&newSize<100){
            bar1.setSelected(true);
            bar2.setSelected(true);
            bar3.setSelected(true);
            bar4.setSelected(true);
            bar5.setSelected(true);
            bar6.setSelected(true);
            bar7.setSelected(true);
            bar8.setSelected(true);
            bar9.setSelected(true);
        }
    }
}
