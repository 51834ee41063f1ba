package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds the research button and the content list.
 */
public final class AddWireListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddWireListActivity target;

    private View researchView;

    public AddWireListActivity_ViewBinding(final AddWireListActivity target, View source) {
        super(target, source);
        this.target = target;

        // The research view is stored as tvreSearch and also calls gotoBack when clicked.
        View view = c_2.c(source, R.id.tv_research, "method 'gotoBack'");
        target.tvreSearch = c_2.a(view, R.id.tv_research, "field 'tvreSearch'", TextView.class);
        researchView = view;
        view.setOnClickListener(new b_2() {
            @Override public void b(View v) {
                target.gotoBack();
            }
        });
        // Unlike the other fields, rvContent is bound through c_2.b.
        target.rvContent = c_2.b(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }
}
