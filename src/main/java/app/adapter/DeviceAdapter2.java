/*
 * Lists IoT child devices as cards with a name, a type line and mode-dependent status lines.
 * onCreateViewHolder inflates one IotManagerItemBinding per row and onBindViewHolder defers to
 * bindItem, which reads the IOTChildInfo at the position. setMode picks between the siren, delay
 * and online layout (mode 0) and the alarm-switch layout (any other value), and setListener
 * registers who hears row taps. Neither setter notifies the adapter, so a change shows only when
 * rows are next bound, for example after notifyDataSetChanged.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableResources;
import app.res.StringResources;

import app.binding.IotManagerItemBinding;

import com.lanviza.ishome.bean.iot.IOTChildInfo;

import com.lanviza.ishome.util.AppConstants;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Iot 设备列表
 */
public final class DeviceAdapter2 extends RecyclerView.Adapter<DeviceAdapter2.DeviceHolder> {
    private final Context context;
    /**
     * Kept as given and may be null; getItemCount then reports zero, so bindItem only runs when a
     * list is present.
     */
    private final List<IOTChildInfo> items;
    /**
     * Read at tap time, so a listener set after rows are bound still receives their taps.
     */
    private OnDeviceClickListener listener;

    /**
     * Defaults to 0, the siren, delay and online layout.
     */
    private int mode;
    public interface OnDeviceClickListener {
        void onDeviceClick(IOTChildInfo info);
    }
    public DeviceAdapter2(Context context, List<IOTChildInfo> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context=context;
        items = list;
    }
     public static final class DeviceHolder  extends RecyclerView.ViewHolder {
         private IotManagerItemBinding binding;
         public DeviceHolder(IotManagerItemBinding binding) {
             super(binding.getRoot());
             Intrinsics.checkNotNullParameter(binding,"binding");
             this.binding=binding;
         }

         public IotManagerItemBinding getBinding() {
             return binding;
         }
    }




    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IotManagerItemBinding  binding=IotManagerItemBinding.inflate(LayoutInflater.from(context),parent,false);
        return new DeviceHolder(binding);
    }

    public void bindItem(DeviceHolder h,int position) {
        Intrinsics.checkNotNullParameter(h,"h");
        IotManagerItemBinding binding =h.getBinding();

        List<IOTChildInfo> items = this.items;
        Intrinsics.checkNotNull(items);
        final IOTChildInfo item = items.get(position);
            // An unnamed device shows its type name followed directly by its did.
            if (TextUtils.isEmpty(item.getName())) {
                TextView nameText = binding.tvIotName;
                Intrinsics.checkNotNull(nameText);
                nameText.setText(AppConstants.getTypeName(item.getType()) + item.getDid());
            } else {
                TextView nameText = binding.tvIotName;
                Intrinsics.checkNotNull(nameText);
                nameText.setText(item.getName());
            }
            // mode 0: siren, delay and online state
            if(mode==0) {
                // binding.tvIotBjy's visibility is set in both branches, so a recycled holder from the
                // other mode does not keep a stale state.
                View bjyView = binding.tvIotBjy;
                Intrinsics.checkNotNull(bjyView);
                bjyView.setVisibility(View.VISIBLE);
                TextView  bjyText = binding.tvIotBjy;
                Intrinsics.checkNotNull(bjyText);
                String sirenTemplate = this.context.getString(StringResources.iot_bjy);
                Intrinsics.checkNotNullExpressionValue(sirenTemplate, "getString(...)");
                Object[] sirenArgs = new Object[1];
                // Siren 1 shows the night_4 text; any other value, 0 included, shows night_5,
                // which fills the single placeholder of the iot_bjy template.
                sirenArgs[0] = item.getSiren() == 1 ? this.context.getString(StringResources.night_4) : this.context.getString(StringResources.night_5);
                String sirenLine = String.format(sirenTemplate, Arrays.copyOf(sirenArgs, sirenArgs.length));
                Intrinsics.checkNotNullExpressionValue(sirenLine, "format(...)");
                bjyText.setText(sirenLine);
                TextView yctext = binding.tvIotYc;
                Intrinsics.checkNotNull(yctext);
                yctext.setVisibility(View.VISIBLE);
                String delayTemplate = this.context.getString(StringResources.iot_yc);
                Intrinsics.checkNotNullExpressionValue(delayTemplate, "getString(...)");
                Object[] delayArgs = new Object[1];
                // The delay flag follows the same rule: 1 gives night_4, anything else night_5,
                // filled into iot_yc.
                delayArgs[0] = item.getDelay() == 1 ? this.context.getString(StringResources.night_4) : this.context.getString(StringResources.night_5);
                String delayLine = String.format(delayTemplate, Arrays.copyOf(delayArgs, delayArgs.length));
            Intrinsics.checkNotNullExpressionValue(delayLine, "format(...)");
            yctext.setText(delayLine);
            View circleView = binding.ivIotStatus;
            Intrinsics.checkNotNull(circleView);
            // Alive 0 paints the gray circle; any other value paints the blue one.
            Drawable background = item.getAlive() == 0 ? this.context.getResources().getDrawable(DrawableResources.gray_solid_circle_shape) : this.context.getResources().getDrawable(DrawableResources.bule_solid_circle_shape);
            circleView.setBackground(background);
        }else{
                // isSos 1 hides binding.tvIotYc. Any other value shows it. Its text is set below in both
                // cases.
                if(item.isSos()==1){
                    View sosCell = binding.tvIotYc;
                    Intrinsics.checkNotNull(sosCell);
                    sosCell.setVisibility(View.GONE);
                }else{
                    View sosCell = binding.tvIotYc;
                    Intrinsics.checkNotNull(sosCell);
                    sosCell.setVisibility(View.VISIBLE);
                }
            View bjyView = binding.tvIotBjy;
            Intrinsics.checkNotNull(bjyView);
            bjyView.setVisibility(View.GONE);
            TextView  alarmCell =binding.tvIotYc;
            // In this mode tvIotYc is reused: it shows the iot_alarm_switch label, a colon, then
            // night_4 when delay is 1 or night_5 otherwise, built by concatenation rather than a
            // format template.
            String alarmLine=this.context.getString(StringResources.iot_alarm_switch)+':'+(item.getDelay()==1?this.context.getString(StringResources.night_4):this.context.getString(StringResources.night_5));
            Intrinsics.checkNotNull(alarmCell);
            alarmCell.setText(alarmLine);

        }
        // The type line is filled in every mode from the iot_lx template with the device's type
        // name.
        TextView lxText = binding.tvIotLx;
        Intrinsics.checkNotNull(lxText);
        String typeTemplate = this.context.getString(StringResources.iot_lx);
        Intrinsics.checkNotNullExpressionValue(typeTemplate, "getString(...)");
        String typeLine = String.format(typeTemplate, Arrays.copyOf(new Object[]{AppConstants.getTypeName(item.getType())}, 1));
        Intrinsics.checkNotNullExpressionValue(typeLine, "format(...)");
        lxText.setText(typeLine);
        // The item is captured per bind, so a tap reports the device this row currently shows.
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeviceClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }
    /**
     * Every value other than 0 selects the alarm-switch layout.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }



    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        bindItem(holder, position);
    }



}
