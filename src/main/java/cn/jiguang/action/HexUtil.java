/*
 * Turns bytes into upper-case hex, two digits per byte with the high nibble first. Null gives an
 * empty string.
 */
package cn.jiguang.action;

import com.obvelio.KDVmp;

public class HexUtil {
    static {
        KDVmp.registerJni(4, 318, -1);
    }

    public static String a(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Example: byte -1 gives (b >> 4) & 15 = 15 and b & 15 = 15, so "ff", which becomes
            // "FF".
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString().toUpperCase();
    }

    private static native void a(StringBuffer builder, byte data);

}
