/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (FCM, not served): a
 * service that turns a delivered message intent into a RemoteMessage and hands it to
 * onMessageReceived on a worker thread, as the SDK does; a "token" intent goes to onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final String TAG = "FirebaseMessaging";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int runningTasks;
    private int lastStartId;

    public FirebaseMessagingService() {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            runningTasks++;
        }
        executor.execute(() -> {
            try {
                handleIntent(intent);
            } catch (RuntimeException e) {
                Log.e(TAG, "Error while handling message", e);
            } finally {
                finishTask();
            }
        });
        return START_NOT_STICKY;
    }

    private void finishTask() {
        synchronized (this) {
            runningTasks--;
            if (runningTasks == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra("token"));
            return;
        }
        String type = extras != null ? extras.getString("message_type") : null;
        // Every message of this type reaches onMessageReceived here, and nothing goes to the tray;
        // while the app is in the background, the SDK shows a notification payload itself instead
        // of calling onMessageReceived.
        if (type == null || "gcm".equals(type)) {
            onMessageReceived(new RemoteMessage(extras));
        } else if ("deleted_messages".equals(type)) {
            onDeletedMessages();
        } else if ("send_event".equals(type)) {
            onMessageSent(extras.getString("google.message_id"));
        } else if ("send_error".equals(type)) {
            onSendError(extras.getString("google.message_id"), new Exception(extras.getString("error")));
        } else {
            Log.w(TAG, "Received message with unknown type: " + type);
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
