/*
 * Decodes a barcode from an ActionScript BitmapData passed as the first argument, using ZXing's
 * MultiFormatReader. The pixels are copied into an Android Bitmap, read back as an int array and
 * binarized. The decoded text is sent back asynchronously as a SUCCESS status event, or as FAIL
 * with an empty level when nothing decodes. The function itself returns null.
 */
package com.valnetra.nativeExtensions.zxing;

import android.graphics.Bitmap;
import android.util.Log;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ZXingDecodeFromBitmapData implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {

        try {

            FREBitmapData bitmapData = (FREBitmapData) args[0];

            bitmapData.acquire();

            int width = bitmapData.getWidth();
            int height = bitmapData.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(bitmapData.getBits());

            // Release comes after the copy, because getBits is only valid while the BitmapData is
            // acquired.
            bitmapData.release();

            // Holds one ARGB int per pixel in row-major order with a stride of width, so a 640x480
            // image gives 307200 entries.
            final int[] intArray = new int[width * height];

            bitmap.getPixels(intArray, 0, width, 0, 0, width, height);

            LuminanceSource source = new RGBLuminanceSource(width, height, intArray);

            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

            MultiFormatReader multiFormatReader = new MultiFormatReader();

            try {
                Result result = multiFormatReader.decode(binaryBitmap);
                context.dispatchStatusEventAsync("SUCCESS", result.getText());
            } catch (Exception e) {
                context.dispatchStatusEventAsync("FAIL", "");
                Log.w("ZXingDecodeFromBitmapData", e);
            }

        } catch (Exception e) {
            Log.w("ZXingDecodeFromBitmapData", e);
        }

        return null;
    }
}
