// Stand-in for the AIR runtime's API (com.adobe.fre), which no registry serves: only the members that
// this project and its host example call. The host hands the context its Activity and a listener for
// status events, then calls the registered functions by name.
package com.adobe.fre;

import android.app.Activity;
import android.content.res.Resources;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext {
    private Activity activity;
    private BiConsumer<String, String> statusListener;
    private Map<String, FREFunction> functions;
    private FREObject actionScriptData;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /** The host's part: attaches the context to the Activity and registers its functions. */
    public void attach(Activity activity, BiConsumer<String, String> statusListener) {
        this.activity = activity;
        this.statusListener = statusListener;
        VisitFunctions(0);
    }

    /** The host's part: ActionScript calls a registered function by name. */
    public FREObject call(String name, FREObject... args) {
        return functions.get(name).call(this, args);
    }

    protected void VisitFunctions(long clientID) {
        functions = getFunctions();
    }

    public FREObject getActionScriptData() throws FREWrongThreadException, IllegalStateException {
        return actionScriptData;
    }

    public void setActionScriptData(FREObject freObject) throws FREWrongThreadException, IllegalArgumentException, IllegalStateException {
        actionScriptData = freObject;
    }

    public Activity getActivity() throws IllegalStateException {
        return activity;
    }

    public int getResourceId(String resourceName) throws IllegalArgumentException, Resources.NotFoundException, IllegalStateException {
        int id = activity.getResources().getIdentifier(resourceName, null, activity.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(resourceName);
        }
        return id;
    }

    public void dispatchStatusEventAsync(String code, String level) throws IllegalArgumentException, IllegalStateException {
        // Calls the listener at once on the calling thread, unlike AIR, which queues a StatusEvent
        // for the ActionScript side.
        statusListener.accept(code, level);
    }
}
