/*
 * Second step of SortEventsTask, run on the UI thread: it shows the list area, hides the empty
 * view and passes the sorted events to showAlarmList.
 */
package com.lanviza.ishome.fragment;

import android.view.View;

class ShowSortedListTask implements Runnable {
    final SortEventsTask sortTask;

    @Override
    public void run() {
        sortTask.fragment.srlContent.setVisibility(View.VISIBLE);
        sortTask.fragment.emptyView.setVisibility(View.GONE);
        sortTask.fragment.showAlarmList(sortTask.eventList);
    }

    ShowSortedListTask(SortEventsTask sortTask) {
        this.sortTask = sortTask;
    }
}
