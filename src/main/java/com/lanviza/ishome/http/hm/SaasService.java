/*
 * Declares Retrofit POST calls for device info, ownership transfer, share and login QR codes, and
 * group sharing, each returning an unexecuted Call that the caller must enqueue or execute.
 */
package com.lanviza.ishome.http.hm;

import com.evlevio.smarthome.viewer.api.net.bean.DeviceComboOuterReq;
import com.evlevio.smarthome.viewer.api.net.bean.DeviceComboResponse;
import com.evlevio.smarthome.viewer.api.net.bean.DeviceShareQRReq;
import com.evlevio.smarthome.viewer.api.net.bean.DeviceShareQRResp;
import com.evlevio.smarthome.viewer.api.net.bean.DeviceTransferResp;
import com.evlevio.smarthome.viewer.api.net.bean.HumanOwnerChangeReq;
import com.evlevio.smarthome.viewer.api.net.bean.HumanOwnerReq;
import com.evlevio.smarthome.viewer.api.net.bean.HumanOwnerResp;
import com.evlevio.smarthome.viewer.api.net.bean.QRLoginReq;
import com.evlevio.smarthome.viewer.api.net.bean.QRLoginResp;
import com.evlevio.smarthome.viewer.api.net.bean.ShareToGroupReq;
import com.evlevio.smarthome.viewer.api.net.bean.ShareToGroupResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SaasService
{

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path segment the base URL carries.
     */
    @POST("/carewebin/getdeviceinfov2")
    Call<DeviceComboResponse> getCombo(@Body DeviceComboOuterReq req);

    @POST
    Call<DeviceTransferResp> deviceTransfer(@Url String url, @Body HumanOwnerChangeReq req);

    @POST
    Call<HumanOwnerResp> createTransferQR(@Url String url, @Body HumanOwnerReq req);

    @POST
    Call<DeviceShareQRResp> createShareQR(@Url String url, @Body DeviceShareQRReq req);

    @POST
    Call<QRLoginResp> qrLogin(@Url String url, @Body QRLoginReq req);

    @POST
    Call<ShareToGroupResp> shareToGroup(@Url String url, @Body ShareToGroupReq req);
}
