/*
 * Lists charge packages as a single-choice RecyclerView in which each row shows a name, a price
 * and a duration, and the selected row's root view is marked selected. bindItem fills a
 * ChargeItemBinding from a ChargeFlowBean and installs a click handler. That handler moves the
 * selection, tells the ChargeFlowListener and redraws every row. selectedPosition starts at its
 * default of 0, so the first row shows as selected until a tap or setSelectedPosition changes it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.bean.ChargeFlowBean;

import app.binding.ChargeItemBinding;

import java.util.Arrays;
import java.util.List;

import app.res.StringResources;
public final class ChargeFlowAdapter extends RecyclerView.Adapter {
    private ChargeFlowListener listener;
    private List items;
    private Context context;
    private int selectedPosition;

    public ChargeFlowAdapter(Context context, List list, ChargeFlowListener callBack) {
        super();
        this.context = context;
        this.items = list;
        this.listener = callBack;
    }

    public final ChargeFlowListener getListener() {
        return this.listener;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void bindItem(final FlowItemViewHolder h, final int position) {
        ChargeItemBinding binding = h.getBinding();
        binding.getRoot().setSelected(this.selectedPosition == position);
        final Object item = this.items.get(position);
        TextView chargeName = binding.chargeName;
        if (chargeName != null) {
            chargeName.setText(((ChargeFlowBean)item).getName());
        }

        TextView chargePrice = binding.chargePrice;
        if (chargePrice != null) {
            chargePrice.setText(((ChargeFlowBean)item).getIcon() + ((ChargeFlowBean)item).getMoney());
        }

        TextView chargeDuration = binding.chargeDuration;
        if (chargeDuration != null) {
            // The resource format string receives the package day count as a string, so a count of
            // 30 fills the first placeholder with "30". Arrays.copyOf only copies the one-element
            // argument array.
            String format = this.context.getString(StringResources.charge_expire_time);
            Object[] args = new Object[]{String.valueOf(((ChargeFlowBean)item).getPackage_day())};
            String text = String.format(format, Arrays.copyOf(args, args.length));
            chargeDuration.setText(text);
        }

        binding.getRoot().setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected does nothing, so the listener hears
                // only real changes.
                if (ChargeFlowAdapter.this.getSelectedPosition() != position) {
                    ChargeFlowAdapter.this.setSelectedPosition(position);
                    ChargeFlowListener listener = ChargeFlowAdapter.this.getListener();
                    if (listener != null) {
                        listener.onChargeFlowSelected((ChargeFlowBean)item);
                    }

                    // A full redraw is needed because both the old row and the new row change
                    // their selected state.
                    ChargeFlowAdapter.this.notifyDataSetChanged();
                }

            }
        }));
    }

    @Override
    public FlowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChargeItemBinding binding = ChargeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FlowItemViewHolder(binding);
    }

    /**
     * This only stores the index. The caller must trigger a redraw for the highlight to move on
     * screen.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because there is no empty fallback here.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        this.bindItem((FlowItemViewHolder) holder, position);
    }

}
