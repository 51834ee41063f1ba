/*
 * Enumerates module kinds with consecutive codes 2000 to 2007. getType exposes the code.
 * Companion.valueOfInt maps a code back to its constant and is the only reverse lookup, since the
 * enum declares no static one.
 */
package com.hm.saas.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ModuleTypeEnum {
    COMMON(2000),
    SMS(2001),
    ADVERT(2002),
    ALARM_PUSH(2003),
    WECHAT(2004),
    GROUP_PLAY(2005),
    SHARE_DEVICE(2006),
    VIDEO_DOWNLOAD(2007);

    private static final EnumEntries<ModuleTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final int type;

    public static final class Companion {
        private Companion() {
        }

        /**
         * 2000 has no case of its own and reaches COMMON through default, along with every
         * out-of-range code such as 1999 or 2008. A new constant needs its own case here, or it
         * will also read back as COMMON.
         */
        public final ModuleTypeEnum valueOfInt(int value) {
            switch (value) {
                case 2001:
                    return ModuleTypeEnum.SMS;
                case 2002:
                    return ModuleTypeEnum.ADVERT;
                case 2003:
                    return ModuleTypeEnum.ALARM_PUSH;
                case 2004:
                    return ModuleTypeEnum.WECHAT;
                case 2005:
                    return ModuleTypeEnum.GROUP_PLAY;
                case 2006:
                    return ModuleTypeEnum.SHARE_DEVICE;
                case 2007:
                    return ModuleTypeEnum.VIDEO_DOWNLOAD;
                default:
                    return ModuleTypeEnum.COMMON;
            }
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private ModuleTypeEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<ModuleTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
