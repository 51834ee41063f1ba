/*
 * Holds one album entry: a file path, a modification time and a selection flag, all set together
 * by the single constructor.
 */
package com.lanviza.ishome.bean;

public class AlbumBean {
    private String path;
    private boolean select;
    private long modifyTime;

    /**
     * The constructor takes modifyTime before select, unlike the field order; all accessors are
     * final, so subclasses cannot change them.
     */
    public AlbumBean(String path, long modifyTime, boolean select) {
        this.path = path;
        this.modifyTime = modifyTime;
        this.select = select;
    }

    public final long getModifyTime() {
        return modifyTime;
    }

    public final String getPath() {
        return path;
    }

    public final boolean getSelect() {
        return select;
    }

    public final void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }
}
