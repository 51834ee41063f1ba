package com.hm.bean;

import m8.a_2;
import m8.b_2;

public enum PaasTokenTypeEnum {

    DEFAULT_PAAS_TOKEN(0),
    DEVICE_TOKEN(1);

    private final int type;

    public static final Companion Companion = new Companion();
    private static final a_2 ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }

    PaasTokenTypeEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only 1 maps to DEVICE_TOKEN. Every other value, including unknown codes, falls back to
         * DEFAULT_PAAS_TOKEN.
         */
        public final PaasTokenTypeEnum valueOfInt(int i) {
            return i != 1 ? PaasTokenTypeEnum.DEFAULT_PAAS_TOKEN : PaasTokenTypeEnum.DEVICE_TOKEN;
        }
    }
}
