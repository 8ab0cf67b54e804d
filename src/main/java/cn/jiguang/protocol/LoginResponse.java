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

    /**
     * The header is stored as given.
     */
    public LoginResponse(PacketHeader header, ByteBuffer body) {
        this.header = header;
        // With no body nothing is parsed, and the public fields keep their defaults.
        if (body != null) {
            this.body = body;
            this.a();
        } else {
            Logger.i("LoginResponse", "No body to parse.");
        }

    }

    private native void a();

    @Override
    public native String toString();
}
