/*
 * Retrofit callback for the device-transfer request from DeviceTransferHelper.transferDevice. It
 * turns the outcome into IResultCallback calls. A network failure, a non-2xx response, or a body
 * code other than 1000 goes to onError. Code 1000 schedules onSuccess on a new IO-dispatcher
 * coroutine scope.
 */
package transfer;

import com.evlevio.smarthome.viewer.api.net.bean.DeviceTransferResp;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.utils.CoroutineScopeExKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeviceTransferCallback implements Callback {

    final IResultCallback callback;

    /**
     * Package-private; DeviceTransferHelper creates one per request.
     */
    DeviceTransferCallback(IResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns Unit.INSTANCE so it fits the delayed block's return type.
     */
    private static final Unit notifySuccess(IResultCallback callback) {
        callback.onSuccess();
        return Unit.INSTANCE;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Every transport failure maps to the generic ERR code, and the Throwable is discarded.
        callback.onError(ErrorEnum.ERR.intValue());
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            callback.onError(ErrorEnum.ERR.intValue());
            return;
        }
        DeviceTransferResp resp = (DeviceTransferResp) response.body();
        if (resp != null && resp.getCode() == 1000) {
            // Report success after a 2 second delay
            CoroutineScopeExKt.delay(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), 2000L, () -> {
                return notifySuccess(callback);
            });
        } else {
            // The server's own code is passed through; a missing body becomes ERR.
            int errorCode = resp != null ? resp.getCode() : ErrorEnum.ERR.intValue();
            callback.onError(errorCode);
        }
    }

}
