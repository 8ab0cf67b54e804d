/*
 * Parses a login reply body into fields as soon as it is built. The body is read from its current
 * position onward and consumed; a body shorter than its fields throws BufferUnderflowException out
 * of the constructor, and a null body leaves every field at its default, resultCode 0 included.
 */
package cn.jiguang.protocol;

import cn.jiguang.log.Logger;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;

public class LoginResponse {
    public int resultCode;
    public int heartbeatInterval;
    public int serverTime;
    public int connectionId;
    private int serverFlag;
    private String serverInfo;
    private String errorMessage;
    private final PacketHeader header;
    private ByteBuffer body;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 551, -1);
    }

    public LoginResponse(PacketHeader header, ByteBuffer body) {
        this.header = header;
        if (body != null) {
            this.body = body;
            this.a();
        } else {
            Logger.i("LoginResponse", "No body to parse.");
        }

    }

    private void a() {
        // A 2-byte result code; on success (0) the server time, heartbeat interval, connection id,
        // server flag and server info follow, otherwise an error message.
        resultCode = body.getShort();
        // resultCode is read signed, so a code above 32767 arrives negative.
        if (resultCode == 0) {
            serverTime = body.getInt();
            // Masking makes the interval unsigned: bytes 0xFF 0xFF give 65535 instead of -1.
            heartbeatInterval = body.getShort() & 0xFFFF;
            connectionId = body.getInt();
            serverFlag = body.get();
            // serverInfo is optional; an empty tail leaves it null.
            serverInfo = body.hasRemaining() ? PacketBuilder.a(body) : null;
        } else if (body.hasRemaining()) {
            errorMessage = PacketBuilder.a(body);
        }
    }

    @Override
    public String toString() {
        return "[LoginResponse] - resultCode:" + resultCode + ", serverTime:" + serverTime + ", heartbeatInterval:" + heartbeatInterval
                + ", connectionId:" + connectionId + ", serverFlag:" + serverFlag + ", serverInfo:" + serverInfo
                + ", errorMessage:" + errorMessage + " - " + header;
    }
}
