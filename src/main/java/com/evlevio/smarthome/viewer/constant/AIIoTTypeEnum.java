/*
 * Maps integer IoT type codes to named constants and back. Each constant stores its code, intValue
 * returns it, and the static valueOfInt switch turns a raw code into a constant. Every declared
 * code has its own case, so valueOfInt(c.intValue()) returns c for each constant, and any other
 * code falls through to UNKNOWN. The codes are sparse (0 to 13, 20 to 41, 1000 to 1114, and 2008),
 * so numbers left out inside those ranges are unknown too.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Declaration order is not numeric order: PTZ_CRUISE_CAPTURE at 1033 follows TOUCHCALL at 1037,
 * and AIIOT_APP_SETTING at 2008 comes before 1114. Because of this, ordinal() and compareTo do not
 * sort constants by code.
 */
public enum AIIoTTypeEnum { //未使用的为不定待测试
  UNKNOWN(-1),
  REMOTE_CTRLER(0), //遥控器控制
  DOOR_SWITCH(1), //门磁状态
  SMOKE_TRANSDUCER(2), //烟雾传感器（未使用）
  GAS_SENSOR(3), //燃气传感器（未使用）
  LIGHT_SWITCH(4), //灯光控制
  CURTAIN(5), //窗帘同步控制（生效）
  JACK(6), //插座同步控制（生效）
  PIR(7), //监测标志位：bit0：PIR监测标志位 deviceStatus（设置状态 0x0(Disarm) 0x1(Arm) 0x2(Home) 0x3(Away) 0x4(Night) 0x5(Clear) ） val  0x1>>>1
  WATER(8), //水检测器（未使用）
  ERG(9), //呼吸频率 心跳(跟进心率字段)
  ALARM_BEER(10), //警报器和啤酒房（啤酒房为0时关闭灯光，1开启）
  JCAK_HVAC(11),
  MULTI_SWITCH(12), //多开关面板
  SHUTTER_MOTOR(13), //电机
  GLASS_BROKEN_SENSOR(20),
  INFRARED_SENSOR(23),
  BATTERY_VALVE(24), //智能水阀
  AIRFLOW_SENSOR(25),
  MULTI_CTR(32), //多开遥控
  INTEL_LOCK(33), //智能门锁
  DOORBELL(34), //门铃
  CO_SENSOR(40), //一氧化碳传感器
  TEMP_HUMI(41), //温湿度
  MOTION(1000), //运动
  INNER_DOORBELL(1001), //摄像头门铃
  RECORD(1002), //多文件上报的标识
  INNER_PIR(1003), //人体移动标识 InitAlarmRequest
  VOICE_ALARM_DETECT(1004), //声音检测
  SNAP_SHORT(1005), //拍照
  PTZ(1006), //PTZ DeviceDnSetData type
  INNER_LAMP(1007), //摄像头内灯状态值 DeviceDnSetData type
  INNER_STATE_LAMP(1008), //摄像头内状态灯状态值 DeviceDnSetData type
  BUZZER(1009), //蜂鸣器状态值 DeviceDnSetData type
  CLOUD_RECORD(1010), //云存储设置 AIIotSettingDataRequest
  CLOUD_SNAP(1011), //SetCloudCapture AIIotSettingDataRequest
  CAMERA(1012), //SetCameraSensitive AIIotSettingDataRequest
  EVENT(1013), //SetEventLibrary AIIotSettingDataRequest
  DNSET(1014), //设备交互数据通知，未使用
  FORCE_REMOVE(1015), //强制解绑设备
  STAY(1016), //停留
  PETS(1029), //宠物
  ALARM_LAMP(1030), //警灯
  PTZ_CRUISE_GARRISON(1032), //PTZCruiseGarrison
  SIGNLANGUAGE(1034), //手语
  TEMPERATURE(1035), //温度
  HUMIDITY(1036), //湿度
  TOUCHCALL(1037), //接通
  /**
   * Declared after the 1037 entry but found through the 1033 case, because lookup goes by value,
   * not by position.
   */
  PTZ_CRUISE_CAPTURE(1033), //PTZCruiseCaptureIno
  INFRARED_MODE(1038), //IRCUT
  AIIOT_TYPE_BATTERY(1040), //电池电量
  AIIOT_TYPE_DEVICE_INFO(1050), //device info
  AIIOT_TYPE_MIC(1051), //MIC control type
  DEVICE_ALGORITHM_LIST(1057),
  AIIOT_TYPE_WEBRTC(1063), //WebRTC content type
  AIIOT_TYPE_RVSVIDEO(1064), //倒车视频录制 PedalPlateConfig
  AIIOT_TYPE_VEHICLE_DETECTOR(1083),
  AIIOT_TYPE_DEVICE_STATUS_ALARM(1093),
  ANTI_BULLYING(1099), //反欺凌
  AIIOT_TYPE_ALBUM(1100), //记忆相册
  AIIOT_TYPE_GPS(1108), //GPS type
  AIIOT_TYPE_FISH(1111), //智能鱼缸
  AIIOT_APP_SETTING(2008),
  AIIOT_TYPE_PET_FEEDER(1114), //宠物喂食器
  ;

  /**
   * The initial 0 is always overwritten by the constructor, so no constant keeps it;
   * REMOTE_CTRLER's 0 comes from its own argument.
   */
  private int value = 0;

  AIIoTTypeEnum(int value) {
    this.value = value;
  }

  /**
   * Adding a constant needs a matching case here, otherwise its own code maps to UNKNOWN. Example:
   * valueOfInt(1033) returns PTZ_CRUISE_CAPTURE, while valueOfInt(14) and valueOfInt(1017) find no
   * case and return UNKNOWN. Each case returns directly, so control never falls into the next
   * case.
   */
  public static AIIoTTypeEnum valueOfInt(int iottype) {
    switch (iottype) {
      case 0:
        return REMOTE_CTRLER;

      case 1:
        return DOOR_SWITCH;

      case 2:
        return SMOKE_TRANSDUCER;

      case 3:
        return GAS_SENSOR;

      case 4:
        return LIGHT_SWITCH;

      case 5:
        return CURTAIN;

      case 6:
        return JACK;

      case 7:
        return PIR;

      case 8:
        return WATER;

      case 9:
        return ERG;

      case 10:
        return ALARM_BEER;

      case 11:
        return JCAK_HVAC;

      case 12:
        return MULTI_SWITCH;

      case 13:
        return SHUTTER_MOTOR;

      case 20:
        return GLASS_BROKEN_SENSOR;

      case 23:
        return INFRARED_SENSOR;
      case 24:
        return BATTERY_VALVE;

      case 25:
        return AIRFLOW_SENSOR;

      case 32:
        return MULTI_CTR;
      case 33:
        return INTEL_LOCK;
      case 34:
        return DOORBELL;

      case 40:
        return CO_SENSOR;
      case 41:
        return TEMP_HUMI;

      case 1000:
        return MOTION;

      case 1001:
        return INNER_DOORBELL;

      case 1002:
        return RECORD;

      case 1003:
        return INNER_PIR;

      case 1004:
        return VOICE_ALARM_DETECT;

      case 1005:
        return SNAP_SHORT;

      case 1006:
        return PTZ;
      case 1007:
        return INNER_LAMP;
      case 1008:
        return INNER_STATE_LAMP;
      case 1009:
        return BUZZER;

      case 1010:
        return CLOUD_RECORD;
      case 1011:
        return CLOUD_SNAP;
      case 1012:
        return CAMERA;
      case 1013:
        return EVENT;
      case 1014:
        return DNSET;

      case 1015:
        return FORCE_REMOVE;

      case 1016:
        return STAY;

      case 1029:
        return PETS;
      case 1030:
        return ALARM_LAMP;

      case 1032:
        return PTZ_CRUISE_GARRISON;

      case 1033:
        return PTZ_CRUISE_CAPTURE;

      case 1034:
        return SIGNLANGUAGE;

      case 1035:
        return TEMPERATURE;

      case 1036:
        return HUMIDITY;

      case 1037:
        return TOUCHCALL;

      case 1038:
        return INFRARED_MODE;

      case 1040:
        return AIIOT_TYPE_BATTERY;
      case 1050:
        return AIIOT_TYPE_DEVICE_INFO;
      case 1051:
        return AIIOT_TYPE_MIC;

      case 1057:
        return DEVICE_ALGORITHM_LIST;

      case 1063:
        return AIIOT_TYPE_WEBRTC;
      case 1064:
        return AIIOT_TYPE_RVSVIDEO;
      case 1083:
        return AIIOT_TYPE_VEHICLE_DETECTOR;
      case 1093:
        return AIIOT_TYPE_DEVICE_STATUS_ALARM;
      case 1099:
        return ANTI_BULLYING;
      case 1100:
        return AIIOT_TYPE_ALBUM;
      case 1108:
        return AIIOT_TYPE_GPS;
      case 1111:
        return AIIOT_TYPE_FISH;
      case 1114:
        return AIIOT_TYPE_PET_FEEDER;
      case 2008:
        return AIIOT_APP_SETTING;
    }

    // Reached for every code without a case: negatives including -1, gaps such as 26 to 31 or
    // 1039, and anything above 2008.
    return UNKNOWN;
  }

  /**
   * Returns the code given at declaration; UNKNOWN yields -1, which valueOfInt maps back to
   * UNKNOWN.
   */
  public int intValue() {
    return value;
  }

}
