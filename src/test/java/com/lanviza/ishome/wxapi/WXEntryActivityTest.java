/*
 * Runs a WeChat sign-in against the test backends from start to finish. The test first binds a
 * WeChat id to a new account through HmSdk and logs that SDK session out. It then taps the privacy
 * and WeChat icons on the login screen and sends WeChat's answer with answerAsWeChat. It follows
 * WXEntryActivity, which must be finishing, and then MainActivity. Finally it checks that the
 * SDK's user id is the bound account's and that the saved login account is the WeChat name given
 * with the code.
 */
package com.lanviza.ishome.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import app.res.ViewIds;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.hm.HmSdk;
import com.hm.saas.callback.IBindAccountCallback;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.login.LoginActiivty;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.util.PreferenceHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat's answer to the sign-in request reaches WXEntryActivity, which hands the code to the
 * login screen (EventMessage 201); the login screen trades it for a WeChat token and user and signs
 * in the account that user is bound to. WeChat itself can't run here: the test answers as WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void weChatsAnswerSignsTheBoundAccountIn() {
        LoginActiivty login = app.acceptPrivacy(app.startLauncher());
        // earlier, Ann bound her WeChat to her account
        app.signUp(AppSession.EMAIL, AppSession.PASSWORD);
        SdkSteps sdk = new SdkSteps(backends);
        // The user id returned here is the one the WeChat sign-in must later restore.
        String ann = sdk.logIn(AppSession.EMAIL, AppSession.PASSWORD);
        Bound bound = new Bound();
        // Binds the WeChat id wx-ann to the logged-in account. Bound records success in a flag and
        // throws on error.
        HmSdk.Companion.getSdkInstance().newUserInfoManager().bindAccount("wx-ann", AccountTypeEnum.WEIXIN, true, "",
                VerifyCodePlatEnum.NOUSE, bound);
        // The bind answers asynchronously, so the test polls the volatile flag.
        app.await("WeChat bound", () -> bound.done);
        // After logout there is no session, so the user id read at the end can only come from the
        // WeChat sign-in.
        sdk.logOut();

        login.findViewById(ViewIds.iv_privacy).performClick();
        login.findViewById(ViewIds.iv_wechat).performClick();
        // The web backend issues a code for this WeChat id and display name, and the platform
        // later confirms the sign-in with that backend.
        answerAsWeChat(backends.cloud().weChatAuthCode("wx-ann", "Ann"));
        WXEntryActivity entry = app.follow(WXEntryActivity.class);
        assertTrue(entry.isFinishing());

        MainActivity main = app.follow(MainActivity.class);
        assertEquals(ann, HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserId());
        assertEquals("Ann", PreferenceHelper.getLoginAccount(main));
    }

    /** WeChat starts the app's WXEntryActivity with its SendAuth.Resp, the way its SDK channel sends it. */
    private static void answerAsWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_init";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Targets the wxapi.WXEntryActivity class in the app's package, the activity the
        // assertions then follow.
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The wrapper changes only the package name the SDK sees, so MMessageActV2.send reports
        // com.tencent.mm as the sender.
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
    }

    /**
     * Callback for bindAccount. onSuccess sets the volatile done flag the test polls, and onError
     * throws with the error code.
     */
    private static final class Bound implements IBindAccountCallback {
        volatile boolean done;

        @Override
        public void onSuccess(int opCode, String userId) {
            done = true;
        }

        @Override
        public void onError(int errorCode) {
            throw new AssertionError("bind failed " + errorCode);
        }
    }
}
