package app.network;

/**
 * Receives the replies of CloudApi on the main thread. tag names the request (the KEY_* or
 * upper-case name each CloudApi method documents; addDevice uses the tag it is given), msg holds
 * the reply body. onError is called instead when the request fails or the server answers
 * with an error status.
 */
public interface ResponseCallback {
    void onResult(String tag, CmdMessage2 msg);

    default void onError() {
    }
}
