/*
 * Stand-in for MobSDK's com.mob.MobSDK, written from this app's call sites only: the app reports the
 * user's privacy-policy answer before it uses SMSSDK. The stand-in keeps the answer.
 */
package com.mob;

public class MobSDK {

    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
