/*
 * Groups the e-bike, face, fence, human and motion alarm properties into one serializable holder
 * with plain getters and setters. It stores the references it is given as they are, without
 * validation or conversion. Three of the member types are nested classes of MotionProp; the face
 * and fence types come from this package.
 */
package com.evlevio.smarthome.viewer.bean.prop.motionPropOld;

import com.evlevio.smarthome.viewer.bean.prop.MotionProp;

import java.io.Serializable;

/**
 * 报警属性
 */
public class MotionPropOld implements Serializable {
    private MotionProp.EBikeBean EBike;
    private FaceBean Face;
    private FenceBeanOld Fence;
    private MotionProp.HumanBean Human;
    private MotionProp.MotionBean Motion;

    public MotionProp.EBikeBean getEBike() {
        return EBike;
    }

    public FaceBean getFace() {
        return Face;
    }

    public FenceBeanOld getFence() {
        return Fence;
    }

    public MotionProp.HumanBean getHuman() {
        return Human;
    }

    public MotionProp.MotionBean getMotion() {
        return Motion;
    }

    public void setEBike(MotionProp.EBikeBean eBike) {
        EBike = eBike;
    }

    public void setFace(FaceBean face) {
        Face = face;
    }

    public void setFence(FenceBeanOld fence) {
        Fence = fence;
    }

    public void setHuman(MotionProp.HumanBean human) {
        Human = human;
    }

    public void setMotion(MotionProp.MotionBean motion) {
        Motion = motion;
    }
}
