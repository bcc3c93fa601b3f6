/*
 * Stand-in for the JPush Android client, cn.jpush.android.service (not served): the receiver base
 * class that turns a push broadcast into a callback. There is no push server here, so a push is
 * delivered by sending a broadcast to the app's subclass (declared in the manifest with these
 * actions in its intent-filter), with the action and extras defined in JPushInterface:
 *   ACTION_NOTIFICATION_RECEIVED  -> onNotifyMessageArrived(context, NotificationMessage)
 *   ACTION_NOTIFICATION_OPENED    -> onNotifyMessageOpened(context, NotificationMessage)
 *   ACTION_NOTIFICATION_DISMISSED -> onNotifyMessageDismiss(context, NotificationMessage)
 *       (NotificationMessage: msgId = EXTRA_MSG_ID, notificationTitle = EXTRA_NOTIFICATION_TITLE,
 *        notificationContent = EXTRA_ALERT, notificationExtras = EXTRA_EXTRA, a JSON string)
 *   ACTION_MESSAGE_RECEIVED       -> onMessage(context, CustomMessage)
 *       (CustomMessage: messageId = EXTRA_MSG_ID, title = EXTRA_TITLE, message = EXTRA_MESSAGE,
 *        extra = EXTRA_EXTRA)
 *   ACTION_REGISTRATION_ID        -> onRegister(context, EXTRA_REGISTRATION_ID)
 *   ACTION_CONNECTION_CHANGE      -> onConnected(context, EXTRA_CONNECTION_CHANGE)
 * Any other action is ignored. The remaining callbacks are kept for subclasses to override.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                onNotifyMessageArrived(context, notificationOf(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notificationOf(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notificationOf(intent));
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                CustomMessage message = new CustomMessage();
                message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
                message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
                message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                onMessage(context, message);
                break;
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notificationOf(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return message;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }
}
