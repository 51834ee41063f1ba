package com.evlevio.smarthome.viewer.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The prop of a motion alarm policy, e.g. {"Motion":{...},"Human":{...},"Face":{...},
 * "Fence":{...}}. A block the device does not support is absent and its getter returns null.
 * Inside the blocks the device keeps every value as a string; the getters parse them.
 */
public class MotionProp implements Serializable {
    private MotionBean Motion;
    private HumanBean Human;
    private FaceBean Face;
    private FenceBean Fence;

    public MotionBean getMotion() {
        return Motion;
    }

    public void setMotion(MotionBean motion) {
        Motion = motion;
    }

    public HumanBean getHuman() {
        return Human;
    }

    public void setHuman(HumanBean human) {
        Human = human;
    }

    public FaceBean getFace() {
        return Face;
    }

    public void setFace(FaceBean face) {
        Face = face;
    }

    public FenceBean getFence() {
        return Fence;
    }

    public void setFence(FenceBean fence) {
        Fence = fence;
    }

    @Override
    public String toString() {
        return "MotionProp{" +
                "Motion=" + Motion +
                ", Human=" + Human +
                ", Face=" + Face +
                ", Fence=" + Fence +
                '}';
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Status and Trace are on only for "1"; a missing or unparsable Sensitive reads as LOW.
     * Interval and ActiveTime are only carried through, so writing the prop back keeps them.
     */
    public static class MotionBean implements Serializable {
        private String Sensitive;
        private String Status;
        private String Trace;
        private String Interval;
        private String ActiveTime;

        public int getSensitive() {
            return parse(Sensitive, Sensitivity.LOW.intValue());
        }

        public void setSensitive(int sensitive) {
            Sensitive = String.valueOf(sensitive);
        }

        public boolean getStatus() {
            return "1".equals(Status);
        }

        public void setStatus(String status) {
            Status = status;
        }

        public boolean getTrace() {
            return "1".equals(Trace);
        }

        public void setTrace(String trace) {
            Trace = trace;
        }

        @Override
        public String toString() {
            return "MotionBean{Sensitive=" + Sensitive + ", Status=" + Status + ", Trace=" + Trace + '}';
        }
    }

    /**
     * Same layout as MotionBean, for human detection.
     */
    public static class HumanBean implements Serializable {
        private String Sensitive;
        private String Status;
        private String Trace;
        private String Interval;
        private String ActiveTime;

        public int getSensitive() {
            return parse(Sensitive, Sensitivity.LOW.intValue());
        }

        public void setSensitive(int sensitive) {
            Sensitive = String.valueOf(sensitive);
        }

        public boolean getStatus() {
            return "1".equals(Status);
        }

        public void setStatus(String status) {
            Status = status;
        }

        public boolean getTrace() {
            return "1".equals(Trace);
        }

        public void setTrace(String trace) {
            Trace = trace;
        }

        @Override
        public String toString() {
            return "HumanBean{Sensitive=" + Sensitive + ", Status=" + Status + ", Trace=" + Trace + '}';
        }
    }

    public static class FaceBean implements Serializable {
        private String Status;
        private String Sensitive;
        private String Interval;
        private String Trace;

        public boolean getStatus() {
            return "1".equals(Status);
        }

        public void setStatus(String status) {
            Status = status;
        }

        @Override
        public String toString() {
            return "FaceBean{Status=" + Status + '}';
        }
    }

    /**
     * Status is returned as the raw string ("1" on, null when absent); FenceID lists the fences
     * that are set.
     */
    public static class FenceBean implements Serializable {
        private String Status;
        private List<Integer> FenceID = new ArrayList<>();

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public List<Integer> getFenceID() {
            return FenceID;
        }

        public void setFenceID(List<Integer> fenceID) {
            FenceID = fenceID;
        }

        @Override
        public String toString() {
            return "FenceBean{Status=" + Status + ", FenceID=" + FenceID + '}';
        }
    }
}
