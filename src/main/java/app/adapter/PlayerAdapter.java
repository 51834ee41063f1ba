/*
 * Builds a RecyclerView control panel for a camera player, with one row per entry in the infos
 * list, all inflated from the same layout. The row at position 0 shows the PTZ row and the
 * sub-device section; every later row hides those and shows the feature toggles instead. The owner
 * sets boolean and int flags through the public setters. Most of these call notifyDataSetChanged,
 * and bindItem then copies the flags into each row's visibility, selected and enabled states.
 * Clicks go through small static handlers to the Callback2 the owner supplies, and the adapter
 * only changes a toggle's look when the owner calls the matching setter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import com.lanviza.ishome.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * casts it. Every holder comes from onCreateViewHolder, which only builds ItemViewHolder, so the
 * cast holds.
 */
public final class PlayerAdapter extends RecyclerView.Adapter {

    /**
     * Receiver of every click. The constructor rejects null, and the field is final, so it stays
     * the same for the adapter's lifetime.
     */
    private final Callback2 callback;
    private final LayoutInflater inflater;
    /**
     * Only its size is read, in getItemCount. The elements themselves never affect what a row
     * shows.
     */
    private final List infos;
    /**
     * Display flags that bindItem reads on each bind. Each public setter except setMode and
     * setWhiteLightSelectedQuietly stores its value and then calls notifyDataSetChanged. All flags
     * start false except those passed to the constructor and ptzVisible, which the constructor
     * sets to true.
     */
    private boolean beerSelected;
    private boolean beerVisible;
    private boolean collectEnabled;
    private Context context;
    private boolean flipEnabled;
    private boolean flipSelected;
    private boolean humanEnabled;
    private boolean humanSelected;
    private boolean moveDetectionSelected;
    private boolean moveFollowSelected;
    private boolean nightEnabled;
    private boolean nightSelected;
    private boolean nightVisible;
    private boolean ptzEnabled;
    private boolean voiceSelected;
    private boolean whiteLightSelected;
    private boolean whiteLightVisible;
    /**
     * Set only by the constructor. bindItem uses it to choose between the PIR-detection and the
     * move-detection text for the move-detection label.
     */
    private boolean pirDetection;
    private boolean ptzVisible;

    /**
     * Chooses which sub-device entry is marked selected, and which tip text is shown, when
     * position 0 is bound with mode 1. 0, 1 and 2 are the handled values; any other value leaves
     * the earlier selection and tip on screen. It starts at 0, so mode 1 with no setSubDeviceType
     * call marks the first entry.
     */
    private int subDeviceType;
    /**
     * Starts at -1, which matches neither branch in bindItem. Until setMode is called, binding
     * position 0 leaves the add-iot and has-iot views as the layout or an earlier click left them.
     */
    private int mode = -1;

    /**
     * Looks up every view of the row once, when the holder is created, so that bindItem can read
     * them through getters on each bind.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView beerIcon;
        private TextView beerLabel;
        private ImageView collectIcon;
        private ImageView flipIcon;
        private TextView flipLabel;
        private ImageView humanIcon;
        private TextView humanLabel;
        private ImageView moveDetectionIcon;
        private TextView moveDetectionLabel;
        private ImageView moveFollowIcon;
        private TextView moveFollowLabel;
        private ImageView nightIcon;
        private TextView nightLabel;
        private ImageView ptzIcon;
        private ImageView voiceIcon;
        private TextView voiceLabel;
        private ImageView whiteLightIcon;
        private TextView whiteLightLabel;


        private LinearLayout moveAlarmRow;
        private LinearLayout humanAlarmRow;
        private LinearLayout flipRow;
        private LinearLayout moveFollowRow;


        private View addSubdeviceRow;
        private LinearLayout beerRow;
        private View addIotRow;
        private View addIotView;
        private View hasIotView;
        private View cfRow;
        private View wcbfRow;
        private View zjbfRow;
        private LinearLayout voiceRow;
        private LinearLayout nightRow;
        private LinearLayout whiteLightRow;
        private View ptzRow;
        private View ptzPanel;
        private View iotManagerRow;
        private View iotHistoryRow;
        private View iotSettingRow;
        private ImageView hasZjbfIcon;
        private TextView hasZjbfLabel;
        private ImageView hasWcbfIcon;
        private TextView hasWcbfLabel;
        private ImageView hasCfIcon;
        private TextView hasCfLabel;
        private TextView iotTipLabel;

        /**
         * Some lookups are cast straight into a field and may be null if the layout lacks that
         * view. The rest go through checkNotNullExpressionValue, which throws while the holder is
         * being built if the view is missing.
         */
        public ItemViewHolder(View view) {
            super(view);
            // Views from this direct-cast group can be null. This is why bindItem wraps most of
            // them in null checks, or calls checkNotNull on them where it needs them.
            ptzIcon = (ImageView) view.findViewById(ViewIds.iv_player_ptz);
            collectIcon = (ImageView) view.findViewById(ViewIds.iv_player_collect);
            moveAlarmRow = (LinearLayout) view.findViewById(ViewIds.ll_move_alarm);
            humanAlarmRow = (LinearLayout) view.findViewById(ViewIds.ll_human_alarm);
            nightRow = (LinearLayout) view.findViewById(ViewIds.ll_night);
            flipRow = (LinearLayout) view.findViewById(ViewIds.ll_flip);
            voiceRow = (LinearLayout) view.findViewById(ViewIds.ll_voice_detection);
            moveFollowRow = (LinearLayout) view.findViewById(ViewIds.ll_move_follow);
            beerRow = (LinearLayout) view.findViewById(ViewIds.ll_beer);
            whiteLightRow = (LinearLayout) view.findViewById(ViewIds.ll_white_light);
            moveDetectionIcon = (ImageView) view.findViewById(ViewIds.iv_player_move_detection);
            View ptzRowView = view.findViewById(ViewIds.ll_player_ptz);
            // Throws at construction if the layout has no PTZ row, so getPtzRow never returns null
            // once a holder exists.
            Intrinsics.checkNotNullExpressionValue(ptzRowView, "findViewById(...)");
            ptzRow = ptzRowView;
            humanIcon = (ImageView) view.findViewById(ViewIds.iv_player_human);
            nightIcon = (ImageView) view.findViewById(ViewIds.iv_player_night);
            flipIcon = (ImageView) view.findViewById(ViewIds.iv_player_flip);
            voiceIcon = (ImageView) view.findViewById(ViewIds.iv_player_voice_detection);
            moveFollowIcon = (ImageView) view.findViewById(ViewIds.iv_player_move_follow);
            whiteLightIcon = (ImageView) view.findViewById(ViewIds.iv_player_white_light);
            beerIcon = (ImageView) view.findViewById(ViewIds.iv_player_beer);
            View moveDetectionLabelView = view.findViewById(ViewIds.tv_move_detection);
            Intrinsics.checkNotNullExpressionValue(moveDetectionLabelView, "findViewById(...)");
            moveDetectionLabel = (TextView) moveDetectionLabelView;
            View beerLabelView = view.findViewById(ViewIds.tv_beer);
            Intrinsics.checkNotNullExpressionValue(beerLabelView, "findViewById(...)");
            beerLabel = (TextView) beerLabelView;
            View humanLabelView = view.findViewById(ViewIds.tv_human);
            Intrinsics.checkNotNullExpressionValue(humanLabelView, "findViewById(...)");
            humanLabel = (TextView) humanLabelView;
            View nightLabelView = view.findViewById(ViewIds.tv_night);
            Intrinsics.checkNotNullExpressionValue(nightLabelView, "findViewById(...)");
            nightLabel = (TextView) nightLabelView;
            View flipLabelView = view.findViewById(ViewIds.tv_flip);
            Intrinsics.checkNotNullExpressionValue(flipLabelView, "findViewById(...)");
            flipLabel = (TextView) flipLabelView;
            View voiceLabelView = view.findViewById(ViewIds.tv_voice_detection);
            Intrinsics.checkNotNullExpressionValue(voiceLabelView, "findViewById(...)");
            voiceLabel = (TextView) voiceLabelView;
            View moveFollowLabelView = view.findViewById(ViewIds.tv_move_follow);
            Intrinsics.checkNotNullExpressionValue(moveFollowLabelView, "findViewById(...)");
            moveFollowLabel = (TextView) moveFollowLabelView;
            View whiteLightLabelView = view.findViewById(ViewIds.tv_white_light);
            Intrinsics.checkNotNullExpressionValue(whiteLightLabelView, "findViewById(...)");
            whiteLightLabel = (TextView) whiteLightLabelView;
            View addSubdeviceRowView = view.findViewById(ViewIds.ll_add_subdevice);
            Intrinsics.checkNotNullExpressionValue(addSubdeviceRowView, "findViewById(...)");
            addSubdeviceRow = addSubdeviceRowView;
            View addIotViewView = view.findViewById(ViewIds.view_add_iot);
            Intrinsics.checkNotNullExpressionValue(addIotViewView, "findViewById(...)");
            addIotView = addIotViewView;
            View hasIotViewView = view.findViewById(ViewIds.view_has_iot);
            Intrinsics.checkNotNullExpressionValue(hasIotViewView, "findViewById(...)");
            hasIotView = hasIotViewView;
            View iotTipLabelView = view.findViewById(ViewIds.tv_iot_tip);
            Intrinsics.checkNotNullExpressionValue(iotTipLabelView, "findViewById(...)");
            iotTipLabel = (TextView) iotTipLabelView;
            View cfRowView = view.findViewById(ViewIds.ll_cf);
            Intrinsics.checkNotNullExpressionValue(cfRowView, "findViewById(...)");
            cfRow = cfRowView;
            View wcbfRowView = view.findViewById(ViewIds.ll_wcbf);
            Intrinsics.checkNotNullExpressionValue(wcbfRowView, "findViewById(...)");
            wcbfRow = wcbfRowView;
            View zjbfRowView = view.findViewById(ViewIds.ll_zjbf);
            Intrinsics.checkNotNullExpressionValue(zjbfRowView, "findViewById(...)");
            zjbfRow = zjbfRowView;
            View iotManagerRowView = view.findViewById(ViewIds.ll_iot_manager);
            Intrinsics.checkNotNullExpressionValue(iotManagerRowView, "findViewById(...)");
            iotManagerRow = iotManagerRowView;
            View iotHistoryRowView = view.findViewById(ViewIds.ll_iot_history);
            Intrinsics.checkNotNullExpressionValue(iotHistoryRowView, "findViewById(...)");
            iotHistoryRow = iotHistoryRowView;
            View iotSettingRowView = view.findViewById(ViewIds.ll_iot_setting);
            Intrinsics.checkNotNullExpressionValue(iotSettingRowView, "findViewById(...)");
            iotSettingRow = iotSettingRowView;
            View ptzPanelView = view.findViewById(ViewIds.rl_ptz);
            Intrinsics.checkNotNullExpressionValue(ptzPanelView, "findViewById(...)");
            ptzPanel = ptzPanelView;
            View hasCfIconView = view.findViewById(ViewIds.iv_has_cf);
            Intrinsics.checkNotNullExpressionValue(hasCfIconView, "findViewById(...)");
            hasCfIcon = (ImageView) hasCfIconView;
            View hasWcbfIconView = view.findViewById(ViewIds.iv_has_wcbf);
            Intrinsics.checkNotNullExpressionValue(hasWcbfIconView, "findViewById(...)");
            hasWcbfIcon = (ImageView) hasWcbfIconView;
            View hasZjbfIconView = view.findViewById(ViewIds.iv_has_zjbf);
            Intrinsics.checkNotNullExpressionValue(hasZjbfIconView, "findViewById(...)");
            hasZjbfIcon = (ImageView) hasZjbfIconView;
            View hasZjbfLabelView = view.findViewById(ViewIds.tv_has_zjbf);
            Intrinsics.checkNotNullExpressionValue(hasZjbfLabelView, "findViewById(...)");
            hasZjbfLabel = (TextView) hasZjbfLabelView;
            View hasWcbfLabelView = view.findViewById(ViewIds.tv_has_wcbf);
            Intrinsics.checkNotNullExpressionValue(hasWcbfLabelView, "findViewById(...)");
            hasWcbfLabel = (TextView) hasWcbfLabelView;
            View hasCfLabelView = view.findViewById(ViewIds.tv_has_cf);
            Intrinsics.checkNotNullExpressionValue(hasCfLabelView, "findViewById(...)");
            hasCfLabel = (TextView) hasCfLabelView;
            View addIotRowView = view.findViewById(ViewIds.ll_add_iot);
            Intrinsics.checkNotNullExpressionValue(addIotRowView, "findViewById(...)");
            addIotRow = addIotRowView;
        }

        /**
         * The getters only return the views found in the constructor. Those found without a null
         * check may return null, and bindItem decides per view whether to skip it or fail.
         */
        public final View getAddIotView() {
            return this.addIotView;
        }

        public final View getAddIotRow() {
            return this.addIotRow;
        }

        public final View getAddSubdeviceRow() {
            return this.addSubdeviceRow;
        }

        public final ImageView getBeerIcon() {
            return this.beerIcon;
        }

        public final LinearLayout getBeerRow() {
            return this.beerRow;
        }

        public final View getCfRow() {
            return this.cfRow;
        }

        public final ImageView getCollectIcon() {
            return this.collectIcon;
        }

        public final ImageView getFlipIcon() {
            return this.flipIcon;
        }

        public final LinearLayout getFlipRow() {
            return this.flipRow;
        }

        public final View getHasIotView() {
            return this.hasIotView;
        }

        public final ImageView getHumanIcon() {
            return this.humanIcon;
        }

        public final LinearLayout getHumanAlarmRow() {
            return this.humanAlarmRow;
        }

        public final LinearLayout getNightRow() {
            return this.nightRow;
        }

        public final LinearLayout getMoveAlarmRow() {
            return this.moveAlarmRow;
        }

        public final ImageView getPtzIcon() {
            return this.ptzIcon;
        }

        public final View getIotManagerRow() {
            return this.iotManagerRow;
        }

        public final View getIotHistoryRow() {
            return this.iotHistoryRow;
        }

        public final View getIotSettingRow() {
            return this.iotSettingRow;
        }

        public final ImageView getHasCfIcon() {
            return this.hasCfIcon;
        }

        public final ImageView getHasWcbfIcon() {
            return this.hasWcbfIcon;
        }

        public final ImageView getHasZjbfIcon() {
            return this.hasZjbfIcon;
        }

        public final ImageView getMoveDetectionIcon() {
            return this.moveDetectionIcon;
        }

        public final ImageView getMoveFollowIcon() {
            return this.moveFollowIcon;
        }

        public final ImageView getNightIcon() {
            return this.nightIcon;
        }

        public final ImageView getVoiceIcon() {
            return this.voiceIcon;
        }

        public final ImageView getWhiteLightIcon() {
            return this.whiteLightIcon;
        }

        public final LinearLayout getMoveFollowRow() {
            return this.moveFollowRow;
        }

        public final TextView getMoveDetectionLabel() {
            return this.moveDetectionLabel;
        }

        public final TextView getBeerLabel() {
            return this.beerLabel;
        }

        public final TextView getHumanLabel() {
            return this.humanLabel;
        }

        public final TextView getNightLabel() {
            return this.nightLabel;
        }

        public final TextView getFlipLabel() {
            return this.flipLabel;
        }

        public final TextView getVoiceLabel() {
            return this.voiceLabel;
        }

        public final TextView getMoveFollowLabel() {
            return this.moveFollowLabel;
        }

        public final TextView getWhiteLightLabel() {
            return this.whiteLightLabel;
        }

        public final LinearLayout getVoiceRow() {
            return this.voiceRow;
        }

        public final LinearLayout getWhiteLightRow() {
            return this.whiteLightRow;
        }

        public final View getWcbfRow() {
            return this.wcbfRow;
        }

        public final View getZjbfRow() {
            return this.zjbfRow;
        }

        public final TextView getIotTipLabel() {
            return this.iotTipLabel;
        }

        public final View getPtzPanel() {
            return this.ptzPanel;
        }

        public final View getPtzRow() {
            return this.ptzRow;
        }

        public final TextView getHasWcbfLabel() {
            return this.hasWcbfLabel;
        }

        public final TextView getHasZjbfLabel() {
            return this.hasZjbfLabel;
        }

        public final TextView getHasCfLabel() {
            return this.hasCfLabel;
        }
    }

    /**
     * Takes the callback, a context, the item list and the starting values of a few flags. Flags
     * not passed here start false, except ptzVisible, which starts true.
     */
    public PlayerAdapter(Callback2 callback, Context ctx, List list, boolean ptzEnabled, boolean nightEnabled, boolean moveDetectionSelected, boolean flipEnabled, boolean humanEnabled, boolean pirDetection) {
        // Kotlin intrinsics throw on a null argument, naming the parameter in the message. All
        // three reference arguments must therefore be non-null.
        Intrinsics.checkNotNullParameter(callback, "callBack");
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(list, "infos");
        this.callback = callback;
        this.context = ctx;
        this.infos = list;
        this.ptzEnabled = ptzEnabled;
        this.nightEnabled = nightEnabled;
        this.moveDetectionSelected = moveDetectionSelected;
        this.flipEnabled = flipEnabled;
        this.humanEnabled = humanEnabled;
        this.pirDetection = pirDetection;
        // The inflater is created once from the given context and reused by every
        // onCreateViewHolder call.
        LayoutInflater layoutFrom = LayoutInflater.from(ctx);
        Intrinsics.checkNotNullExpressionValue(layoutFrom, "from(...)");
        this.inflater = layoutFrom;
        this.mode = -1;
        // By default the PTZ panel is shown on every bound row until setPtzVisible(false) is
        // called.
        this.ptzVisible = true;
    }

    /**
     * Plain click handlers like this one only forward the event to the callback. They change no
     * adapter state, so the row looks the same until the owner calls a setter.
     */
    private static final void handleMoveAlarmClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onMoveAlarmClicked();
        }
    }

    private static final void handleHumanAlarmClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onHumanAlarmClicked();
        }
    }

    /**
     * Shows the add-iot view and hides the has-iot view on this holder only; mode is left
     * unchanged. The next rebind puts back the mode-driven visibility.
     */
    private static final void expandSubDevices(PlayerAdapter.ItemViewHolder itemViewHolder, View view) {
        // No visibility check is made first, so this applies whatever the current state.
        // collapseSubDevices, by contrast, acts only when the add-iot view is on screen.
        itemViewHolder.getAddIotView().setVisibility(View.VISIBLE);
        itemViewHolder.getHasIotView().setVisibility(View.GONE);
    }

    private static final void handleCfClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 cb = adapter.callback;
        if (cb != null) {
            cb.onCfClicked();
        }
    }

    private static final void handleWcbfClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onWcbfClicked();
        }
    }

    private static final void handleZjbfClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onZjbfClicked();
        }
    }

    private static final void handleIotManagerClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onIotManagerClicked();
        }
    }

    private static final void handleIotHistoryClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onIotHistoryClicked();
        }
    }

    private static final void handleIotSettingClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onIotSettingClicked();
        }
    }

    /**
     * Handlers for toggle rows read the icon's current selected state and pass the opposite to the
     * callback. They leave the icon itself unchanged.
     */
    private static final void handleWhiteLightClick(PlayerAdapter.ItemViewHolder itemViewHolder, PlayerAdapter adapter, View view) {
        View whiteLightIcon = itemViewHolder.getWhiteLightIcon();
        if (whiteLightIcon != null) {
            // Example: if the icon is selected, toggled is false and onWhiteLightToggled(false) is
            // sent. The icon stays selected until setWhiteLightSelected(false) rebinds the rows.
            // If the holder has no white-light icon, the click is dropped without a callback.
            boolean toggled = !whiteLightIcon.isSelected();
            PlayerAdapter.Callback2 callback = adapter.callback;
            if (callback != null) {
                callback.onWhiteLightToggled(toggled);
            }
        }
    }

    private static final void handleMoveFollowClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onMoveFollowClicked();
        }
    }

    /**
     * Works like the white-light handler. The requested state is the inverse of the voice icon's
     * selection, and nothing is sent if the icon is missing.
     */
    private static final void handleVoiceClick(PlayerAdapter.ItemViewHolder itemViewHolder, PlayerAdapter adapter, View view) {
        View voiceIcon = itemViewHolder.getVoiceIcon();
        if (voiceIcon != null) {
            boolean toggled = !voiceIcon.isSelected();
            PlayerAdapter.Callback2 callback = adapter.callback;
            if (callback != null) {
                callback.onVoiceToggled(toggled);
            }
        }
    }

    private static final void handleNightClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onNightClicked();
        }
    }

    /**
     * The new flip state is derived from the flip icon, not from the flipSelected field. The two
     * differ only between a quiet field change and the next bind.
     */
    private static final void handleFlipClick(PlayerAdapter.ItemViewHolder holder, PlayerAdapter adapter, View view) {
        View flipIcon = holder.getFlipIcon();
        if (flipIcon != null) {
            boolean flipped = !flipIcon.isSelected();
            PlayerAdapter.Callback2 callback = adapter.callback;
            if (callback != null) {
                callback.onFlipToggled(flipped);
            }
        }
    }

    private static final void handleCollectClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onCollectClicked();
        }
    }

    private static final void handlePtzClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onPtzClicked();
        }
    }

    private static final void handleBeerClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onBeerClicked();
        }
    }

    private static final void handleAddSubdeviceClick(PlayerAdapter adapter, View view) {
        PlayerAdapter.Callback2 callback = adapter.callback;
        if (callback != null) {
            callback.onAddSubdeviceClicked();
        }
    }

    /**
     * Reverses expandSubDevices by hiding the add-iot view and showing the has-iot view again.
     */
    private static final void collapseSubDevices(PlayerAdapter.ItemViewHolder itemViewHolder, View view) {
        // isShown is true only when the view and all of its ancestors are visible. A click while
        // the view is hidden therefore changes nothing.
        if (itemViewHolder.getAddIotView().isShown()) {
            itemViewHolder.getAddIotView().setVisibility(View.GONE);
            itemViewHolder.getHasIotView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every setter of this form rebinds all visible rows through notifyDataSetChanged. Each call
     * therefore refreshes every row, not just the one that shows the changed control.
     */
    public final void setBeerVisible(boolean beerVisible) {
        this.beerVisible = beerVisible;
        notifyDataSetChanged();
    }

    public final void setBeerSelected(boolean beerSelected) {
        this.beerSelected = beerSelected;
        notifyDataSetChanged();
    }

    public final void setVoiceSelected(boolean voiceSelected) {
        this.voiceSelected = voiceSelected;
        notifyDataSetChanged();
    }

    public final void setWhiteLightSelected(boolean whiteLightSelected) {
        this.whiteLightSelected = whiteLightSelected;
        notifyDataSetChanged();
    }

    public final void setNightEnabled(boolean nightEnabled) {
        this.nightEnabled = nightEnabled;
        notifyDataSetChanged();
    }

    public final void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
        notifyDataSetChanged();
    }

    public final void setPtzEnabled(boolean ptzEnabled) {
        this.ptzEnabled = ptzEnabled;
        notifyDataSetChanged();
    }

    public final void setCollectEnabled(boolean collectEnabled) {
        this.collectEnabled = collectEnabled;
        notifyDataSetChanged();
    }

    /**
     * Only affects what appears on screen while mode is 1. With mode 0 or -1 the new value is
     * stored but nothing at position 0 reflects it.
     */
    public final void setSubDeviceType(int subDeviceType) {
        this.subDeviceType = subDeviceType;
        notifyDataSetChanged();
    }

    /**
     * The PTZ panel follows only this flag, not the row position. Setting it to false hides the
     * panel on every row.
     */
    public final void setPtzVisible(boolean ptzVisible) {
        this.ptzVisible = ptzVisible;
        notifyDataSetChanged();
    }

    /**
     * Even when true, the night row stays hidden at position 0; it is shown only at positions 1
     * and above.
     */
    public final void setNightVisible(boolean nightVisible) {
        this.nightVisible = nightVisible;
        notifyDataSetChanged();
    }

    /**
     * Works like setNightVisible: visible only on rows after position 0, and hidden everywhere
     * when false.
     */
    public final void setWhiteLightVisible(boolean whiteLightVisible) {
        this.whiteLightVisible = whiteLightVisible;
        notifyDataSetChanged();
    }

    public final void setFlipSelected(boolean flipSelected) {
        this.flipSelected = flipSelected;
        notifyDataSetChanged();
    }

    public final void setHumanSelected(boolean humanSelected) {
        this.humanSelected = humanSelected;
        notifyDataSetChanged();
    }

    public final void setMoveDetectionSelected(boolean moveDetectionSelected) {
        this.moveDetectionSelected = moveDetectionSelected;
        notifyDataSetChanged();
    }

    public final void setMoveFollowSelected(boolean moveFollowSelected) {
        this.moveFollowSelected = moveFollowSelected;
        notifyDataSetChanged();
    }

    // Does not refresh the list; the new mode shows on the next bind.
    public final void setMode(int mode) {
        // 1 shows the has-iot view with the subDeviceType entry marked; 0 shows the add-iot view;
        // any other value leaves both views untouched at position 0.
        this.mode = mode;
    }

    public final void setNightSelected(boolean nightSelected) {
        this.nightSelected = nightSelected;
        notifyDataSetChanged();
    }

    /**
     * Updates the field without notifyDataSetChanged, so the white-light icon keeps its old
     * selection until some other change rebinds the rows. A click made before that still computes
     * the new state from the icon.
     */
    public final void setWhiteLightSelectedQuietly(boolean whiteLightSelected) {
        this.whiteLightSelected = whiteLightSelected;
    }

    /**
     * Resets every dynamic part of the row from the adapter's fields: visibility by position,
     * selected and enabled states, label texts, then click listeners. All parts are rewritten on
     * each bind, so a recycled holder carries over almost nothing from its previous use.
     */
    public void bindItem(PlayerAdapter.ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Position 0 shows the PTZ row and hides the toggle rows below. At position 2, for
        // example, the PTZ row is gone and the move, human, flip, voice, move-follow and beer rows
        // are visible.
        holder.getPtzRow().setVisibility((position == 0) ? View.VISIBLE : View.GONE);

        View moveAlarmRow = holder.getMoveAlarmRow();
        if (moveAlarmRow != null) {
            moveAlarmRow.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        }

        View humanAlarmRow = holder.getHumanAlarmRow();
        if (humanAlarmRow != null) {
            humanAlarmRow.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        }

        View flipRow = holder.getFlipRow();
        if (flipRow != null) {
            flipRow.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        }

        View voiceRow = holder.getVoiceRow();
        if (voiceRow != null) {
            voiceRow.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        }

        View moveFollowRow = holder.getMoveFollowRow();
        if (moveFollowRow != null) {
            moveFollowRow.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        }

        // The beer row is shown at positions above 0 regardless of beerVisible. The beer flag only
        // controls the label and icon inside it, further down.
        View beerRow = holder.getBeerRow();
        if (beerRow != null) {
            beerRow.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        }

        // NIGHT row
        if (nightVisible) {
            // Visible only when nightVisible is true and position is not 0. For example,
            // nightVisible true at position 1 shows the row, while at position 0 it is hidden.
            View nightRow = holder.getNightRow();
            if (position == 0) {
                if (nightRow != null) {
                    nightRow.setVisibility(View.GONE);
                }
            } else {
                if (nightRow != null) {
                    nightRow.setVisibility(View.VISIBLE);
                }
            }
        } else {
            View nightRow = holder.getNightRow();
            if (nightRow != null) {
                nightRow.setVisibility(View.GONE);
            }
        }

        // WHITE LIGHT row
        if (whiteLightVisible) {
            // Same rule as the night row, driven by whiteLightVisible.
            View whiteLightRow = holder.getWhiteLightRow();
            if (position == 0) {
                if (whiteLightRow != null) {
                    whiteLightRow.setVisibility(View.GONE);
                }
            } else {
                if (whiteLightRow != null) {
                    whiteLightRow.setVisibility(View.VISIBLE);
                }
            }
        } else {
            View whiteLightRow = holder.getWhiteLightRow();
            if (whiteLightRow != null) {
                whiteLightRow.setVisibility(View.GONE);
            }
        }

        // PTZ panel
        if (ptzVisible) {
            // Applied at every position, so with ptzVisible true the panel also shows on the
            // toggle rows.
            View ptz = holder.getPtzPanel();
            if (ptz != null) {
                ptz.setVisibility(View.VISIBLE);
            }
        } else {
            View ptz = holder.getPtzPanel();
            if (ptz != null) {
                ptz.setVisibility(View.GONE);
            }
        }

        // Visibility of add-iot sections depending on mode/type
        if (position == 0) {
            // The sub-device section is set only at position 0. mode 1 switches to the has-iot
            // view and marks one entry, mode 0 switches to the add-iot view, and other modes leave
            // it alone.
            if (mode == 1) {
                holder.getAddIotView().setVisibility(View.GONE);
                holder.getHasIotView().setVisibility(View.VISIBLE);

                // Exactly one icon-and-label pair is selected and the others cleared. The tip text
                // comes from the matching string resource, or an empty string if getStringOrEmpty
                // finds none.
                if (subDeviceType == 0) {
                    // CF
                    holder.getHasCfIcon().setSelected(true);
                    holder.getHasCfLabel().setSelected(true);
                    holder.getHasZjbfIcon().setSelected(false);
                    holder.getHasZjbfLabel().setSelected(false);
                    holder.getHasWcbfIcon().setSelected(false);
                    holder.getHasWcbfLabel().setSelected(false);
                    holder.getIotTipLabel().setText(
                            ResourceUtils.getStringOrEmpty(StringResources.sub_device_cf_tip)
                    );
                } else if (subDeviceType == 1) {
                    // WCBF
                    holder.getHasCfIcon().setSelected(false);
                    holder.getHasCfLabel().setSelected(false);
                    holder.getHasZjbfIcon().setSelected(false);
                    holder.getHasZjbfLabel().setSelected(false);
                    holder.getHasWcbfIcon().setSelected(true);
                    holder.getHasWcbfLabel().setSelected(true);
                    holder.getIotTipLabel().setText(
                            ResourceUtils.getStringOrEmpty(StringResources.sub_device_wc_tip)
                    );
                } else if (subDeviceType == 2) {
                    // ZJBF
                    holder.getHasCfIcon().setSelected(false);
                    holder.getHasCfLabel().setSelected(false);
                    holder.getHasZjbfIcon().setSelected(true);
                    holder.getHasZjbfLabel().setSelected(true);
                    holder.getHasWcbfIcon().setSelected(false);
                    holder.getHasWcbfLabel().setSelected(false);
                    holder.getIotTipLabel().setText(
                            ResourceUtils.getStringOrEmpty(StringResources.sub_device_home_tip)
                    );
                }
            } else if (mode == 0) {
                // In mode 0 the entry marks and the tip text are not touched, so they keep
                // whatever an earlier mode-1 bind set.
                holder.getAddIotView().setVisibility(View.VISIBLE);
                holder.getHasIotView().setVisibility(View.GONE);
            }
        } else {
            // Rows after position 0 never show either sub-device view, whatever mode is.
            holder.getAddIotView().setVisibility(View.GONE);
            holder.getHasIotView().setVisibility(View.GONE);
        }

        // BEER row
        if (beerVisible) {
            // When beerVisible is true, the label and icon follow the same rule as the other
            // toggle rows: hidden at position 0, shown after it.
            View beerLabel = holder.getBeerLabel();
            if (beerLabel != null) {
                beerLabel.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
            }

            ImageView beerIcon = holder.getBeerIcon();
            if (beerIcon != null) {
                beerIcon.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
            }

            // Selection is applied only in this branch. When beerVisible is false, the hidden icon
            // and label keep whatever selection they had from an earlier bind.
            TextView beerLabel2 = holder.getBeerLabel();
            if (beerLabel2 != null) {
                beerLabel2.setSelected(beerSelected);
            }

            ImageView beerIcon2 = holder.getBeerIcon();
            if (beerIcon2 != null) {
                beerIcon2.setSelected(beerSelected);
            }
        } else {
            View beerLabel = holder.getBeerLabel();
            if (beerLabel != null) {
                beerLabel.setVisibility(View.GONE);
            }

            ImageView beerIcon = holder.getBeerIcon();
            if (beerIcon != null) {
                beerIcon.setVisibility(View.GONE);
            }
        }

        // Selected states for all feature toggles
        ImageView moveDetectionIcon = holder.getMoveDetectionIcon();
        // Unlike the nullable views elsewhere, this view and the human and move-follow views must
        // exist in the layout. checkNotNull throws here rather than skipping them.
        Intrinsics.checkNotNull(moveDetectionIcon);
        moveDetectionIcon.setSelected(moveDetectionSelected);

        TextView moveDetectionLabel = holder.getMoveDetectionLabel();
        Intrinsics.checkNotNull(moveDetectionLabel);
        moveDetectionLabel.setSelected(moveDetectionSelected);

        ImageView humanIcon = holder.getHumanIcon();
        Intrinsics.checkNotNull(humanIcon);
        humanIcon.setSelected(humanSelected);

        TextView humanLabel = holder.getHumanLabel();
        Intrinsics.checkNotNull(humanLabel);
        humanLabel.setSelected(humanSelected);

        ImageView moveFollowIcon = holder.getMoveFollowIcon();
        Intrinsics.checkNotNull(moveFollowIcon);
        moveFollowIcon.setSelected(moveFollowSelected);

        TextView moveFollowLabel = holder.getMoveFollowLabel();
        Intrinsics.checkNotNull(moveFollowLabel);
        moveFollowLabel.setSelected(moveFollowSelected);

        // The flip, white-light, voice and night icons and labels are optional. A missing view is
        // skipped rather than treated as an error.
        ImageView flipIcon = holder.getFlipIcon();
        if (flipIcon != null) {
            flipIcon.setSelected(flipSelected);
        }

        TextView flipLabel = holder.getFlipLabel();
        if (flipLabel != null) {
            flipLabel.setSelected(flipSelected);
        }

        ImageView whiteLightIcon = holder.getWhiteLightIcon();
        if (whiteLightIcon != null) {
            whiteLightIcon.setSelected(whiteLightSelected);
        }

        TextView whiteLightLabel = holder.getWhiteLightLabel();
        if (whiteLightLabel != null) {
            whiteLightLabel.setSelected(whiteLightSelected);
        }

        ImageView voiceIcon = holder.getVoiceIcon();
        if (voiceIcon != null) {
            voiceIcon.setSelected(voiceSelected);
        }

        TextView voiceLabel = holder.getVoiceLabel();
        if (voiceLabel != null) {
            voiceLabel.setSelected(voiceSelected);
        }

        ImageView nightIcon = holder.getNightIcon();
        if (nightIcon != null) {
            nightIcon.setSelected(nightSelected);
        }

        TextView nightLabel = holder.getNightLabel();
        if (nightLabel != null) {
            nightLabel.setSelected(nightSelected);
        }

        // PTZ / collect enabled
        View ptzIcon = holder.getPtzIcon();
        // Both the PTZ icon and the collect icon take their enabled state from ptzEnabled.
        Intrinsics.checkNotNull(ptzIcon);
        ptzIcon.setEnabled(ptzEnabled);

        View collectIcon = holder.getCollectIcon();
        Intrinsics.checkNotNull(collectIcon);
        collectIcon.setEnabled(ptzEnabled);

        // PIR vs move detection label
        if (pirDetection) {
            // The same label shows either the PIR-detection or the move-detection string,
            // depending on the constructor's pirDetection argument.
            holder.getMoveDetectionLabel().setText(
                    ResourceUtils.getStringOrEmpty(StringResources.pir_detection)
            );
        } else {
            holder.getMoveDetectionLabel().setText(
                    ResourceUtils.getStringOrEmpty(StringResources.move_detection)
            );
        }

        // ----- click listeners -----

        View moveAlarmRow2 = holder.getMoveAlarmRow();
        Intrinsics.checkNotNull(moveAlarmRow2);
        // A view holds only one OnClickListener, so rebinding replaces the listeners set earlier
        // instead of stacking them. These rows must exist, or checkNotNull throws.
        moveAlarmRow2.setOnClickListener(view -> {
            handleMoveAlarmClick(this, view);
        });

        View humanAlarmRow2 = holder.getHumanAlarmRow();
        Intrinsics.checkNotNull(humanAlarmRow2);
        humanAlarmRow2.setOnClickListener(view -> {
            handleHumanAlarmClick(this, view);
        });

        View moveFollowRow2 = holder.getMoveFollowRow();
        Intrinsics.checkNotNull(moveFollowRow2);
        moveFollowRow2.setOnClickListener(view -> {
            handleMoveFollowClick(this, view);
        });

        View flipRow2 = holder.getFlipRow();
        Intrinsics.checkNotNull(flipRow2);
        flipRow2.setOnClickListener(view -> {
            // The lambda captures this holder so that the handler reads the flip icon of the row
            // that was clicked.
            handleFlipClick(holder, this, view);
        });

        View collectIcon2 = holder.getCollectIcon();
        Intrinsics.checkNotNull(collectIcon2);
        collectIcon2.setOnClickListener(view -> {
            handleCollectClick(this, view);
        });

        View ptzIcon2 = holder.getPtzIcon();
        Intrinsics.checkNotNull(ptzIcon2);
        ptzIcon2.setOnClickListener(view -> {
            handlePtzClick(this, view);
        });

        View beerClick = holder.getBeerIcon();
        if (beerClick != null) {
            beerClick.setOnClickListener(view -> {
                handleBeerClick(this, view);
            });
        }

        View addSubdeviceRow = holder.getAddSubdeviceRow();
        // These views came from checked lookups in the holder constructor, so no null check is
        // needed before setting their listeners.
        addSubdeviceRow.setOnClickListener(view -> {
            handleAddSubdeviceClick(this, view);
        });

        View addIotView = holder.getAddIotView();
        // Tapping the add-iot view collapses back to the has-iot view, but only while the add-iot
        // view is on screen.
        addIotView.setOnClickListener(view -> {
            collapseSubDevices(holder, view);
        });

        View addIotRow = holder.getAddIotRow();
        // Tapping the add-iot row opens the add-iot view on this holder only. The next bind
        // restores the mode-driven state.
        addIotRow.setOnClickListener(view -> {
            expandSubDevices(holder, view);
        });

        View cfRow = holder.getCfRow();
        cfRow.setOnClickListener(view -> {
            handleCfClick(this, view);
        });

        View wcbfRow = holder.getWcbfRow();
        wcbfRow.setOnClickListener(view -> {
            handleWcbfClick(this, view);
        });

        View zjbfRow = holder.getZjbfRow();
        zjbfRow.setOnClickListener(view -> {
            handleZjbfClick(this, view);
        });

        View iotManagerRow = holder.getIotManagerRow();
        iotManagerRow.setOnClickListener(view -> {
            handleIotManagerClick(this, view);
        });

        View iotHistoryRow = holder.getIotHistoryRow();
        iotHistoryRow.setOnClickListener(view -> {
            handleIotHistoryClick(this, view);
        });

        View iotSettingRow = holder.getIotSettingRow();
        iotSettingRow.setOnClickListener(view -> {
            handleIotSettingClick(this, view);
        });

        View whiteLightRow2 = holder.getWhiteLightRow();
        if (whiteLightRow2 != null) {
            whiteLightRow2.setOnClickListener(view -> {
                handleWhiteLightClick(holder, this, view);
            });
        }

        View voiceRow2 = holder.getVoiceRow();
        if (voiceRow2 != null) {
            voiceRow2.setOnClickListener(view -> {
                handleVoiceClick(holder, this, view);
            });
        }

        View nightRow2 = holder.getNightRow();
        if (nightRow2 != null) {
            nightRow2.setOnClickListener(view -> {
                handleNightClick(this, view);
            });
        }
    }

    @Override
    public PlayerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The same layout is used for every view type. Rows differ only by what bindItem turns on
        // and off for their position.
        View inflated = this.inflater.inflate(LayoutRes.fragment_player_first, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        return new PlayerAdapter.ItemViewHolder(inflated);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // All per-row work happens in bindItem. This override only casts the holder.
        bindItem((PlayerAdapter.ItemViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // An empty list produces no rows, so neither bindItem nor any click handler runs.
        return this.infos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type. RecyclerView pools holders per view type, so a
        // holder built for one position is reused only at that same position.
        return position;
    }

    /**
     * Implemented by the owner of the adapter. The three methods that take a boolean receive the
     * state the user asked for, computed as the inverse of the icon's current selection. All other
     * methods report a plain click.
     */
    public interface Callback2 {
        void onAddSubdeviceClicked();

        void onBeerClicked();

        void onZjbfClicked();

        void onWcbfClicked();

        void onMoveAlarmClicked();

        void onIotSettingClicked();

        void onIotManagerClicked();

        void onIotHistoryClicked();

        void onHumanAlarmClicked();

        void onMoveFollowClicked();

        void onCollectClicked();

        void onPtzClicked();

        /**
         * The argument is the requested state, not the confirmed one. The adapter shows the change
         * only after the owner calls the matching setter.
         */
        void onWhiteLightToggled(boolean toggled);

        void onVoiceToggled(boolean toggled);

        void onNightClicked();

        void onFlipToggled(boolean flipped);

        void onCfClicked();
    }
}
