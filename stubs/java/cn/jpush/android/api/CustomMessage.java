/*
 * Stand-in for the JPush Android client, cn.jpush.android.api (not served): a custom (in-app) message
 * push as JPushMessageReceiver hands it to the app.
 */
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    /** The push's extras, a JSON object as a string. */
    public String extra;
}
