package event;

/**
 * Message posted on the default EventBus. type says what happened (3 forced re-login, 4 device
 * list changed, 13/14/16/18 add-device results, 201 WeChat auth answer ...), data carries the
 * payload of that type and extra a second value where one is needed.
 */
public class EventMessage<T> {
    private final int type;
    private final T data;
    private final Object extra;

    public EventMessage(int type, T data) {
        this(type, data, null);
    }

    public EventMessage(int type, T data, Object extra) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public int getMsgType() {
        return type;
    }

    public T getData() {
        return data;
    }

    /**
     * For the types whose data is a device id (5, 11, 18): the data as a String, else null.
     */
    public String getDeviceId() {
        return data instanceof String ? (String) data : null;
    }

    /**
     * For the types whose extra is a device id (13): the extra as a String, else null.
     */
    public String getNewData() {
        return extra instanceof String ? (String) extra : null;
    }

    /**
     * The extra as a number, for the types whose extra is a count (5); 0 otherwise.
     */
    public int getCount() {
        return extra instanceof Integer ? (Integer) extra : 0;
    }

    @Override
    public String toString() {
        return "EventMessage{type=" + type + ", data=" + data + ", extra=" + extra + "}";
    }
}
