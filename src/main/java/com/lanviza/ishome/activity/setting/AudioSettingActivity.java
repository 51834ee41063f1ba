/*
 * Lets the user set a volume with a seek bar and hands it back to the caller. The starting value
 * arrives in the DEVICE_ID extra, and the seek bar and number label follow every change. Both the
 * back key and the toolbar navigation return the value under the same key with RESULT_OK.
 */
package com.lanviza.ishome.activity.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanviza.ishome.activity.BaseActivity;

import app.res.StringResources;

import app.binding.AudioSettingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AudioSettingActivity extends BaseActivity<AudioSettingBinding> {
    private int volume;

    @NonNull
    @Override
    public AudioSettingBinding createBinding(@NonNull LayoutInflater inflater) {
        return AudioSettingBinding.inflate(inflater);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.device_voice));

        // Defaults to 0 when the extra is missing.
        volume = getIntent().getIntExtra("DEVICE_ID",0);
        updateVolumeViews();
        // Every progress change updates volume and redraws the label, whether it comes from a drag
        // or from setProgress.
        getBinding().acsbContent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                volume = progress;
                updateVolumeViews();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }
        });
        // Applies the starting value to the seek bar once the listener is attached.
        getBinding().acsbContent.setProgress(volume);

        setNavigationClickListener(v -> finishWithResult());
    }

    @Override
    public void initData2() {

    }


    private void finishWithResult() {
        // The caller always gets a result, even if nothing was changed.
        setResult(RESULT_OK, (new Intent()).putExtra("DEVICE_ID", volume));
        finish();
    }

    /**
     * Keeps the seek bar and the number label in step with volume; checkNotNull throws if tvNumber
     * is absent.
     */
    private void updateVolumeViews() {
        if (getBinding().acsbContent != null) {
            getBinding().acsbContent.setProgress(volume);
        }
        TextView tvNumber = getBinding().tvNumber;
        Intrinsics.checkNotNull(tvNumber);
        tvNumber.setText(volume+"");
    }
}
