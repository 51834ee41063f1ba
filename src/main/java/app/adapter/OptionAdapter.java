/*
 * Shows a list of option strings with a check image and works in one of two modes, chosen by
 * settingKey. For keys containing "alarm_time", selectedValue is a bitmask in which row n maps to
 * bit 2^n, several rows can be checked, and a tap flips that row's bit locally. For other keys,
 * selectedValue is a single row index and a tap only reports the position through the callback.
 * Row backgrounds round the top of the first row and the bottom of the last.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SensitivityItemBinding;
import app.res.DrawableResources;
import app.res.StringResources;

import java.util.Arrays;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class OptionAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnIndexSelectedListener callBack;
    private String settingKey;
    /**
     * Holds either a row index or a bitmask, depending on settingKey. getSelectedValue returns it
     * so the owner can save the user's choice.
     */
    private int selectedValue;
    private String[] options;

    public OptionAdapter(Context context, String[] options, int selectedValue, OnIndexSelectedListener callBack, String settingKey) {
        this.context = context;
        this.options = options;
        this.selectedValue = selectedValue;
        this.callBack = callBack;
        this.settingKey = settingKey;
    }

    /**
     * Leaves selectedValue unchanged, so the check moves only when the owner calls
     * setSelectedValue.
     */
    private static final void onOptionClicked(OptionAdapter adapter, int position, View view) {
        OnIndexSelectedListener callback = adapter.callBack;
        if (callback != null) {
            callback.onIndexSelected(position);
        }
    }

    // Adds or removes this position's bit in the selected-value bitmask
    private static final void toggleBit(Ref.ObjectRef bindingRef, int position, OptionAdapter adapter, View view) {
        // Whether the check image is showing decides between adding and subtracting, so the mask
        // and the view must agree. For example, with value 5 (rows 0 and 2 checked), a tap on
        // unchecked row 1 adds 2 to give 7, while a tap on checked row 2 subtracts 4 to give 1.
        if (((SensitivityItemBinding) bindingRef.element).image.isShown()) {
            if (position == 0) {
                adapter.selectedValue--;
            } else {
                adapter.selectedValue -= (int) Math.pow(2.0d, position);
            }
        } else if (position == 0) {
            adapter.selectedValue++;
        } else {
            adapter.selectedValue += (int) Math.pow(2.0d, position);
        }
        // Rebinding redraws every check from the new mask.
        adapter.notifyDataSetChanged();
    }

    public final int getSelectedValue() {
        return this.selectedValue;
    }

    public final void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((OptionViewHolder) holder, position);
    }

    public void bindOption(OptionViewHolder optionViewHolder, int position) {
        // The binding is kept in a Ref holder so the click lambda can reach the same binding
        // object.
        Ref.ObjectRef bindingRef = new Ref.ObjectRef();
        bindingRef.element = optionViewHolder.getBinding();

        // A null or empty key shows the raw option text. Keys are matched case-sensitively, and
        // "notice" is checked first, so a key containing both "notice" and "alarm_time" gets the
        // formatted label but still uses the bitmask mode below.
        if (TextUtils.isEmpty(this.settingKey)) {
            ((SensitivityItemBinding) bindingRef.element).name.setText(this.options != null ? this.options[position] : null);
        } else if (StringsKt.contains(this.settingKey, "notice", false)) {
            TextView textView = ((SensitivityItemBinding) bindingRef.element).name;
            String template = this.context.getString(StringResources.setting_alarm_notifications_min);
            // The option text is passed as the only format argument to the localized template.
            String text = String.format(template, Arrays.copyOf(new Object[]{this.options != null ? this.options[position] : null}, 1));
            textView.setText(text);
        } else if (StringsKt.contains(this.settingKey, "alarm_time", false) || StringsKt.contains(this.settingKey, "iot_alarm_time", false)) {
            ((SensitivityItemBinding) bindingRef.element).name.setText(this.options != null ? this.options[position] : null);
        } else {
            ((SensitivityItemBinding) bindingRef.element).name.setText(this.options != null ? this.options[position] : null);
        }

        // Alarm time keys allow multiple selections stored as a bitmask
        if (this.settingKey != null && (StringsKt.contains(this.settingKey, "alarm_time", false) || StringsKt.contains(this.settingKey, "iot_alarm_time", false))) {
            // Row position tests bit 2^position, so only positions 0 to 30 fit in the int value.
            if (((position == 0 ? 1 : (int) Math.pow(2.0d, position)) & this.selectedValue) != 0) {
                ((SensitivityItemBinding) bindingRef.element).image.setVisibility(View.VISIBLE);
            } else {
                ((SensitivityItemBinding) bindingRef.element).image.setVisibility(View.GONE);
            }
            ((SensitivityItemBinding) bindingRef.element).getRoot().setOnClickListener(view -> toggleBit(bindingRef, position, OptionAdapter.this, view));
        } else {
            ((SensitivityItemBinding) bindingRef.element).image.setVisibility(position == this.selectedValue ? View.VISIBLE : View.GONE);
            ((SensitivityItemBinding) bindingRef.element).getRoot().setOnClickListener(view -> onOptionClicked(OptionAdapter.this, position, view));
        }

        // In a single-option list, that one row gets the top-rounded background because the
        // first-row test runs before the last-row test.
        if (position == 0) {
            ((SensitivityItemBinding) bindingRef.element).getRoot().setBackground(this.context.getResources().getDrawable(DrawableResources.selector_white_top_8));
        } else {
            String[] options = this.options;
            if (options != null && options.length - 1 == position) {
                ((SensitivityItemBinding) bindingRef.element).getRoot().setBackground(this.context.getResources().getDrawable(DrawableResources.selector_white_bottom_8));
            } else {
                ((SensitivityItemBinding) bindingRef.element).getRoot().setBackground(this.context.getResources().getDrawable(DrawableResources.select_white_dark));
            }
        }
    }

    @Override
    public int getItemCount() {
        String[] options = this.options;
        return options != null ? options.length : 0;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SensitivityItemBinding itemBinding = SensitivityItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        return new OptionViewHolder(itemBinding);
    }
}
