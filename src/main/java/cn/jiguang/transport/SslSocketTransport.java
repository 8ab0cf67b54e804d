/*
 * Carries frames over TLS on top of SocketTransport's non-blocking channel, driving an SSLEngine
 * by hand. a(String, int) connects, then runs the client handshake loop; only after it finishes
 * does b() report true, so sends and reads before then return -1 or null. Outgoing data is wrapped
 * through netBuffer and written out; incoming records collect in peerBuffer and are unwrapped into
 * the inherited buffer, where SocketTransport.a() cuts whole frames.
 */
package cn.jiguang.transport;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLSession;

public class SslSocketTransport extends SocketTransport {
    protected SSLContext sslContext;
    private SSLEngine sslEngine;
    private final int packetSize;
    private boolean handshakeDone;
    private ByteBuffer netBuffer;
    private ByteBuffer peerBuffer;
    private ByteBuffer appBuffer;
    private ByteBuffer tempBuffer;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 543, -1);
    }

    public SslSocketTransport(int packetSize, int retryLimit) {
        this.packetSize = packetSize;
        this.tempBuffer = ByteBuffer.allocate(8192);
        // sslContext is left null here; a null context makes a(String, int) use
        // SSLContext.getDefault().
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
    public int a(String host, int port) {
        // The TCP connection, then the TLS handshake within 10 s: 0, or -1 (connect), -2 (handshake).
        int result = super.a(host, port);
        if (result != 0) {
            return result;
        }
        try {
            sslEngine = (sslContext != null ? sslContext : SSLContext.getDefault()).createSSLEngine(host, port);
            // Client mode makes this side start the handshake.
            sslEngine.setUseClientMode(true);
            SSLSession session = sslEngine.getSession();
            // Buffers are sized from the session so a whole TLS record, or its decrypted contents,
            // fits.
            netBuffer = ByteBuffer.allocate(session.getPacketBufferSize());
            peerBuffer = ByteBuffer.allocate(session.getPacketBufferSize());
            appBuffer = ByteBuffer.allocate(session.getApplicationBufferSize());
            sslEngine.beginHandshake();
            long deadline = System.currentTimeMillis() + 10000;
            SSLEngineResult.HandshakeStatus status = sslEngine.getHandshakeStatus();
            while (status != SSLEngineResult.HandshakeStatus.FINISHED && status != SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING) {
                // The 10 s deadline is checked once per pass and each wait is capped at 500 ms, so
                // a stalled handshake fails shortly after it.
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("handshake timed out");
                }
                if (status == SSLEngineResult.HandshakeStatus.NEED_WRAP) {
                    netBuffer.clear();
                    // Wrapping an empty source makes the engine emit its next handshake message,
                    // which is then written out in full.
                    status = sslEngine.wrap(ByteBuffer.allocate(0), netBuffer).getHandshakeStatus();
                    netBuffer.flip();
                    while (netBuffer.hasRemaining()) {
                        channel.write(netBuffer);
                    }
                } else if (status == SSLEngineResult.HandshakeStatus.NEED_TASK) {
                    // Delegated tasks run on this thread before the status is read again.
                    for (Runnable task; (task = sslEngine.getDelegatedTask()) != null; ) {
                        task.run();
                    }
                    status = sslEngine.getHandshakeStatus();
                } else {
                    // flip before unwrap and compact after keep peerBuffer in write mode between
                    // calls and keep the tail of a partial record for the next pass.
                    peerBuffer.flip();
                    SSLEngineResult unwrapped = sslEngine.unwrap(peerBuffer, appBuffer);
                    peerBuffer.compact();
                    status = unwrapped.getHandshakeStatus();
                    // Underflow means the record is incomplete, so the loop waits up to 500 ms for
                    // more bytes; a select of 0 just loops again.
                    if (unwrapped.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW && selector.select(500) > 0) {
                        selector.selectedKeys().clear();
                        if (channel.read(peerBuffer) < 0) {
                            throw new IllegalStateException("closed in handshake");
                        }
                    }
                }
            }
            handshakeDone = true;
            return 0;
        } catch (Throwable e) {
            // Any handshake failure, the timeout included, closes the engine and channel and
            // becomes -2.
            close();
            return -2;
        }
    }

    @Override
    public int a(byte[] data) {
        if (!b()) {
            return -1;
        }
        try {
            ByteBuffer out = ByteBuffer.wrap(data);
            while (out.hasRemaining()) {
                netBuffer.clear();
                // One wrap takes at most one record's worth of data, so a long array goes out as
                // several records, each written fully before the next.
                SSLEngineResult.Status status = sslEngine.wrap(out, netBuffer).getStatus();
                netBuffer.flip();
                while (netBuffer.hasRemaining()) {
                    channel.write(netBuffer);
                }
                if (status == SSLEngineResult.Status.CLOSED) {
                    close();
                    return -1;
                }
            }
            return data.length;
        } catch (Throwable e) {
            // An error returns -1 but leaves the connection open.
            return -1;
        }
    }

    @Override
    public boolean b() {
        return handshakeDone && super.b();
    }

    @Override
    public void close() {
        if (sslEngine != null) {
            sslEngine.closeOutbound();
        }
        // Clearing handshakeDone makes b() false at once, so sends and reads stop.
        handshakeDone = false;
        super.close();
    }

    private native boolean b(byte[] bytes);

    @Override
    public ByteBuffer a(int timeout) {
        // Decrypts into the plain buffer until one whole frame is there; null on timeout or close.
        long deadline = System.currentTimeMillis() + timeout;
        try {
            while (b()) {
                ByteBuffer frame = a();
                if (frame != null) {
                    return frame;
                }
                // peerBuffer may still hold records that arrived with the handshake; they are
                // unwrapped here before any wait.
                peerBuffer.flip();
                SSLEngineResult result = sslEngine.unwrap(peerBuffer, buffer);
                peerBuffer.compact();
                if (result.getStatus() == SSLEngineResult.Status.CLOSED) {
                    close();
                    return null;
                }
                // Any progress loops back without waiting, since the new bytes may complete a
                // frame or more records may be queued.
                if (result.bytesProduced() > 0 || result.bytesConsumed() > 0) {
                    continue;
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                if (selector.select(left) > 0) {
                    selector.selectedKeys().clear();
                    // End of stream returns null without closing.
                    if (channel.read(peerBuffer) < 0) {
                        return null;
                    }
                }
            }
        } catch (Throwable e) {
            // Treated as nothing received.
        }
        return null;
    }

    private native boolean c(byte[] bytes);
}
