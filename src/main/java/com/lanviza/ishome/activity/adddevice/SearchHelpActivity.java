/*
 * Help screen for finding a device: it inflates its layout and sets the title, and initData2
 * attaches no listeners or data.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.LayoutInflater;

import com.lanviza.ishome.activity.BaseActivity;

import app.res.StringResources;

import app.binding.SearchHelpBinding;

/**
 * 查找设备帮助
 */
public final class SearchHelpActivity extends BaseActivity<SearchHelpBinding> {
    @Override
    public SearchHelpBinding createBinding(LayoutInflater inflater) {
        return SearchHelpBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.search_help));
    }

    @Override
    public void initData2() {

    }

}
