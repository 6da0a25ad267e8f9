/*
 * Robolectric tests for the app's JPush broadcast handling. push builds an intent with the JPush
 * action prefix and a JSON extra. appAlive fakes the running-task list that decides whether a
 * tapped notification opens its screen directly or goes through LaunchActivity. opened sends a
 * notification-opened broadcast and returns the activity it started, or null. Other tests check
 * the five-second wake lock, the posted notification with its stored balance, and the handling of
 * malformed JSON.
 */
package com.yd.keshida;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.yd.common.PrefsUtil;
import com.yd.keshida.activity.MainActivity;
import com.yd.keshida.activity.home.SystemMessageActivity;
import com.yd.keshida.activity.launch.LaunchActivity;
import com.yd.keshida.activity.mine.MyApprovalActivity;
import com.yd.keshida.activity.mine.MyMaintainActivity;
import com.yd.keshida.activity.mine.MyPollingActivity;
import com.yd.keshida.activity.mine.MyProjectReportActivity;
import com.yd.keshida.activity.mine.MyReimbursementListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.concurrent.TimeUnit;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent push(String action, String extra) {
        // Both the action and the extra key use the JPush intent prefix, so the app's receiver
        // picks the broadcast up.
        return new Intent("cn.jpush.android.intent." + action).putExtra("cn.jpush.android.EXTRA", extra);
    }

    /** Makes AppUtils.isAppAlive see (or not see) a task of the app. */
    private void appAlive(boolean alive) {
        // A single task whose base activity is MainActivity counts as alive, and an empty task
        // list as not alive.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(alive ? Collections.singletonList(task) : Collections.<ActivityManager.RunningTaskInfo>emptyList());
    }

    private Intent opened(String type) {
        // The JSON is built by string joining, so a type containing a quote yields invalid JSON,
        // as the malformed-extra test uses.
        app.sendBroadcast(push("NOTIFICATION_OPENED", "{\"type\":\"" + type + "\"}"));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedNotificationOpensTheScreenOfItsTypeWhileTheAppIsAlive() {
        appAlive(true);
        Class<?>[] screens = {SystemMessageActivity.class, MyMaintainActivity.class, MyProjectReportActivity.class,
                MyApprovalActivity.class, MyReimbursementListActivity.class, MyPollingActivity.class};
        // Types 1 to 6 map in order to the array, e.g. type 3 opens screens[2], the project report
        // list.
        for (int type = 1; type <= 6; type++) {
            assertEquals(screens[type - 1].getName(), opened(type + "").getComponent().getClassName());
        }
    }

    @Test
    public void whenTheAppIsNotAliveLaunchTakesTheTypeOnToItsScreen() {
        TestSupport.login(TestSupport.STAFF);
        appAlive(false);
        // With no live task, type 3 starts LaunchActivity instead of its screen.
        Intent launch = opened("3");
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());

        LaunchActivity launchActivity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        Intent main = shadowOf(launchActivity).getNextStartedActivity();
        // Marked alive before MainActivity is built, so that the forwarded type opens its screen.
        appAlive(true);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The screen for type 3 is started through the application context, not by MainActivity
        // itself, which therefore has no started activity of its own.
        assertEquals(MyProjectReportActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(mainActivity).getNextStartedActivity());
    }

    @Test
    public void aReceivedNotificationWakesTheScreenForFiveSeconds() {
        app.sendBroadcast(push("NOTIFICATION_RECEIVED", "{}"));
        ShadowLooper.idleMainLooper();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // Advancing the clock five seconds releases the lock the broadcast acquired.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void aReceivedNotificationIsPostedAndItsTapOfTypeTwoStoresTheBalance() throws Exception {
        app.sendBroadcast(push("NOTIFICATION_RECEIVED", "{\"type\":\"2\",\"balance\":\"88.5\"}")
                .putExtra("cn.jpush.android.ALERT", "余额已更新").putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "账户通知")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, under the id passed in the notification id extra.
        assertEquals(1, shadowOf(manager).size());
        Notification posted = shadowOf(manager).getNotification(7);
        // The title and alert extras become the notification's title and text.
        assertEquals("账户通知|余额已更新", posted.extras.getCharSequence(Notification.EXTRA_TITLE) + "|"
                + posted.extras.getCharSequence(Notification.EXTRA_TEXT));
        // Sending the content intent plays the part of a tap. For type 2 it stores the balance
        // from the JSON extra in PrefsUtil.
        posted.contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("88.5", PrefsUtil.getString(app, "balance"));
    }

    @Test
    public void aMalformedExtraIsLoggedAndOpensNothing() {
        appAlive(true);
        // A null result means no activity started. A log line tagged TAG that starts with
        // newIntent: records the parse failure.
        assertNull(opened("x\"broken"));
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.startsWith("newIntent:")));
    }
}
