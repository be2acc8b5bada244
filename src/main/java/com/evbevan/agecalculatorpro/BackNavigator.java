/*
 * Tracks the activity most recently resumed anywhere in the app, through lifecycle callbacks
 * registered when the Application is created, so a static call can finish that activity.
 */
package com.evbevan.agecalculatorpro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app's Application: it keeps the screen in front, so that the back key of a screen can
 * close it and let the one beneath show again.
 */
public class BackNavigator extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Static so navigateBack can reach it without an instance; it is set only on resume and never
     * cleared, so it stays the last resumed activity.
     */
    private static Activity front;

    /**
     * Needs some activity to have resumed before it is called.
     */
    public static void navigateBack() {
        front.finish();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here so the callbacks cover every activity created after the Application
        // starts.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        front = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
