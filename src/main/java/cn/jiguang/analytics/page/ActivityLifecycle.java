/*
 * A public class with no fields or methods, so it holds no state.
 */
package cn.jiguang.analytics.page;

public class ActivityLifecycle {
}
