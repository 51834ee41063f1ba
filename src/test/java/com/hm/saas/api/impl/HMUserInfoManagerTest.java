/*
 * Checks email account login through the SDK's user manager: a registered account logs in, and a
 * wrong password fails with USER_ACCOUNT_PWD_ERR and leaves the user logged out. Setup starts the
 * SDK in SaaS mode. register requests a verification code, reads the code the platform recorded as
 * mailed and registers with it. Every call reports through a Result holding SUCCESS or the error
 * code, and platform.await polls its done method.
 */
package com.hm.saas.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.hm.HmSdk;
import com.hm.saas.api.IHMUserInfoManager;
import com.lanviza.ishome.standin.CameraPlatformRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMUserInfoManagerTest {

    @Rule
    public final CameraPlatformRule platform = new CameraPlatformRule();

    private IHMUserInfoManager users;

    @Before
    public void startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProxy.setApplication(app);
        HmSdk.Companion.init(app, "company", "app").setUseSaas(true).setServerDomain("127.0.0.1")
                .setBaseWebUrl("http://127.0.0.1/").build();
        users = HmSdk.Companion.getSdkInstance().newUserInfoManager();
    }

    @Test
    public void registerThenLoginSucceeds() {
        // Registration must succeed before the login is tried, since register asserts SUCCESS.
        register("ann@example.com", "secret1");

        Result login = new Result();
        users.loginByAccount("ann@example.com", AccountTypeEnum.EMAIL, "secret1", login);
        platform.await("login", login::done);

        // Both the callback code and isLogin are checked, so a success callback that leaves no
        // logged-in state still fails.
        assertEquals(ErrorEnum.SUCCESS.intValue(), login.code);
        assertTrue(users.isLogin());
    }

    @Test
    public void wrongPasswordFailsWithItsError() {
        register("ann@example.com", "secret1");

        Result login = new Result();
        users.loginByAccount("ann@example.com", AccountTypeEnum.EMAIL, "not-the-password", login);
        platform.await("login", login::done);

        // The platform's error code arrives through onError unchanged, and isLogin must stay
        // false.
        assertEquals(ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue(), login.code);
        assertFalse(users.isLogin());
    }

    private void register(String email, String password) {
        Result code = new Result();
        users.getAccountVerifyCode(email, AccountTypeEnum.EMAIL, VerifyCodeTypeEnum.REGIST, VerifyCodePlatEnum.EMAILSDK, code);
        platform.await("verification code", code::done);
        // The code is read from what the platform recorded as sent; null means no code was sent to
        // this address.
        String mailed = platform.platform().lastCodeSentTo(email);
        assertNotNull(mailed);

        Result registered = new Result();
        users.registerByAccount(email, AccountTypeEnum.EMAIL, mailed, password, VerifyCodePlatEnum.EMAILSDK, registered);
        platform.await("registration", registered::done);
        assertEquals(ErrorEnum.SUCCESS.intValue(), registered.code);
    }

    /**
     * Collects the outcome of one SDK call: code stays at Integer.MIN_VALUE until a callback
     * arrives, then holds SUCCESS or the error code.
     */
    static final class Result implements IResultCallback {
        /**
         * MIN_VALUE marks no answer yet, which holds only as long as no SDK error code equals it.
         */
        int code = Integer.MIN_VALUE;

        boolean done() {
            return code != Integer.MIN_VALUE;
        }

        @Override
        public void onSuccess() {
            code = ErrorEnum.SUCCESS.intValue();
        }

        @Override
        public void onError(int errorCode) {
            // Errors are kept instead of thrown, so a test can assert an expected failure code.
            code = errorCode;
        }
    }
}
