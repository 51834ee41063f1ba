/*
 * Holds an on/off switch for each gesture feature as plain mutable booleans with getters and
 * setters. Electronic pan, soft zoom and gesture PTZ start enabled through their initializers.
 * Picture-in-picture drag, 3D position line drag and track block drag start disabled, since
 * boolean fields without an initializer default to false. Nothing here ties one flag to another,
 * so any combination can be set.
 */
package com.hm.video.playerv2;

public final class GestureConfig {
    // 是否使能电子平移
    private boolean enableElectronicPan = true;
    // 是否使能软件缩放
    private boolean enableSoftZoom = true;

    // 是否使能画中画拖动
    private boolean enablePipDrag;

    // 是否使能手势ptz事件
    private boolean enableGesturePtz = true;

    // 是否触发3D电子定位过程
    private boolean enableDrag3DPosLine;

    // 是否使能关于响应智能跟踪事件
    private boolean enableDragTrackBlock;


    public final boolean getEnableDrag3DPosLine() {
        return enableDrag3DPosLine;
    }

    public final boolean getEnableDragTrackBlock() {
        return enableDragTrackBlock;
    }

    public final boolean getEnableElectronicPan() {
        return enableElectronicPan;
    }

    public final boolean getEnableGesturePtz() {
        return enableGesturePtz;
    }

    public final boolean getEnablePipDrag() {
        return enablePipDrag;
    }

    public final boolean getEnableSoftZoom() {
        return enableSoftZoom;
    }

    /**
     * Each setter only assigns its field, with no validation or notification. A change is
     * therefore seen only by code that calls the matching getter afterwards.
     */
    public final void setEnableDrag3DPosLine(boolean enableDrag3DPosLine) {
        this.enableDrag3DPosLine = enableDrag3DPosLine;
    }

    public final void setEnableDragTrackBlock(boolean enableDragTrackBlock) {
        this.enableDragTrackBlock = enableDragTrackBlock;
    }

    public final void setEnableElectronicPan(boolean enableElectronicPan) {
        this.enableElectronicPan = enableElectronicPan;
    }

    public final void setEnableGesturePtz(boolean enableGesturePtz) {
        this.enableGesturePtz = enableGesturePtz;
    }

    public final void setEnablePipDrag(boolean enablePipDrag) {
        this.enablePipDrag = enablePipDrag;
    }

    public final void setEnableSoftZoom(boolean enableSoftZoom) {
        this.enableSoftZoom = enableSoftZoom;
    }
}
