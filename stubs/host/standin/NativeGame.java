/*
 * Stand-in for the game's native (C++) side: a Robolectric shadow of SdkManager whose native
 * methods it receives. Each call is printed and kept, as "login ssid uuid name",
 * "switch ssid uuid name" or "pay result orderId".
 */
package standin;

import com.pelvovex.dxyj.SdkManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SdkManager.class)
public class NativeGame {
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void nativeSendLoginProcess(String ssid, String uuid, String platformName) {
        receive("login " + ssid + " " + uuid + " " + platformName);
    }

    @Implementation
    protected static void nativeSendSwitchProcess(String ssid, String uuid, String platformName) {
        receive("switch " + ssid + " " + uuid + " " + platformName);
    }

    @Implementation
    protected static void nativeSendPayProcess(int result, String orderId) {
        receive("pay " + result + " " + orderId);
    }

    static void receive(String call) {
        System.out.println("[game native side] " + call);
        received.add(call);
    }
}
