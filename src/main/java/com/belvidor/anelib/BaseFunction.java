/*
 * Gives extension functions a shared debug helper. A subclass passes the context it was called
 * with, since the event goes back through that context.
 */
package com.belvidor.anelib;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

public abstract class BaseFunction implements FREFunction {
    /**
     * Sends msg to ActionScript as status event DebugMsg and writes it to the Android log.
     */
    protected void DebugMsg(FREContext ctx, String msg) {
        ctx.dispatchStatusEventAsync("DebugMsg", msg);
        Log.d("DebugMsg", msg);
    }
}
