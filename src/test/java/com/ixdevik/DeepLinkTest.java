/*
 * Robolectric tests for the paths that carry a widget or notification link into MainActivity.
 * DeepLinkActivity forwards its data and finishes. DeepLinkReceiver hands the link to
 * DeepLinkHandlingService, which goes foreground, opens MainActivity and stops itself.
 * NotificationReceiver either opens a link taken from an extra or, for STOP_TIMER, cancels
 * notification 101. Broadcasts are delivered on the main looper, so each one is followed by an
 * idle before the outcome is checked.
 */
package com.ixdevik;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * The same sleep link is used throughout; Uri equality compares the full string.
     */
    private static final Uri LINK = Uri.parse("theparentzapp://widget?activityType=sleep&babyId=b1");
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * sendBroadcast only queues delivery; idling the main looper runs the receiver before the test
     * asserts.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deepLinkActivityForwardsToMainActivityAndFinishes() {
        // Only create() is run, so the forward and the finish must both happen in onCreate.
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(app, DeepLinkActivity.class).setData(LINK)).create().get();

        Intent forwarded = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(LINK, forwarded.getData());
        // The flags must be exactly NEW_TASK and CLEAR_TOP, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, forwarded.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinkActivityWithoutDataOnlyFinishes() {
        // With no data, nothing is started, but the activity still finishes instead of staying on
        // screen.
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class).create().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void receiverStartsServiceThatOpensMainActivityAndStops() {
        broadcast(new Intent(app, DeepLinkReceiver.class).setData(LINK));
        // The receiver does not open the activity itself; it only starts the service with the
        // link.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(DeepLinkHandlingService.class.getName(), serviceIntent.getComponent().getClassName());

        ServiceController<DeepLinkHandlingService> controller =
                Robolectric.buildService(DeepLinkHandlingService.class, serviceIntent).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        Notification foreground = service.getLastForegroundNotification();
        // The service posts a foreground notification on this channel with this icon before it
        // opens MainActivity.
        assertEquals("deep_link_channel", foreground.getChannelId());
        assertEquals(R.drawable.ic_play, foreground.getSmallIcon().getResId());

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(LINK, opened.getData());
        // Once it has opened the link, the service stops itself.
        assertTrue(service.isStoppedBySelf());
    }

    @Test
    public void receiverWithoutDataStartsNoService() {
        // A broadcast without data must not start the service.
        broadcast(new Intent(app, DeepLinkReceiver.class));

        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void notificationReceiverOpensLinkInMainActivity() {
        // The link arrives as a string in the DEEPLINK extra and is opened as an implicit
        // ACTION_VIEW intent. resolveActivity checks that MainActivity is the activity that
        // handles it.
        broadcast(new Intent(app, NotificationReceiver.class).putExtra("DEEPLINK", LINK.toString()));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LINK, opened.getData());
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    @Test
    public void stopTimerCancelsOnlyNotification101() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(app, "any").setSmallIcon(R.drawable.ic_play).build();
        // Two notifications are posted so the test can show that only id 101 is cancelled and id 7
        // remains.
        manager.notify(101, notification);
        manager.notify(7, notification);

        broadcast(new Intent(app, NotificationReceiver.class).setAction("STOP_TIMER"));

        assertNull(shadowOf(manager).getNotification(101));
        assertEquals(1, shadowOf(manager).size());
    }
}
