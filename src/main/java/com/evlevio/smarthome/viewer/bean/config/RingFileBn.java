/*
 * Describes one ring or sound file: size, format, ring type, content, file name, sound-file type,
 * file id, download url and display name, parcelled as a flat sequence of ints and strings. Two
 * accessors convert stored ints through RingTypeEm and SoundFileType, while the parcel and
 * toString use the raw stored values.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.RingTypeEm;
import com.evlevio.smarthome.viewer.constant.SoundFileType;

/**
 * <p>描述：推送铃声配置</p>
 */
@SuppressWarnings("unused")
public class RingFileBn implements Parcelable {

    /**
     * 铃声文件大小 {int}
     */
    private int fileSize;
    /**
     * 音频格式 {int}
     */
    private int fileFormat;
    /**
     * 提醒类型 {int}
     */
    private int ringType;
    /**
     * 音频文件内容 {String}
     */
    private String fileContent;
    /**
     * 文件名 {String}
     */
    private String fileName;
    /**
     * 铃声类型
     */
    private int soundfiletype = 0;

    /**
     * 音频文件Id {String}
     */
    private String soundFileId;

    /**
     * 音频文件下载地址url
     */
    private String soundDownUrl;

    /**
     * 用于展示自定义名称
     */
    private String showName;

    public final static Creator<RingFileBn> CREATOR = new Creator<RingFileBn>() {
        @Override
        public RingFileBn createFromParcel(Parcel in) {
            return new RingFileBn(in);
        }

        @Override
        public RingFileBn[] newArray(int size) {
            return new RingFileBn[size];
        }
    };

    public RingFileBn() {
    }

    /**
     * Reads three ints, two strings, one int, then three strings, matching writeToParcel.
     * soundfiletype is taken as written, without passing through SoundFileType.getSoundFileType as
     * the setter does.
     */
    protected RingFileBn(Parcel in) {
        this.fileSize = in.readInt();
        this.fileFormat = in.readInt();
        this.ringType = in.readInt();
        this.fileContent = in.readString();
        this.fileName = in.readString();
        this.soundfiletype = in.readInt();
        this.soundFileId = in.readString();
        this.soundDownUrl = in.readString();
        this.showName = in.readString();
    }

    public String getFileContent() {
        return fileContent;
    }

    public int getFileFormat() {
        return fileFormat;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * Converts the stored int through RingTypeEm.valueOfInt on every call. The setter takes a
     * plain int, so setting and getting this field use different types.
     */
    public RingTypeEm getRingType() {
        return RingTypeEm.valueOfInt(ringType);
    }

    public String getShowName() {
        return showName;
    }

    public String getSoundDownUrl() {
        return soundDownUrl;
    }

    public String getSoundFileId() {
        return soundFileId;
    }

    public void setSoundFileId(String soundFileId) {
        this.soundFileId = soundFileId;
    }

    public void setSoundDownUrl(String soundDownUrl) {
        this.soundDownUrl = soundDownUrl;
    }

    /**
     * Passes the stored value through SoundFileType.getSoundFileType on every read. A value set
     * through setSoundfiletype has already been through it once; one read from a parcel, or left
     * at its default of 0, has not.
     */
    public int getSoundfiletype() {
        return SoundFileType.getSoundFileType(soundfiletype);
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public void setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setRingType(int ringType) {
        this.ringType = ringType;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Stores the converted value, not the argument, so getSoundfiletype may return something other
     * than what was passed here.
     */
    public void setSoundfiletype(int soundfiletype) {
        this.soundfiletype = SoundFileType.getSoundFileType(soundfiletype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString keeps null distinct from empty, so a null fileContent, fileName or showName
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fileSize);
        dest.writeInt(this.fileFormat);
        dest.writeInt(this.ringType);
        dest.writeString(this.fileContent);
        dest.writeString(this.fileName);
        dest.writeInt(this.soundfiletype);
        dest.writeString(this.soundFileId);
        dest.writeString(this.soundDownUrl);
        dest.writeString(this.showName);
    }

    /**
     * Prints the raw ringType and soundfiletype ints rather than what the getters return, and
     * includes the whole fileContent string.
     */
    @Override
    public String toString() {
        return "RingFileBn{" +
                "fileSize=" + fileSize +
                ", fileFormat=" + fileFormat +
                ", ringType=" + ringType +
                ", fileContent='" + fileContent + '\'' +
                ", fileName='" + fileName + '\'' +
                ", soundfiletype=" + soundfiletype +
                ", soundFileId='" + soundFileId + '\'' +
                ", soundDownUrl='" + soundDownUrl + '\'' +
                ", showName='" + showName + '\'' +
                '}';
    }
}
