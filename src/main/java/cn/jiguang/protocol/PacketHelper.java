package cn.jiguang.protocol;

import android.content.Context;
import android.util.Pair;

import cn.jiguang.transport.SocketTransport;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Holds only static methods and no state.
 */
public class PacketHelper {
    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 549, -1);
    }

    public static Pair<PacketHeader, ByteBuffer> a(Context context, byte[] frame, String tag) {
        // A received frame: its 2-byte length, a PacketHeader without extra (20 bytes), the body;
        // null for a frame shorter than its header or its declared length.
        if (frame == null || frame.length < 22) {
            return null;
        }
        int length = ((frame[0] & 0x7F) << 8) | (frame[1] & 0xFF);
        if (frame.length < length) {
            return null;
        }
        PacketHeader header = new PacketHeader(false, Arrays.copyOfRange(frame, 2, 22));
        return new Pair<PacketHeader, ByteBuffer>(header, ByteBuffer.wrap(frame, 22, Math.max(0, length - 22)).slice());
    }

    public static boolean a(SocketTransport transport, Context context, byte[] frame) {
        return transport != null && frame != null && transport.b() && transport.a(frame) == frame.length;
    }
}
