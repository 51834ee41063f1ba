/*
 * Checks how BaseTask routes a native result to the callback of the request that started it.
 * startRequest runs the given starter, which returns a request id, and a later result for that id
 * is delivered once to the callback. Results are injected by calling NativeInternal's private
 * onLoginResult through reflection.
 */
package com.evlevio.smarthome.viewer.api.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {
    private final List<String> results = new ArrayList<>();
    private final IResultCallback callback = new IResultCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onError(int error) {
            results.add("error " + error);
        }
    };

    private void loginResult(int requestId, int error) {
        ReflectionHelpers.callInstanceMethod(NativeInternal.getInstance(), "onLoginResult",
                ClassParameter.from(int.class, requestId), ClassParameter.from(int.class, error),
                ClassParameter.from(String.class, "u"), ClassParameter.from(String.class, "t"),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "n"));
        // Runs whatever the result handling posted to the main looper, so any callback has fired
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRequestThatFailsToStartReportsErrAndIsNotRouted() {
        // A starter returning -1 makes startRequest report ErrorEnum.ERR at once, and the later
        // result carrying id -1 adds nothing.
        new BaseTask().startRequest(() -> -1, callback);
        loginResult(-1, ErrorEnum.SUCCESS.intValue());
        assertEquals(List.of("error " + ErrorEnum.ERR.intValue()), results);
    }

    @Test
    public void theResultReachesTheCallbackOfItsRequestIdOnce() {
        new BaseTask().startRequest(() -> 7, callback);
        // Id 8 belongs to no request and is ignored. The second result for 7 reaches nothing,
        // because the first one already consumed it.
        loginResult(8, ErrorEnum.SUCCESS.intValue());
        loginResult(7, ErrorEnum.SUCCESS.intValue());
        loginResult(7, ErrorEnum.SUCCESS.intValue());
        assertEquals(List.of("success"), results);
    }
}
