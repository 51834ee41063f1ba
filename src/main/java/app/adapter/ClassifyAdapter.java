package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CloudDayItemBinding;

import java.util.List;

/**
 * Single-choice row of classify names. The selected cell is drawn selected; a tap on another cell
 * selects it and passes its name to the callback. A tap on the selected cell does nothing.
 */
public final class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder> {
    private final Context context;
    /**
     * The caller's list, filled in place before notifyDataSetChanged.
     */
    private final List<String> names;
    private final ClassifyCallback callback;
    /**
     * Defaults to 0, so the first classify shows as selected until another is chosen.
     */
    private int selectedPosition;

    public ClassifyAdapter(Context context, List<String> names, ClassifyCallback callback) {
        this.context = context;
        this.names = names;
        this.callback = callback;
    }

    /**
     * Rows are not redrawn here; the caller notifies the adapter.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CloudDayItemBinding binding = CloudDayItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ClassifyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ClassifyViewHolder holder, int position) {
        CloudDayItemBinding binding = holder.getBinding();
        TextView titleText = binding.titleText;
        if (titleText != null) {
            titleText.setText(names.get(position));
            titleText.setSelected(selectedPosition == position);
        }
        binding.getRoot().setSelected(selectedPosition == position);
        binding.getRoot().setOnClickListener(view -> onItemClicked(position));
    }

    private void onItemClicked(int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
        if (callback != null) {
            callback.onClassifySelected(names.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    public static final class ClassifyViewHolder extends RecyclerView.ViewHolder {
        private final CloudDayItemBinding binding;

        public ClassifyViewHolder(CloudDayItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final CloudDayItemBinding getBinding() {
            return binding;
        }
    }
}
