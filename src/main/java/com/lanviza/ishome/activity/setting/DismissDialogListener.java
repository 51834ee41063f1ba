/*
 * Click listener that dismisses the TipDialog held in a shared Ref; the note dialog uses it as its
 * cancel action.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.view.dialog.TipDialog;

import kotlin.jvm.internal.Ref;

public final class DismissDialogListener implements View.OnClickListener {
    final Ref.ObjectRef ref;
       DismissDialogListener(Ref.ObjectRef ref) {
        this.ref = ref;
    }
    @Override
    public void onClick(View it) {
        ((TipDialog)this.ref.element).dismiss();
    }
}
