package cn.jiguang.action;

import com.obvelio.KDVmp;

public class HexUtil {
    static {
        KDVmp.registerJni(4, 318, -1);
    }

    public static native String a(byte[] data);

    /**
     * Appends to a StringBuffer, which synchronizes each append.
     */
    private static native void a(StringBuffer builder, byte data);

}
