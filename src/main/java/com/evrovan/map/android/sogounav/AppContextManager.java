package com.evrovan.map.android.sogounav;

import android.content.Context;

/**
 * Keeps the application context that the map activity hands over when its views are set up.
 */
public class AppContextManager {
    private static final AppContextManager instance = new AppContextManager();
    private Context context;

    public static AppContextManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
