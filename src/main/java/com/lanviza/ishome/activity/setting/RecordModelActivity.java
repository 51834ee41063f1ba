/*
 * Lets the user pick a recording mode for a device's local card recording and saves the choice as
 * two time policies. initViews builds a DeviceTimeRecordHelper for the device, lists the modes
 * from a string array with the intent's position preselected, and loads both policies, creating
 * defaults where the helper has none. Picking a row only changes the policies' open flags in
 * memory. Save sends the first policy, then PolicyAddCallback sends the second and
 * PolicyFinishCallback closes the screen with the combined flag. The helper is released in
 * onDestroy.
 */
package com.lanviza.ishome.activity.setting;

import kotlin.collections.ArraysKt;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.hm.pass.utils.DeviceTimeRecordHelper;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.DeviceManager;

import app.res.AttrRes;
import app.res.StringResources;


import java.util.Iterator;
import java.util.List;

import app.adapter.SelectableListAdapter;

import app.binding.RecordModelBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RecordModelActivity extends BaseActivity<RecordModelBinding> {

    /**
     * Created in initViews and released in onDestroy; every use treats null as uninitialized and
     * throws, so nothing may touch it before initViews has run.
     */
    private DeviceTimeRecordHelper recordHelper;
    /**
     * Empty until initViews replaces it with the record_model array.
     */
    private String[] modes = new String[0];
    /**
     * Hold the policies with IDs CARD_RECORD_1 and CARD_RECORD_2; set by loadPolicies and read by
     * both save callbacks, which require them non-null.
     */
    private TimePolicyBean firstPolicy;
    private TimePolicyBean secondPolicy;

    /**
     * Row shown as selected; read once from the DEVICE_ID extra, defaulting to 0, and not updated
     * here when a row is picked.
     */
    private int selectedPosition;
    private SelectableListAdapter adapter;

    /**
     * These static accessors let the save callbacks, separate classes in this package, reach the
     * binding and the helper.
     */
    public static final RecordModelBinding bindingOf(RecordModelActivity activity) {
        return activity.getBinding();
    }

    public static final DeviceTimeRecordHelper getRecordHelper(RecordModelActivity activity) {
        return activity.recordHelper;
    }

    @Override
    public RecordModelBinding createBinding(LayoutInflater inflater) {
        return RecordModelBinding.inflate(inflater);
    }

    /**
     * Releases the helper after the superclass runs; if initViews never created it, the
     * uninitialized check throws here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceTimeRecordHelper deviceTimeRecordHelper = this.recordHelper;
        if (deviceTimeRecordHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordHelper");
            deviceTimeRecordHelper = null;
        }
        deviceTimeRecordHelper.release();
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.sdcard_model));

        Device device = getDevice();
        String deviceIdString = device != null ? device.getDeviceId() : null;
        Intrinsics.checkNotNull(deviceIdString);
        // The helper is bound to the device ID and the local-record policy type and must exist
        // before loadPolicies runs at the end of this method; checkNotNull above throws when there
        // is no device or ID.
        recordHelper = new DeviceTimeRecordHelper(deviceIdString, RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY, 4);
        recordHelper.initData();

        selectedPosition = getIntent().getIntExtra("DEVICE_ID", 0);

        String[] recordModeArray = getResources().getStringArray(AttrRes.record_model);
        modes = recordModeArray;

        setRightTextAndListener(getString(StringResources.btn_save), view -> onSaveClick(RecordModelActivity.this, view));

        List<String> modeList = ArraysKt.toList(modes);
        adapter = new SelectableListAdapter(modeList, this);

        RecyclerView recyclerView = getBinding().rvAudioRecommend;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        RecyclerView rvAudioRecommend = getBinding().rvAudioRecommend;
        if (rvAudioRecommend != null) {
            rvAudioRecommend.setAdapter(adapter);
        }

        SelectableListAdapter adapter2 = adapter;
        if (adapter2 != null) {
            adapter2.setSelectedPosition(selectedPosition);
        }

        SelectableListAdapter adapter3 = adapter;
        if (adapter3 != null) {
            // Position 0 turns both policies off; any other position turns the first on and the
            // second off, so this list never opens the second policy. Example: picking row 2
            // leaves firstPolicy open and secondPolicy closed. The change stays in memory until
            // Save.
            adapter3.setOnItemSelectedListener(new SelectableListAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    if (position == 0) {
                        TimePolicyBean firstPolicy = getFirstPolicy();
                        if (firstPolicy != null) {
                            firstPolicy.setOpenFlag(false);
                        }
                        TimePolicyBean secondPolicy = getSecondPolicy();
                        if (secondPolicy != null) {
                            secondPolicy.setOpenFlag(false);
                        }
                    } else {
                        TimePolicyBean firstPolicy = getFirstPolicy();
                        if (firstPolicy != null) {
                            firstPolicy.setOpenFlag(true);
                        }
                        TimePolicyBean secondPolicy = getSecondPolicy();
                        if (secondPolicy != null) {
                            secondPolicy.setOpenFlag(false);
                        }
                    }
                }
            });
        }

        RecyclerView.Adapter adapter4 = adapter;
        if (adapter4 != null) {
            adapter4.notifyDataSetChanged();
        }

        // Loaded last, after the helper and the list exist; the list's selection is not derived
        // from the loaded flags.
        loadPolicies();
    }

    @Override
    public void initData2() {
    }

    /**
     * Saving runs only when canWakeDevice returns false; when it returns true nothing is sent and
     * the screen stays as it is. The first policy must be non-null, which loadPolicies ensures.
     */
    private static final void onSaveClick(RecordModelActivity activity, View view) {
        Device device = activity.getDevice();
        if (!DeviceManager.getInstance().canWakeDevice(activity, device != null ? device.getDeviceId() : null)) {
            DeviceTimeRecordHelper deviceTimeRecordHelper = activity.recordHelper;
            if (deviceTimeRecordHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recordHelper");
                deviceTimeRecordHelper = null;
            }
            TimePolicyBean timePolicyBean = activity.firstPolicy;
            Intrinsics.checkNotNull(timePolicyBean);
            // The second policy is saved once the first one succeeds
            deviceTimeRecordHelper.addDiyPolicy(timePolicyBean, new PolicyAddCallback(activity));
        }
    }

    public final TimePolicyBean getFirstPolicy() {
        return this.firstPolicy;
    }

    public final TimePolicyBean getSecondPolicy() {
        return this.secondPolicy;
    }

    public final void loadPolicies() {
        DeviceTimeRecordHelper deviceTimeRecordHelper = this.recordHelper;
        if (deviceTimeRecordHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordHelper");
            deviceTimeRecordHelper = null;
        }
        // Each policy from the helper is matched by ID; a later entry with the same ID replaces an
        // earlier one, and entries with other IDs are ignored.
        Iterator<TimePolicyBean> it = deviceTimeRecordHelper.getDiyPolicyList().iterator();
        while (it.hasNext()) {
            TimePolicyBean next = it.next();
            if (next.getPolicyId() == DefaultPolicyIDEnum.CARD_RECORD_1.intValue()) {
                this.firstPolicy = next;
            } else if (next.getPolicyId() == DefaultPolicyIDEnum.CARD_RECORD_2.intValue()) {
                this.secondPolicy = next;
            }
        }
        // A missing first policy is built from the helper's empty policy, closed, with start 0 and
        // end 86399, which is 24 × 3600 − 1.
        if (this.firstPolicy == null) {
            DeviceTimeRecordHelper recordHelper = this.recordHelper;
            if (recordHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recordHelper");
                recordHelper = null;
            }
            this.firstPolicy = recordHelper.getEmptyPolicy();
            TimePolicyBean timePolicyBean2 = this.firstPolicy;
            if (timePolicyBean2 != null) {
                timePolicyBean2.setPolicyId(DefaultPolicyIDEnum.CARD_RECORD_1.intValue());
            }
            TimePolicyBean timePolicyBean3 = this.firstPolicy;
            if (timePolicyBean3 != null) {
                timePolicyBean3.setOpenFlag(false);
            }
            TimePolicyBean timePolicyBean4 = this.firstPolicy;
            Intrinsics.checkNotNull(timePolicyBean4);
            timePolicyBean4.setStartTime(0);
            TimePolicyBean timePolicyBean5 = this.firstPolicy;
            Intrinsics.checkNotNull(timePolicyBean5);
            timePolicyBean5.setEndTime(86399);
        }
        // A missing second policy makes the first one open, even a default just created closed
        // above. Example: with neither policy stored, the first ends open over 0 to 86399 and the
        // second is a closed default.
        if (this.secondPolicy == null) {
            TimePolicyBean firstPolicy = this.firstPolicy;
            if (firstPolicy != null) {
                firstPolicy.setOpenFlag(true);
            }
            resetSecondPolicy();
        }
    }

    /**
     * Builds the default second policy like the first default, but with ID CARD_RECORD_2 and
     * closed; each step is skipped if the helper returns no empty policy.
     */
    private final void resetSecondPolicy() {
        DeviceTimeRecordHelper deviceTimeRecordHelper = this.recordHelper;
        if (deviceTimeRecordHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordHelper");
            deviceTimeRecordHelper = null;
        }
        this.secondPolicy = deviceTimeRecordHelper.getEmptyPolicy();
        TimePolicyBean timePolicyBean = this.secondPolicy;
        if (timePolicyBean != null) {
            timePolicyBean.setPolicyId(DefaultPolicyIDEnum.CARD_RECORD_2.intValue());
        }
        TimePolicyBean timePolicyBean2 = this.secondPolicy;
        if (timePolicyBean2 != null) {
            timePolicyBean2.setOpenFlag(false);
        }
        TimePolicyBean timePolicyBean3 = this.secondPolicy;
        if (timePolicyBean3 != null) {
            timePolicyBean3.setStartTime(0);
        }
        TimePolicyBean timePolicyBean4 = this.secondPolicy;
        if (timePolicyBean4 == null) {
            return;
        }
        timePolicyBean4.setEndTime(86399);
    }
}
