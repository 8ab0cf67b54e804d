package cn.jiguang.crashmodel;

/**
 * The system facts that InfoCache keeps for a report.
 */
public final class SystemInfo {
}
