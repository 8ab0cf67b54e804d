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

    /**
     * The header is stored as given.
     */
    public RegisterResponse(PacketHeader header, ByteBuffer body) {
        this.header = header;
        // With no body nothing is parsed, and the public fields keep their defaults.
        if (body != null) {
            this.body = body;
            this.a();
        } else {
            Logger.i("RegisterResponse", "No body to parse.");
        }

    }

    private native void a();

    @Override
    public native String toString();
}
