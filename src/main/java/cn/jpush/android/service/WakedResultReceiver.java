/*
 * A public class with no fields or methods, holding no state.
 */
package cn.jpush.android.service;

public class WakedResultReceiver {
}
