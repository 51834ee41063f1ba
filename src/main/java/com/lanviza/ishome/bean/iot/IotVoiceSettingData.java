package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Wraps a VoiceBean under devIOTInfoSet, the field name shared with the other setting wrappers in
 * this package.
 */
public final class IotVoiceSettingData {
    private VoiceBean devIOTInfoSet;

    public IotVoiceSettingData(VoiceBean voiceBean) {
        l_2.f(voiceBean, "devIOTInfoSet");
        this.devIOTInfoSet = voiceBean;
    }

    public final VoiceBean getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(VoiceBean voiceBean) {
        l_2.f(voiceBean, "<set-?>");
        this.devIOTInfoSet = voiceBean;
    }
}
