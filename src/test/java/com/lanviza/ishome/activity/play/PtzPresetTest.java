package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.util.PathUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.res.DrawableResources;
import app.res.R;
import app.res.ViewIds;

/** PTZ moves and presets (add with the live picture, go to, rename, delete) from live view. */
@RunWith(RobolectricTestRunner.class)
public class PtzPresetTest {

    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);
    @Rule
    public final RuleChain rules = LiveSteps.rules(backends, app);

    private final LiveSteps steps = new LiveSteps(backends, app);

    @Test
    public void padMovesTheCameraAndPresetsAreAddedVisitedRenamedAndDeleted() {
        steps.onDeviceList();
        ZasdPlayerVideoActivity live = steps.openLive();

        // the PTZ pad, opened by its word: left, pressed and released on the screen; the release
        // reaches the arrow and leaves the pad open
        UiSteps.tapOn(live.vpContent.findViewById(R.id.tv_player_ptz));
        assertEquals(View.VISIBLE, live.viewRocket.getVisibility());
        UiSteps.tapOn(live.zasdPtzView.findViewById(ViewIds.iv_left));
        backends.await("camera turned left", () -> steps.camera.getPanTilt()[0] < 0);
        steps.runFor(300);
        assertEquals(View.VISIBLE, live.viewRocket.getVisibility());
        int[] atPreset = steps.camera.getPanTilt();

        // a tap beside the pad (above it) closes it; a preset of this position, named, with the
        // live picture, from the presets opened by their word
        UiSteps.touch(live.viewRocket, 5, MotionEvent.ACTION_DOWN);
        UiSteps.touch(live.viewRocket, 5, MotionEvent.ACTION_UP);
        steps.runFor(300);
        assertEquals(View.VISIBLE, live.viewPager.getVisibility());
        UiSteps.tapOn(live.vpContent.findViewById(R.id.tv_player_collect));
        Dialog presets = ShadowDialog.getLatestDialog();
        RecyclerView list = presets.findViewById(ViewIds.list_view);
        presets.findViewById(ViewIds.tv_add_ptz).performClick();
        backends.await("name asked", () -> nameField(ShadowDialog.getLatestDialog()) != null);
        Dialog name = ShadowDialog.getLatestDialog();
        nameField(name).setText("Door");
        name.findViewById(ViewIds.confirm).performClick();
        backends.await("preset saved", () -> steps.camera.presetNames().equals(Collections.singletonList("Door")));
        backends.await("preset listed", () -> list.getAdapter().getItemCount() == 1 && item(list) != null);
        assertEquals("Door", label(item(list)));
        // the cell shows the preset's own picture in place of the placeholder
        Drawable.ConstantState placeholder = live.getDrawable(DrawableResources.hmoe_img_listoccupbitmap).getConstantState();
        ImageView picture = (ImageView) ((ViewGroup) ((ViewGroup) item(list)).getChildAt(0)).getChildAt(0);
        backends.await("preset's picture shown", () -> picture.getDrawable() != null && picture.getDrawable().getConstantState() != placeholder);
        String[] pictures = new File(PathUtils.getExternalSubDir(live, LiveSteps.CAMERA)).list((dir, file) -> file.endsWith(".png"));
        assertEquals(1, pictures == null ? 0 : pictures.length);

        // turn away, then go to the preset
        LiveSteps.press(live.zasdPtzView.findViewById(ViewIds.iv_left));
        backends.await("camera turned", () -> steps.camera.getPanTilt()[0] < atPreset[0]);
        item(list).performClick();
        backends.await("back at the preset", () -> Arrays.equals(atPreset, steps.camera.getPanTilt()));

        // rename: edit mode, the preset's picture and name, a new name
        presets.findViewById(ViewIds.collect_manage).performClick();
        item(list).performClick();
        backends.await("rename asked", () -> ShadowDialog.getLatestDialog() != name && nameField(ShadowDialog.getLatestDialog()) != null);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText field = nameField(rename);
        assertEquals(View.VISIBLE, rename.findViewById(ViewIds.iv_content).getVisibility());
        assertEquals("Door", field.getText().toString());
        field.setText("Gate");
        rename.findViewById(ViewIds.confirm).performClick();
        backends.await("preset renamed", () -> steps.camera.presetNames().equals(Collections.singletonList("Gate")));
        backends.await("new name listed", () -> "Gate".equals(label(item(list))));

        // delete
        View delete = ((ViewGroup) ((ViewGroup) item(list)).getChildAt(0)).getChildAt(1);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        backends.await("preset deleted", () -> steps.camera.presetNames().isEmpty());
        backends.await("list empty", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, presets.findViewById(ViewIds.tv_title_empty).getVisibility());
        assertNotEquals(0, atPreset[0]);
    }

    /**
     * A preset's snapshot that got no picture: DeviceManager.captureVideoImages hands the callback
     * code -1 and no bitmap; no name is asked and the presets stay open.
     */
    @Test
    public void aFailedSnapshotAsksForNoName() {
        steps.onDeviceList();
        ZasdPlayerVideoActivity live = steps.openLive();
        UiSteps.tapOn(live.vpContent.findViewById(R.id.tv_player_collect));
        Dialog presets = ShadowDialog.getLatestDialog();

        new AddPresetCallback(live).onResult(-1, LiveSteps.CAMERA, null);
        steps.runFor(300);
        assertSame(presets, ShadowDialog.getLatestDialog());
        assertTrue(presets.isShowing());
    }

    /** The name field of a preset's name dialog, or null for another dialog. */
    private static EditText nameField(Dialog dialog) {
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(ViewIds.edit_text);
    }

    private static View item(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(0);
    }

    private static String label(View item) {
        assertNotNull(item);
        return ((TextView) ((ViewGroup) item).getChildAt(1)).getText().toString();
    }
}
