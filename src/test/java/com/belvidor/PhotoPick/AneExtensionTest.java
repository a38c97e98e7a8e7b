/*
 * Loads AneExtension through the AIR host example before every test and records each status event
 * as code, a space and level, so a SUCCESS with an empty level reads "SUCCESS ". The tests drive
 * the picker round trip (browseForImage, a simulated gallery answer, getImage) for a pick and for
 * a cancel. They also call appInstall for an existing and a missing APK and check which Intent, if
 * any, is started.
 */
package com.belvidor.PhotoPick;

import static air.com.congmiaoer.jxyf.AirHostExample.load;
import static air.com.congmiaoer.jxyf.AirHostExample.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AneExtensionTest {
    /**
     * Filled by the status listener; JUnit builds a new test instance per method, so each test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FREContext context;

    @Before
    public void loadExtension() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = load(AneExtension.class.getName(), activity, (code, level) -> events.add(code + " " + level));
    }

    @Test
    public void picksAnImage() throws Exception {
        // A 3x2 image of one opaque colour, so the first pixel can check the colour without
        // depending on row order.
        BufferedImage png = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        png.setRGB(0, 0, 3, 2, new int[]{0xFF336699, 0xFF336699, 0xFF336699, 0xFF336699, 0xFF336699, 0xFF336699}, 0, 3);
        // The PNG goes into the test Activity's cache folder and is handed to the picker as a file
        // URI.
        File file = new File(activity.getCacheDir(), "picked.png");
        ImageIO.write(png, "png", file);

        context.call("browseForImage");
        pick(activity, Activity.RESULT_OK, Uri.fromFile(file));
        FREBitmapData image = (FREBitmapData) context.call("getImage");

        // Exactly one event is expected: the pick's SUCCESS, with browseForImage itself sending
        // nothing.
        assertEquals(List.of("SUCCESS "), events);
        image.acquire();
        assertEquals(List.of(3, 2, 0xFF336699), List.of(image.getWidth(), image.getHeight(), image.getBits().getInt()));
        image.release();
    }

    @Test
    public void failsWhenThePickIsCancelled() throws Exception {
        context.call("browseForImage");
        // A cancel with no data leaves the picker's image null, so it sends FAIL.
        pick(activity, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("FAIL "), events);
        // The image is cleared on every result, so getImage returns null here rather than an
        // earlier image.
        assertNull(context.call("getImage"));
    }

    @Test
    public void installsAnApkThroughTheFileProvider() throws Exception {
        File apk = new File(activity.getCacheDir(), "update.apk");
        // An empty file is enough, since only the file's existence and path shape the Intent
        // checked below.
        apk.createNewFile();
        context.call("appInstall", FREObject.newObject(apk.getPath()), FREObject.newObject("air.com.congmiaoer.jxyf.provider"));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The file in the cache folder appears under the authority's cache path, followed by its
        // name.
        assertEquals("content://air.com.congmiaoer.jxyf.provider/cache/update.apk", intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // Masking checks only that the read grant is set, so other flags may be present too.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void startsNothingForAMissingApk() {
        String path = new File(activity.getCacheDir(), "missing.apk").getPath();
        context.call("appInstall", FREObject.newObject(path), FREObject.newObject("air.com.congmiaoer.jxyf.provider"));

        // A missing APK starts no Activity, and the last event is a DebugMsg whose level is a
        // fixed message followed by the path.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("DebugMsg 文件不存在！" + path, events.get(events.size() - 1));
    }
}
