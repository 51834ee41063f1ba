/*
 * Turns a JSON string into a cruise task model, picking the model class from the AI IoT type. Only
 * the garrison and capture types produce a model; every other type, including null, returns null
 * without parsing the JSON.
 */
package com.evlevio.smarthome.viewer.api.preset.cruise.entity;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.google.gson.Gson;
import com.torrelia.care.viewer.preset.model.CruiseGarrisonTaskModel;
import com.torrelia.care.viewer.preset.model.CruiseScreenshotsTaskModel;
import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel;

@Keep
public final class TaskTransitionEntity {

    /**
     * Single shared instance. The private constructor keeps callers from creating others.
     */
    public static final TaskTransitionEntity INSTANCE = new TaskTransitionEntity();

    private TaskTransitionEntity() {}

    public final BaseCruiseTaskModel getCruiseTask(AIIoTTypeEnum aiIotId, String param) {
        BaseCruiseTaskModel model = null;
        Gson gson = new Gson();
        if (aiIotId == AIIoTTypeEnum.PTZ_CRUISE_GARRISON) {
            model = gson.fromJson(param, CruiseGarrisonTaskModel.class);
        } else if (aiIotId == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE) {
            model = gson.fromJson(param, CruiseScreenshotsTaskModel.class);
        }
        return model;
    }

}
