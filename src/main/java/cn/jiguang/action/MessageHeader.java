/*
 * Holds a packet header and converts it to and from bytes. The header has a command, version,
 * flags, timestamp, optional extension and session id. The byte-array constructor reads the fields
 * big-endian through ByteBuffer. f() writes the same fields in the same order through
 * PacketBuffer. Both sides must agree on hasExtension, because it decides whether the extension
 * field sits between the timestamp and the session id.
 */
package cn.jiguang.action;

import com.obvelio.KDVmp;

import cn.jiguang.buffer.PacketBuffer;

import java.nio.ByteBuffer;

public class MessageHeader {

    private boolean hasExtension = false;

    int command;
    int version;
    int flags;
    Long timestamp;
    int extension;
    long sessionId;

    static {
        KDVmp.registerJni(4, 308, -1);
    }

    public MessageHeader(boolean hasExtension, int version, int flags, long timestamp) {
        this(hasExtension, 0, version, flags, timestamp, 0, 0);
    }

    public MessageHeader(boolean hasExtension, int command, int version, int flags, long timestamp, int extension, long sessionId) {
        this.hasExtension = hasExtension;
        this.command = command;
        this.version = version;
        this.flags = flags;
        this.timestamp = timestamp;
        this.extension = extension;
        this.sessionId = sessionId;
    }

    public MessageHeader(boolean extension, byte[] packet) {
        this.hasExtension = extension;
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        // The top bit of the leading short is masked off, so commands lie in 0..32767. For
        // example, 0x8005 reads as 5.
        command = buffer.getShort() & 32767;
        // version and flags are read as signed bytes, so the byte 0xFF becomes -1.
        version = buffer.get();
        flags = buffer.get();
        timestamp = buffer.getLong();
        if (hasExtension) {
            this.extension = buffer.getInt();
        }
        sessionId = buffer.getLong();
    }

    public int a() {
        return command;
    }

    public void a(int value) {
        command = value;
    }

    public void a(long value) {
        sessionId = value;
    }

    public Long b() {
        return timestamp;
    }

    public void b(int value) {
        extension = value;
    }

    public long c() {
        return sessionId;
    }

    public int d() {
        return version;
    }

    public int e() {
        return flags;
    }

    public byte[] f() {
        // The layout that MessageHeader(boolean, byte[]) reads.
        PacketBuffer buffer = new PacketBuffer(24);
        buffer.a(command);
        buffer.b(version);
        buffer.b(flags);
        // A null timestamp is written as 0, so parsing the bytes again yields 0, not null.
        buffer.a(timestamp == null ? 0L : timestamp);
        if (hasExtension) {
            buffer.b((long) extension);
        }
        buffer.a(sessionId);
        return buffer.b();
    }

    @Override
    public String toString() {
        return "[MessageHeader] - command:" + command + ", version:" + version + ", flags:" + flags
                + ", timestamp:" + timestamp + ", extension:" + extension + ", sessionId:" + sessionId;
    }
}
