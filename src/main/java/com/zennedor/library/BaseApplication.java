package com.zennedor.library;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context where code without a Context of its own can reach it.
 */
public class BaseApplication extends Application {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
