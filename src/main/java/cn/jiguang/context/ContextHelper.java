/*
 * Shares one context through a volatile static field. setContext skips null and prefers the
 * application context. The one-argument getter stores its argument only while the field is empty,
 * so the first non-null context kept wins. The no-argument getter returns null until one is kept.
 */
package cn.jiguang.context;

import android.content.Context;

/**
 * Holds the application context that the start stored, for parts that are not handed one.
 */
public class ContextHelper {
    private static volatile Context appContext;

    public static void setContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The stored context, or the given one's application context where none was stored yet.
     */
    public static Context getContext(Context context) {
        if (appContext == null) {
            setContext(context);
        }
        return appContext;
    }
}
