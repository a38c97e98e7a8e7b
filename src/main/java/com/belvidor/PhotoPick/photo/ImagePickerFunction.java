/*
 * Stores the calling context in a static field for ImagePickerActivity to answer, then opens that
 * Activity from the context's Activity. The outcome arrives later as a status event, so call
 * returns null.
 */
package com.belvidor.PhotoPick.photo;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ImagePickerFunction implements FREFunction {
    /** The context that asked last; ImagePickerActivity answers it. */
    static FREContext context;

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        context = ctx;
        ctx.getActivity().startActivity(new Intent(ctx.getActivity(), ImagePickerActivity.class));
        return null;
    }
}
