// Stand-in for the TT ad SDK's TTAdLoadType (the real SDK is served by no registry here).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
