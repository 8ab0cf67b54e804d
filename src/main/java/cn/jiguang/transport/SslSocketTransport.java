package cn.jiguang.transport;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;

public class SslSocketTransport extends SocketTransport {
    protected SSLContext sslContext;
    private SSLEngine sslEngine;
    private final int packetSize;
    /**
     * Starts false; nothing here sets it.
     */
    private boolean handshakeDone;
    private ByteBuffer netBuffer;
    private ByteBuffer peerBuffer;
    private ByteBuffer appBuffer;
    private ByteBuffer tempBuffer;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 543, -1);
    }

    /**
     * The superclass constructor runs first, so the 48 KiB buffer and connectionId are already
     * set. This adds an 8 KiB temp buffer and replaces the default limit of 20.
     */
    public SslSocketTransport(int packetSize, int retryLimit) {
        this.packetSize = packetSize;
        this.tempBuffer = ByteBuffer.allocate(8192);
        this.retryLimit = retryLimit;
    }

    private native int a(final SocketChannel channel, final SSLEngine sslEngine);

    private native ByteBuffer a(final SSLEngine sslEngine, final ByteBuffer byteBuffer);

    private native ByteBuffer b(final SSLEngine sslEngine, final ByteBuffer byteBuffer);

    protected native boolean d();

    private native SSLEngineResult.HandshakeStatus e();

    private native SSLEngineResult.HandshakeStatus f();

    private native SSLEngineResult.HandshakeStatus g();

    private native boolean a(SocketChannel channel);

    private native ByteBuffer c(SSLEngine engine, ByteBuffer outbound);

    private native ByteBuffer a(ByteBuffer source, int capacity);

    @Override
    public native int a(String host, int port);

    @Override
    public native int a(byte[] data);

    @Override
    public native boolean b();

    @Override
    public native void close();

    private native boolean b(byte[] bytes);

    @Override
    public native ByteBuffer a(int timeout);

    private native boolean c(byte[] bytes);
}
