// Stand-in for the ticket provider's account manager SDK (not served): the Experience app the SDK offers upgrades through.
package com.dranotix.amgr.sdk.app;

public class ExperienceConfigWrapper {

    public String appId;
    public String appName;
    public String appSource;
    public String subdomain;

    public static class Builder {
        private final ExperienceConfigWrapper wrapper = new ExperienceConfigWrapper();

        public Builder setAppId(String appId) {
            wrapper.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            wrapper.appName = appName;
            return this;
        }

        public Builder setAppSource(String appSource) {
            wrapper.appSource = appSource;
            return this;
        }

        public Builder setSubdomain(String subdomain) {
            wrapper.subdomain = subdomain;
            return this;
        }

        public ExperienceConfigWrapper build() {
            return wrapper;
        }
    }
}
