/*
 * Binds the views of the "me" screen to a MeFragment and routes taps on seven views to the
 * fragment's handler methods. The constructor looks up each view by resource id in the given root
 * view. It stores the nickname label and the clear-cache item in fields of the fragment, and
 * attaches a debounced click listener to each tappable view. unbind() reverses this once: it drops
 * the fragment's view fields, removes every listener and clears the stored references.
 */
package com.lanviza.ishome.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind(), so it doubles as the flag that makes
     * unbind() run only once.
     */
    private MeFragment fragment;
    private View clearCacheView;
    private View exitLoginView;
    private View msgView;
    private View albumView;
    private View aboutView;
    private View nicknameView;
    private View helpView;

    public MeFragment_ViewBinding(MeFragment fragment, View view) {
        this.fragment = fragment;
        // Each findRequired call throws when the id is missing from the root view, with the quoted
        // text naming the field or method that needed it.
        fragment.tvNickName = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        // A single lookup serves both the ncilClear field and the clearCache click handler, so the
        // field and the tap target are always the same view.
        View clearCache = Utils.findRequiredView(view, R.id.ncil_clear_cache, "field 'ncilClear' and method 'clearCache'");
        fragment.ncilClear = Utils.castView(clearCache, R.id.ncil_clear_cache, "field 'ncilClear'", NewConfigItemLayout.class);
        clearCacheView = clearCache;
        // The listener reads the captured constructor parameter rather than the field, so it still
        // reaches the fragment after unbind() nulls the field.
        clearCacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void onViewClick(View view ) {
                fragment.clearCache();
            }
        });
        // Views bound only for clicks are kept in fields solely so unbind() can detach their
        // listeners.
        exitLoginView = Utils.findRequiredView(view, R.id.tv_exit, "method 'exitLogin'");
        exitLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void onViewClick(View view ) {
                fragment.exitLogin();
            }
        });
        nicknameView = Utils.findRequiredView(view, R.id.rl_nickname, "method 'gotoPerson'");
        nicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void onViewClick(View view ) {
                fragment.gotoPerson();
            }
        });
        msgView = Utils.findRequiredView(view, R.id.ncil_msg, "method 'gotoMsg'");
        msgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void onViewClick(View view ) {
                fragment.gotoMsg();
            }
        });
        aboutView = Utils.findRequiredView(view, R.id.ncil_about, "method 'gotoAbout'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void onViewClick(View view ) {
                fragment.gotoAbout();
            }
        });
        helpView = Utils.findRequiredView(view, R.id.ncil_help, "method 'gotoHelpCenter'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void onViewClick(View view ) {
                fragment.gotoHelpCenter();
            }
        });
        albumView = Utils.findRequiredView(view, R.id.ncil_photo, "method 'gotoAlbum'");
        albumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void onViewClick(View view ) {
                fragment.gotoAlbum();
            }
        });
    }

    // Releases the bound views and their click listeners.
    @Override
    public void unbind() {
        MeFragment target = fragment;
        // A second unbind() finds null here and returns before touching the view fields, which are
        // already null and would otherwise throw.
        if (target == null) {
            return;
        }
        fragment = null;
        target.tvNickName = null;
        target.ncilClear = null;
        // Detaching each listener stops the view from keeping the anonymous listener, and through
        // it the fragment, reachable after unbinding.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        exitLoginView.setOnClickListener(null);
        exitLoginView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        albumView.setOnClickListener(null);
        albumView = null;
    }
}
