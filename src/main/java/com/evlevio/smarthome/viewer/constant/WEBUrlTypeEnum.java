/*
 * Enumerates the kinds of web page the app can open, giving each an int code from 1 to 34, with
 * UNKNOWN at -1. intValue turns a constant into its code, and valueOfInt turns a code back into a
 * constant. The constant list and the switch must stay in step: a constant without a case in
 * valueOfInt still maps to its code, but that code maps back to UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant;

public enum WEBUrlTypeEnum {
    /**
     * Placeholder for codes with no matching page; valueOfInt returns it for anything outside 1 to
     * 34.
     */
    UNKNOWN(-1),
    ZJ_URL_FAQ(1),//FAQ
    ZJ_URL_PRIVACYSTATEMENT(2),//隐私声明
    ZJ_URL_USRAGREEMENT(3),//用户协议
    ZJ_URL_CONTACTUS(4),//联系我们
    ZJ_URL_NETWORKCOURSE(5),//联网教程
    ZJ_URL_FOLLOWWECHR(6),//关注微信
    ZJ_URL_ORDERLIST(7),//历史订单
    ZJ_URL_ONLINESHOP(8),//在线商城
    ZJ_URL_ALGORITHMSTORE(9),//助手中心
    ZJ_URL_ALGORITHMSETTINGPAGE(10),//助手设置项
    ZJ_URL_AIIOTSHOP(11),//硬件商城
    ZJ_URL_CLOUDRECORD(12),//购买云录制套餐
    ZJ_URL_FACEPACKAGE(13),//购买人脸识别服务
    ZJ_URL_CT_FACEPACKAGE(14),//续费人脸识别服务
    ZJ_URL_SMSPACKAGE(15),//购买短信服务
    ZJ_URL_CT_QUERY4GFLOW(16),//查询4G流量
    ZJ_URL_INIT4GPACKGE(17),//新购4G流量包套餐服务
    ZJ_URL_4GFLOWHISTORY(18),//4G流量使用历史
    ZJ_URL_EVENTSTATS(19),//事件通信
    ZJ_URL_BIRDDETAIL(20),//赏鸟日志
    ZJ_URL_BIRDPACKAGE(21),//赏鸟流量包
    ZJ_URL_NO4GDEVSETTINGPAGE(22),//相册内设置项
    ZJ_URL_VOICE_ASSISTANT(23),//助理屏屏幕投屏
    ZJ_URL_REMOVE_AD_PACKAGES(24), // 免广告套餐购买
    ZJ_URL_DATA_RECHARGE(25),//视频分享流量包充值
    ZJ_URL_ABOUT_PAGE(26),//关于我们
    ZJ_URL_CT_MANAGER(27),//套餐管理
    ZJ_URL_CT_CANCEL_AUTO_CT(28),//取消自动续费
    ZJ_URL_FACEBOOK_LOGIN(29),//facebook登陆页面
    ZJ_URL_TWITTER_LOGIN(30),//Twitter登陆页面
    ZJ_URL_DEV_PHOTO_BUY(31),//升级购买套餐
    ZJ_URL_CAR_DETECTION(32),//车辆检测
    ZJ_URL_SOUND_DETECTION(33),//声音检测
    ZJ_URL_PET_DETECTION(34);//宠物检测

    /**
     * Fixed per constant and distinct across all 35 constants, so every constant round-trips
     * through intValue and then valueOfInt; UNKNOWN does too, since -1 falls to the default.
     */
    private final int value;

    WEBUrlTypeEnum(int _value) {
        this.value = _value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * Being an instance method, it must be called on some constant, for example
     * UNKNOWN.valueOfInt(12), which returns ZJ_URL_CLOUDRECORD; the receiver has no effect on the
     * result.
     */
    public WEBUrlTypeEnum valueOfInt(int _value) {
        // Cases are matched by value, so their order, with 2 listed before 1, does not change the
        // outcome.
        switch (_value) {
            case 2:
                return ZJ_URL_PRIVACYSTATEMENT;//隐私声明
            case 1:
                return ZJ_URL_FAQ;//faq
            case 3:
                return ZJ_URL_USRAGREEMENT;//用户协议
            case 4:
                return ZJ_URL_CONTACTUS;//联系我们
            case 5:
                return ZJ_URL_NETWORKCOURSE;//联网教程
            case 6:
                return ZJ_URL_FOLLOWWECHR;//关注微信
            case 7:
                return ZJ_URL_ORDERLIST;//历史订单
            case 8:
                return ZJ_URL_ONLINESHOP;//在线商城
            case 9:
                return ZJ_URL_ALGORITHMSTORE;//助手中心
            case 10:
                return ZJ_URL_ALGORITHMSETTINGPAGE;//助手设置项
            case 11:
                return ZJ_URL_AIIOTSHOP;//硬件商城
            case 12:
                return ZJ_URL_CLOUDRECORD;//购买云录制套餐
            case 13:
                return ZJ_URL_FACEPACKAGE;//购买人脸识别服务
            case 14:
                return ZJ_URL_CT_FACEPACKAGE;//续费人脸识别服务
            case 15:
                return ZJ_URL_SMSPACKAGE;//购买短信服务
            case 16:
                return ZJ_URL_CT_QUERY4GFLOW;//查询4G流量
            case 17:
                return ZJ_URL_INIT4GPACKGE;//品牌直连时使用的购买套餐的服务
            case 18:
                return ZJ_URL_4GFLOWHISTORY;//4G流量使用历史
            case 19:
                return ZJ_URL_EVENTSTATS;//事件通知
            case 20:
                return ZJ_URL_BIRDDETAIL;//赏鸟日志
            case 21:
                return ZJ_URL_BIRDPACKAGE;//赏鸟套餐
            case 22:
                return ZJ_URL_NO4GDEVSETTINGPAGE;//相册内设置项
            case 23:
                return ZJ_URL_VOICE_ASSISTANT;//助理屏屏幕投屏
            case 24:
                return ZJ_URL_REMOVE_AD_PACKAGES;//免广告套餐购买
            case 25:
                return ZJ_URL_DATA_RECHARGE;//视频分享流量包充值
            case 26:
                return ZJ_URL_ABOUT_PAGE;//关于我们
            case 27:
                return ZJ_URL_CT_MANAGER;//套餐管理
            case 28:
                return ZJ_URL_CT_CANCEL_AUTO_CT;//取消自动续费
            case 29:
                return ZJ_URL_FACEBOOK_LOGIN;//facebook登录
            case 30:
                return ZJ_URL_TWITTER_LOGIN;//twitter登录
            case 31:
                return ZJ_URL_DEV_PHOTO_BUY;//升级购买套餐
            case 32:
                // Cases 32 to 34 are the highest codes assigned; a new constant at 35 would need
                // its own case here.
                return ZJ_URL_CAR_DETECTION;
            case 33:
                return ZJ_URL_SOUND_DETECTION;
            case 34:
                return ZJ_URL_PET_DETECTION;
            // Zero, negative numbers and anything above 34, such as 35, end here.
            default:
                return UNKNOWN;
        }
    }
}
