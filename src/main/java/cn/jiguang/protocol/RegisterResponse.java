/*
 * Parses a register reply body into fields when constructed, reading from the buffer's current
 * position and consuming it. A null body leaves every field at its default, resultCode 0 included;
 * a body too short for a field throws BufferUnderflowException from the constructor.
 */
package cn.jiguang.protocol;

import cn.jiguang.log.Logger;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;

public class RegisterResponse {
    public int resultCode;
    public String alias;
    public String token;
    public String deviceId;
    public long registrationId;
    private String serverInfo;
    private String errorMessage;
    private final PacketHeader header;
    private ByteBuffer body;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 555, -1);
    }

    public RegisterResponse(PacketHeader header, ByteBuffer body) {
        this.header = header;
        if (body != null) {
            this.body = body;
            this.a();
        } else {
            Logger.i("RegisterResponse", "No body to parse.");
        }

    }

    private void a() {
        // A 2-byte result code; on success (0) the registration id, token, device id, alias and
        // server info follow, otherwise an error message.
        resultCode = body.getShort();
        if (resultCode == 0) {
            // On success the 8-byte id and the token, device id and alias strings must all be
            // present; only serverInfo may be absent.
            registrationId = body.getLong();
            token = PacketBuilder.a(body);
            deviceId = PacketBuilder.a(body);
            alias = PacketBuilder.a(body);
            serverInfo = body.hasRemaining() ? PacketBuilder.a(body) : null;
        } else if (body.hasRemaining()) {
            errorMessage = PacketBuilder.a(body);
        }
    }

    @Override
    public String toString() {
        return "[RegisterResponse] - resultCode:" + resultCode + ", registrationId:" + registrationId + ", token:" + token
                + ", deviceId:" + deviceId + ", alias:" + alias + ", serverInfo:" + serverInfo + ", errorMessage:" + errorMessage
                + " - " + header;
    }
}
