/*
 * Single-method interface whose implementer receives one int id.
 */
package cn.jiguang.dispatch;

/**
 * Gets the message that MessageDispatcher delivers for an id once its delay has passed.
 */
public interface DispatchListener {
    void a(int id);
}
