/*
 * Shows one of three help sections of the add-device flow, picked by the integer "HELP_TYPE"
 * intent extra, and sends taps on the "more" options to the contact screen. initViews reads the
 * extra, switches the visibility of helpAp, qrCodeLayout and helpCapture, and sets the title to
 * match. initData2 then attaches one shared click listener to moreOption and to the capture
 * section's tvMoreHelp.
 */
package com.lanviza.ishome.activity.adddevice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.me.ContactUsActivity;

import app.binding.AddHelpBinding;
import app.binding.HelpCaptureBinding;
import app.binding.SingleRootBinding;

import app.res.StringResources;

public final class AddHelpActivity extends BaseActivity<AddHelpBinding> {
    /**
     * Set once in initViews from the intent; nothing else in this class reads it afterwards.
     */
    private int helpType;

    /**
     * Target of both listeners wired in initData2; it starts ContactUsActivity with no extras and
     * leaves this screen on the back stack.
     */
    private static final void onContactClick(AddHelpActivity activity, View v) {
        activity.startActivity(new Intent(activity, ContactUsActivity.class));
    }

    /**
     * Create binding
     */
    @Override
    public AddHelpBinding createBinding(LayoutInflater inflater) {
        return AddHelpBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        // A missing extra yields 1, so the access-point help section is the default.
        helpType = getIntent().getIntExtra("HELP_TYPE", 1);

        // the help type decides which help section is shown
        if (helpType == 1) {
            // Type 1 hides the capture and QR sections and shows only helpAp.
            HelpCaptureBinding helpCapture = getBinding().helpCapture;
            helpCapture.getRoot().setVisibility(View.GONE);
            View qrCodeLayout = getBinding().qrCodeLayout;
            qrCodeLayout.setVisibility(View.GONE);
            SingleRootBinding helpAp = getBinding().helpAp;
            helpAp.getRoot().setVisibility(View.VISIBLE);
            this.setTitle2(this.getString(StringResources.bind_title_5));
        } else if (helpType == 2) {
            // Type 2 shows only qrCodeLayout and hides the other two sections.
            this.setTitle2(this.getString(StringResources.qr_prompt));
            View qrCodeLayout = getBinding().qrCodeLayout;
            qrCodeLayout.setVisibility(View.VISIBLE);
            SingleRootBinding helpAp = getBinding().helpAp;
            helpAp.getRoot().setVisibility(View.GONE);
            HelpCaptureBinding helpCapture = getBinding().helpCapture;
            helpCapture.getRoot().setVisibility(View.GONE);
        } else if (helpType == 3) {
            // Type 3 shows only the capture help. Any value other than 1, 2 or 3 matches no
            // branch, so the sections keep the visibility the layout gives them and no title is
            // set.
            this.setTitle2(this.getString(StringResources.add_captuer));
            HelpCaptureBinding helpCapture = getBinding().helpCapture;
            helpCapture.getRoot().setVisibility(View.VISIBLE);
            View view = getBinding().qrCodeLayout;
            view.setVisibility(View.GONE);
            view = getBinding().helpAp.getRoot();
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData2() {
        final AddHelpActivity activity = this;
        // One listener instance serves both views, so both taps lead to the same contact screen.
        View.OnClickListener listener = view -> onContactClick(activity, view);
        this.getBinding().moreOption.setOnClickListener(listener);
        this.getBinding().helpCapture.tvMoreHelp.setOnClickListener(listener);
    }
}
