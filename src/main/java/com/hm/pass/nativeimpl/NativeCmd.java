/*
 * Sends device commands through methods implemented in native code, all reached through the single
 * INSTANCE object. No method has a Java body: arguments, including lists and config beans, go
 * straight to the native side, and the int it returns comes back unchanged. Most calls take a
 * device, hub or devId string first, and hub sub-devices add an int keyType and a long devId.
 */
package com.hm.pass.nativeimpl;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.PropResourceBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.hm.pass.bean.SoundFileId;

import java.util.List;

/**
 * The class is final and its constructor private, so INSTANCE is the only object; because the
 * natives are instance methods, native code receives that object as the JNI this reference.
 */
public final class NativeCmd {

    private NativeCmd() {
    }

    public static final NativeCmd INSTANCE = new NativeCmd();

    /**
     * JNI binds each native method by package, class, method name and parameter types. Renaming
     * any of these, or changing a signature, still compiles but throws UnsatisfiedLinkError on the
     * first call, and so does calling before the library that holds these symbols is loaded. Java
     * does no range check, so action and pixel reach native code exactly as given.
     */
    native public final int startCtrlPtz(String deviceId, int action, int pixel);

    native public final int stopCtrlPtz(String deviceId);

    native public final int setDeviceName(String deviceId, String name);

    native public final int ctrlPtzToPresetPoint(String deviceId, int point);

    native public final int setPtzPresetPointName(String deviceId, int point, String strPointName, String strPointCfg);

    native public final int deletePtzPresetPoint(String deviceId, int point);

    /**
     * Takes the same first four arguments, in the same order, as setPtzPresetPointName, plus the
     * double cheight.
     */
    native public final int addPtzPresetPointWithZ(String deviceId, int point, String strPointName, String strPointCfg, double cheight);

    native public final int ctrlPtzToCruise(String deviceId, int cruiseId);

    /**
     * The CruiseBean goes across as an object reference, and JNI finds any member it reads by name
     * and signature. Renaming such a member therefore breaks the call at run time, not at compile
     * time, and the same holds for every bean argument in this class.
     */
    native public final int addPtzCruise(String deviceId, CruiseBean stCruiseInfo);

    native public final int deletePtzCruise(String deviceId, int cruiseId);

    /**
     * bOpen is an int, not a boolean, so any int value reaches native code, whereas
     * setDefaultLensId and setDeviceCameraWDR take real booleans.
     */
    native public final int setPtzWatchPoint(String deviceId, int bOpen, int nPointId);

    native public final int deletePtzWatchPoint(String deviceId);

    native public final int switchCamLens(String deviceId, int nParam);

    native public final int setDefaultLensId(String deviceId, int nLensId, boolean bAutoSwitch);

    native public final int setLenFocalLenth(String deviceId, int enable, int nLensId, int nFocalLength, double zoom);

    native public final int getSoundList(String deviceId);

    native public final int noticeDevDownloadSoundFile(String deviceId, String id, String url);

    native public final int playSound(String deviceId, String id);

    native public final int deleteSound(String deviceId, String id);

    /**
     * bCloudStore is an int here and in uploadSoundFile, and none of the cloud sound calls takes a
     * deviceId.
     */
    native public final int getCloudSoundList(int bCloudStore);

    native public final int modifyCloudSoundInfo(String soundId, String strSoundName);

    native public final int uploadSoundFile(int bCloudStore, String strPath, String strRspUrl);

    /**
     * The parameter is a concrete List<SoundFileId>, unlike the wildcard lists elsewhere, so a
     * list typed with a SoundFileId subclass does not compile here.
     */
    native public final int delCloudSoundFile(List<SoundFileId> soundIdList);

    /**
     * Month queries take a yearMonth string and day queries a date string; Java passes both
     * untouched, so their format is whatever the native side parses.
     */
    native public final int getCloudImageCalendar(String deviceId, String yearMonth);

    native public final int getCloudImageList(String deviceId, String date);

    native public final int getCloudEventCalender(String deviceId, String yearMonth);

    /**
     * Generics are erased, so native code receives a plain java.util.List and must read its
     * elements as EventBean objects.
     */
    native public final int setCloudEventCustomMsg(String deviceId, String customMsg, List<? extends EventBean> eventList);

    native public final int getCloudEventList(String deviceId, String date);

    /**
     * The list parameter is spelled evnetList; JNI ignores parameter names, so renaming it changes
     * nothing at run time.
     */
    native public final int deleteCloudEventList(String deviceId, String url, List<? extends EventBean> evnetList);

    native public final int deleteAllCloudEvent(String deviceId);

    native public final int deleteCloudEventByDay(String deviceId, String time);

    native public final int getWifiList(String deviceId);

    native public final int setDeviceWiFi(String deviceId, String strSSID, String strKey);

    /**
     * Adds auth type, IP, mask and gateway strings after the same deviceId, SSID and key that
     * setDeviceWiFi takes.
     */
    native public final int setDeviceWiFiEx(String deviceId, String strssid, String strKey, String strAuthType, String strIP, String strMask, String strGateway);

    native public final int getCurrNetInfo(String deviceId);

    /**
     * These upgrade calls are separate native symbols from the methods in NativeHmUpdate,
     * including the same-named checkVersion, because JNI symbols include the class.
     */
    native public final int checkVersion(String deviceId);

    native public final int startUpgrade(String deviceId);

    native public final int stopUpgrade(String deviceId);

    native public final int getZoneAndTime(String deviceId);

    /**
     * nTimeSecond is an int, so its largest value is 2147483647; bSyncTime and nDst are ints as
     * well, not booleans.
     */
    native public final int setZoneAndTime(String deviceId, String strTimeUrl, int bSyncTime, int nTimeSecond, String strTimeZone, int nDst);

    /**
     * The record calendars and the local image calendar take nCameraId between deviceId and
     * yearMonth, while the cloud image calendar and the event calendars take no camera id.
     */
    native public final int getCloudRecordCalendar(String deviceId, int nCameraId, String yearMonth);

    native public final int getLocalImageCalendar(String deviceId, int nCameraId, String yearMonth);

    native public final int getLocalEventCalender(String deviceId, String yearMonth);

    native public final int getLocalEventList(String deviceId, String date);

    native public final int getCloudRecordList(String deviceId, int nCameraId, String date);

    native public final int getLocalRecordList(String deviceId, int nCameraId, String path, int nRecordFileType);

    native public final int getLocalImageList(String deviceId, int nCameraId, int snapType, String path, int pageNum);

    native public final int getLocalRecordCalendar(String deviceId, int nCameraId, String yearMonth);

    /**
     * get ai album month calendar
     * 获取AI相册月历，有图就显示白点
     *
     * @param albumid
     * @param addYmd10
     * @param imgType  0，表示抓图，1表示事件
     */
    native public final int getAIBumCanlender(String deviceId, String albumid, String addYmd10, int imgType);

    /**
     * get ai album
     *
     * @param albumid
     * @param rule    规则，0-全部 1-2次 2-3~5次 3-陌生人 4-陌生人1次 5-陌生人3~5次
     * @param qtype   0.向上翻页，1.向下翻页
     * @param page    0-4
     * @param perPage 页的长度，抓图表示照片数量，事件表示事件数量
     * @param addYmd  如果当前是要查ymd这一天的数据，就传入参数，否则传空
     */
    native public final int getAIBumList(String deviceId, String albumid, int rule, int qtype, int page, int perPage, int addYmd);

    /**
     * delete one ai album photo
     *
     * @param albumid
     * @param imgType 0，表示抓图，1表示事件
     * @param ids     图片id列表
     */
    native public final int deleteAIBum(String deviceId, int imgType, String albumid, List<String> ids);

    /**
     * get ai album event picture
     *
     * @param albumid
     * @param page    0-4
     * @param type    0已有，1陌生人
     * @param perPage 页的长度
     * @param addYmd  如果当前是要查ymd这一天的数据，就传入参数，否则传空
     */
    native public final  int getAIBumPicList(String deviceId, String albumid, int page, int type, int perPage, int addYmd);

    native public final int startRelatePositionCorrect(String deviceId, int camId);

    native public final int setRelatePositionAxis(String deviceId, int camId, int angleTiltLon, int angleTiltLat);

    /**
     * The destination channel comes before the source channel.
     */
    native public final int exchangeChannel(String deviceId, int chDst, int chSrc);

    /**
     * Nothing in this class checks whether init has run, so the order of init, destroy and the
     * commands is left to callers and native code.
     */
    native public final int destroy();

    native public final int init();

    /**
     * These camera setters take deviceId, then nCamId, then an int; setCamOSDInfo breaks the
     * pattern by putting the osdInfo String before nCamId.
     */
    native public final int setCamStatus(String deviceId, int nCamId, int iswitch);

    native public final int setCamIRMode(String deviceId, int nCamId, int nState);

    native public final int setCamOSDInfo(String deviceId, String osdInfo, int nCamId);

    native public final int setCamMirrorType(String deviceId, int nCamId, int nState);

    native public final int setCamInversionType(String deviceId, int nCamId, int nState);

    native public final int setChannelName(String deviceId, String cfgName);

    native public final int setMicStatus(String deviceId, int nCamId, int nState);

    native public final int setPromptSetFlag(String deviceId, int val);

    native public final int startPeer3DPosition(String deviceId, int camId, int iswitch, int val);

    native public final int setDeviceCameraWDR(String deviceId, int camId, boolean isOpen);

    native public final int setNVRIngnorePrompt(String deviceId, int val);

    /**
     * diskList is a single String, not a List, so several disks have to be combined into one
     * string before the call.
     */
    native public final int formatDisk(String deviceId, String diskList);

    native public final int setApPassWd(String deviceId, String pwd);

    native public final int bindNVRChannels(String deviceId, List<NvrChannelPairBean> pairs);

    native public final int unbindNVRChannels(String deviceId);

    native public final int rebootDevice(String deviceId);

    native public final int getTFCardInfo(String deviceId);

    native public final int getPTZStatus(String deviceId);

    /**
     * length travels separately from data, and Java never compares it with data, so the caller
     * alone sets its value.
     */
    native public final int sendCustomData(String deviceId, String data, int length);

    native public final int ctrlDeviceFunc(String deviceId, PropResourceBean propResource, String value);

    native public final int setCurProtectionMode(String deviceId, int mode);

    native public final int setAutoInputFaceFlag(String deviceId, boolean openFlag);

    /**
     * devId is a long here and in the AIIoT and hub calls below, carried as a 64-bit jlong, while
     * the device or hub id itself stays a String.
     */
    native public final int setInIoTBuss(String deviceId, int keyType, long devId, String pid);

    native public final int setRecordProp(String deviceId, int camId, int days, int preTime, int buffPara);

    native public final int getAIIoTStatus(String deviceId);

    native public final int ctrlAIIotDevice(String hubId, int keyType, long devId, String value);

    native public final int setAIIoTOpenFlagInHub(String hubId, int keyType, long devId, int nOpenFlag);

    native public final int setAIIoTNameInHub(String hubId, int keyType, long devId, String name);

    native public final int searchAIIoT(String hubId, int keyType);

    native public final int removeAIIoTFromHub(String hubId, int keyType, long devId);

    /**
     * From here on the device id string is named devId or strDevId; in addIotDevToHub and
     * setDeviceOperate, a separate long devId follows it.
     */
    native public final int setRelayWorkMode(String devId, boolean enable);

    native public final int removeAllAIIoTFromHub(String devId);

    native public final int searchNVRSubDevice(String devId, int nModule);

    native public final int addIotDevToHub(String strDevId, int type, long devId);

    native public final int setDeviceOperate(String strDevId, int type, long devId, String key, int val);

    native public final int awakeDevice(String devId);

    native public final int setEnergyModelParam(String devId, EnergyModelBean energyModelBean);

    native public final int setPeerEnergyWorkType(String devId, int type, int nCamId);

    native public final int setSceneModeParam(String devId, String powerval);

    native public final int addFenceCoordinate(String devId, int cmdType, List<? extends FencePointBean> pointList);

    native public final int delFenceCoordinate(String devId, List<? extends FenceInfoBean> fenceIdList);

    native public final int changeFenceCoordinate(String devId, int cmdType, int fenceId, List<? extends FencePointBean> pointList);

    native public final int setPeerStorage(String devId, NvrStorageBean storageBean);

    native public final int setAcceptDevCallStatus(String devId, int isAccept);

    native public final int setTimerBuzzer(String devId, int value);

    /**
     * Alarm and timer policies are set by handing whole beans to native code, while the delete
     * calls take only scalar values.
     */
    native public final int setAlarmPolicy(String devId, AlarmPolicyBean bean);

    native public final int deleteAlarmPolicy(String devId, int instruct, long value, int value2);

    native public final int setTimerPolicy(String devId, TimePolicyBean bean);

    native public final int deleteTimerPolicy(String devId, int value);

    native public final int setPTZSelfCheck(String devId);
}
