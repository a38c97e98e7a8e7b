/*
 * Extension entry point that returns a new ZXingExtensionContext for every context id, while
 * initialize and dispose do nothing.
 */
package com.valnetra.nativeExtensions.zxing;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ZXingExtension implements FREExtension {

    public FREContext createContext(String extId) {
        return new ZXingExtensionContext();
    }

    public void dispose() {
    }

    public void initialize() {
    }
}
