/*
 * Feeds hand-built RemoteMessages straight to the messaging service and checks the notification it
 * posts. It then starts MainActivity with the notification's tap intent, or re-delivers that
 * intent to it, and checks the dialog that appears. receive is the shared path: it starts
 * Firebase, delivers the message, and either asserts that nothing was posted or returns the saved
 * content intent. assertDialog reads the newest AlertDialog.
 */
package com.web.semangat33;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageingServiceTest {
    private static final String JSON = "{\"title\":\"Promo\",\"content\":\"Half price\"}";

    /** Hands the message in as FCM would, checks what it posts and returns the tap's intent. */
    private static Intent receive(RemoteMessage message, String title, String text) {
        MainActivityTest.startFirebase();
        Robolectric.setupService(MyFirebaseMessageingService.class).onMessageReceived(message);
        NotificationManager manager =
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A null expected text means the message must post no notification, and the caller then
        // gets null.
        if (text == null) {
            assertEquals(0, shadowOf(manager).size());
            return null;
        }
        // Reads the notification posted under id 0, so each expected post has to use that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * Builds a notification-type message through the gcm.n.* bundle keys, titled News, with the
     * given body and no data payload.
     */
    private static RemoteMessage notificationMessage(String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "News");
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    private static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
    }

    @Test
    public void dataPushNotifiesAndItsTapShowsTheMessage() {
        Intent tap = receive(new RemoteMessage.Builder("demo@fcm").addData("message", JSON).build(),
                "Promo", "Half price");
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertDialog("Promo", "Half price");
        // A data message that isn't JSON still posts a notification, with no title and the raw
        // text.
        receive(new RemoteMessage.Builder("demo@fcm").addData("message", "At nine").build(),
                null, "At nine");
    }

    @Test
    public void notificationPushShowsJsonContentOrPlainBody() {
        // A message with neither data nor a notification posts nothing.
        receive(new RemoteMessage.Builder("demo@fcm").build(), null, null);

        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class,
                receive(notificationMessage(JSON), "News", "Half price")).setup();
        assertDialog("Promo", "Half price");

        // newIntent reaches onNewIntent of the running activity. Plain text shows with no title,
        // which the test expects to read as an empty string.
        running.newIntent(receive(notificationMessage("At nine"), "News", "At nine"));
        assertDialog("", "At nine");
    }
}
