/*
 * Exposes one function under the name decodeFromBitmapData. Each getFunctions call builds a new
 * map and a new function instance, and dispose has nothing to free.
 */
package com.valnetra.nativeExtensions.zxing;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ZXingExtensionContext extends FREContext {
    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<>();
        functions.put("decodeFromBitmapData", new ZXingDecodeFromBitmapData());
        return functions;
    }

    @Override
    public void dispose() {
    }
}
