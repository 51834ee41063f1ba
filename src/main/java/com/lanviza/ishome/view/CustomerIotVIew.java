/*
 * Builds a vertical stack of rows, one per RspItem, by inflating a row layout and filling its
 * time, type and name text. init stores the context that setList needs for inflating, and every
 * constructor calls it. Each setList call discards the previous rows and rebuilds all of them.
 * Which text appears depends on whether an item carries a string id (getDidStr) or only a numeric
 * one (getDid).
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanviza.ishome.bean.iot.RspItem;

import app.res.LayoutRes;
import app.res.ViewIds;

import com.lanviza.ishome.util.AppConstants;

import java.util.List;

public class CustomerIotVIew extends LinearLayout {
      /**
       * Kept so setList can inflate rows after construction.
       */
      private Context context;
    public CustomerIotVIew(Context context) {
        super(context);
        init(context);
    }

    public CustomerIotVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomerIotVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        this.context=context;
        setOrientation(VERTICAL);
    }

    public void setList(List<RspItem> list){
        // The rows from the previous call go first, so a null or empty list leaves none.
        this.removeAllViews();
        if (list==null||list.size()==0)return;
        for (int i=0;i<list.size();i++){
            // A fresh row is inflated for each item, so visibility set on an earlier row never
            // carries over to the next.
            View itemView= LayoutInflater.from(context).inflate(LayoutRes.view_iot_item,null);
            TextView tvTime=itemView.findViewById(ViewIds.tv_time);
            TextView tvName=itemView.findViewById(ViewIds.tv_name);
            TextView tvType=itemView.findViewById(ViewIds.tv_type);
            View line=itemView.findViewById(ViewIds.view_line);
            tvTime.setText(list.get(i).getTime());
            // With no string id, a numeric id of 0 hides the name, and the type shows only the
            // text looked up by getTextid. A non-zero id adds ": " and the type name, then shows
            // "(name)". When the name is empty it shows "(" + type name + did + ")" instead, so
            // did 7 gives the type name followed by "7" in brackets.
            if (TextUtils.isEmpty(list.get(i).getDidStr())){
                if (list.get(i).getDid()==0){
                    tvName.setVisibility(GONE);

                    tvType.setText(AppConstants.getTextById(list.get(i).getTextid()));
                }else{
                    tvType.setText(AppConstants.getTextById(list.get(i).getTextid())+": "+AppConstants.getTypeName(list.get(i).getType()));
                    tvName.setVisibility(VISIBLE);
                    if (TextUtils.isEmpty(list.get(i).getName())){
                        tvName.setText("("+AppConstants.getTypeName(list.get(i).getType())+list.get(i).getDid()+")");
                    }else{
                        tvName.setText("("+list.get(i).getName()+")");
                    }

                }
            }else{

                // This branch matches the numeric-id branch, except that the empty-name fallback
                // uses the string id in place of the number.
                tvType.setText(AppConstants.getTextById(list.get(i).getTextid())+": "+AppConstants.getTypeName(list.get(i).getType()));
                tvName.setVisibility(VISIBLE);
                if (TextUtils.isEmpty(list.get(i).getName())){
                    tvName.setText("("+AppConstants.getTypeName(list.get(i).getType())+list.get(i).getDidStr()+")");
                }else{
                    tvName.setText("("+list.get(i).getName()+")");
                }
            }
            // Only the last row hides its separator, so no line is drawn below the final entry.
            if (i==list.size()-1){
                line.setVisibility(GONE);
            }
            addView(itemView);
        }
    }
}
