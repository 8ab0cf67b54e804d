package cn.jiguang.policy;

public class ComponentInfo2 {
}
