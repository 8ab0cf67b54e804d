package cn.jiguang.download.callback;

public interface FileCallback {
}
