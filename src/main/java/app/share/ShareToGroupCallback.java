/*
 * Handles the Retrofit reply to the join-group request. Network failures and non-2xx replies
 * report ERR. A body with code 1000 reports success after a delay, and any other body reports its
 * own code, or ERR when the body is absent. Each path ends in one callback call.
 */
package app.share;

import com.evlevio.smarthome.viewer.api.net.bean.ShareToGroupResp;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.utils.CoroutineScopeExKt;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ShareToGroupCallback implements Callback<ShareToGroupResp> {
    final IResultCallback callback;

    ShareToGroupCallback(IResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns Unit so the lambda below matches a Kotlin function type that returns Unit.
     */
    private static final Unit notifySuccess(IResultCallback $callback) {
        $callback.onSuccess();
        return Unit.INSTANCE;
    }

    @Override
    public void onFailure(Call<ShareToGroupResp> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        callback.onError(ErrorEnum.ERR.intValue());
    }

    @Override
    public void onResponse(Call<ShareToGroupResp> call, Response<ShareToGroupResp> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (!response.isSuccessful()) {
            callback.onError(ErrorEnum.ERR.intValue());
            return;
        }

        ShareToGroupResp resp = response.body();
        // Only code 1000 counts as success; a new main-dispatcher coroutine scope is created for
        // each response to run the delayed notification.
        if (resp != null && resp.getCode() == 1000) {
            // Success is reported after a 2 second delay
            CoroutineScopeExKt.delay(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                    2000L, () -> notifySuccess(callback));
        } else {
            int code = resp != null ? resp.getCode() : ErrorEnum.ERR.intValue();
            callback.onError(code);
        }
    }
}
