package com.evrovan.map.android.maps;

/**
 * Settings of the app's services. Search: how long the online search has before the offline one
 * starts.
 */
public class ServiceConfig {

    private static final ServiceConfig sInstance = new ServiceConfig();

    private final SearchConfig searchConfig = new SearchConfig();

    public static ServiceConfig getInstance() {
        return sInstance;
    }

    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    public static class SearchConfig {
        private final int offlineDelaySeconds = 3;

        public int getOfflineDelaySeconds() {
            return offlineDelaySeconds;
        }
    }
}
