package cn.jiguang.api;

/**
 * A sub-SDK's action, created by class name and kept by ActionRegistry.
 */
public abstract class JAction {
}
