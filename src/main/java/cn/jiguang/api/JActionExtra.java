package cn.jiguang.api;

/**
 * An extra action of a sub-SDK, created by class name and kept by ActionRegistry.
 */
public abstract class JActionExtra {
}
