package com.lanviza.ishome.util.push;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送（JPush）服务
 */
public class JiguangPush extends JCommonService {
}
