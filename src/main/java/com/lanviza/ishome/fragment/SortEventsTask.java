/*
 * Sorts the given event list in place, newest createTime first, then posts ShowSortedListTask to
 * the fragment's activity to display it. Because the list itself is sorted, callers pass a fresh
 * list such as the one filterEvents returns.
 */
package com.lanviza.ishome.fragment;

import a8.TimeFormat;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

import java.util.Collections;
import java.util.List;

class SortEventsTask implements Runnable {
    final MessageFramgment fragment;
    final List<EventBean> eventList;  //eventList 事件列表

    /**
     * Orders by TimeFormat.parseTime of createTime, descending. Parsed values 200 and 100 give -1,
     * which puts the first event ahead of the second. Equal values keep their relative order,
     * since Collections.sort is stable.
     */
    private static int compareByCreateTime(EventBean event1, EventBean event2) {
        if (TimeFormat.parseTime(event1.getCreateTime()) > TimeFormat.parseTime(event2.getCreateTime())) {
            return -1;
        } else if (TimeFormat.parseTime(event1.getCreateTime()) < TimeFormat.parseTime(event2.getCreateTime())) {
            return 1;
        }
        return 0;
    }

    @Override
    public void run() {
        Collections.sort(eventList, (event1, event2) -> compareByCreateTime(event1, event2));
        fragment.activity.runOnUiThread(new ShowSortedListTask(this));
    }

    SortEventsTask(MessageFramgment fragment, List<EventBean> events) {
        this.fragment = fragment;
        this.eventList = events;
    }
}
