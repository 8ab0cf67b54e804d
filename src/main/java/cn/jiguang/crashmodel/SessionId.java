/*
 * Wraps a UUID that identifies one session; toString gives the UUID's standard text, which
 * ReportJson writes under the session key.
 */
package cn.jiguang.crashmodel;

import com.obvelio.KDVmp;

import java.util.UUID;

/**
 * 会话标识符，使用 UUID 确保全局唯一。
 */
public final class SessionId {

    public static final SessionId EMPTY = null;

    private final UUID uuid;

    static {
        // 注册本类 native 方法的实现，并初始化静态字段
        KDVmp.registerJni(4, 686, 278358);
    }

    public SessionId() {
        this((UUID) null);
    }

    public SessionId(UUID uuid) {
        // A null argument, as from the no-arg constructor, gets a fresh random UUID.
        this.uuid = uuid != null ? uuid : UUID.randomUUID();
    }

    @Override
    public native boolean equals(Object obj);

    @Override
    public native int hashCode();

    @Override
    public String toString() {
        return uuid.toString();
    }
}
