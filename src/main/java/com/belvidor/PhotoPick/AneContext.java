/*
 * Supplies the native function table for an AIR extension context. It maps the three
 * ActionScript-visible names browseForImage, getImage and appInstall to their handler objects.
 * Every other override only forwards to the FREContext base class, and dispose does nothing, so
 * the context keeps no state of its own.
 */
package com.belvidor.PhotoPick;

import android.app.Activity;
import android.content.res.Resources;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.belvidor.PhotoPick.photo.ImagePickerFunction;
import com.belvidor.PhotoPick.photo.ImagePickerGetImageFunction;
import com.belvidor.anelib.funs.AppInstall;

import java.util.HashMap;
import java.util.Map;

public class AneContext extends FREContext {
    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map with new handler instances is built on each call. The keys are the exact names
        // ActionScript must use when calling into the extension.
        Map<String, FREFunction> funs = new HashMap<>();
        funs.put("browseForImage", new ImagePickerFunction());
        funs.put("getImage", new ImagePickerGetImageFunction());
        funs.put("appInstall", new AppInstall());
        return funs;
    }

    @Override
    public FREObject getActionScriptData() throws FREWrongThreadException, IllegalStateException {
        return super.getActionScriptData();
    }

    @Override
    public void setActionScriptData(FREObject freObject) throws FREWrongThreadException, IllegalArgumentException, IllegalStateException {
        super.setActionScriptData(freObject);
    }

    /**
     * Nothing to release, since the context holds no fields of its own.
     */
    @Override
    public void dispose() {

    }

    @Override
    public Activity getActivity() throws IllegalStateException {
        return super.getActivity();
    }

    @Override
    public int getResourceId(String resourceName) throws IllegalArgumentException, Resources.NotFoundException, IllegalStateException {
        return super.getResourceId(resourceName);
    }

    @Override
    public void dispatchStatusEventAsync(String code, String level) throws IllegalArgumentException, IllegalStateException {
        super.dispatchStatusEventAsync(code, level);
    }

    @Override
    protected void VisitFunctions(long clientID) {
        super.VisitFunctions(clientID);
    }
}
