/*
 * Binds a MultiLayerViewHolder's two RelativeLayouts, a plain content view and a progress bar from
 * its item view; unbind clears all four and refuses a second call.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.lanviza.ishome.R;

import butterknife.internal.Utils;

public final class MultiLayerViewHolder_ViewBinding implements Unbinder {
    private MultiLayerViewHolder target;

    public MultiLayerViewHolder_ViewBinding(MultiLayerViewHolder target, View source) {
        this.target = target;

        target.rlContent = Utils.findOptionalViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        // The ll_content id is cast to RelativeLayout for rlView, so that id must be a
        // RelativeLayout in this holder's layout or the lookup throws.
        target.rlView = Utils.findOptionalViewAsType(source, R.id.ll_content, "field 'rlView'", RelativeLayout.class);
        target.viewContent = source.findViewById(R.id.view_content);
        target.prgressBar = Utils.findOptionalViewAsType(source, R.id.pb_progressBar, "field 'prgressBar'", ProgressBar.class);
        
    }

    @Override
    public void unbind() {
        MultiLayerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
        target.rlView = null;
        target.viewContent = null;
        target.prgressBar = null;
        
    }
}
