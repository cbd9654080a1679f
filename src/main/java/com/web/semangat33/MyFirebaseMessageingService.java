/*
 * Turns Firebase Cloud Messaging messages into system notifications. onMessageReceived prefers a
 * data entry "message": when GsonUtils parses it as MessageInfo, the first showNotification uses
 * its title and content, and otherwise the second shows it as plain text with no title. Without
 * that entry, it uses the notification payload's title and body. Both methods aim the tap at the
 * app's launcher activity with the message as an extra. Both post under id 0, so each new
 * notification replaces the one shown before.
 */
package com.web.semangat33;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.web.base.GsonUtils;
import com.web.base.MessageInfo;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessageingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> serviceData = remoteMessage.getData();
        // The data entry takes precedence, so a message that carries both a data "message" and a
        // notification payload is shown from the data only.
        if (serviceData != null && serviceData.containsKey("message")) {
            String message = serviceData.get("message");
            // The "message" value is MessageInfo JSON; other text is shown as it is.
            MessageInfo messageInfo = GsonUtils.getObjFromJSON(message, MessageInfo.class);
            if (messageInfo != null) {
                showNotification(messageInfo);
            } else {
                // Passing a null title leaves the notification with only a line of text.
                showNotification(null, message);
            }
        } else if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody());
        }
    }


    private void showNotification(MessageInfo messageInfo) {
        Intent notifyIntent = new Intent(this, MainActivity.class);
        // CUPCAKE is API level 3, so this check holds on practically every device and the target
        // becomes the component of the package's launch intent instead of MainActivity.class.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
            ComponentName cn = getApplication().getPackageManager()
                    .getLaunchIntentForPackage(getApplication().getPackageName()).getComponent();
            notifyIntent.setComponent(cn);
        }
        // CLEAR_TOP with SINGLE_TOP delivers the intent to a running instance of the target
        // instead of stacking a new copy. NEW_TASK is required because a service, not an activity,
        // starts it.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.setAction(Intent.ACTION_VIEW);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyIntent.putExtra("message", messageInfo);
        // A random request code from 0 to 9999 makes a match with an earlier PendingIntent for the
        // same intent unlikely; such a match would be reused with its old extras, since no update
        // flag is set.
        PendingIntent pending = PendingIntent.getActivity(this, new Random().nextInt(10000), notifyIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel id is the app_name string. Creating a channel whose id already exists
            // does not add a second one, so running this on every message keeps a single channel.
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId()).setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle()).setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pending);
        } else {
            // Before Android O the builder ignores the channel id it is given.
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name)).setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle()).setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pending);
        }
        // Id 0 is shared by both methods, so this replaces any notification from this service that
        // is still shown.
        notificationManager.notify(0, builder.build());
    }

    private void showNotification(String title, String message) {
        Intent notifyIntent = new Intent(this, MainActivity.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
            ComponentName cn = getApplication().getPackageManager()
                    .getLaunchIntentForPackage(getApplication().getPackageName()).getComponent();
            notifyIntent.setComponent(cn);
        }
        // The extra holds the text as received, before any replacement by parsed content below.
        notifyIntent.putExtra("message", message);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.setAction(Intent.ACTION_VIEW);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(this, new Random().nextInt(10000), notifyIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;

        // The body may itself be a JSON MessageInfo; show only its content then
        MessageInfo messageInfo = GsonUtils.getObjFromJSON(message, MessageInfo.class);
        if (messageInfo != null) {
            // Only the content is taken from the parsed object; the title argument stays as it was
            // passed.
            message = messageInfo.getContent();
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId()).setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title).setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(pending);
        } else {
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name)).setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title).setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(pending);
        }
        notificationManager.notify(0, builder.build());
    }
}
