/*
 * Receives Firebase Cloud Messaging pushes and token changes and hands the work to WorkManager.
 * Each non-empty data payload becomes input for a queued FCM_MESSAGE_WORKER. A new token is stored
 * in default SharedPreferences with its flags reset, the device subscribes to topic "ALL", and
 * FCM_TOKEN_WORKER is queued as unique work.
 */
package com.norrovik.school.SERVICES;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norrovik.school.UTILITES.FCM_MESSAGE_WORKER;
import com.norrovik.school.UTILITES.FCM_TOKEN_WORKER;

import androidx.work.WorkManager;

import java.util.Set;

public class FCM_Service extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // hand the message data over to a worker

        if (remoteMessage.getData().size()>0){
            // Every value is put as a string under its own key, and WorkManager Data has a size
            // limit, so building it throws if the payload is too large.
            Set<String> keySet=remoteMessage.getData().keySet();
            Data.Builder builder=new Data.Builder();
            for (String key:keySet){
                builder.putString(key, remoteMessage.getData().get(key));
            }
            OneTimeWorkRequest workRequest=new OneTimeWorkRequest.Builder(FCM_MESSAGE_WORKER.class)
                    .setInputData(builder.build()).build();
             // Each message gets its own request, so several messages queue several independent
             // runs.
             WorkManager.getInstance(getApplicationContext()).enqueue(workRequest);
        }
    }

    @Override  // STORE THE REGISTRATION NEW TOKEN ID ON THE PREFERENCE SAVE
    public void onNewToken(String s) {
        super.onNewToken(s);

        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        //SAVE THIS TOKEN ID AS NEW
        preferences.edit().putString("TOKEN_ID",s).apply();
        // The flags are cleared before the subscription starts, and only the success listener sets
        // the topic flag back to true, so a failed subscription leaves it false.
        preferences.edit().putBoolean("REF_IS_TOKEN_SENT",false).apply();


        preferences.edit().putBoolean("REF_IS_TOPIC_SUBSCRIBE",false).apply();

        // SUBSCRIBE NEW TOKEN ID ON TOPIC
        FirebaseMessaging.getInstance().subscribeToTopic("ALL").addSuccessListener(
                aVoid->setTopicSubscribedFlag(preferences,aVoid)
        );

        OneTimeWorkRequest workRequest=new OneTimeWorkRequest.Builder(FCM_TOKEN_WORKER.class).build();
        // KEEP drops this request while work named FCM_TOKEN_WORKER is still pending or running.
        WorkManager.getInstance(getApplicationContext()).beginUniqueWork("FCM_TOKEN_WORKER",ExistingWorkPolicy.KEEP,workRequest).enqueue();

    }

    private static void setTopicSubscribedFlag(SharedPreferences preferences, Void aVoid) {
        preferences.edit().putBoolean("REF_IS_TOPIC_SUBSCRIBE",true).apply();
    }
}
