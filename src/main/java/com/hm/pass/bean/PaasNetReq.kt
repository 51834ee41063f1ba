package com.hm.pass.bean

import com.hm.HmSdk

/**
 * PaaS 网络请求
 */
data class PaasNetReq(
        /** 转发数据 */
        var Data: String = "",
        /** appid */
        var AppID: String = HmSdk.sdkInstance.appId,
        /** 公司Id */
        var CompanyID: String = HmSdk.sdkInstance.companyId
) {

}
