/*
 * Application subclass that loads the native zprotect library and calls zprotect at each startup
 * stage: modes 0 and 1 in attachBaseContext, and mode 2 in onCreate. When the public app field is
 * set, that object takes over. getApplicationContext returns it, and callback registrations and
 * configuration changes are forwarded to it instead of being handled here.
 */
package com.obvelio.stub;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

public class ZAP extends Application {
    static native void zprotect(Context context, int i, Object obj);

    static String zVersion = "1753380913082";
    public Application app = null;

    static {
        // Loaded in the static initializer so that the native method can be resolved before any
        // lifecycle call.
        System.loadLibrary("zprotect");
    }

    public void onCreate() {
        super.onCreate();
        zprotect(this, 2, null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called only after the base context is attached, so the native side can use it. Mode 0
        // also receives zVersion.
        zprotect(this, 0, zVersion);
        zprotect(this, 1, null);
    }

    @Override
    public Context getApplicationContext() {
        // Until app is assigned, this object serves as its own application context.
        if (app == null) {
            return this;
        }
        return app;
    }

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (app != null) {
            app.registerActivityLifecycleCallbacks(callback);
            return;
        }
        super.registerActivityLifecycleCallbacks(callback);
    }

    public void registerComponentCallbacks(ComponentCallbacks callback) {
        if (app != null) {
            app.registerComponentCallbacks(callback);
            return;
        }
        super.registerComponentCallbacks(callback);
    }

    public void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {
        if (app != null) {
            app.registerOnProvideAssistDataListener(callback);
            return;
        }
        super.registerOnProvideAssistDataListener(callback);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (app != null) {
            app.onConfigurationChanged(newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
    }
}
