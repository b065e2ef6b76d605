package com.pelvovex.dxyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tormetra.android.ledu.gamesdk.ui.LeduLoginActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void theStartOpensTheLoginScreenAfterActivating() {
        Activity screen = startGame();

        assertTrue(screen instanceof LeduLoginActivity);
        assertNotNull(view(screen, "et_account"));
        assertEquals(1, platform.activations.size());
        assertEquals(true, com.tormetra.android.ledu.gamesdk.util.PrefsUtil.get(screen, "LeduSDKActivate", false));
    }
}
