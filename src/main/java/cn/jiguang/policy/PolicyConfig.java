package cn.jiguang.policy;

public class PolicyConfig {
}
