/*
 * Stand-in for OPPO (HeyTap) push's com.heytap.msp.push.mode.DataMessage, written from this app's
 * call sites only: the app only hands it to the base service.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
}
