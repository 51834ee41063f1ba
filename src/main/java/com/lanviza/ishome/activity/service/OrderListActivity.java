/*
 * Shows the user's orders in four swipeable pages under tabs whose titles carry a count. initViews
 * fills titles with four labels showing "0", builds four OrderListFragment pages created with
 * arguments 0, 2, 1 and 3 in tab order, and links the tabs to the ViewPager2 through a
 * TabLayoutMediator that reads titles by position. Only the first page reports counts; its
 * listener rebuilds the four titles and notifies the pager adapter, which makes the mediator
 * relabel the tabs. The ResponseCallback methods are empty.
 */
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
public final class OrderListActivity extends BaseActivity<OrderListBinding> implements ResponseCallback {

    /**
     * Null until initViews builds it; the stats listener checks for that before notifying.
     */
    private FragmentPageAdapter pagerAdapter;
    /**
     * Must hold at least as many entries as there are pages, in page order, because bindTabTitle
     * indexes it by tab position.
     */
    private final List titles = new ArrayList();
    private final List orderFragments = new ArrayList();

    /**
     * Called by TabLayoutMediator for each tab; position must be a valid index into titles.
     */
    private static final void bindTabTitle(OrderListActivity activity, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Reads titles at call time, so relabelling only needs titles rebuilt and the tabs
        // repopulated.
        tab.setText((CharSequence) activity.titles.get(position));
    }

    @Override
    public void onResult(String tag, CmdMessage2 msg) {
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
        String allFormat = getString(StringResources.all_order);
        Intrinsics.checkNotNullExpressionValue(allFormat, "getString(...)");
        // Placeholder counts of "0" give the tabs labels before the first stats report arrives.
        String allTitle = String.format(allFormat, Arrays.copyOf(new Object[]{"0"}, 1));
        Intrinsics.checkNotNullExpressionValue(allTitle, "format(...)");
        this.titles.add(allTitle);
        String readyFormat = getString(StringResources.ready_order);
        Intrinsics.checkNotNullExpressionValue(readyFormat, "getString(...)");
        String readyTitle = String.format(readyFormat, Arrays.copyOf(new Object[]{"0"}, 1));
        Intrinsics.checkNotNullExpressionValue(readyTitle, "format(...)");
        this.titles.add(readyTitle);
        String hasFormat = getString(StringResources.has_order);
        Intrinsics.checkNotNullExpressionValue(hasFormat, "getString(...)");
        String hasTitle = String.format(hasFormat, Arrays.copyOf(new Object[]{"0"}, 1));
        Intrinsics.checkNotNullExpressionValue(hasTitle, "format(...)");
        this.titles.add(hasTitle);
        String cancelFormat = getString(StringResources.cancel_order);
        Intrinsics.checkNotNullExpressionValue(cancelFormat, "getString(...)");
        String cancelTitle = String.format(cancelFormat, Arrays.copyOf(new Object[]{"0"}, 1));
        Intrinsics.checkNotNullExpressionValue(cancelTitle, "format(...)");
        this.titles.add(cancelTitle);
        OrderListFragment.Companion companion = OrderListFragment.Companion;
        OrderListFragment fragment = companion.newInstance(0);
        // Only this first page gets a listener, so the counts for all four tabs come from its
        // report.
        fragment.setStatsListener(new OrderListFragment.StatsListener() {
            @Override
            public void onStats(Integer total, Integer status1, Integer status2, Integer status3) {
                // Titles are cleared and rebuilt in place rather than edited, so the list returns
                // to four entries in the fixed order all, ready, has, cancel. Each count goes
                // through String.valueOf, so a null Integer shows as "null"; onStats(7, 2, 4, 1)
                // puts 7, 2, 4 and 1 into the four formats.
                OrderListActivity.this.titles.clear();
                List list = OrderListActivity.this.titles;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String allFormat = OrderListActivity.this.getString(StringResources.all_order);
                Intrinsics.checkNotNullExpressionValue(allFormat, "getString(...)");
                String allTitle = String.format(allFormat, Arrays.copyOf(new Object[]{String.valueOf(total)}, 1));
                Intrinsics.checkNotNullExpressionValue(allTitle, "format(...)");
                list.add(allTitle);
                List list2 = OrderListActivity.this.titles;
                String readyFormat = OrderListActivity.this.getString(StringResources.ready_order);
                Intrinsics.checkNotNullExpressionValue(readyFormat, "getString(...)");
                String readyTitle = String.format(readyFormat, Arrays.copyOf(new Object[]{String.valueOf(status1)}, 1));
                Intrinsics.checkNotNullExpressionValue(readyTitle, "format(...)");
                list2.add(readyTitle);
                List list3 = OrderListActivity.this.titles;
                String hasFormat = OrderListActivity.this.getString(StringResources.has_order);
                Intrinsics.checkNotNullExpressionValue(hasFormat, "getString(...)");
                String hasTitle = String.format(hasFormat, Arrays.copyOf(new Object[]{String.valueOf(status2)}, 1));
                Intrinsics.checkNotNullExpressionValue(hasTitle, "format(...)");
                list3.add(hasTitle);
                List list4 = OrderListActivity.this.titles;
                String cancelFormat = OrderListActivity.this.getString(StringResources.cancel_order);
                Intrinsics.checkNotNullExpressionValue(cancelFormat, "getString(...)");
                String cancelTitle = String.format(cancelFormat, Arrays.copyOf(new Object[]{String.valueOf(status3)}, 1));
                Intrinsics.checkNotNullExpressionValue(cancelTitle, "format(...)");
                list4.add(cancelTitle);
                RecyclerView.Adapter pagerAdapter = OrderListActivity.this.getPagerAdapter();
                if (pagerAdapter != null) {
                    // TabLayoutMediator by default listens to the pager adapter, so this change
                    // makes it repopulate the tabs and call bindTabTitle again with the new
                    // titles.
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
        this.orderFragments.add(fragment);
        // The remaining pages take arguments 2, 1 and 3, pairing with the ready, has and cancel
        // titles by position; reordering either list breaks that pairing.
        this.orderFragments.add(companion.newInstance(2));
        this.orderFragments.add(companion.newInstance(1));
        this.orderFragments.add(companion.newInstance(3));
        List list = this.orderFragments;
        this.pagerAdapter = new FragmentPageAdapter(this, list);
        getBinding().pager.setAdapter(this.pagerAdapter);
        // Keeps one page on each side of the visible one alive in the ViewPager2.
        getBinding().pager.setOffscreenPageLimit(1);
        TabLayout tabLayout = getBinding().tabIndicator;
        // These throw if the layout lacks either view, before the mediator is built.
        Intrinsics.checkNotNull(tabLayout);
        ViewPager2 viewPager = getBinding().pager;
        Intrinsics.checkNotNull(viewPager);
        OrderListActivity activity = this;
        // attach comes after the adapter is set, since TabLayoutMediator requires the ViewPager2
        // to have an adapter when attached.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> bindTabTitle(activity, tab, position)).attach();
    }

    @Override
    public void initData2() {
    }
}
