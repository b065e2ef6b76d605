package com.tormetra.android.ledu.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.pelvovex.dxyj.AppTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ParamsLoaderTaskTest extends AppTestBase {

    @Test
    public void anApkWithAParameterTailFillsTheParamsFromIt() throws Exception {
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        String params = "{\"game_id\":\"77\",\"game_secret\":\"tail-secret\",\"ucode\":\"u9\",\"game_key\":\"k7\"}";
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[] {1, 2, 3});
            zip.closeEntry();
            zip.setComment(Base64.encodeToString(params.getBytes(), Base64.NO_WRAP));
        }
        LeduGameSdkApplication application = (LeduGameSdkApplication) RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.sourceDir = apk.getPath();

        new ParamsLoaderTask(application).run();

        assertEquals("77", LeduGameSdkApplication.getParamsMap().get("game_id"));
        assertEquals("tail-secret", LeduGameSdkApplication.getParamsMap().get("game_secret"));
        assertEquals("u9", LeduGameSdkApplication.getParamsMap().get("ucode"));
        assertEquals("k7", LeduGameSdkApplication.getParamsMap().get("game_key"));
    }
}
