/*
 * Stand-in for the JPush Android client, cn.jpush.android.api (not served): the result of a push
 * client command (handed to JPushMessageReceiver.onCommandResult; nothing here issues commands).
 */
package cn.jpush.android.api;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;
}
