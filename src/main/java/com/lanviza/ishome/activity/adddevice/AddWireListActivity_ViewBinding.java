/*
 * Binds the wired-device list screen: the tv_research text view becomes tvreSearch and sends
 * clicks to gotoBack. The content list is bound optionally, so rvContent is null when the layout
 * has no rv_content view, and code that reads it must allow for that.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddWireListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddWireListActivity target;

    private View researchView;

    public AddWireListActivity_ViewBinding(final AddWireListActivity target, View source) {
        super(target, source);
        this.target = target;

        // This description mentions only the method; the type check on the next line uses its own
        // field description.
        View view = Utils.findRequiredView(source, R.id.tv_research, "method 'gotoBack'");
        target.tvreSearch = Utils.castView(view, R.id.tv_research, "field 'tvreSearch'", TextView.class);
        researchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.gotoBack();
            }
        });
        // Unlike the other fields, rvContent is bound through Utils.findOptionalViewAsType.
        target.rvContent = Utils.findOptionalViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }
}
