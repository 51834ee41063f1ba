/*
 * Builds a dialog styled by func_custom_dialog, whose content is inflated from dialog_bottom_share
 * at construction; a tap on the content_click view dismisses it.
 */
package com.lanviza.ishome.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.res.R.id;
import app.res.R.layout;
import app.res.R.style;

public class ShareBottomDialog extends Dialog {


    public ShareBottomDialog(Context context) {
        super(context, style.func_custom_dialog);
        this.context = context;
        init(context);

    }

    Context context;
    View contentView;
    TextView cancelView;
    TextView modifyView;
    TextView deleteView;

    private void init(Context context) {
        View dialogView = View.inflate(context, layout.dialog_bottom_share, null);
        // The cancel, modify and delete views are looked up and kept in fields, but this class
        // attaches no listeners to them.
        cancelView = dialogView.findViewById(id.cancel);
        contentView = dialogView.findViewById(id.content_click);

        modifyView = dialogView.findViewById(id.tv_modify);
        deleteView = dialogView.findViewById(id.tv_delete);

        contentView.setOnClickListener(this::onContentClick);
        setContentView(dialogView);
    }

    private void onContentClick(View v) {
        dismiss();
    }
}
