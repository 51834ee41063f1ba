/*
 * Callback carrying a numeric result code, a message and an untyped payload.
 */
package app.device;

public interface ResultCallback {
    void onResult(int code, String message, Object data);
}
