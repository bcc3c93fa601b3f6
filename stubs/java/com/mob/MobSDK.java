/*
 * Stand-in for MobSDK, com.mob (not served): the base of ShareSDK, a share and sign-in service. It
 * contacts nothing and only keeps the user's answer to the privacy policy.
 */
package com.mob;

public class MobSDK {

    private static Boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    /** The answer last submitted, or null before any. */
    public static Boolean getPolicyGrantResult() {
        return policyGranted;
    }
}
