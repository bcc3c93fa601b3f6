/*
 * Handles JPush callbacks for the app. Most overrides only pass through to the base receiver. When
 * a notification arrives, its extras are just logged. When one is opened, the extras are parsed,
 * type "14" is routed to the questionnaire list, and the app badge is then cleared. Routing
 * depends on whether MainActivity is already in the activity stack: if it is, only the list is
 * started; otherwise MainActivity and the list are launched together as a new task.
 */
package com.zennedor.foodworkshopuser.jpush

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.activity.msg.QuestionnaireListActivity
import org.json.JSONObject

class MyPushReceiver : JPushMessageReceiver() {

    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMessage(p0: Context?, p1: CustomMessage?) {
        super.onMessage(p0, p1)
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notificationMessage)
        var json = notificationMessage?.notificationExtras
        LogUtils.v("TAG--", "json=$json")
        // Empty or null extras end here, so an arriving notification triggers no further work.
        if (TextUtils.isEmpty(json)) {
            return
        }
    }

    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageOpened(context, notificationMessage)
        var json = notificationMessage?.notificationExtras
        LogUtils.e("通知json2=$json")
        // Opening a notification without extras returns before the badge reset at the end, so the
        // badge count is left unchanged.
        if (TextUtils.isEmpty(json)) {
            return
        }
        // The "msg" field holds JSON as a string, so it is parsed a second time; a missing "msg",
        // "type" or "objId" key reads as empty, and such a notification only clears the badge.
        val strMsg = JSONObject(json).optString("msg", "{}")
        // Extras that are not valid JSON make the first JSONObject throw, as does a "msg" string
        // that is not JSON here, so neither routing nor the badge reset happens.
        val msgJson = JSONObject(strMsg)
        val type = msgJson.optString("type")
        val objId = msgJson.optString("objId")
        // Only type "14" is routed; any other type value, including an empty one, goes straight to
        // the badge reset.
        when (type) {
            "14" -> {
                // 问卷
                LogUtils.e("====" + ActivityUtils.isActivityExists("com.zennedor.foodworkshopuser", MainActivity::class.java.name))
                // If MainActivity is in the running stack, the questionnaire list opens on top of
                // the running app.
                if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                    //已经开启app
                    ActivityUtils.startActivity(Intent(context, QuestionnaireListActivity::class.java))
                } else {
                    //启动activity的Intent列表
                    val intent1 = Intent(context, MainActivity::class.java)
                    // The receiver context is not an Activity, so each intent needs
                    // FLAG_ACTIVITY_NEW_TASK; startActivities stacks them in order, with
                    // MainActivity below the questionnaire list, so Back from the list lands on
                    // the main screen.
                    intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val intent2 = Intent(context, QuestionnaireListActivity::class.java)
                    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ActivityUtils.startActivities(arrayOf<Intent>(intent1, intent2))
                }
            }
        }
        // Reached for every parsed notification whatever its type, and resets the launcher badge
        // count to zero.
        JPushInterface.setBadgeNumber(context, 0);
    }

    override fun onNotifyMessageDismiss(p0: Context?, p1: NotificationMessage?) {
        super.onNotifyMessageDismiss(p0, p1)
    }

    override fun onRegister(p0: Context?, p1: String?) {
        super.onRegister(p0, p1)
    }

    override fun onCommandResult(p0: Context?, p1: CmdMessage?) {
        super.onCommandResult(p0, p1)
    }

    override fun onConnected(p0: Context?, p1: Boolean) {
        super.onConnected(p0, p1)
    }

}
