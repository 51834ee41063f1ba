package com.lanviza.ishome.activity.service;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.FragmentPageAdapter;
import app.binding.OrderListBinding;
import app.alarm.OrderListFragment;
import app.network.ResponseCallback;
import app.res.StringResources;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lanviza.ishome.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import app.network.CmdMessage2;
/**
 * Four order tabs whose titles show per-status counts. The counts start at "0" and are refreshed
 * from the first tab's fragment.
 */
public final class OrderListActivity extends BaseActivity<OrderListBinding> implements ResponseCallback {

    private FragmentPageAdapter pagerAdapter;
    /**
     * Titles are read by tab position. They must keep the same length and order as orderFragments.
     */
    private final List titles = new ArrayList();
    private final List orderFragments = new ArrayList();

    /**
     * Called by TabLayoutMediator for each tab; i must be a valid index into titles.
     */
    private static final void bindTabTitle(OrderListActivity activity, TabLayout.Tab tab, int i) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText((CharSequence) activity.titles.get(i));
    }

    @Override
    public void onResult(String t, CmdMessage2 message2) {
    }

    public final FragmentPageAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public OrderListBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        OrderListBinding binding = OrderListBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void onError() {
    }

    @Override
    public void initViews() {
        setTitle(getString(StringResources.order_title));
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = getString(StringResources.all_order);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The placeholder count is "0" until the first fragment reports real numbers.
        String str = String.format(string, Arrays.copyOf(new Object[]{"0"}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        this.titles.add(str);
        String string2 = getString(StringResources.ready_order);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String str2 = String.format(string2, Arrays.copyOf(new Object[]{"0"}, 1));
        Intrinsics.checkNotNullExpressionValue(str2, "format(...)");
        this.titles.add(str2);
        String string3 = getString(StringResources.has_order);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String str3 = String.format(string3, Arrays.copyOf(new Object[]{"0"}, 1));
        Intrinsics.checkNotNullExpressionValue(str3, "format(...)");
        this.titles.add(str3);
        String string4 = getString(StringResources.cancel_order);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        String str4 = String.format(string4, Arrays.copyOf(new Object[]{"0"}, 1));
        Intrinsics.checkNotNullExpressionValue(str4, "format(...)");
        this.titles.add(str4);
        OrderListFragment.Companion companion = OrderListFragment.Companion;
        OrderListFragment fragment = companion.newInstance(0);
        // Only the first fragment reports counts. The listener rebuilds all four titles from one
        // callback.
        fragment.setStatsListener(new OrderListFragment.StatsListener() {
            @Override
            public void onStats(Integer total, Integer status1, Integer status2, Integer status3) {
                // Cleared and refilled in tab order. A null count is printed as "null" through
                // String.valueOf.
                OrderListActivity.this.titles.clear();
                List list = OrderListActivity.this.titles;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String string = OrderListActivity.this.getString(StringResources.all_order);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String str = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(total)}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(...)");
                list.add(str);
                List list2 = OrderListActivity.this.titles;
                String string2 = OrderListActivity.this.getString(StringResources.ready_order);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String str2 = String.format(string2, Arrays.copyOf(new Object[]{String.valueOf(status1)}, 1));
                Intrinsics.checkNotNullExpressionValue(str2, "format(...)");
                list2.add(str2);
                List list3 = OrderListActivity.this.titles;
                String string3 = OrderListActivity.this.getString(StringResources.has_order);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String str3 = String.format(string3, Arrays.copyOf(new Object[]{String.valueOf(status2)}, 1));
                Intrinsics.checkNotNullExpressionValue(str3, "format(...)");
                list3.add(str3);
                List list4 = OrderListActivity.this.titles;
                String string4 = OrderListActivity.this.getString(StringResources.cancel_order);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                String str4 = String.format(string4, Arrays.copyOf(new Object[]{String.valueOf(status3)}, 1));
                Intrinsics.checkNotNullExpressionValue(str4, "format(...)");
                list4.add(str4);
                // With the mediator's default auto refresh, the adapter change makes it rebuild
                // the tabs, so the new titles appear.
                RecyclerView.Adapter pagerAdapter = OrderListActivity.this.getPagerAdapter();
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
        // The fragment arguments 0, 2, 1 and 3 line up with the titles all, ready, has and cancel.
        // Reorder both lists together.
        this.orderFragments.add(fragment);
        this.orderFragments.add(companion.newInstance(2));
        this.orderFragments.add(companion.newInstance(1));
        this.orderFragments.add(companion.newInstance(3));
        List list = this.orderFragments;
        this.pagerAdapter = new FragmentPageAdapter(this, list);
        getBinding().pager.setAdapter(this.pagerAdapter);
        // Keeps one page on each side of the current page alive.
        getBinding().pager.setOffscreenPageLimit(1);
        TabLayout tabLayout = getBinding().tabIndicator;
        Intrinsics.checkNotNull(tabLayout);
        ViewPager2 viewPager = getBinding().pager;
        Intrinsics.checkNotNull(viewPager);
        OrderListActivity activity = this;
        new TabLayoutMediator(tabLayout, viewPager, (tab, i) -> bindTabTitle(activity, tab, i)).attach();
    }

    @Override
    public void initData2() {
    }
}
