package cn.jiguang.transport;

import com.obvelio.KDVmp;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SocketTransport implements Closeable {
    /**
     * Shared by every transport and initialised in the static block. Each constructor takes the
     * next value, so connectionId grows per instance.
     */
    private static AtomicInteger sequenceCounter;

    static {
        // Binds the native method bodies and sets up the static state.
        KDVmp.registerJni(4, 538, 257852);
    }

    /**
     * Default of 20; the subclass constructors overwrite it.
     */
    protected int retryLimit = 20;
    protected SocketChannel channel;
    /**
     * Volatile so a close on one thread is seen by threads still using the channel.
     */
    protected volatile boolean closed = false;
    public int connectionId = 0;
    public String host;
    public int port;
    protected ByteBuffer buffer;
    protected Selector selector;
    protected int state;

    public SocketTransport() {
        // 49152 bytes is a 48 KiB buffer for each instance.
        this.buffer = ByteBuffer.allocate(49152);
        this.connectionId = sequenceCounter.incrementAndGet();
    }

    public native int a(String host, int port);

    public abstract int a(byte[] data);

    public native ByteBuffer a();

    public abstract ByteBuffer a(int timeout);

    protected native ByteBuffer b(int length);

    public native boolean b();

    protected native int c();

    @Override
    public native void close();
}
