/*
 * The start: runs the app under Robolectric, its Android host, with the platform stand-in and
 * the game's native side: the Application from the manifest, the launcher, AppActivity (the
 * engine stand-in's GL view, the push stand-in), then SdkManager.init() as the C++ game calls it.
 * Each step is printed; the login screen, once a name is typed, is written to
 * target/start-screen.png, and the register screen that its Register button opens to
 * target/register-screen.png.
 */
package standin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.dxyj.AppActivity;
import com.pelvovex.dxyj.SdkManager;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.pelvovex.dxyj"}, shadows = {NativeGame.class, NativeShare.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        PlatformServer platform = PlatformServer.start();
        System.out.println("platform stand-in at " + platform.url());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        AppActivity game = AppHost.launch().get();
        System.out.println("launcher started " + game.getClass().getName() + ", showing "
                + ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).getClass().getName());
        AppHost.runPushServices();
        System.out.println("push client id: " + Cocos2dxHelper.getui_client_id);
        System.out.println("game calls SdkManager.init()");
        SdkManager.init();
        AppHost.settle();
        System.out.println("activations received by the platform: " + platform.activations.size());
        Activity screen = AppHost.open(AppHost.nextActivity());
        System.out.println("screen open: " + screen.getClass().getName());
        System.out.println("user types a name");
        ((TextView) screen.findViewById(ResourceUtil.getId(screen, "et_account"))).setText("player1");
        String png = "target/start-screen.png";
        snapshot(screen, png);
        System.out.println("screen written to " + png);
        screen.findViewById(ResourceUtil.getId(screen, "btn_username_register")).performClick();
        AppHost.settle();
        Activity register = AppHost.open(AppHost.nextActivity());
        System.out.println("user taps Register: " + register.getClass().getName());
        snapshot(register, "target/register-screen.png");
        System.out.println("screen written to target/register-screen.png");
        platform.stop();
    }

    static void snapshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
