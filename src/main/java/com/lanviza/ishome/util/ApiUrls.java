/*
 * Holds the web service base address and the endpoint strings built from it. The Endpoints
 * constants are fixed when that interface is first used, so baseUrl and the current language are
 * read only once. Some entries carry format placeholders, and others end in '=' so the caller
 * appends the value.
 */
package com.lanviza.ishome.util;

import com.evlevio.smarthome.viewer.util.ZJUtil;

/**
 *  URL管理
 */
public abstract class ApiUrls {

    public static String baseUrl="https://websvr.example";

    /**
     * endpoints of the web service
     */
    public interface Endpoints {

        String goodsNameUrl = ApiUrls.baseUrl + "/store/getGoodsName";

        /**
         * The language is inserted with %d, so getCurLanguage must yield an integral value, or
         * String.format throws while the interface is loading.
         */
        String groupUrl = ApiUrls.baseUrl + String.format("/temp/group?language=%d", ZJUtil.getCurLanguage());

        String linksUrl = ApiUrls.baseUrl + String.format("/temp/links?language=%d",ZJUtil.getCurLanguage());

        /**
         * This one takes two %d values, language then pagefrom, filled in by the caller.
         */
        String careProcloudUrl = ApiUrls.baseUrl + "/wap/careProcloud/index.html?language=%d&pagefrom=%d&proType=0";

        String repayOrderUrl = ApiUrls.baseUrl + "/order/repayorder";

        String paidOrderUrl = ApiUrls.baseUrl + "/order/paidorder";

        String subOrderUrl = ApiUrls.baseUrl + "/order/suborder";

        String classifyGoodsUrl = ApiUrls.baseUrl + "/store/classifygoods";

        String subOrderUrl2 = ApiUrls.baseUrl + "/order/suborder";

        /**
         * Fill it with String.format; for example, query "abc" gives baseUrl +
         * "/order/allorderlist?query=abc".
         */
        String allOrderListUrl = ApiUrls.baseUrl + "/order/allorderlist?query=%s";

        String repayOrderUrl2 = ApiUrls.baseUrl + "/order/repayorder";

        String cardQueryUrl = ApiUrls.baseUrl + "/query/card?info=";

        String serviceInfosUrl = ApiUrls.baseUrl + "/store/serviceInfos?iccid=";

        String goods4gUrl = ApiUrls.baseUrl + "/store/4gtelgoods?pkgid=%s&cardno=%s";
    }
}
