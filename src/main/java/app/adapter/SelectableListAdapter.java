/*
 * Shows a list of text items, with a marker icon visible only on the selected row. bindItem sets
 * the icon and the text. A tap on a row moves the selection, redraws all rows if the selection
 * changed, and then reports the position to the OnItemSelectedListener set through
 * setOnItemSelectedListener. selectedPosition starts at 0, so the first row shows the marker until
 * the selection changes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecommendAudioBinding;

import java.util.List;
import java.util.Objects;

public final class SelectableListAdapter extends RecyclerView.Adapter {
    /**
     * Items are shown as CharSequence, so each element must be one. A null list counts as empty.
     */
    private List items;
    private int selectedPosition;
    private Context context;
    private OnItemSelectedListener listener;

    public SelectableListAdapter(List items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    /**
     * The redraw happens only when the selection changes. The listener is called on every tap,
     * including a repeat tap on the row that is already selected.
     */
    private static final void onItemClicked(SelectableListAdapter adapter, int position, View view) {
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
        OnItemSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void bindItem(SelectableViewHolder h, final int position) {
        RecommendAudioBinding binding = h.getBinding();
        ImageView ivSelect;
        if ((ivSelect = binding.ivSelect) != null) {
            ivSelect.setVisibility((this.selectedPosition == position) ? View.VISIBLE : View.GONE);
        }
        TextView tvRecommendName;
        if ((tvRecommendName = binding.tvRecommendName) != null) {
            List items = this.items;
            Objects.requireNonNull(items);
            tvRecommendName.setText((CharSequence) items.get(position));
        }
        View root = binding.getRoot();
        if (root != null) {
            // A click reports the position captured at bind time.
            root.setOnClickListener(view -> SelectableListAdapter.onItemClicked(this, position, view));
        }
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendAudioBinding binding = RecommendAudioBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new SelectableViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        List items = this.items;
        // A null list yields zero rows, so the RecyclerView asks bindItem to bind none.
        return (items != null) ? items.size() : 0;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener l) {
        this.listener = l;
    }

    /**
     * This only stores the index. Call notifyDataSetChanged afterwards to move the marker on
     * screen.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((SelectableViewHolder) holder, position);
    }

    /**
     * This is a static nested holder, so it holds no reference to the adapter.
     */
    public static final class SelectableViewHolder extends RecyclerView.ViewHolder {
        private RecommendAudioBinding binding;

        public SelectableViewHolder(RecommendAudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final RecommendAudioBinding getBinding() {
            return this.binding;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
