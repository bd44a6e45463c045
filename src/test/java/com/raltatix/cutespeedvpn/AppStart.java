package com.raltatix.cutespeedvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltatix.cutespeedvpn.activity.MainActivity;
import com.ysdev.vlib.core.ConnectionStatus;
import com.ysdev.vlib.core.VpnStatus;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a phone does and prints the activity in front and the texts of its visible
 * views; it presses no buttons. Not a test: mvn test -Dtest=AppStart -Dservers=127.0.0.1.
 * The tests drive the app through launch and follow.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The app's task, top first. */
    public static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Activity front = launch();
        System.out.println("In front: " + (front == null ? "nothing, the app closed" : front.getClass().getName()));
        if (front != null)
            print(front.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }

    /** Starts the MAIN/LAUNCHER activity as in a new process, then follows the app. */
    public static Activity launch() {
        stack.clear();
        MainActivity.firstResume = true;
        MyApplication.countryInfo = null;
        MyApplication.serverNumber = 0;
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return follow();
    }

    /** A later launch: the welcome panel was accepted before, so the app opens its main screen. */
    public static MainActivity launchMain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("appall_info_data", 0).edit().putInt("WlVal", 1).commit();
        return (MainActivity) launch();
    }

    /**
     * Runs the app's delays on its main looper and starts each activity that the app starts, in
     * turn; a finished activity gives way to the one below. Returns the activity in front once the
     * app settles, or when it hands over to another app.
     */
    public static Activity follow() {
        while (true) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            ActivityController<? extends Activity> top = stack.peek();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type;
                try {
                    type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException | NullPointerException e) {
                    return top == null ? null : top.get();
                }
                if (top != null)
                    top.pause();
                stack.push(Robolectric.buildActivity(type, next).setup());
                if (top != null && top.get().isFinishing()) {
                    stack.remove(top);
                    top.stop().destroy();
                } else if (top != null) {
                    top.stop();
                }
            } else if (top != null && top.get().isFinishing()) {
                stack.pop();
                top.pause();
                if (stack.peek() != null)
                    stack.peek().restart().resume();
                top.stop().destroy();
            } else {
                return top == null ? null : top.get();
            }
        }
    }
}
