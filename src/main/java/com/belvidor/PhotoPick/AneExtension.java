/*
 * Extension entry point: createContext returns a new AneContext whatever context name is given,
 * while call, initialize and dispose do nothing.
 */
package com.belvidor.PhotoPick;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AneExtension implements FREFunction, FREExtension {
    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        return null;
    }

    public FREContext createContext(String contextName) {
        return new AneContext();
    }

    public void dispose() {

    }

    public void initialize() {

    }
}
