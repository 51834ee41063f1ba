/*
 * Models a protection-mode configuration: an openFlag plus home, away and removal blocks. Each
 * block carries buzzer and push flags, motion, human and face switches, and a list of hubs with
 * status, type, id and name. Every type here is a Parcelable whose writeToParcel and Parcel
 * constructor must stay in step, and each also has readFromParcel, which refills an existing
 * instance from the same layout. Single child objects are nested with writeParcelable and the hub
 * list with writeTypedList. A parcelled ProtectionModeParam is therefore written depth-first:
 * openFlag, then the whole home block, then away, then removal.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>描述：防护模式数据实体</p>
 */
@SuppressWarnings("unused")
public class ProtectionModeParam implements Parcelable {

    /**
     * Found by reflection once readParcelable has resolved the class name that writeParcelable
     * recorded ahead of the fields.
     */
    public final static Parcelable.Creator<ProtectionModeParam> CREATOR = new Parcelable.Creator<ProtectionModeParam>() {
        @Override
        public ProtectionModeParam createFromParcel(Parcel in) {
            return new ProtectionModeParam(in);
        }

        @Override
        public ProtectionModeParam[] newArray(int size) {
            return new ProtectionModeParam[size];
        }
    };

    /**
     * 开关 0(关闭)1(打开)
     */
    private int openFlag;

    /**
     * 在家模式
     */
    private HomeBean home;

    /**
     * 离家模式
     */
    private AwayBean away;

    /**
     * 拆机模式
     */
    private RemovalBean removal;


    /**
     * Starts with all three blocks null and openFlag zero. That can still be parcelled, because
     * writeParcelable writes a null marker and readParcelable returns null for it.
     */
    public ProtectionModeParam() {
    }

    /**
     * Reads openFlag first, then the blocks in home, away, removal order, the same order
     * writeToParcel emits them. Each readParcelable also consumes the class name written ahead of
     * that block's own fields.
     */
    protected ProtectionModeParam(Parcel in) {
        this.openFlag = in.readInt();
        this.home = in.readParcelable(HomeBean.class.getClassLoader());
        this.away = in.readParcelable(AwayBean.class.getClassLoader());
        this.removal = in.readParcelable(RemovalBean.class.getClassLoader());
    }

    /**
     * Performs the same reads as the Parcel constructor but onto an existing object, overwriting
     * every field. The parcel must be positioned at the start of a ProtectionModeParam, and a
     * block written as null replaces the current one with null.
     */
    public void readFromParcel(Parcel source) {
        this.openFlag = source.readInt();
        this.home = source.readParcelable(HomeBean.class.getClassLoader());
        this.away = source.readParcelable(AwayBean.class.getClassLoader());
        this.removal = source.readParcelable(RemovalBean.class.getClassLoader());
    }


    public int getOpenFlag() {
        return openFlag;
    }

    public HomeBean getHome() {
        return home;
    }

    public AwayBean getAway() {
        return away;
    }

    public RemovalBean getRemoval() {
        return removal;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public void setHome(HomeBean home) {
        this.home = home;
    }

    public void setAway(AwayBean away) {
        this.away = away;
    }

    public void setRemoval(RemovalBean removal) {
        this.removal = removal;
    }

    /**
     * Each block is concatenated through its own toString. HomeBean, AwayBean and RemovalBean do
     * not override it, so they print as class name and hash code, and a null block prints as null.
     */
    @Override
    public String toString() {
        return "ProtectionModeParam{" +
                "openFlag=" + openFlag +
                ", home=" + home +
                ", away=" + away +
                ", removal=" + removal +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is forwarded unchanged to each nested writeParcelable, so every block is written under
     * the same flags as this object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.openFlag);
        dest.writeParcelable(this.home, flags);
        dest.writeParcelable(this.away, flags);
        dest.writeParcelable(this.removal, flags);
    }


    /**
     * Home block. Its parcel layout is motion, human, face, pushFlag, buzzerFlag, then the hub
     * list, which differs from the order the fields are declared in. AwayBean and RemovalBean
     * share the same layout.
     */
    public static class HomeBean implements Parcelable {
        /**
         * 设备列表
         */
        private List<HubBean> hubList;
        /**
         * 蜂鸣
         */
        private int buzzerFlag;
        /**
         * 推送
         */
        private int pushFlag;

        /**
         * 侦测动作
         */
        private MotionBean motion;
        /**
         * 人体
         */
        private HumanBean human;
        /**
         * 人脸
         */
        private FaceBean face;

        /**
         * Used by readParcelable in ProtectionModeParam whenever the recorded class name is
         * HomeBean.
         */
        public final static Parcelable.Creator<HomeBean> CREATOR = new Parcelable.Creator<HomeBean>() {
            @Override
            public HomeBean createFromParcel(Parcel in) {
                return new HomeBean(in);
            }

            @Override
            public HomeBean[] newArray(int size) {
                return new HomeBean[size];
            }
        };

        /**
         * Leaves the three switches and hubList null and both flags zero.
         */
        public HomeBean() {
        }

        /**
         * Reads in writeToParcel's order. createTypedArrayList returns null when writeTypedList
         * was given null, so a null hub list survives the round trip as null, while an empty list
         * comes back as a new empty ArrayList.
         */
        protected HomeBean(Parcel in) {
            this.motion = in.readParcelable(MotionBean.class.getClassLoader());
            this.human = in.readParcelable(HumanBean.class.getClassLoader());
            this.face = in.readParcelable(FaceBean.class.getClassLoader());
            this.pushFlag = in.readInt();
            this.buzzerFlag = in.readInt();
            this.hubList = in.createTypedArrayList(HubBean.CREATOR);
        }


        /**
         * CREATOR does not call this. It overwrites all six fields of an existing instance and
         * expects the parcel to be positioned at the start of a HomeBean body, after any class
         * name.
         */
        public void readFromParcel(Parcel source) {
            this.motion = source.readParcelable(MotionBean.class.getClassLoader());
            this.human = source.readParcelable(HumanBean.class.getClassLoader());
            this.face = source.readParcelable(FaceBean.class.getClassLoader());
            this.pushFlag = source.readInt();
            this.buzzerFlag = source.readInt();
            this.hubList = source.createTypedArrayList(HubBean.CREATOR);
        }

        public int getBuzzerFlag() {
            return buzzerFlag;
        }

        public FaceBean getFace() {
            return face;
        }

        public List<HubBean> getHubList() {
            return hubList;
        }

        public HumanBean getHuman() {
            return human;
        }

        public MotionBean getMotion() {
            return motion;
        }

        public int getPushFlag() {
            return pushFlag;
        }

        public void setBuzzerFlag(int buzzerFlag) {
            this.buzzerFlag = buzzerFlag;
        }

        public void setFace(FaceBean face) {
            this.face = face;
        }

        /**
         * The list is kept by reference. Null entries are allowed: writeTypedList marks each one
         * with a zero, and createTypedArrayList turns it back into a null element.
         */
        public void setHubList(List<HubBean> hubList) {
            this.hubList = hubList;
        }

        public void setHuman(HumanBean human) {
            this.human = human;
        }

        public void setMotion(MotionBean motion) {
            this.motion = motion;
        }

        public void setPushFlag(int pushFlag) {
            this.pushFlag = pushFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeTypedList writes no class name per hub. The reader must therefore already know the
         * element type, which it does by passing HubBean.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.motion, flags);
            dest.writeParcelable(this.human, flags);
            dest.writeParcelable(this.face, flags);
            dest.writeInt(this.pushFlag);
            dest.writeInt(this.buzzerFlag);
            dest.writeTypedList(this.hubList);
        }
    }

    /**
     * Same fields, accessors and parcel layout as HomeBean. Because writeParcelable records the
     * concrete class name, an away block is read back as AwayBean even though the bytes after the
     * name are laid out identically.
     */
    public static class AwayBean implements Parcelable {
        /**
         * 设备列表
         */
        private List<HubBean> hubList;
        /**
         * 蜂鸣
         */
        private int buzzerFlag;
        /**
         * 推送
         */
        private int pushFlag;

        /**
         * 侦测动作
         */
        private MotionBean motion;
        /**
         * 人体
         */
        private HumanBean human;
        /**
         * 人脸
         */
        private FaceBean face;

        public final static Parcelable.Creator<AwayBean> CREATOR = new Parcelable.Creator<AwayBean>() {
            @Override
            public AwayBean createFromParcel(Parcel in) {
                return new AwayBean(in);
            }

            @Override
            public AwayBean[] newArray(int size) {
                return new AwayBean[size];
            }
        };

        public AwayBean() {
        }

        /**
         * There are five reads before the list: three nested switches, each prefixed by a class
         * name or null marker, then two ints. Changing this order without changing writeToParcel
         * misaligns every later field, including the whole removal block that follows in the outer
         * parcel.
         */
        protected AwayBean(Parcel in) {
            this.motion = in.readParcelable(MotionBean.class.getClassLoader());
            this.human = in.readParcelable(HumanBean.class.getClassLoader());
            this.face = in.readParcelable(FaceBean.class.getClassLoader());
            this.pushFlag = in.readInt();
            this.buzzerFlag = in.readInt();
            this.hubList = in.createTypedArrayList(HubBean.CREATOR);
        }


        /**
         * Refills this instance in the same order as the constructor above; every field is
         * replaced, including hubList.
         */
        public void readFromParcel(Parcel source) {
            this.motion = source.readParcelable(MotionBean.class.getClassLoader());
            this.human = source.readParcelable(HumanBean.class.getClassLoader());
            this.face = source.readParcelable(FaceBean.class.getClassLoader());
            this.pushFlag = source.readInt();
            this.buzzerFlag = source.readInt();
            this.hubList = source.createTypedArrayList(HubBean.CREATOR);
        }

        public int getBuzzerFlag() {
            return buzzerFlag;
        }

        public FaceBean getFace() {
            return face;
        }

        public List<HubBean> getHubList() {
            return hubList;
        }

        public HumanBean getHuman() {
            return human;
        }

        public MotionBean getMotion() {
            return motion;
        }

        public int getPushFlag() {
            return pushFlag;
        }

        public void setBuzzerFlag(int buzzerFlag) {
            this.buzzerFlag = buzzerFlag;
        }

        public void setFace(FaceBean face) {
            this.face = face;
        }

        public void setHubList(List<HubBean> hubList) {
            this.hubList = hubList;
        }

        public void setHuman(HumanBean human) {
            this.human = human;
        }

        public void setMotion(MotionBean motion) {
            this.motion = motion;
        }

        public void setPushFlag(int pushFlag) {
            this.pushFlag = pushFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * pushFlag is written before buzzerFlag, the reverse of the field declarations, and both
         * readers follow that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.motion, flags);
            dest.writeParcelable(this.human, flags);
            dest.writeParcelable(this.face, flags);
            dest.writeInt(this.pushFlag);
            dest.writeInt(this.buzzerFlag);
            dest.writeTypedList(this.hubList);
        }
    }

    /**
     * Third block with the same layout. It is the last object nested in ProtectionModeParam, so it
     * is the final thing read from an outer parcel.
     */
    public static class RemovalBean implements Parcelable {
        /**
         * 设备列表
         */
        private List<HubBean> hubList;
        /**
         * 蜂鸣
         */
        private int buzzerFlag;
        /**
         * 推送
         */
        private int pushFlag;

        /**
         * 侦测动作
         */
        private MotionBean motion;
        /**
         * 人体
         */
        private HumanBean human;
        /**
         * 人脸
         */
        private FaceBean face;

        public final static Parcelable.Creator<RemovalBean> CREATOR = new Parcelable.Creator<RemovalBean>() {
            @Override
            public RemovalBean createFromParcel(Parcel in) {
                return new RemovalBean(in);
            }

            @Override
            public RemovalBean[] newArray(int size) {
                return new RemovalBean[size];
            }
        };

        public RemovalBean() {
        }

        /**
         * A switch that was null when written comes back null, so code reading getMotion, getHuman
         * or getFace on a removal block must check for null before using it.
         */
        protected RemovalBean(Parcel in) {
            this.motion = in.readParcelable(MotionBean.class.getClassLoader());
            this.human = in.readParcelable(HumanBean.class.getClassLoader());
            this.face = in.readParcelable(FaceBean.class.getClassLoader());
            this.pushFlag = in.readInt();
            this.buzzerFlag = in.readInt();
            this.hubList = in.createTypedArrayList(HubBean.CREATOR);
        }


        /**
         * Same six reads as the constructor, replacing any current switches and hub list on this
         * instance.
         */
        public void readFromParcel(Parcel source) {
            this.motion = source.readParcelable(MotionBean.class.getClassLoader());
            this.human = source.readParcelable(HumanBean.class.getClassLoader());
            this.face = source.readParcelable(FaceBean.class.getClassLoader());
            this.pushFlag = source.readInt();
            this.buzzerFlag = source.readInt();
            this.hubList = source.createTypedArrayList(HubBean.CREATOR);
        }

        public int getBuzzerFlag() {
            return buzzerFlag;
        }

        public FaceBean getFace() {
            return face;
        }

        public List<HubBean> getHubList() {
            return hubList;
        }

        public HumanBean getHuman() {
            return human;
        }

        public MotionBean getMotion() {
            return motion;
        }

        public int getPushFlag() {
            return pushFlag;
        }

        public void setBuzzerFlag(int buzzerFlag) {
            this.buzzerFlag = buzzerFlag;
        }

        public void setFace(FaceBean face) {
            this.face = face;
        }

        public void setHubList(List<HubBean> hubList) {
            this.hubList = hubList;
        }

        public void setHuman(HumanBean human) {
            this.human = human;
        }

        public void setMotion(MotionBean motion) {
            this.motion = motion;
        }

        public void setPushFlag(int pushFlag) {
            this.pushFlag = pushFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.motion, flags);
            dest.writeParcelable(this.human, flags);
            dest.writeParcelable(this.face, flags);
            dest.writeInt(this.pushFlag);
            dest.writeInt(this.buzzerFlag);
            dest.writeTypedList(this.hubList);
        }
    }


    /**
     * One hub entry: two ints, a 64-bit id and a nullable name, parcelled in declaration order.
     * Within the block types it is written through writeTypedList, so no class name precedes it.
     */
    public static class HubBean implements Parcelable {
        /**
         * 防护状态
         */
        private int status;
        /**
         * 设备类型
         */
        private int type;
        /**
         * Id
         */
        private long id;
        /**
         * 昵称
         */
        private String name;

        public final static Parcelable.Creator<HubBean> CREATOR = new Parcelable.Creator<HubBean>() {
            @Override
            public HubBean createFromParcel(Parcel in) {
                return new HubBean(in);
            }

            @Override
            public HubBean[] newArray(int size) {
                return new HubBean[size];
            }
        };

        public HubBean() {
        }

        /**
         * id is read with readLong to match writeLong. Reading it with readInt would take only
         * four of its eight bytes and shift name. readString returns null where null was written.
         */
        protected HubBean(Parcel in) {
            this.status = in.readInt();
            this.type = in.readInt();
            this.id = in.readLong();
            this.name = in.readString();
        }

        public void readFromParcel(Parcel source) {
            this.status = source.readInt();
            this.type = source.readInt();
            this.id = source.readLong();
            this.name = source.readString();
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeInt(this.type);
            dest.writeLong(this.id);
            dest.writeString(this.name);
        }

        /**
         * The name is wrapped in single quotes, so a null name shows as name='null' and an empty
         * one as name=''.
         */
        @Override
        public String toString() {
            return "HubBean{" +
                    "status=" + status +
                    ", type=" + type +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * A single int switch, parcelled as exactly one int. Unlike HumanBean and FaceBean it has no
     * toString, so it prints with Object's default form.
     */
    public static class MotionBean implements Parcelable {
        /**
         * 开关 0(关闭) 1(打开)
         */
        private int status;

        public final static Parcelable.Creator<MotionBean> CREATOR = new Parcelable.Creator<MotionBean>() {
            @Override
            public MotionBean createFromParcel(Parcel in) {
                return new MotionBean(in);
            }

            @Override
            public MotionBean[] newArray(int size) {
                return new MotionBean[size];
            }
        };

        public MotionBean() {
        }

        protected MotionBean(Parcel in) {
            this.status = in.readInt();
        }

        /**
         * Overwrites status with the next int in the parcel.
         */
        public void readFromParcel(Parcel source) {
            this.status = source.readInt();
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
        }
    }

    /**
     * Its one-int layout matches MotionBean and FaceBean. Inside a parcel, only the class name
     * that writeParcelable writes before the int tells the three apart.
     */
    public static class HumanBean implements Parcelable {
        /**
         * 开关 0(关闭)1(打开)
         */
        private int status;

        public final static Parcelable.Creator<HumanBean> CREATOR = new Parcelable.Creator<HumanBean>() {
            @Override
            public HumanBean createFromParcel(Parcel in) {
                return new HumanBean(in);
            }

            @Override
            public HumanBean[] newArray(int size) {
                return new HumanBean[size];
            }
        };

        public HumanBean() {
        }

        protected HumanBean(Parcel in) {
            this.status = in.readInt();
        }

        public void readFromParcel(Parcel source) {
            this.status = source.readInt();
        }


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only status, so one int is all the constructor and readFromParcel consume.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);

        }

        @Override
        public String toString() {
            return "HumanBean{" +
                    "status=" + status +
                    '}';
        }
    }


    /**
     * Third switch in each block. Any int passes through the setter and the parcel unchanged;
     * nothing here restricts status to the values its field note lists.
     */
    public static class FaceBean implements Parcelable {
        /**
         * 开关 0(关闭)1(打开)
         */
        private int status;

        public final static Parcelable.Creator<FaceBean> CREATOR = new Parcelable.Creator<FaceBean>() {
            @Override
            public FaceBean createFromParcel(Parcel in) {
                return new FaceBean(in);
            }

            @Override
            public FaceBean[] newArray(int size) {
                return new FaceBean[size];
            }
        };

        public FaceBean() {
        }

        protected FaceBean(Parcel in) {
            this.status = in.readInt();
        }

        public void readFromParcel(Parcel source) {
            this.status = source.readInt();
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
        }

        @Override
        public String toString() {
            return "FaceBean{" +
                    "status=" + status +
                    '}';
        }
    }

}
