// Stand-in for the Tap ad SDK's TapAdConfig (the real SDK is served by no registry here).
package com.tapsdk.tapad;

public class TapAdConfig {

    /**
     * Setters drop their arguments here, unlike the Tap ad SDK's builder, which keeps them.
     */
    public static class Builder {
        private final TapAdConfig config = new TapAdConfig();

        public Builder withMediaId(long mediaId) {
            return this;
        }

        public Builder withMediaName(String mediaName) {
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            return this;
        }

        public Builder enableDebug(boolean enableDebug) {
            return this;
        }

        public Builder withCustomController(TapAdCustomController controller) {
            return this;
        }

        public TapAdConfig build() {
            return config;
        }
    }
}
