/*
 * Holds int request codes in an 8000 block and a 9000 block, one constant for each screen or
 * action in its name.
 */
package com.hm.pass.constant;

/**
 * All of these are compile-time constants, so Java copies their values into every class that uses
 * them, and changing a value means recompiling those classes; two constants with the same value
 * could not be told apart.
 */
public class RequestCode {
    //----------------------8000开始------------------------//
    public static final int PUSH_MODE_SETTING_ID = 8003;   //消息推送设置
    public static final int SMS_INTERVAL_SETTING_ID = 8005;        //短信发送间隔设置
    public static final int SENSITIVITY_SETTING_ID = 8006;  //侦测灵敏度设置
    public static final int SMS_BUYACTIVITY_ID = 8007;  //短信购买页面
    public static final int ALARM_TIME_SETTING_ID = 8008;
    public static final int ALARM_DATE_SETTING_ID = 8009;
    public static final int CLOUD_BUYACTIVITY_ID = 8010;  //云存购买页面
    public static final int FACE_DATA_LIST_ID = 8011;  //人像库
    public static final int BIND_PHONE_NUMBER_ACTIVITY = 8012; //绑定手机号
    public static final int BITSTREAM_SETTING = 8013; //码流设置
    public static final int EDIT_SENSOR_ID = 8014;  //传感器编辑页面
    public static final int ADD_DEVICE_ID = 8015;  //添加设备页面
    public static final int TRANSFER_SERVICE_ID = 8017;  //转发业务页面
    public static final int ZONE_CODE_ID = 8018;
    public static final int EDIT_SCENE_DAC_SWITCH_ID = 8019;
    public static final int EDIT_NICK_NAME_ID = 8020;
    public static final int SCENE_SETTING_ID = 8021;
    public static final int DEVICE_SETTING_ACTIVITY = 8022;
    public static final int OUTLET_TYPE_SELECT = 8023; //插座插头类型
    public static final int OPEN_FLAG_SELECT_ACTIVITY = 8024; //布撤防状态选择
    public static final int OVERLAY_PERMISSION_ID = 8025; //悬浮窗权限
    public static final int SETTING_WIFI_ID = 8026; //设置wifi密码
    public static final int SELECT_DEVICE_AP_ID = 8027; //选择设备AP
    public static final int GPS_SETTING_ID = 8028; //GPS设置
    public static final int SELECT_PAIR_DEVICE_ID = 8029; //配对摄像机
    public static final int SELECT_ALARM_DURATION_ID = 8030; //报警持续时间
    public static final int SETTING_IR_LED_ID = 8031; //设置IR灯
    public static final int GOOGLE_SIGNIN_ID = 8033; //登录
    public static final int MESSAGE_REMIND_ID = 8034; //消息提醒
    public static final int AREA_SETTING = 8035; //区域设置
    /**
     * Listed out of order: 8016 fills the gap between 8015 and 8017, while 8004 and 8032 stay
     * unused, so check the whole list before picking a new code.
     */
    public static final int ADD_DAC_DEVICE_ACTIVITY = 8016; //增加DAC摄像机
    //----------------------9000开始------------------------//
    public static final int SCAN_DEVICE_UPDATE = 9000;  //扫描二维码升级
    public static final int THIRD_LOGIN = 9100;         //第三方登录

    public static final int FACEBOOK_SIGN_IN_ID = 9101; //脸书

    public static final int ALBUM_BUSS_ALBUM_MODE_SET = 9102; //相册模式设置

    public static final int ALBUM_BUSS_TIME_SET = 9103; //定义时间段
    public static final int ALBUM_BUSS_WEEK_SET = 9104; //周选择

    public static final int FEED_BUSS_WEEK_SET = 9105; //Feeding周选择
}
