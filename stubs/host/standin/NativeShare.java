/*
 * Stand-in for the game's native (C++) side of shares: a Robolectric shadow of WXShareManager
 * that receives its native share result as "share CODE", printed and kept with the other native
 * calls.
 */
package standin;

import com.pelvovex.dxyj.ledu.wxapi.WXShareManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WXShareManager.class)
public class NativeShare {

    @Implementation
    protected static void nativeOnShareCallback(String errCode) {
        NativeGame.receive("share " + errCode);
    }
}
