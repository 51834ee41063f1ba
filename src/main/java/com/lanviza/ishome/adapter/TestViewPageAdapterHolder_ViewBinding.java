/*
 * The constructor looks up rl_content in the source view as an optional RelativeLayout without
 * keeping a target, so unbind has no fields to clear.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.lanviza.ishome.R;

import butterknife.internal.Utils;

public final class TestViewPageAdapterHolder_ViewBinding implements Unbinder {
    public TestViewPageAdapterHolder_ViewBinding(TestViewPageAdapterHolder target, View source) {
        RelativeLayout rlContent = Utils.findOptionalViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
