// Stand-in for the AIR runtime's API (com.adobe.fre), which no registry serves: only the members that
// this project calls.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
