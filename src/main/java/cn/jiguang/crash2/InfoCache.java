/*
 * Keeps a SystemInfo in a volatile field beside a private lock object; the accessors a and b are
 * native, and b returns a Pair2 holding two SystemInfo values.
 */
package cn.jiguang.crash2;

import cn.jiguang.crashmodel.SystemInfo;

import com.obvelio.KDVmp;

/**
 * 缓存一份系统信息。
 */
public final class InfoCache {

    private final Object lock = new Object();

    private volatile SystemInfo systemInfo;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 690, -1);
    }

    public InfoCache() {
    }

    public native SystemInfo a();

    public native Pair2 b();

    static final class Pair2 {
        private final SystemInfo first;
        private final SystemInfo second;

        public Pair2(SystemInfo first, SystemInfo second) {
            this.first = first;
            this.second = second;
        }
    }
}
