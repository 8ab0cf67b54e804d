package cn.jiguang.protocol;

import android.content.Context;
import android.util.Pair;

import cn.jiguang.transport.SocketTransport;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;

/**
 * Holds only static methods and no state.
 */
public class PacketHelper {
    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 549, -1);
    }

    public static native Pair<PacketHeader, ByteBuffer> a(Context context, byte[] frame, String tag);

    public static native boolean a(SocketTransport transport, Context context, byte[] frame);
}
