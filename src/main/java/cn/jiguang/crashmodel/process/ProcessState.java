package cn.jiguang.crashmodel.process;

/**
 * The state of the current process, as DeviceInfo reads it.
 */
public final class ProcessState {
}
