// Stand-in for info.mqtt.android.service (not served by any registry): an MQTT client for Android
// code, built on Paho's MqttAsyncClient with in-memory persistence. It connects, subscribes and
// delivers for real; the caller's callbacks and action listeners run on the main Looper, as they do
// with the Android service client.
package info.mqtt.android.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Wraps one MqttAsyncClient and reposts every Paho callback and action listener to the main
 * Looper. The callback is read from the volatile field only when the post runs, so once
 * unregisterResources nulls it and clears the queue, nothing more reaches the caller. disconnect
 * closes the client whether the disconnect succeeds or fails.
 */
public class MqttAndroidClient {
    private static final int FOREGROUND_ID = 77;

    private final Context context;
    private final MqttAsyncClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile MqttCallback callback;
    private boolean foreground;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        this.context = context;
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(final Throwable cause) {
                mainHandler.post(() -> {
                    MqttCallback c = callback;
                    if (c != null) {
                        c.connectionLost(cause);
                    }
                });
            }

            @Override
            public void messageArrived(final String topic, final MqttMessage message) {
                mainHandler.post(() -> {
                    MqttCallback c = callback;
                    if (c != null) {
                        try {
                            c.messageArrived(topic, message);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }

            @Override
            public void deliveryComplete(final IMqttDeliveryToken token) {
                mainHandler.post(() -> {
                    MqttCallback c = callback;
                    if (c != null) {
                        c.deliveryComplete(token);
                    }
                });
            }
        });
    }

    public Context getContext() {
        return context;
    }

    /** When the client runs inside a Service, that Service goes to the foreground with this notification. */
    public void setForegroundService(Notification notification) {
        // The notification is ignored unless the context is itself a Service; this stub starts no
        // service of its own.
        if (context instanceof Service && notification != null) {
            ((Service) context).startForeground(FOREGROUND_ID, notification);
            foreground = true;
        }
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public String getServerURI() {
        return client.getServerURI();
    }

    /** Connects; the outcome, also a failure to start, reaches listener on the main Looper. */
    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener) {
        try {
            return client.connect(options, userContext, onMain(listener));
        } catch (MqttException e) {
            MqttToken token = new MqttToken(client.getClientId());
            token.setUserContext(userContext);
            if (listener != null) {
                mainHandler.post(() -> listener.onFailure(token, e));
            }
            return token;
        }
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        return client.subscribe(topic, qos);
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        return client.unsubscribe(topic);
    }

    public IMqttToken disconnect(long quiesceTimeout) throws MqttException {
        return client.disconnect(quiesceTimeout, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                closeQuietly();
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                closeQuietly();
            }
        });
    }

    private void closeQuietly() {
        try {
            client.close();
        } catch (MqttException ignored) {
            // Already closed or still busy: nothing more to release.
        }
    }

    /** Stops delivering to the callback and takes the Service out of the foreground. */
    public void unregisterResources() {
        callback = null;
        mainHandler.removeCallbacksAndMessages(null);
        if (foreground) {
            ((Service) context).stopForeground(true);
            foreground = false;
        }
    }

    private IMqttActionListener onMain(final IMqttActionListener listener) {
        if (listener == null) {
            return null;
        }
        return new IMqttActionListener() {
            @Override
            public void onSuccess(final IMqttToken asyncActionToken) {
                mainHandler.post(() -> listener.onSuccess(asyncActionToken));
            }

            @Override
            public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                mainHandler.post(() -> listener.onFailure(asyncActionToken, exception));
            }
        };
    }
}
