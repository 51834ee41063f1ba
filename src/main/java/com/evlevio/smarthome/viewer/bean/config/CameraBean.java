/*
 * Holds one camera's abilities and current settings, and carries them between Android components
 * as a Parcelable. Integer ability fields are turned into answers by small checks: `isSupportPtz`
 * tests bit flags, `isZoomLens` compares focal lengths, and the `support*` methods accept only the
 * value 1. The lens and stream lists are the only nested state, so they are the only fields that
 * `clone` copies one element at a time. `writeToParcel` and the Parcel constructor must handle the
 * fields in exactly the same order, because the Parcel stores values without names.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.PTZAbilityEnum;

import java.util.ArrayList;
import java.util.List;

public class CameraBean implements Parcelable, Cloneable {

    private int streamCount;//代表平台流数量
    private boolean supportSetOSD;
    private int inversionAbility;//反转能力
    private int mirrorAbility;//镜像能力
    private int antiFlickerAbility;
    private boolean supportWDR;
    /**
     * Starts as true, so a bean from the no-arg constructor reports OSD support until a Parcel
     * overwrites the field.
     */
    private boolean supportOSD = true;
    private int humanRegionAbility;
    /**
     * Raw PTZ ability flags. `isSupportPtz` tests them as bits, and `getPtzAbility` maps the whole
     * value to one enum constant.
     */
    private int supportptz;
    private int ptzMode;//ptz控制模式
    private int support3dpositon;
    /**
     * Starts as true in a bean from the no-arg constructor; the Parcel constructor replaces it
     * with the stored byte.
     */
    private boolean cameraOpenFlag = true;
    private int curInversionType;
    private int curMirrorType;//当前镜像开关
    /**
     * Defaults to 50 when the bean is built with the no-arg constructor.
     */
    private int curScanFrequency = 50;
    private boolean wdrOpenFlag;//宽动态开关
    private int playMode;
    private int curIRWorkMode;//当前红外模式
    private boolean commonOsdSwitch;
    private int osdPosition;
    private boolean customOsdSwitch;

    private int zoomAbility;//电子放大能力
    private double curZoom;//当前电子放大倍数
    private int rectifyAbility;//畸变矫正能力
    private int combineFlag;//拼图功能开关
    /**
     * May be null after `setStreamerList(null)` or after reading a Parcel that held a null list;
     * `getStreamerList` replaces null with an empty list.
     */
    private List<StreamBean> streamerList;
    private String privacyInf;
    private boolean supportPrivacyMaskAbility; //隐私遮罩
    private boolean supportHDR; //高动态范围成像
    private int camid;
    private String osdName;

    /**
     * May be null; `getLensBean` and `getZoomLensId` check for null and empty before looping.
     */
    private List<LensBean> lensList;
    private int curLensId;//当前镜头id
    private int lensMaxCount;

    public CameraBean() {
    }

    private boolean supportSuperLow(String deviceId) {
        return HMViewerSdk.getInstance().newDeviceConfigInstance().getDeviceInfo(deviceId).getSdkVersion() > 50659584;
    }

    public int getAntiFlickerAbility() {
        return antiFlickerAbility;
    }

    /**
     * The new empty list is stored in the field, so items a caller adds to the returned list stay
     * in this bean and are written by `writeToParcel`.
     */
    public List<StreamBean> getStreamerList() {
        if (streamerList == null) {
            streamerList = new ArrayList<>();
        }
        return streamerList;
    }

    public int getCamid() {
        return camid;
    }

    public int getCombineFlag() {
        return combineFlag;
    }

    /**
     * Converts the stored int on every call through `IRModeEnum.vauleOfInt`; `setCurIRWorkMode`
     * stores the raw int unchecked.
     */
    public IRModeEnum getCurIRWorkMode() {
        return IRModeEnum.vauleOfInt(curIRWorkMode);
    }

    public int getCurInversionType() {
        return curInversionType;
    }

    public int getCurLensId() {
        return curLensId;
    }

    public int getCurMirrorType() {
        return curMirrorType;
    }

    public int getCurScanFrequency() {
        return curScanFrequency;
    }

    public double getCurZoom() {
        return curZoom;
    }

    public int getHumanRegionAbility() {
        return humanRegionAbility;
    }

    public int getInversionAbility() {
        return inversionAbility;
    }

    /**
     * Returns the first lens in list order for which `isZoomLens` is true, or null when the list
     * is null, empty or has no zoom lens.
     */
    public LensBean getLensBean(boolean isPC) {
        if (lensList != null && !lensList.isEmpty()) {
            for (LensBean lensBean : lensList) {
                if (isZoomLens(lensBean)) {
                    return lensBean;
                }
            }
        }
        return null;
    }

    /**
     * Unlike `getStreamerList`, this can return null, and it returns the bean's own list rather
     * than a copy.
     */
    public List<LensBean> getLensList() {
        return lensList;
    }

    public int getLensMaxCount() {
        return lensMaxCount;
    }

    public int getMirrorAbility() {
        return mirrorAbility;
    }

    public String getOsdName() {
        return osdName;
    }

    public int getOsdPosition() {
        return osdPosition;
    }

    public int getPlayMode() {
        return playMode;
    }

    public String getPrivacyJson() {
        return privacyInf;
    }

    /**
     * Maps the whole `supportptz` value through `PTZAbilityEnum.valueOfInt`, whereas
     * `isSupportPtz` tests each bit separately.
     */
    public PTZAbilityEnum getPtzAbility() {
        return PTZAbilityEnum.valueOfInt(supportptz);
    }

    public int getPtzMode() {
        return ptzMode;
    }

    public int getRectifyAbility() {
        return rectifyAbility;
    }

    public int getStreamCount() {
        return streamCount;
    }

    public int getSupport3dpositon() {
        return support3dpositon;
    }

    public int getZoomAbility() {
        return zoomAbility;
    }

    /**
     * Uses the same scan as `getLensBean`, so both methods pick the same lens. Returns -1 when no
     * zoom lens is found.
     */
    public int getZoomLensId() {
        if (lensList != null && !lensList.isEmpty()) {
            for (LensBean lensBean : lensList) {
                if (isZoomLens(lensBean)) {
                    return lensBean.getLensId();
                }
            }
        }
        return -1;
    }

    public boolean isCameraOpenFlag() {
        return cameraOpenFlag;
    }

    public boolean isCommonOsdSwitch() {
        return commonOsdSwitch;
    }

    public boolean isCustomOsdSwitch() {
        return customOsdSwitch;
    }

    public boolean isSupportHDR() {
        return supportHDR;
    }

    public boolean isSupportOSD() {
        return supportOSD;
    }

    public boolean isSupportPrivacyMaskAbility() {
        return supportPrivacyMaskAbility;
    }

    /**
     * Each check masks `supportptz` with one flag's value and compares the result to that value,
     * so a flag counts only when all of its bits are set. The method returns true if any of P, T
     * or Z is present; for example, a value carrying only the Z flag still yields true.
     */
    public boolean isSupportPtz() {
        boolean supportPtz = false;
        if ((supportptz & PTZAbilityEnum.P.intValue()) == PTZAbilityEnum.P.intValue() || (supportptz & PTZAbilityEnum.T.intValue()) == PTZAbilityEnum.T.intValue() || (supportptz & PTZAbilityEnum.Z.intValue()) == PTZAbilityEnum.Z.intValue()) {
            supportPtz = true;
        }
        return supportPtz;
    }

    public boolean isSupportSetOSD() {
        return supportSetOSD;
    }

    public boolean isSupportWDR() {
        return supportWDR;
    }

    public boolean isWdrOpenFlag() {
        return wdrOpenFlag;
    }

    /**
     * A lens counts as zoom only when its minimum focal length is strictly below its maximum. For
     * example, 4 and 12 give true, while 4 and 4 (a fixed lens) give false. A null lens gives
     * false.
     */
    public boolean isZoomLens(LensBean lens) {
        return lens != null && lens.getMinfocalLength() < lens.getMaxfocalLength();
    }

    public void setCurIRWorkMode(int curIRWorkMode) {
        this.curIRWorkMode = curIRWorkMode;
    }

    public void setCurLensId(int curLensId) {
        this.curLensId = curLensId;
    }

    public void setLensList(List<LensBean> lensList) {
        this.lensList = lensList;
    }

    public void setLensMaxCount(int lensMaxCount) {
        this.lensMaxCount = lensMaxCount;
    }

    public void setStreamerList(List<StreamBean> streamerList) {
        this.streamerList = streamerList;
    }

    public void setSupport3dpositon(int support3dpositon) {
        this.support3dpositon = support3dpositon;
    }

    public void setWdrOpenFlag(boolean wdrOpenFlag) {
        this.wdrOpenFlag = wdrOpenFlag;
    }

    /**
     * Only the exact value 1 counts as support; 0, 2 or any other value gives false.
     */
    public boolean supportAntiFlickerAbility() {
        return antiFlickerAbility == 1;
    }

    /**
     * As with anti-flicker, only a value of exactly 1 means the puzzle function is on.
     */
    public boolean supportCombineFlag() {
        return combineFlag == 1;
    }
    /**
     * True only when `rectifyAbility` is exactly 1.
     */
    public boolean supportRectifyAbility() {
        return rectifyAbility == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in the exact order `writeToParcel` writes them, which is not the declaration
     * order. Moving, adding or removing one read without the matching write shifts every later
     * value.
     */
    protected CameraBean(Parcel in) {
        streamCount = in.readInt();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        supportSetOSD = in.readByte() != 0;
        inversionAbility = in.readInt();
        supportWDR = in.readByte() != 0;
        supportOSD = in.readByte() != 0;
        cameraOpenFlag = in.readByte() != 0;
        wdrOpenFlag = in.readByte() != 0;
        curInversionType = in.readInt();
        curIRWorkMode = in.readInt();
        curScanFrequency = in.readInt();
        // Returns null when the writer stored a null list, so `streamerList` and `lensList` can be
        // null after unparcelling.
        streamerList = in.createTypedArrayList(StreamBean.CREATOR);
        curLensId = in.readInt();
        lensMaxCount = in.readInt();
        humanRegionAbility = in.readInt();
        lensList = in.createTypedArrayList(LensBean.CREATOR);
        playMode = in.readInt();
        curZoom = in.readDouble();
        zoomAbility = in.readInt();
        rectifyAbility = in.readInt();
        camid = in.readInt();
        support3dpositon = in.readInt();
        supportptz = in.readInt();
        ptzMode = in.readInt();
        mirrorAbility = in.readInt();
        antiFlickerAbility = in.readInt();
        curMirrorType = in.readInt();
        commonOsdSwitch = in.readByte() != 0;
        osdPosition = in.readInt();
        customOsdSwitch = in.readByte() != 0;
        combineFlag = in.readInt();
        privacyInf = in.readString();
        supportPrivacyMaskAbility = in.readByte() != 0;
        supportHDR = in.readByte() != 0;
        osdName = in.readString();
    }

    /**
     * Any change here must be mirrored in the Parcel constructor in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(streamCount);
        dest.writeByte((byte) (supportSetOSD ? 1 : 0));
        dest.writeInt(inversionAbility);
        dest.writeByte((byte) (supportWDR ? 1 : 0));
        dest.writeByte((byte) (supportOSD ? 1 : 0));
        dest.writeByte((byte) (cameraOpenFlag ? 1 : 0));
        dest.writeByte((byte) (wdrOpenFlag ? 1 : 0));
        dest.writeInt(curInversionType);
        dest.writeInt(curIRWorkMode);
        dest.writeInt(curScanFrequency);
        // `writeTypedList` records null as a special length, which `createTypedArrayList` turns
        // back into null on the reading side.
        dest.writeTypedList(streamerList);
        dest.writeInt(curLensId);
        dest.writeInt(lensMaxCount);
        dest.writeInt(humanRegionAbility);
        dest.writeTypedList(lensList);
        dest.writeInt(playMode);
        dest.writeDouble(curZoom);
        dest.writeInt(zoomAbility);
        dest.writeInt(rectifyAbility);
        dest.writeInt(camid);
        dest.writeInt(support3dpositon);
        dest.writeInt(supportptz);
        dest.writeInt(ptzMode);
        dest.writeInt(mirrorAbility);
        dest.writeInt(antiFlickerAbility);
        dest.writeInt(curMirrorType);
        dest.writeByte((byte) (commonOsdSwitch ? 1 : 0));
        dest.writeInt(osdPosition);
        dest.writeByte((byte) (customOsdSwitch ? 1 : 0));
        dest.writeInt(combineFlag);
        dest.writeString(privacyInf);
        dest.writeByte((byte) (supportPrivacyMaskAbility ? 1 : 0));
        dest.writeByte((byte) (supportHDR ? 1 : 0));
        dest.writeString(osdName);
    }

    /**
     * Android uses this creator to rebuild beans, and arrays of beans, from a Parcel; it simply
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<CameraBean> CREATOR = new Creator<CameraBean>() {
        @Override
        public CameraBean createFromParcel(Parcel in) {
            return new CameraBean(in);
        }

        @Override
        public CameraBean[] newArray(int size) {
            return new CameraBean[size];
        }
    };

    @Override
    public String toString() {
        return "CameraBean{" +
                "camid=" + camid +
                ", streamCount=" + streamCount +
                ", supportSetOSD=" + supportSetOSD +
                ", inversionAbility=" + inversionAbility +
                ", mirrorAbility=" + mirrorAbility +
                ", antiFlickerAbility=" + antiFlickerAbility +
                ", supportWDR=" + supportWDR +
                ", supportOSD=" + supportOSD +
                ", humanRegionAbility=" + humanRegionAbility +
                ", supportptz=" + supportptz +
                ", ptzMode=" + ptzMode +
                ", support3dpositon=" + support3dpositon +
                ", cameraOpenFlag=" + cameraOpenFlag +
                ", curInversionType=" + curInversionType +
                ", curMirrorType=" + curMirrorType +
                ", curScanFrequency=" + curScanFrequency +
                ", wdrOpenFlag=" + wdrOpenFlag +
                ", playMode=" + playMode +
                ", curIRWorkMode=" + curIRWorkMode +
                ", commonOsdSwitch=" + commonOsdSwitch +
                ", osdPosition=" + osdPosition +
                ", customOsdSwitch=" + customOsdSwitch +
                ", osdName='" + osdName + '\'' +
                ", curLensId=" + curLensId +
                ", lensMaxCount=" + lensMaxCount +
                ", zoomAbility=" + zoomAbility +
                ", curZoom=" + curZoom +
                ", rectifyAbility=" + rectifyAbility +
                ", combineFlag=" + combineFlag +
                ", streamerList=" + streamerList +
                ", lensList=" + lensList +
                '}';
    }

    /**
     * A list that is null, as the no-arg constructor or a null list in the Parcel leaves it, stays
     * null in the copy.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        // `super.clone` copies every primitive and String field. The two lists are then rebuilt
        // element by element, so the copy and the original share no list or list element.
        CameraBean cb = (CameraBean) super.clone();
        List<StreamBean> list1 = null;
        if (streamerList != null) {
            list1 = new ArrayList<>();
            for (StreamBean s : streamerList) {
                list1.add((StreamBean) s.clone());
            }
        }
        List<LensBean> list2 = null;
        if (lensList != null) {
            list2 = new ArrayList<>();
            for (LensBean l : lensList) {
                list2.add((LensBean) l.clone());
            }
        }
        // The lists must be replaced after `super.clone`, because until then the copy still points
        // at the original's lists.
        cb.setStreamerList(list1);
        cb.setLensList(list2);
        return cb;
    }
}
