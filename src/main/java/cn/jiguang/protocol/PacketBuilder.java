/*
 * Builds the outgoing frames: each public builder writes its own body fields with PacketBuffer,
 * wraps them with a MessageHeader and passes both to frame(), which puts the total length in
 * front. a(ByteBuffer) reads back the strings that PacketBuffer.a(String) writes, for the response
 * parsers.
 */
package cn.jiguang.protocol;

import android.content.Context;

import cn.jiguang.action.MessageHeader;
import cn.jiguang.buffer.PacketBuffer;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Builds frames: a 2-byte length of the whole frame (its top bit clear), a MessageHeader without
 * extension (20 bytes), then the body written with PacketBuffer.
 */
public class PacketBuilder {
    /**
     * This code's command numbers for the register and login frames.
     */
    public static final int CMD_REGISTER = 0;
    public static final int CMD_LOGIN = 1;

    private static Integer cachedSdkVersion;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 548, 255044);
    }

    public static native int a();

    public static native String a(Context context);

    public static String a(ByteBuffer buffer) {
        // A string as PacketBuffer.a(String) writes it: a 2-byte length, then UTF-8 bytes.
        byte[] bytes = new byte[buffer.getShort() & 0xFFFF];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] frame(MessageHeader header, PacketBuffer body) {
        PacketBuffer frame = new PacketBuffer();
        // A two-byte placeholder, patched once the total size is known.
        frame.a(0);
        frame.a(header.f());
        frame.a(body.b());
        // The total includes the length field itself: a 20-byte header and a 4-byte body give 2 +
        // 20 + 4 = 26. The mask keeps the top bit clear, as readers strip it, so the field holds
        // at most 32767.
        frame.a(0, frame.a() & 0x7FFF);
        return frame.b();
    }

    public static byte[] a(long rid, int command, long uid, short version, int sequence, int flags) {
        PacketBuffer body = new PacketBuffer();
        // The sequence goes in as 4 bytes, big-endian.
        body.b((long) sequence);
        return frame(new MessageHeader(false, command, version, flags, rid, 0, uid), body);
    }

    public static byte[] a(short command, short version, String payload) {
        PacketBuffer body = new PacketBuffer();
        // A null payload is written as length 0 with no bytes.
        body.a(payload);
        return frame(new MessageHeader(false, command, version, 0, 0, 0, 0), body);
    }

    public static byte[] a(Context context, int command, int version, long rid, byte[] body, long uid) {
        PacketBuffer buffer = new PacketBuffer();
        // A null body becomes an empty one, leaving a frame of length field and header only.
        buffer.a(body == null ? new byte[0] : body);
        return frame(new MessageHeader(false, command, version, 0, rid, 0, uid), buffer);
    }

    public static byte[] a(long rid, long uid, String appKey, String deviceId, String sdkVersion, long time, byte platform, int type, String name, String model, String release, String channel, int version, int flags, String extra) {
        PacketBuffer body = new PacketBuffer();
        body.a(appKey);
        body.a(deviceId);
        body.a(sdkVersion);
        body.a(time);
        // platform goes in as 1 byte and type as 2, between the 8-byte time and the name string.
        body.b(platform);
        body.a(type);
        body.a(name);
        body.a(model);
        body.a(release);
        body.a(channel);
        body.a(extra);
        return frame(new MessageHeader(false, CMD_REGISTER, version, flags, rid, 0, uid), body);
    }

    public static byte[] a(long rid, String appKey, String deviceId, String sdkVersion, String token, long uid, String extra) {
        PacketBuffer body = new PacketBuffer();
        body.a(appKey);
        body.a(deviceId);
        body.a(sdkVersion);
        body.a(token);
        body.a(extra);
        return frame(new MessageHeader(false, CMD_LOGIN, 0, 0, rid, 0, uid), body);
    }

    public static native byte[] a(Context context, byte[] data);
}
