package com.lanviza.ishome;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.CloudApi;
import app.network.CmdMessage2;
import app.network.ResponseCallback;
import app.res.ViewIds;
import com.hm.HmSdk;
import com.lanviza.ishome.standin.BackendsRule;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Small steps of the IoT, store, order and help screen tests: the signed-in user, a call to the
 * app's backend through its own client, the dialog on top and its buttons, the texts a screen shows.
 */
public final class UiSteps {

    private UiSteps() {
    }

    /** The user id of the account the app is logged in with. */
    public static String userId() {
        return HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserId();
    }

    /** One call to the app's backend through CloudApi, as the app's screens make it: the reply text. */
    public static String backend(BackendsRule backends, Consumer<CloudApi> call) {
        String[] reply = new String[1];
        call.accept(new CloudApi(new ResponseCallback() {
            @Override
            public void onResult(String tag, CmdMessage2 msg) {
                reply[0] = String.valueOf(msg);
            }

            @Override
            public void onError() {
                throw new AssertionError("backend call failed");
            }
        }));
        backends.await("backend answer", () -> reply[0] != null);
        return reply[0];
    }

    /** The dialog showing last. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The message line of the TipDialog showing last; null when the last dialog has none. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : d.findViewById(ViewIds.notify);
        return message == null ? null : message.getText().toString();
    }

    /**
     * WeChat answers the app's payment request: the order was paid. WeChat itself can't run here,
     * so the test answers as WeChat does, starting the app's WXPayEntryActivity with its PayResp
     * through the SDK's channel.
     */
    public static void answerPaidAsWeChat() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
    }

    /** Clicks the button with this text in the TipDialog showing last. */
    public static void clickDialogButton(String text) {
        Dialog d = dialog();
        for (int id : new int[] {ViewIds.confirm, ViewIds.cancel}) {
            TextView b = d.findViewById(id);
            if (b != null && b.getVisibility() == View.VISIBLE && text.contentEquals(b.getText())) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog button " + text);
    }

    /** The title bar's right-hand text button of one of the app's screens. */
    public static TextView rightButton(Activity screen) {
        return screen.findViewById(ViewIds.tv_right_title);
    }

    /** Where the view lies in its window. */
    public static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * A finger going down or up across the view's middle, this far below its top, given to its
     * window as the screen gives a touch: the view on top at that spot that takes touches gets it,
     * not necessarily this one.
     */
    public static void touch(View view, float fromTop, int action) {
        Rect at = inWindow(view);
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, action, at.exactCenterX(), at.top + fromTop, 0);
        view.getRootView().dispatchTouchEvent(touch);
        touch.recycle();
    }

    /** A finger's tap on the middle of the view, given to its window (see {@link #touch}). */
    public static void tapOn(View view) {
        touch(view, view.getHeight() / 2f, MotionEvent.ACTION_DOWN);
        touch(view, view.getHeight() / 2f, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the view and its children, joined by "|". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
