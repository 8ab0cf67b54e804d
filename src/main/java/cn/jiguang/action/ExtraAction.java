package cn.jiguang.action;

/**
 * An extra action kept by ActionRegistry.
 */
public abstract class ExtraAction {
}
