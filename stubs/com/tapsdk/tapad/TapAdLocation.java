// Stand-in for the Tap ad SDK's TapAdLocation (the real SDK is served by no registry here).
package com.tapsdk.tapad;

public class TapAdLocation {
}
