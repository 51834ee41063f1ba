package com.hm.pass.nativeimpl;

/**
 * SDK-wide native singleton. init takes the SaaS and MA addresses and start takes the debug
 * switch.
 */
public final class NativeSystem {
    /**
     * 多媒体SDK系统单例
     */
    public static final NativeSystem INSTANCE = new NativeSystem();

    private NativeSystem() {
    }

    /**
     * 初始化接入SDK
     *
     * @param acAddress saas地址
     * @return SDK初始化结果
     */
    public final native int init(String acAddress, String maAddress);

    /**
     * 反初始化
     *
     */
    public final native int destroy();

    /**
     * 启动SDK
     *
     * @param sdkDebugFlag sdk调试开关，打开时将输出详细的debug日志，生产环境请将此开关关闭
     * @return 初始化结果
     */
    public final native int start(boolean sdkDebugFlag);

    /**
     * 设置网络类型
     * 0(2g),1(wifi),2(3g),3(4g),6(有线网络)
     * @param state 网络状态:
     */
    public final native int setNetWorkType(int state);

    /**
     * 设置多语言状态
     *
     * @param language 多语言国家状态：0-中国大陆，1-其他，默认0
     */
    public final native int setLanguage(int language);

    /**
     * 设置smarthome授权信息
     */
    public final native int setAuthInfo(String openId, String authInfo);

    public final native int setAccessToken(String token);

    /**
     * 设置用户paas token类型
     */
    public final native int setPaasTokenType(int state);

    /**
     * 获取SaaS域名
     */
    public final native String getSaasSignAddress();

    /**
     * 设置PaaS签名地址
     */
    public final native int setPassSignAddress(String passSignAddress);

    /**
     * This name differs from setPassSignAddress by one letter but sets the other address. Check
     * the name before calling.
     */
    public final native int setSassSignAddress(String sassSignAddress);
}
