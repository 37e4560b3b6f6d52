package app.oauth.core;

/** Plain value types handed into the core. */
public class AuthModels {

    /** The carrier app credentials (China Mobile appId / appKey). */
    public static class AppInfo {
        public String appId;
        public String appKey;

        public AppInfo(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }
}
