/*
 * run reads the extension class and the call name from system properties and loads the extension
 * through load. It then feeds the call one of three inputs: an image file turned into ARGB
 * BitmapData, an APK path with a provider authority, or, for any other name, a call with no
 * arguments followed by a simulated gallery pick and getImage. Status events and results are
 * printed, not asserted. load, bitmapData and pick are static so the extension tests reuse them.
 */
package air.com.congmiaoer.jxyf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BiConsumer;

import javax.imageio.ImageIO;

/**
 * The AIR host example: does the AIR runtime's part for one call under Robolectric, and plays the
 * gallery app and the package installer where the call needs them. The test suite skips it; the
 * README gives its commands (-Dextension, -Dcall and the call's input as -D properties).
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
    @Test
    public void run() throws Exception {
        // A bare Activity plays the AIR host's Activity; Activities the extension starts from it
        // are recorded by Robolectric instead of launched.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FREContext context = load(System.getProperty("extension"), activity, (code, level) -> System.out.println("status event: " + code + " " + level));
        String call = System.getProperty("call");
        FREObject result;
        // -Dcall must be set; a null call fails here with a NullPointerException.
        if (call.equals("decodeFromBitmapData")) {
            BufferedImage image = ImageIO.read(new File(System.getProperty("image")));
            // With scansize equal to the width, getRGB gives one packed ARGB int per pixel, row by
            // row; a 120x120 image gives 14400 ints, the count bitmapData writes.
            int[] argb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            result = context.call(call, bitmapData(image.getWidth(), image.getHeight(), argb));
        } else if (call.equals("appInstall")) {
            // The AIR app keeps its downloads in the cache folder: an existing APK is copied there.
            File apk = new File(System.getProperty("apk"));
            // A missing APK keeps its given path, so the extension sees and reports the missing
            // file. Files.copy without options throws if a file of that name is already in the
            // cache folder.
            if (apk.exists()) {
                apk = Files.copy(apk.toPath(), new File(activity.getCacheDir(), apk.getName()).toPath()).toFile();
            }
            result = context.call(call, FREObject.newObject(apk.getPath()), FREObject.newObject(System.getProperty("authority")));
            // The installer Intent comes from Robolectric's record of started Activities; null
            // means the extension started nothing.
            Intent installer = shadowOf(activity).getNextStartedActivity();
            if (installer != null) {
                // Flags are printed in hex so single bits such as FLAG_GRANT_READ_URI_PERMISSION,
                // 0x1, can be read off.
                System.out.printf("installer intent: %s %s %s flags 0x%x%n", installer.getAction(), installer.getData(), installer.getType(), installer.getFlags());
            }
        } else {
            // The first call is expected to start the picker Activity; pick then launches it and
            // answers with the image file as a file URI.
            System.out.println("returned: " + context.call(call));
            pick(activity, Activity.RESULT_OK, Uri.fromFile(new File(System.getProperty("image"))));
            result = context.call("getImage");
            if (result != null) {
                FREBitmapData image = (FREBitmapData) result;
                image.acquire();
                // getBits is rewound, so getInt reads the first pixel's word, combining its four
                // bytes in the buffer's byte order.
                System.out.printf("BitmapData %dx%d, first pixel 0x%08x%n", image.getWidth(), image.getHeight(), image.getBits().getInt());
                image.release();
            }
        }
        System.out.println("returned: " + result);
    }

    /** Loads an extension as AIR does: creates its initializer and a context, and registers its functions. */
    public static FREContext load(String extension, Activity activity, BiConsumer<String, String> statusListener) throws Exception {
        // The extension class needs a public constructor with no arguments. createContext gets
        // null as the context type, and attach registers the functions that getFunctions returns.
        FREExtension initializer = (FREExtension) Class.forName(extension).getDeclaredConstructor().newInstance();
        initializer.initialize();
        FREContext context = initializer.createContext(null);
        context.attach(activity, statusListener);
        return context;
    }

    /** A BitmapData holding the given ARGB pixels, as AIR hands it to an extension. */
    public static FREBitmapData bitmapData(int width, int height, int[] argb) {
        // The zero fill is overwritten at once. The int view writes each ARGB value as one word in
        // the buffer's byte order, and an array longer than width*height throws
        // BufferOverflowException.
        FREBitmapData bitmapData = FREBitmapData.newBitmapData(width, height, true, new Byte[]{0, 0, 0, 0});
        bitmapData.acquire();
        bitmapData.getBits().asIntBuffer().put(argb);
        bitmapData.release();
        return bitmapData;
    }

    /** Launches the Activity that the extension started and answers its picker as the gallery would. */
    @SuppressWarnings("unchecked")
    public static void pick(Activity activity, int resultCode, Uri image) throws Exception {
        // Takes the Intent the extension started on the host Activity; if nothing was started,
        // started is null and the next line throws a NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // setup runs onCreate with no saved state, so ImagePickerActivity sends its ACTION_PICK
        // request.
        Activity picker = Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Delivers resultCode and an Intent carrying the image URI to onActivityResult; with a
        // null image the Intent has no data, as on a cancel.
        shadowOf(picker).receiveResult(pick, resultCode, new Intent().setData(image));
    }
}
