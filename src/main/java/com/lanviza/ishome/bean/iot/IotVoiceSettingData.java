/*
 * Wraps one VoiceBean in a field named devIOTInfoSet. The constructor and setter null-check it
 * first and store it by reference, so its later changes show through the getter.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IotVoiceSettingData {
    private VoiceBean devIOTInfoSet;

    public IotVoiceSettingData(VoiceBean voiceBean) {
        Intrinsics.checkNotNullParameter(voiceBean, "devIOTInfoSet");
        this.devIOTInfoSet = voiceBean;
    }

    public final VoiceBean getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(VoiceBean voiceBean) {
        Intrinsics.checkNotNullParameter(voiceBean, "<set-?>");
        this.devIOTInfoSet = voiceBean;
    }
}
