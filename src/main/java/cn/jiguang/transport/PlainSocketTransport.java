package cn.jiguang.transport;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;

public class PlainSocketTransport extends SocketTransport {
    private ByteBuffer buffer2;
    private final int maxPacketSize;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 544, -1);
    }

    /**
     * The superclass constructor has already allocated 48 KiB and assigned connectionId. This adds
     * a separate 8 KiB buffer2 and replaces the default limit of 20.
     */
    public PlainSocketTransport(int packetSize, int retryLimit) {
        this.maxPacketSize = packetSize;
        this.buffer2 = ByteBuffer.allocate(8192);
        this.retryLimit = retryLimit;
    }

    @Override
    public native int a(String host, int port);

    @Override
    public native int a(byte[] data);

    @Override
    public native ByteBuffer a(int timeout);

    private native boolean b(byte[] bytes);

    @Override
    public native void close();
}
