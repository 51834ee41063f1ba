/*
 * Album entry for a captured file that adds display strings for file size and file time; every
 * capture starts unselected because the constructor always passes false to AlbumBean.
 */
package com.lanviza.ishome.bean;

public class CaptureBean extends AlbumBean {
    private String fileTime;
    private String fileSize;

    public CaptureBean(String path, String fileSize, String fileTime, long modifyTime) {
        super(path, modifyTime, false);
        this.fileSize = fileSize;
        this.fileTime = fileTime;
    }

    public final String getFileSize() {
        return fileSize;
    }

    public final String getFileTime() {
        return fileTime;
    }

    public final void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }
}
