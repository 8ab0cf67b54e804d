/*
 * Decodes a fixed-layout big-endian header from a byte array: a 2-byte type with its top bit
 * masked off, three single bytes, one skipped byte, a skipped 4-byte int, a 2-byte session id, an
 * optional 4-byte extra and an 8-byte timestamp, 20 bytes in all or 24 with extra.
 */
package cn.jiguang.protocol;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;

public class PacketHeader {
    public int msgType;
    public int version;
    public int flags;
    public byte reserved;
    public long sessionId;
    public int extra;
    public long timestamp;
    private boolean hasExtra = false;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 550, -1);
    }

    public PacketHeader(boolean hasExtra, byte[] in) {
        try {
            this.hasExtra = hasExtra;
            ByteBuffer buf = ByteBuffer.wrap(in);
            this.msgType = buf.getShort() & 32767;
            // Single bytes are read signed, so 0xFF gives -1; sessionId is likewise a signed
            // short.
            this.version = buf.get();
            this.flags = buf.get();
            this.reserved = buf.get();
            buf.get();
            buf.getInt();
            this.sessionId = buf.getShort();
            if (hasExtra) {
                this.extra = buf.getInt();
            }

            this.timestamp = buf.getLong();
        } catch (Throwable e) {
            // A short header leaves the remaining fields at their defaults.
        }

    }

    @Override
    public String toString() {
        return "[PacketHeader] - msgType:" + msgType + ", version:" + version + ", flags:" + flags + ", reserved:" + reserved
                + ", sessionId:" + sessionId + ", extra:" + extra + ", timestamp:" + timestamp;
    }
}
