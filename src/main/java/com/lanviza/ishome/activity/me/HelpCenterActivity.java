/*
 * Help menu whose three rows each open another screen: contact, problems and the log screen. The
 * title is set in initViews and the listeners in initData2, where each onClick forwards to its
 * handleClick.
 */
package com.lanviza.ishome.activity.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanviza.ishome.activity.BaseActivity;

import app.binding.HelpCenterBinding;

import app.res.StringResources;

public final class HelpCenterActivity extends BaseActivity<HelpCenterBinding> {
    @Override
    public HelpCenterBinding createBinding(LayoutInflater layoutInflater) {
        return HelpCenterBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.me_help));
    }

    @Override
    public void initData2() {
        // Each row starts its target with a plain intent and no extras, leaving this screen on the
        // back stack beneath it.
        getBinding().ncilContact.setOnClickListener(new View.OnClickListener() {

            public final void handleClick(View view) {

                HelpCenterActivity.this.startActivity(new Intent(HelpCenterActivity.this, ContactUsActivity.class));
            }

            @Override
            public void onClick(View view) {

                handleClick(view);
            }
        });

        getBinding().ncilProblem.setOnClickListener(new View.OnClickListener() {

            public final void handleClick(View view) {

                HelpCenterActivity.this.startActivity(new Intent(HelpCenterActivity.this, ProblemActivity.class));
            }

            @Override
            public void onClick(View view) {

                handleClick(view);
            }
        });

        getBinding().ncilLog.setOnClickListener(new View.OnClickListener() {

            public final void handleClick(View view) {

                HelpCenterActivity.this.startActivity(new Intent(HelpCenterActivity.this, ZasdLogActivity.class));
            }

            @Override
            public void onClick(View view) {

                handleClick(view);
            }
        });
    }

}
