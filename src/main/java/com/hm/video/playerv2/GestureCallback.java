package com.hm.video.playerv2;

import android.view.MotionEvent;

import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;

/**
 * Gestures are reported by phase. Down events carry the raw MotionEvent, while most moves pass
 * computed numbers. onTrackBlockUp and onPtzStop carry nothing, so keep any needed state from the
 * down event.
 */
public interface GestureCallback {

    // 电子平移偏移量回调
    //  distanceX  X轴方向的偏移量
    //  distanceY  Y轴方向的偏移量
    void onPanOffset(float distanceX, float distanceY);


    // 电子缩放回调
    //  scale 缩放倍数
    //  centerX 缩放中心点的x坐标
    //  centerY 缩放中心点的y坐标
    void onZoomChanged(float scale, float centerX, float centerY);


    // 触发电子三维定位
    //  ev  按下事件
    void onPosition3DDown(MotionEvent ev);

    // 三维定位移动事件
    //  offsetX x轴偏移点
    //  offsetY y轴偏移点
    void onPosition3DMove(float offsetX, float offsetY);

    // 三维定位 抬起事件
    void onPosition3DUp(MotionEvent ev);


    // 触发智能跟踪
    //  ev 事件
    void onTrackBlockDown(MotionEvent ev);

    // 智能跟踪移动点
    //  movePercent 移动距离
    void onTrackBlockMove(float movePercent);

    // 智能跟踪抬起
    void onTrackBlockUp();

    // 小窗口触发点击事件
    void onPipClick();

    // 小窗口拖动按下事件
    void onPipDragDown(MotionEvent ev);

    //  小窗口拖动移动事件
    void onPipDragMove(MotionEvent ev);


    // 触发PTZ事件
    //  ptzCtrlType ptz的方向
    void onPtzDirection(PTZCtrlTypeEnum ptzCtrlType);

    // ptz设备停止事件
    void onPtzStop();

    void onNormalClick();

}
