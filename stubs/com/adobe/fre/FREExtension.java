// Stand-in for the AIR runtime's API (com.adobe.fre), which no registry serves: only the members that
// this project calls. The runtime creates the initializer, calls initialize() and createContext().
package com.adobe.fre;

public interface FREExtension {
    FREContext createContext(String contextType);

    void dispose();

    void initialize();
}
