/*
 * Shows a history list where each row is one RspotHistoryDetailSubLog: its date as a reformatted
 * string and its log entries in a CustomerIotVIew. onCreateViewHolder inflates one
 * IotHistoryItemBinding per row, and onBindViewHolder passes each holder to bindItem, which reads
 * the entry at the position.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.IotHistoryItemBinding;

import com.lanviza.ishome.bean.iot.RspotHistoryDetailSubLog;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.view.CustomerIotVIew;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 日志历史
 */
public final class HistoryLogAdapter extends RecyclerView.Adapter<HistoryLogAdapter.HistoryHolder> {
    private final Context context;
    /**
     * Kept as given and possibly null; getItemCount then returns 0, so bindItem only runs with a
     * list present.
     */
    private final List<RspotHistoryDetailSubLog> items;

    public HistoryLogAdapter(Context context, List<RspotHistoryDetailSubLog> items) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items=items;
     }

     public static final class HistoryHolder  extends RecyclerView.ViewHolder {
         private IotHistoryItemBinding binding;
         public HistoryHolder(IotHistoryItemBinding binding) {
             super(binding.getRoot());
             Intrinsics.checkNotNullParameter(binding,"binding");
             this.binding=binding;
         }

         public IotHistoryItemBinding getBinding() {
             return binding;
         }
    }




    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IotHistoryItemBinding  binding=IotHistoryItemBinding.inflate(LayoutInflater.from(context),parent,false);
        return new HistoryHolder(binding);
    }

    /**
     * Shows the entry's date, reformatted from SOURCE_FORMAT to TARGET_FORMAT, and hands its log
     * list to binding.civContent.
     */
    public void bindItem(HistoryHolder h,int position) {
        Intrinsics.checkNotNullParameter(h,"h");
        IotHistoryItemBinding binding =h.getBinding();
        // Logs every bind at error level under the tag info.
        Log.e("info","===============position "+position);
        TextView dateCell = binding.tvDate;
        Intrinsics.checkNotNull(dateCell);
            List<RspotHistoryDetailSubLog> items = this.items;
            Intrinsics.checkNotNull(items);
            dateCell.setText(DateUtils2.convertFormat(items.get(position).getDate(), DateUtils2.SOURCE_FORMAT,DateUtils2.TARGET_FORMAT));
            CustomerIotVIew content=binding.civContent;
            Intrinsics.checkNotNull(content);
            // setList receives the entry's own log list on every bind, so a recycled row's content
            // view is refilled with the new entry's logs.
            content.setList(items.get(position).getLog());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        bindItem(holder, position);
    }

}
