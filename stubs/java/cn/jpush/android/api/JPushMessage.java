/*
 * Stand-in for the JPush Android client, cn.jpush.android.api (not served): the result of an alias or
 * tag operation (handed to JPushMessageReceiver's operator-result callbacks).
 */
package cn.jpush.android.api;

public class JPushMessage {

    public String alias;
    public int sequence;
    public int errorCode;
}
