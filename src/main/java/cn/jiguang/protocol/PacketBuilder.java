package cn.jiguang.protocol;

import android.content.Context;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;

public class PacketBuilder {
    /**
     * Starts null; the boxed type lets null stand for no value cached yet.
     */
    private static Integer cachedSdkVersion;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 548, 255044);
    }

    public static native int a();

    public static native String a(Context context);

    public static native String a(ByteBuffer buffer);

    public static native byte[] a(long rid, int command, long uid, short version, int sequence, int flags);

    public static native byte[] a(short command, short version, String payload);

    public static native byte[] a(Context context, int command, int version, long rid, byte[] body, long uid);

    /**
     * Several neighbouring parameters share the type String, so callers must keep the declared
     * order exactly.
     */
    public static native byte[] a(long rid, long uid, String appKey, String deviceId, String sdkVersion, long time, byte platform, int type, String name, String model, String release, String channel, int version, int flags, String extra);

    public static native byte[] a(long rid, String appKey, String deviceId, String sdkVersion, String token, long uid, String extra);

    public static native byte[] a(Context context, byte[] data);
}
