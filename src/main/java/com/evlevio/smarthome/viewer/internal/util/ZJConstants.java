/*
 * Holds shared string constants. The nested SP_NAME and SP_KEY interfaces group storage names and
 * the keys stored under them. Top-level fields give web-service endpoint addresses for group and
 * share links, card, coupon and free-goods orders, and the accepted trade-type labels. Everything
 * is a compile-time constant, so readers reference the values directly and no instance or call
 * order is involved.
 */
package com.evlevio.smarthome.viewer.internal.util;

public class ZJConstants {

    public interface SP_NAME {

        String SDK_INFO = "sdk_info";
        /**
         * The trailing underscore belongs to the value, so any text appended to it follows the
         * underscore.
         */
        String CHECK_INFO = "check_info_";
    }


    public static  final String CREATE_OWNER_CHANGE_URL = "https://websvr.service.example/temp/group";
    public static  final String DEVICE_SHARE_QR_URL = "https://websvr.service.example/temp/links";
    public static final String PAYFORCARD_URL = "https://websvr.service.example/order/payforcard";
    public static final String PAYFORCOUPON_URL = "https://websvr.service.example/order/payforcoupon";
    public static final String SUBORDER_URL = "https://websvr.service.example/order/suborder";
    public static final String PAIDORDER_URL = "https://websvr.service.example/order/paidorder";
    public static final String GET_FREEGOODS_URL = "https://websvr.service.example//store/freegoods";
    public static final String GET_FREEGOODS_COUNT_URL = "https://websvr.service.example//order/hasfreeorder";
    public static final String GET_FREEGOODS_NAME_URL = "https://websvr.service.example//store/getGoodsName";
    public static final String PURCHASE_FREEGOODS_URL = "https://websvr.service.example//order/payforfree";

    /**
     * Trade-type labels sent as plain strings; their spelling must match exactly what the
     * receiving service accepts.
     */
    public static final String TRADE_TYPE_APP = "APP";
    public static final String TRADE_TYPE_JSAPI = "JSAPI";
    public static final String TRADE_TYPE_NATIVE = "NATIVE";
    public static final String TRADE_TYPE_MWEB = "MWEB";

    public interface SP_KEY {

        /**
         * Keys read and written in pairs, so renaming one value orphans whatever was already
         * stored under the old key.
         */
        String APPID = "app_id";
        String COMPANYID = "company_id";
        String CHECKFILTEREVENT = "check_filter_event";
        String CHECKHUMAN = "check_human";
        String CHECKMOTION = "check_motion";
        String CHECKFACE = "check_face";
    }
}
