/*
 * Package-private interface: one a returns a Thread, the other takes a Runnable.
 */
package cn.jiguang.crash2;

/**
 * Runs work on a watched thread; ReportThread posts its check through it.
 */
interface Dispatcher {
    Thread a();

    void a(Runnable runnable);
}
