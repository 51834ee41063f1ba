/*
 * Shows a list of purchasable subscription items, each row with a name, a period such as "3
 * Month", and a price made of the currency symbol followed by the display price. One row at a time
 * is marked selected by comparing its position to selectedPosition, which starts at 0, so the
 * first row begins highlighted. A tap on another row reports that item to the click listener,
 * records the new position and rebinds every row so the highlight moves. A tap on the row that is
 * already selected is ignored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CloudDurationItemBinding;
import app.res.StringResources;

import com.lanviza.ishome.bean.CommodityItem3Beann;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for displaying commodity items.
 * Handles selection and binding to the view.
 */
public final class CommodityAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    private OnCommodityClickListener listener;
    private int selectedPosition;

    public CommodityAdapter(Context context, List list, OnCommodityClickListener callBack) {
        this.context = context;
        this.items = list;
        this.listener = callBack;
    }

    /**
     * Returns early when the tapped row is already selected, so the listener hears only real
     * changes. The listener receives the item before the stored position changes, and
     * notifyDataSetChanged then redraws all rows with the new highlight.
     */
    private static final void onItemClicked(int position, CommodityAdapter adapter, View root) {
        if (position != adapter.selectedPosition) {
            OnCommodityClickListener callback = adapter.listener;
            if (callback != null) {
                callback.onCommodityClick((CommodityItem3Beann) adapter.items.get(position));
            }
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the index and does not rebind, so it affects rows bound afterwards; set it
     * before the list is shown or refresh the adapter yourself.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Formats the subscription period (e.g., "1 Month" or "1 Year").
     */
    public final String formatPeriod(CommodityItem3Beann commodityItem3Beann) {
        // A unit other than MONTH, DAY or YEAR keeps this literal, untranslated text, so unit
        // "WEEK" with number 2 yields "2 MONTH".
        String unitText = "MONTH";
        if (Intrinsics.areEqual(commodityItem3Beann.getUnit(), "MONTH")) {
            unitText = this.context.getString(StringResources.month);
        } else if (Intrinsics.areEqual(commodityItem3Beann.getUnit(), "DAY")) {
            unitText = this.context.getString(StringResources.day);
        } else if (Intrinsics.areEqual(commodityItem3Beann.getUnit(), "YEAR")) {
            unitText = this.context.getString(StringResources.year);
        }
        return commodityItem3Beann.getNumber() + " " + unitText;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommodityViewHolder) holder, position);
    }

    public void bindItem(CommodityViewHolder commodityViewHolder, int position) {
        CloudDurationItemBinding bindingItem = commodityViewHolder.getBinding();

        TextView nameView = bindingItem.nameText;
        if (nameView != null) {
            nameView.setText(((CommodityItem3Beann) this.items.get(position)).getName());
        }
        TextView timeView = bindingItem.timeText;
        if (timeView != null) {
            timeView.setText(formatPeriod((CommodityItem3Beann) this.items.get(position)));
        }
        TextView priceView = bindingItem.priceText;
        if (priceView != null) {
            priceView.setText(((CommodityItem3Beann) this.items.get(position)).getCurrency_symbol() + ((CommodityItem3Beann) this.items.get(position)).getShow_price());
        }
        bindingItem.getRoot().setSelected(this.selectedPosition == position);
        // The click handler captures the position from this bind. It stays correct because every
        // selection change rebinds all rows.
        bindingItem.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClicked(position, CommodityAdapter.this, view);
            }
        });
    }

    @Override
    public CommodityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CloudDurationItemBinding itemBinding =
            CloudDurationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommodityViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
