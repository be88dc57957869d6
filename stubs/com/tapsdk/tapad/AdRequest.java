// Stand-in for the Tap ad SDK's AdRequest (the real SDK is served by no registry here).
package com.tapsdk.tapad;

public class AdRequest {

    int spaceId;

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder withSpaceId(int spaceId) {
            request.spaceId = spaceId;
            return this;
        }

        public Builder withExtra1(String extra1) {
            return this;
        }

        public Builder withUserId(String userId) {
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
