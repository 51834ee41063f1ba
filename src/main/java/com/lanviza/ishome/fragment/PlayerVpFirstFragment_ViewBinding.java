/*
 * Binder for PlayerVpFirstFragment whose constructor looks up R.id.iv_player_voice in source as an
 * optional ImageView, which yields null rather than throwing when absent; unbind has no state to
 * release.
 */
package com.lanviza.ishome.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanviza.ishome.R;

public final class PlayerVpFirstFragment_ViewBinding implements Unbinder {
    public PlayerVpFirstFragment_ViewBinding(final PlayerVpFirstFragment target, View source) {
        ImageView ivVocie = Utils.findOptionalViewAsType(source, R.id.iv_player_voice, "field 'ivVocie'", ImageView.class);
        // Construction always fails here, so no binding is ever completed.
        throw null;
    }

    @Override
    public void unbind() {
    }
}
