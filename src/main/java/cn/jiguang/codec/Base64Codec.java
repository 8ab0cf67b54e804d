/*
 * Wraps the platform Base64 with NO_WRAP, so b gives output with no line breaks; a decodes and
 * throws IllegalArgumentException on bad input.
 */
package cn.jiguang.codec;

import com.obvelio.KDVmp;

public class Base64Codec {
    static {
        KDVmp.registerJni(4, 365, -1);
    }

    public static String b(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] a(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
    }
}
