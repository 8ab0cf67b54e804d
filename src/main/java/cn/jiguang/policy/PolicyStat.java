package cn.jiguang.policy;

public class PolicyStat {
}
