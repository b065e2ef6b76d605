/*
 * The host side of a run under Robolectric, Android's stand-in host: it starts the app as Android
 * would (the launcher, then what each step starts) and lets the SDK's platform requests finish.
 * Shared by the start runner and the tests.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.pelvovex.dxyj.AppActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduStartActivity;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppHost {

    /** The launcher, then the game's activity that it starts. */
    public static ActivityController<AppActivity> launch() {
        Robolectric.buildActivity(LeduStartActivity.class).setup();
        return Robolectric.buildActivity(AppActivity.class, nextActivity()).setup();
    }

    /** Starts the push service that AppActivity asked for, and the intent service it answers. */
    public static void runPushServices() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            startService(intent);
        }
    }

    public static Service startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the intent names, as Android would. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets every platform request finish and its answer run on the main thread. */
    public static void settle() {
        try {
            Class<?> requests = Class.forName("com.tormetra.android.ledu.gamesdk.http.request.BaseRequest");
            Field field = requests.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ExecutorService executor = (ExecutorService) field.get(null);
            for (int round = 0; round < 10; round++) {
                executor.submit(() -> { }).get();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
