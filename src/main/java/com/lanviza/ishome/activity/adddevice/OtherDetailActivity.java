/*
 * Subclasses BaseActivity, supplying 0 as its layout id and empty initView and initData hooks.
 */
package com.lanviza.ishome.activity.adddevice;

import com.lanviza.ishome.activity.BaseActivity;

public class OtherDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
