/*
 * Shows a list of text labels, one per row, and marks as selected the label at the index given at
 * construction. bindItem sets each row's text, its selected state and a click handler. A tap only
 * reports the row index to the OnTextItemClickListener and does not move the selection. The
 * highlight can change only through the constructor, since the adapter has no setter for it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DetectionItemBinding;

import java.util.List;

public final class TextItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    private TextItemAdapter.OnTextItemClickListener listener;
    /**
     * This value is fixed after construction. A value outside 0 to size-1, such as -1, leaves
     * every row unselected.
     */
    private int selectedIndex;

    public TextItemAdapter(Context mContext, int selectedIndex, List list, OnTextItemClickListener callBack) {
        super();
        this.context = mContext;
        this.selectedIndex = selectedIndex;
        this.items = list;
        this.listener = callBack;
    }

    private static final void onItemClicked(TextItemAdapter adapter, int position, View view) {
        OnTextItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public void bindItem(final TextItemAdapter.TextItemViewHolder holder, final int position) {
        // Each item must be a CharSequence. The list must also be non-null, since getItemCount
        // reads its size directly.
        holder.getBinding().detectionText.setText((CharSequence)this.items.get(position));
        holder.getBinding().detectionText.setSelected(position == this.selectedIndex);
        holder.getBinding().getRoot().setOnClickListener(view -> TextItemAdapter.onItemClicked(this, position, view));
    }

    @Override
    public TextItemAdapter.TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetectionItemBinding binding = DetectionItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new TextItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        this.bindItem((TextItemViewHolder) holder, position);
    }

    public interface OnTextItemClickListener {
        void onItemClick(int index);
    }

    /**
     * This is an inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public final class TextItemViewHolder extends RecyclerView.ViewHolder {
        private DetectionItemBinding binding;

        public TextItemViewHolder(DetectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final DetectionItemBinding getBinding() {
            return this.binding;
        }

    }
}
