/*
 * Chooses and remembers a video decoding mode for each device. The mode is stored as an int under
 * the device id followed by "DECODE". getDeviceDecodeType reads that value and checks whether the
 * platform's OMX.google software decoder for H.264 or HEVC exists. onFailChangeDecode steps the
 * stored mode down after a decode failure, and putDeviceDecodeType writes it. getSupportCodec only
 * logs which installed decoders handle AVC or HEVC video.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.constant.DecodeTypeEnum;
import com.evlevio.smarthome.viewer.util.EasySP;
import com.hm.utils.HmLogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class DecoderExtKt {

    public static final String H264_DECODE_NAME = "OMX.google.h264.decoder";
    public static final String H265_DECODE_NAME = "OMX.google.hevc.decoder";

    public static final DecodeTypeEnum getDeviceDecodeType(String deviceId, boolean isHEVC) {
        // A device with nothing stored reads as HARD_GOOGLE.
        int type = EasySP.Companion.init(ApplicationProxy.Companion.getApplication()).getInt(deviceId + "DECODE", DecodeTypeEnum.HARD_GOOGLE.intValue());

        // Examples: a stored HARD_GOOGLE stays HARD_GOOGLE when the named decoder exists and the
        // vendor OS check is false. A stored HARD_DEFAULT gives HARD_DEFAULT. A stored HARD_GOOGLE
        // on a device without the decoder gives SOFT_DECODE, because the inner check keeps
        // HARD_DEFAULT only when that exact value was stored.
        DecodeTypeEnum decodeTypeEnum = DecodeTypeEnum.HARD_GOOGLE;
        // google硬解仅在已保存且设备支持时使用，否则按保存的类型选择默认硬解或软解
        if (isHarmonyOS() || type != DecodeTypeEnum.HARD_GOOGLE.intValue()
                || !isSupportGoogleDecoder(isHEVC ? H265_DECODE_NAME : H264_DECODE_NAME)) {
            decodeTypeEnum = DecodeTypeEnum.HARD_DEFAULT;
            if (type != DecodeTypeEnum.HARD_DEFAULT.intValue()) {
                decodeTypeEnum = DecodeTypeEnum.SOFT_DECODE;
            }
        }

        return decodeTypeEnum;
    }


    /**
     * Collects every decoder, skipping encoders, that supports a type starting with video/avc or
     * video/hevc. The break adds each codec at most once. It then logs each codec's name and
     * types. The returned string carries no codec data.
     */
    public static final String getSupportCodec() {
        List<MediaCodecInfo> codecInfos = new ArrayList<>();
        for (MediaCodecInfo codecInfo : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!codecInfo.isEncoder()) {
                // 获取解码器
                for (String type : codecInfo.getSupportedTypes()) {
                    if (type.startsWith("video/avc") || type.startsWith("video/hevc")
                    ) {
                        codecInfos.add(codecInfo);
                        break;
                    }
                }

            }
        }
        for (MediaCodecInfo codecInfo : codecInfos
        ) {
            HmLogUtils.INSTANCE.i("xxxxxx", "CodecInfoInstance codecInfo " + codecInfo.getName() + " encoder = " + codecInfo.isEncoder() + " SupportTypes = " + Arrays.toString(codecInfo.getSupportedTypes()));
        }
        return "";
    }

    /**
     * Returns true only when the reflected build class exists, has a getOsBrand method and was
     * loaded by a loader with no parent, and that method reports the expected brand. Any
     * reflection failure is swallowed and gives false.
     */
    public static final boolean isHarmonyOS() {
        boolean ret = false;
        try {
            Class<?> buildCls = Class.forName("com.huawei.system.BuildEx");
            Method osBrandMethod = buildCls.getMethod("getOsBrand");
            ClassLoader classLoader = buildCls.getClassLoader();
            if (osBrandMethod != null && classLoader != null && classLoader.getParent() == null) {
                // 需要确保classLoader.getParent() == null
                ret = "harmony".equals(osBrandMethod.invoke(buildCls));
            }
        } catch (Exception ignore) {
        }
        return ret;
    }

    public static final boolean isSupportGoogleDecoder(String decoderName) {
        // Names are compared without regard to case against every codec the platform lists,
        // encoders included.
        String lowerName = decoderName.toLowerCase(Locale.getDefault());

        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            String name = MediaCodecList.getCodecInfoAt(i).getName();
            String lowerCodecName = name.toLowerCase(Locale.getDefault());
            if (lowerCodecName.equals(lowerName)) {
                return true;
            }
        }

        return false;
    }

    public static final DecodeTypeEnum onFailChangeDecode(String deviceId) {
        EasySP preferences = EasySP.Companion.init(ApplicationProxy.Companion.getApplication());
        String decodeKey = deviceId + "DECODE";
        DecodeTypeEnum oldType = DecodeTypeEnum.HARD_GOOGLE;
        int intValue = oldType.intValue();

        // Over repeated failures the mode steps down: HARD_GOOGLE, or nothing stored, becomes
        // HARD_DEFAULT. HARD_DEFAULT and SOFT_DECODE both become SOFT_DECODE, so software decoding
        // is where the chain stops.
        int oldValue = preferences.getInt(decodeKey, intValue);
        DecodeTypeEnum decodeTypeEnum;
        if (oldValue == oldType.intValue()) {
            decodeTypeEnum = DecodeTypeEnum.HARD_DEFAULT;

        } else {
            decodeTypeEnum = DecodeTypeEnum.SOFT_DECODE;
        }
        // Persisting here means the next getDeviceDecodeType call for this device returns the
        // step-down.
        putDeviceDecodeType(deviceId, decodeTypeEnum);
        return decodeTypeEnum;
    }

    public static final void putDeviceDecodeType(String deviceId, DecodeTypeEnum decodeTypeEnum) {
        EasySP preferences = EasySP.Companion.init(ApplicationProxy.Companion.getApplication());
        String decodeKey = deviceId + "DECODE";
        preferences.putInt(decodeKey, decodeTypeEnum.intValue());
    }
}
