// Stand-in for the AIR runtime's API (com.adobe.fre), which no registry serves: only the members that
// this project calls. An FREObject here holds a String.
package com.adobe.fre;

public class FREObject {
    private final String value;

    FREObject(String value) {
        this.value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    /**
     * Null for a BitmapData here; AIR throws instead.
     */
    public String getAsString() {
        return value;
    }
}
