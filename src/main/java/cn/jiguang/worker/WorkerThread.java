/*
 * A public class with no fields or methods, holding no state.
 */
package cn.jiguang.worker;

public class WorkerThread {
}
