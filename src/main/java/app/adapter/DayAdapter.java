/*
 * Shows the days of a month as tappable cells, each in one of three looks. The selected index gets
 * a filled round background and white text, the cell whose day-and-month string equals currentDay
 * gets main-color text, and all other cells use a neutral color. A small marker appears under days
 * whose bean reports a record. Tapping a cell stores it as selected, tells the listener its
 * position and rebinds every cell, so the old highlight clears.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MonthDayItemBinding;
import app.res.ColorRes;
import app.res.DrawableResources;

import com.lanviza.ishome.bean.MothDayBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DayAdapter extends RecyclerView.Adapter {
    public interface OnDayClickListener {
        void onDayClick(int position);
    }

    private final Context context;
    private final String currentDay;
    private final List days;
    private OnDayClickListener listener;
    /**
     * Defaults to 0, so the first cell is highlighted until a click or setSelectedIndex changes
     * it.
     */
    private int selectedIndex;

    public DayAdapter(Context context, List list, String currentDay) {
        this.context = context;
        this.days = list;
        this.currentDay = currentDay;
    }

    /**
     * The index is stored before the listener runs, and the full rebind follows, so the previously
     * selected cell loses its highlight.
     */
    private static final void onDayClicked(DayAdapter adapter, int position, View view) {
        adapter.selectedIndex = position;
        OnDayClickListener callback = adapter.listener;
        if (callback != null) {
            callback.onDayClick(position);
        }
        adapter.notifyDataSetChanged();
    }

    public final void setOnDayClickListener(OnDayClickListener callback) {
        this.listener = callback;
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDay((DayViewHolder) holder, position);
    }

    public void bindDay(DayViewHolder dayViewHolder, int position) {
        MonthDayItemBinding mi = dayViewHolder.getBinding();
        mi.dayText.setText(((MothDayBean) this.days.get(position)).getDay());

        // Selection takes precedence over the current-day match. If the current day is also the
        // selected cell, it shows the filled selected style, not the main-color text.
        if (position == this.selectedIndex) {
            mi.dayText.setBackground(this.context.getResources().getDrawable(DrawableResources.round_shape_main_15));
            mi.dayText.setTextColor(this.context.getResources().getColor(ColorRes.white));
        } else if (Intrinsics.areEqual(this.currentDay, ((MothDayBean) this.days.get(position)).getDayAndMonth())) {
            mi.dayText.setBackground(this.context.getResources().getDrawable(ColorRes.white));
            mi.dayText.setTextColor(this.context.getResources().getColor(ColorRes.main_color));
        } else {
            mi.dayText.setBackground(this.context.getResources().getDrawable(ColorRes.white));
            mi.dayText.setTextColor(this.context.getResources().getColor(ColorRes.color_26));
        }

        // The marker is hidden with GONE rather than INVISIBLE, so cells without a record also
        // drop the marker's space.
        if (((MothDayBean) this.days.get(position)).isHasRecord()) {
            mi.hasDataView.setVisibility(View.VISIBLE);
        } else {
            mi.hasDataView.setVisibility(View.GONE);
        }

        // The lambda captures the position from this bind, which stays current because every
        // change rebinds all cells.
        mi.container.setOnClickListener(view -> onDayClicked(DayAdapter.this, position, view));
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        MonthDayItemBinding itemBinding = MonthDayItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        return new DayViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return this.days.size();
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        private MonthDayItemBinding binding;

        public final MonthDayItemBinding getBinding() {
            return this.binding;
        }

        public DayViewHolder(MonthDayItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
