/*
 * Shows one row per entry of an options array, each with a title, a tip line and a selectable
 * icon. The tip text depends on lightMode and the row position, the icon is marked selected when
 * its position equals selectedIndex, and a tap on the icon reports the position through
 * OnOptionClickListener. Tapping does not move the selection itself; the caller decides and calls
 * setSelectedIndex, which rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LightItemBinding;

import app.res.StringResources;

import com.lanviza.ishome.util.DensityUtil;

public final class OptionAdapter2 extends RecyclerView.Adapter<OptionHolder> {
    private Context context;

    /**
     * Compared with each row's position; a value outside the row range, such as -1, leaves no icon
     * selected.
     */
    private int selectedIndex;

    /**
     * May be null, which gives an empty list and a null title guard in binding.
     */
    private String[] options;

    private OnOptionClickListener callback;

    /**
     * mode 1 gives 90dp rows with binding.viewLine visible. Any other value, including the default 0,
     * gives 100dp rows with a 10dp top margin and binding.viewLine gone.
     */
    private int mode;
    /**
     * True uses the view_light_tip1, tip2 and tip3 texts; false uses view_light_tip4, tip5 and
     * tip6.
     */
    private boolean lightMode;

    public OptionAdapter2(Context context , int selectedIndex ,String[] options , boolean lightMode , OnOptionClickListener callBack) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.options = options;
        this.lightMode = lightMode;
        callback = callBack;
    }


    /**
     * Does not notify the adapter; rows take the new height and divider only when next bound.
     */
    public void setMode(int mode ) {
        this.mode = mode;
    }

    // 设置新的选中位置
    public void setSelectedIndex(int index) {
        // notifyDataSetChanged rebinds every row, so the previously selected row loses its state
        // and the new one gains it.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LightItemBinding  binding=LightItemBinding.inflate(LayoutInflater.from(context),parent,false);
        return new OptionHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        LightItemBinding binding =holder.getBinding();
        if(lightMode) {
            // Positions 0 and 1 get their own tip; position 2 and every later row share the third
            // tip.
            switch (position) {
                case 0:
                    binding.tvTitleTip.setText(context.getString(StringResources.view_light_tip1)) ;
                    break;
                case 1:
                    binding.tvTitleTip.setText(context.getString(StringResources.view_light_tip2)) ;
                    break;
                default:
                    binding.tvTitleTip.setText(context.getString(StringResources.view_light_tip3)) ;
                    break;

            }
        }else{
            switch (position) {
                case 0:
                    binding.tvTitleTip.setText(context.getString(StringResources.view_light_tip4)) ;
                    break;
                case 1:
                    binding.tvTitleTip.setText(context.getString(StringResources.view_light_tip5)) ;
                    break;
                default:
                    binding.tvTitleTip.setText(context.getString(StringResources.view_light_tip6)) ;
                    break;

            }

        }
        binding.tvTitle.setText(options != null ? options[position] : null);
        binding.ivContent.setSelected(selectedIndex == position);
        // The lambda captures the bound position, and each rebind replaces the listener.
        binding.ivContent.setOnClickListener(v -> {
            if (callback != null) {
                callback.onSelected(position);
            }
        });
        if(mode==1) {
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx( context,90));
            binding.getRoot().setLayoutParams(params);
            binding.viewLine.setVisibility(View.VISIBLE);
        }else{
            // -1 is MATCH_PARENT; the 10dp top margin separates the taller rows.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, DensityUtil.dpToPx( context,100));
            params.setMargins(0,DensityUtil.dpToPx( context,10),0,0);
            binding.getRoot().setLayoutParams(params);
            binding.viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return options != null ? options.length : 0;
    }
}
