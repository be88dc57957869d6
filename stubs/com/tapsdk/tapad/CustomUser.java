// Stand-in for the Tap ad SDK's CustomUser (the real SDK is served by no registry here).
package com.tapsdk.tapad;

public class CustomUser {
}
