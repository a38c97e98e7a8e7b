/*
 * Turns the Bitmap left by ImagePickerActivity into a same-sized BitmapData for ActionScript. It
 * reads whatever the last pick stored, so it is meant to follow a SUCCESS event.
 */
package com.belvidor.PhotoPick.photo;

import android.graphics.Bitmap;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ImagePickerGetImageFunction implements FREFunction {
    /**
     * Returns the picked image as a new BitmapData, its pixels copied as they stand in the Bitmap;
     * null when nothing has been picked.
     */
    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        Bitmap image = ImagePickerActivity.image;
        if (image == null) {
            return null;
        }
        FREBitmapData bitmapData = FREBitmapData.newBitmapData(image.getWidth(), image.getHeight(), true, new Byte[]{0, 0, 0, 0});
        // getBits is only readable between acquire and release, so the copy sits inside that pair.
        bitmapData.acquire();
        image.copyPixelsToBuffer(bitmapData.getBits());
        bitmapData.release();
        return bitmapData;
    }
}
