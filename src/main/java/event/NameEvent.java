package event;

/**
 * Sent as the data of EventMessage type 1 when a device has been renamed: code is the result of
 * the rename (0 success), name the new name and deviceId the renamed device; type is the kind of
 * name change, 1 for a device rename (the only kind posted).
 */
public class NameEvent {
    public final int type = 1;
    public final int code;
    public final String name;
    public final String deviceId;

    public NameEvent(int code, String name, String deviceId) {
        this.code = code;
        this.name = name;
        this.deviceId = deviceId;
    }
}
