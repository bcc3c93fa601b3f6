/*
 * Runs a started background service that listens for MQTT messages meant for the logged-in user
 * and republishes them on EventBus. onCreate builds the topic from the stored user, then initMqtt
 * creates the client, sets up a foreground notification on Android O and later, installs the
 * message callback, fills the connection options and calls connect. Subscription happens only in
 * iMqttActionListener.onSuccess, after the broker accepts the connection. mqttAndroidClient, topic
 * and isRetry are shared across these steps, and onDestroy calls disconnect, which releases the
 * client and stops the service.
 */
package com.zennedor.foodworkshopuser.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.bean.MqttBean
import com.zennedor.foodworkshopuser.http.Hosts
import com.zennedor.library.gson.GsonUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import info.mqtt.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.greenrobot.eventbus.EventBus

/**
 * MQTT 后台服务：订阅当前用户的主题，并把收到的消息通过 EventBus 转发
 */
class MqttService : Service() {

    private var mqttAndroidClient: MqttAndroidClient? = null
    private var mqttConnectOptions: MqttConnectOptions? = null
    private var deviceId: String = ""
    private var topic: String = ""
    private var isRetry = false

    override fun onCreate() {
        super.onCreate()
        // The Android ID is the MQTT client id, so each device connects under its own id.
        deviceId = DeviceUtils.getAndroidID()

        var userId = ""
        val spUserInfo = SharedPreferencesUtils.getParam("user", "")
        // With no stored user, userId stays empty and the topic is just the "ccys/" prefix.
        if (!TextUtils.isEmpty(spUserInfo.toString())) {
            val userInfo = GsonUtils.gsonJson(spUserInfo.toString(), LoginInfoBean::class.java)
            userId = userInfo?.id ?: ""
        }
        // For example, user id "42" gives topic "ccys/42".
        topic = "ccys/" + userId

        initMqtt()
    }



    /**
     * Binding is not offered, so the service only runs when started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    private fun initMqtt() {
        mqttAndroidClient = MqttAndroidClient(
            this,
            Hosts.url("ws://203.0.113.10:8083"),
            deviceId
        )

        // On Android O and later the client is given a foreground notification on a
        // minimum-importance channel with no sound or vibration, so it stays quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            val builder = NotificationCompat.Builder(mqttAndroidClient!!.context, "com.zennedor.foodworkshopuser")
                .setWhen(System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = packageName + ".notice_id"
                val channel = NotificationChannel(
                    channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_MIN
                )
                channel.setSound(null, null)
                channel.setBypassDnd(true)
                channel.enableVibration(false)
                mNotificationManager?.createNotificationChannel(channel)
                builder.setChannelId(channelId)
                builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            }
            builder.setOnlyAlertOnce(true)
            val notification = builder.build()
            mqttAndroidClient?.setForegroundService(notification)
        }

        mqttAndroidClient?.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                // A null message or payload ends handling here; the bytes are decoded as UTF-8.
                val topicMessage = message?.payload?.toString(Charsets.UTF_8) ?: return
                LogUtils.e("收到MQTT数据+==" + topicMessage)
                // Empty text is ignored, and when parsing into MqttBean yields null nothing is
                // posted.
                if (topicMessage.length > 0) {
                    GsonUtils.gsonToObject(
                        topicMessage,
                        MqttBean::class.java
                    )?.let {
                        // Subscribers tell these events apart by the
                        // "action_update_splicing_orders" key.
                        EventBus.getDefault().post(EventBean("action_update_splicing_orders", it))
                    }
                }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {

            }

        })

        mqttConnectOptions = MqttConnectOptions()
        // With a clean session the broker keeps no subscription between connections, which is why
        // onSuccess subscribes after every successful connect.
        mqttConnectOptions?.isCleanSession = true
        // Connection attempts time out after 30 seconds and keep-alive pings run every 20 seconds.
        mqttConnectOptions?.connectionTimeout = 30
        mqttConnectOptions?.keepAliveInterval = 20
        mqttConnectOptions?.userName = "admin"
        mqttConnectOptions?.password = "YOUR_MQTT_PASSWORD".toCharArray()

        LogUtils.e("MQTT初始化+==")
        connect()
    }

    /**
     * Passed to every connect call, so it receives the result of both the first attempt and the
     * retry.
     */
    private val iMqttActionListener = object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {
            LogUtils.e("MQTT连接成功+==" + asyncActionToken)
            if (mqttAndroidClient != null) {
                // Subscribes at QoS 1, so each message is delivered at least once.
                mqttAndroidClient?.subscribe(topic, 1)
            }
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            LogUtils.e("MQTT连接失败+==" + asyncActionToken)
            // Allows one retry: the first failure reconnects and sets the flag, and later failures
            // only log.
            if (!isRetry) {
                connect()
                isRetry = true
            }
        }

    }

    private fun connect() {
        // Without a network connect does nothing, and this method schedules no later attempt.
        if (NetworkUtils.isConnected()) {
            try {
                // Skips the call when the client is missing, already connected or has no options.
                if (mqttAndroidClient != null && !mqttAndroidClient?.isConnected!!
                    && mqttConnectOptions != null) {
                    mqttAndroidClient?.connect(mqttConnectOptions!!, null, iMqttActionListener)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun disconnect() {
        try {
            // Teardown runs only while connected: it unsubscribes, unregisters resources,
            // disconnects with a zero quiesce timeout, drops the client and stops the service.
            if (mqttAndroidClient != null && mqttAndroidClient!!.isConnected) {
                mqttAndroidClient?.unsubscribe(topic)
                mqttAndroidClient?.unregisterResources()
                mqttAndroidClient?.disconnect(0L)
                mqttAndroidClient = null
                stopSelf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Disconnects before the superclass destroy so the client is released first.
     */
    override fun onDestroy() {
        disconnect()
        super.onDestroy()
    }
}
