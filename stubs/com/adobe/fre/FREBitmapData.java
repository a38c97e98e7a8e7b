// Stand-in for the AIR runtime's API (com.adobe.fre), which no registry serves: only the members that
// this project calls. A BitmapData holds its pixels as 32-bit ARGB words, little-endian, readable
// only between acquire() and release().
package com.adobe.fre;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FREBitmapData extends FREObject {
    private final int width;
    private final int height;
    private final ByteBuffer bits;
    private boolean acquired;

    private FREBitmapData(int width, int height) {
        super(null);
        this.width = width;
        this.height = height;
        this.bits = ByteBuffer.allocate(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** fillColor holds the bytes of one pixel word, as they stand in memory. */
    public static FREBitmapData newBitmapData(int width, int height, boolean transparent, Byte[] fillColor) {
        // The transparent flag is never read here, unlike AIR, where false makes the BitmapData
        // opaque.
        FREBitmapData bitmapData = new FREBitmapData(width, height);
        while (bitmapData.bits.hasRemaining()) {
            for (Byte b : fillColor) {
                bitmapData.bits.put(b);
            }
        }
        return bitmapData;
    }

    public void acquire() {
        acquired = true;
    }

    public void release() {
        acquired = false;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer getBits() {
        if (!acquired) {
            throw new IllegalStateException("BitmapData not acquired");
        }
        return bits.rewind();
    }
}
