package com.evlevio.smarthome.viewer.bean.prop;

import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.google.gson.JsonObject;

/**
 * The prop of a motion alarm policy kept as raw JSON blocks, so that changing one value and
 * writing the prop back keeps every other key the device sent. Values are written as strings,
 * the way the device keeps them; a setter does nothing when its block is absent.
 */
public class AlarmMotionProp {
    private JsonObject Motion;
    private JsonObject Human;
    private JsonObject Face;
    private JsonObject Fence;

    /**
     * The Face block as JSON text, or null when the prop has none.
     */
    public String getFace() {
        return Face == null ? null : Face.toString();
    }

    public void setMotionTrace(boolean trace) {
        if (Motion != null) {
            Motion.addProperty("Trace", trace ? "1" : "0");
        }
    }

    public void setMotionSensitive(int sensitive) {
        if (Motion != null) {
            Motion.addProperty("Sensitive", String.valueOf(sensitive));
        }
    }

    public void setHumanSensitive(int sensitive) {
        if (Human != null) {
            Human.addProperty("Sensitive", String.valueOf(sensitive));
        }
    }

    public void setHumanTrace(boolean trace) {
        if (Human != null) {
            Human.addProperty("Trace", trace ? "1" : "0");
        }
    }

    /**
     * The whole prop as JSON text; absent blocks stay absent.
     */
    public String getProp() {
        return JsonSerializer.serialize(this);
    }

    @Override
    public String toString() {
        return getProp();
    }
}
