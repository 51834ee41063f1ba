/*
 * Connects HomeFragment's layout views to its fields and click handlers, in the form ButterKnife's
 * Unbinder expects. The constructor looks up each required view by id, assigns it to the matching
 * HomeFragment field, and attaches DebouncingOnClickListener instances that call the fragment's
 * @OnClick methods. References to the clickable views are kept here so unbind can detach their
 * listeners. unbind clears the fragment fields and the listeners and can run only once; a second
 * call throws IllegalStateException.
 */
package com.lanviza.ishome.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanviza.ishome.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * <pre>
 *     desc   : 首页视图绑定
 * </pre>
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private HomeFragment target;

    /**
     * Click views kept only so unbind can remove their listeners; viewEmptyButton and
     * viewGridButton are the same objects as target.viewEmpty and target.viewGrid.
     */
    private View viewEmptyButton;
    private View viewGridButton;
    private View addDeviceButton;
    private View addDeviceTypeButton;
    private View addDeviceTextButton;
    private View scanButton;
    private View contactButton;

    public HomeFragment_ViewBinding(HomeFragment target, View view) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, and the description text
        // names the field or method for that error.
        target.addView = Utils.findRequiredView(view, R.id.ll_add_view, "field 'addView'");
        viewEmptyButton = target.viewEmpty = Utils.findRequiredView(view, R.id.view_home_empty, "field 'viewEmpty' and method 'emptyView'");
        viewEmptyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emptyView();
            }
        });
        target.srlContent = Utils.findRequiredViewAsType(view, R.id.srf_content, "field 'srlContent'", SmartRefreshLayout.class);
        target.mNoVideoLayout = Utils.findRequiredView(view, R.id.no_video_layout, "field 'mNoVideoLayout'");
        target.rvContent = Utils.findRequiredViewAsType(view, R.id.video_list, "field 'rvContent'", RecyclerView.class);
        target.rlRoot = Utils.findRequiredViewAsType(view, R.id.re_content, "field 'rlRoot'", RelativeLayout.class);
        viewGridButton = target.viewGrid = Utils.findRequiredView(view, R.id.iv_grid, "field 'viewGrid' and method 'grid'");
        viewGridButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.grid();
            }
        });
        // iv_adddevice is bound to no field; only its click listener is attached.
        addDeviceButton = Utils.findRequiredView(view, R.id.iv_adddevice, "method 'addDevice'");
        addDeviceButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDevice();
            }
        });
        // ll_add and tv_add_device both call addDeviceType, so either one starts the same
        // permission-checked flow.
        addDeviceTypeButton = Utils.findRequiredView(view, R.id.ll_add, "method 'addDeviceType'");
        addDeviceTypeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDeviceType();
            }
        });
        addDeviceTextButton = Utils.findRequiredView(view, R.id.tv_add_device, "method 'addDeviceType'");
        addDeviceTextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDeviceType();
            }
        });
        // The scan entry leads to addDeviceScan, which runs the camera permission check before
        // opening the scanner.
        scanButton = Utils.findRequiredView(view, R.id.ll_scan, "method 'addDeviceScan'");
        scanButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDeviceScan();
            }
        });
        contactButton = Utils.findRequiredView(view, R.id.iv_contact, "method 'gotoContact'");
        contactButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoContact();
            }
        });
    }

    /**
     * target is cleared first, so a repeated call hits the exception; fragment fields are nulled
     * before the listeners are removed.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addView = null;
        target.viewEmpty = null;
        target.srlContent = null;
        target.mNoVideoLayout = null;
        target.rvContent = null;
        target.rlRoot = null;
        target.viewGrid = null;

        // The anonymous listeners capture the fragment, so removing them stops these views from
        // keeping it reachable.
        viewEmptyButton.setOnClickListener(null);
        viewEmptyButton = null;
        viewGridButton.setOnClickListener(null);
        viewGridButton = null;
        addDeviceButton.setOnClickListener(null);
        addDeviceButton = null;
        addDeviceTypeButton.setOnClickListener(null);
        addDeviceTypeButton = null;
        addDeviceTextButton.setOnClickListener(null);
        addDeviceTextButton = null;
        scanButton.setOnClickListener(null);
        scanButton = null;
        contactButton.setOnClickListener(null);
        contactButton = null;
    }
}
