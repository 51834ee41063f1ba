/*
 * Shows a list of arm schedules as rows with a start time, week days, arm mode and an enable
 * switch, and reports switch changes. RecyclerView creates holders through onCreateViewHolder,
 * then onBindViewHolder passes each holder and position to bindSchedule, which reads the
 * RspArmSchedule at that position. Flipping a row's switch writes the new enable flag into that
 * same schedule object and then passes it to the listener set with setOnScheduleChangedListener,
 * if one is set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.bean.iot.RspArmSchedule;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.view.SwitchButton;

import java.util.Arrays;
import java.util.List;

import app.binding.IotFixTimeItemBinding;
import app.res.StringResources;
import com.lanviza.ishome.util.AppConstants;

public final class ArmScheduleAdapter extends RecyclerView.Adapter {
    /**
     * Optional; while it is null a switch change only updates the schedule object.
     */
    private OnScheduleChangedListener listener;
    private final Context context;
    /**
     * Raw list of RspArmSchedule items; it may be null, and getItemCount then reports 0.
     */
    private final List schedules;

    public interface OnScheduleChangedListener {
        void onScheduleChanged(RspArmSchedule schedule);
    }

    public static final class ScheduleViewHolder extends RecyclerView.ViewHolder {
        private IotFixTimeItemBinding binding;

        public ScheduleViewHolder(IotFixTimeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final IotFixTimeItemBinding getBinding() {
            return binding;
        }
    }

    public ArmScheduleAdapter(Context context, List schedules) {
        super();
        this.context = context;
        this.schedules = schedules;
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IotFixTimeItemBinding binding = IotFixTimeItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new ScheduleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleViewHolder sh = (ScheduleViewHolder) holder;
        bindSchedule(sh, position);
    }

    public void bindSchedule(ScheduleViewHolder holder, int position) {
        IotFixTimeItemBinding binding = holder.getBinding();
        List list = this.schedules;
        // The cast means the list must hold RspArmSchedule items.
        final RspArmSchedule schedule = (RspArmSchedule) list.get(position);
        // Trailing empty parts are dropped, so only "HH:mm" yields two parts
        List<String> listStrings = Arrays.asList(schedule.getTime().split(":"));
        String[] yhhmmssArr = listStrings.toArray(new String[0]);
        // Only a two-part time is shown, and parseInt pads each part to two digits, so "8:5" shows
        // as "08:05". With any other part count the start-time text is not written in this bind,
        // and a non-numeric part throws NumberFormatException.
        if (yhhmmssArr != null && 2 == yhhmmssArr.length) {
            TextView tvStartTime = binding.tvStartTime;
            // Arrays.copyOf only builds the one-element varargs array that String.format expects.
            String hourText = String.format("%02d", Arrays.copyOf(new Object[]{Integer.parseInt(yhhmmssArr[0])}, 1));
            String minuteText = String.format("%02d", Arrays.copyOf(new Object[]{Integer.parseInt(yhhmmssArr[1])}, 1));
            tvStartTime.setText(hourText + ":" + minuteText);
        }
        TextView tvWeek = binding.tvWeek;
        tvWeek.setText(DateUtils2.formatWeekDays(schedule.getWeek()));
        TextView tvModel = binding.tvModel;
        String modelTemplate = this.context.getString(StringResources.iot_fix_time_model);
        // The template gets one argument, the mode name looked up from the schedule's arm_mode
        // value.
        String modelText = String.format(modelTemplate, Arrays.copyOf(new Object[]{AppConstants.getArmModeName(schedule.getArm_mode())}, 1));
        tvModel.setText(modelText);
        SwitchButton sbContent = binding.sbContent;
        // An enable value of 1 shows on and any other value shows off; the state is set before
        // this bind's listener replaces the one left from the holder's previous row.
        sbContent.setCheckedSilently(schedule.getEnable() == 1, false);
        // The lambda captures this row's schedule, so a reused holder reports the item it
        // currently shows.
        sbContent.setOnCheckedChangeListener((scb, checked) -> onEnableChanged(schedule, ArmScheduleAdapter.this, scb, checked));
    }

    /**
     * Stores 1 or 0 into the schedule in place, so the adapter's list already holds the new state
     * when the listener receives that same object.
     */
    private static final void onEnableChanged(RspArmSchedule s, ArmScheduleAdapter adapter,
                                              CompoundButton scb, boolean checked) {
        s.setEnable(checked ? 1 : 0);
        if (adapter.listener != null) {
            OnScheduleChangedListener listener = adapter.listener;
            listener.onScheduleChanged(s);
        }
    }

    public final void setOnScheduleChangedListener(OnScheduleChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        List list = this.schedules;
        return list != null ? list.size() : 0;
    }
}
