package cn.jiguang.codec;

import com.obvelio.KDVmp;

public class Base64Codec {
    static {
        KDVmp.registerJni(4, 365, -1);
    }

    /**
     * Both methods take a byte array. b returns a String and a returns bytes.
     */
    public native static String b(byte[] data);

    public native static byte[] a(byte[] data);
}
