/*
 * Checks that HistoryLogAdapter clears a reused row. One holder is bound first to a day with one
 * RspItem, which gives civContent one child, and then to a day with an empty list, which must
 * leave no children rather than the earlier day's event.
 */
package com.lanviza.ishome.view;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.lanviza.ishome.bean.iot.RspItem;
import com.lanviza.ishome.bean.iot.RspotHistoryDetailSubLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.HistoryLogAdapter;

/** IoT history rows as HistoryLogAdapter hands each day's log to its CustomerIotVIew. */
@RunWith(RobolectricTestRunner.class)
public class CustomerIotVIewTest {

    @Test
    public void aRecycledRowBoundToADayWithNoEventsShowsNoOldEvents() {
        List<RspotHistoryDetailSubLog> days = new ArrayList<>();
        days.add(new RspotHistoryDetailSubLog(Collections.singletonList(
                new RspItem("10:00", 1, 0, 1, null, 0, "")), "20240101"));
        days.add(new RspotHistoryDetailSubLog(Collections.<RspItem>emptyList(), "20240102"));
        HistoryLogAdapter adapter = new HistoryLogAdapter(RuntimeEnvironment.getApplication(), days);
        HistoryLogAdapter.HistoryHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // Binding the same holder twice acts like RecyclerView reusing a row for another position
        // without creating a new view.
        adapter.bindItem(holder, 0);
        assertEquals(1, holder.getBinding().civContent.getChildCount());
        adapter.bindItem(holder, 1);
        assertEquals(0, holder.getBinding().civContent.getChildCount());
    }
}
