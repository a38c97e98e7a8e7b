/*
 * Loads ZXingExtension through the host example and records status events as the photo tests do. A
 * QR code drawn from a ZXing BitMatrix must decode to its text in a SUCCESS event. A blank image
 * gives one FAIL, and an argument that is no BitmapData gives no event at all.
 */
package com.valnetra.nativeExtensions.zxing;

import static air.com.congmiaoer.jxyf.AirHostExample.bitmapData;
import static air.com.congmiaoer.jxyf.AirHostExample.load;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZXingExtensionTest {
    private final List<String> events = new ArrayList<>();
    private FREContext context;

    @Before
    public void loadExtension() throws Exception {
        context = load(ZXingExtension.class.getName(), Robolectric.buildActivity(Activity.class).setup().get(), (code, level) -> events.add(code + " " + level));
    }

    @Test
    public void decodesAQrCode() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("3.7.6 update", BarcodeFormat.QR_CODE, 120, 120);
        int[] argb = new int[120 * 120];
        for (int i = 0; i < argb.length; i++) {
            // The matrix is read at column i % 120 and row i / 120, so argb is row-major as
            // bitmapData expects; i = 121 gives column 1, row 1, black where the matrix is set.
            argb[i] = matrix.get(i % 120, i / 120) ? 0xFF000000 : 0xFFFFFFFF;
        }
        context.call("decodeFromBitmapData", bitmapData(120, 120, argb));
        assertEquals(List.of("SUCCESS 3.7.6 update"), events);
    }

    @Test
    public void failsWithoutACodeAndIgnoresWhatIsNoBitmapData() {
        int[] white = new int[64 * 64];
        Arrays.fill(white, 0xFFFFFFFF);
        context.call("decodeFromBitmapData", bitmapData(64, 64, white));
        context.call("decodeFromBitmapData", FREObject.newObject("not a bitmap"));
        // One event over both calls shows that the plain String argument was dropped without any
        // status event.
        assertEquals(List.of("FAIL "), events);
    }
}
