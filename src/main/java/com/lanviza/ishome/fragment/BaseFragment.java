/*
 * Base for fragments whose layout comes from the subclass. onCreateView inflates that layout and
 * binds the ButterKnife fields, and onDestroyView releases the binding, so bound views are only
 * usable between those two calls. The no-argument hooks therefore run only once the bound fields
 * point at the new view.
 */
package com.lanviza.ishome.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId() and binds the subclass's ButterKnife fields to it. activity and context
 * are set in onAttach. After the view exists the hooks run in this order: onViewCreated(),
 * initViews(), initData().
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    /**
     * Present only while a view exists; it is cleared on destroy so a second onDestroyView does
     * not unbind twice.
     */
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void onViewCreated() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Read after super.onAttach, when the fragment is attached, so it is non-null here for an
        // activity host.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must happen before the view is returned, because the hooks in onViewCreated read
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so a subclass hook sees the view already attached to the fragment.
        onViewCreated();
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null check keeps this from failing when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
