/*
 * One process-wide AtomicBoolean, false at class load, readable and settable from any thread.
 */
package cn.jiguang.runtime;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the core is active in this process.
 */
public class RuntimeState {
    public static final AtomicBoolean active = new AtomicBoolean(false);
}
