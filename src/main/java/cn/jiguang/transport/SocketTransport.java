package cn.jiguang.transport;

import com.obvelio.KDVmp;

import java.io.Closeable;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SocketTransport implements Closeable {
    /**
     * Shared by every transport and initialised in the static block. Each constructor takes the
     * next value, so connectionId grows per instance.
     */
    private static AtomicInteger sequenceCounter = new AtomicInteger(0);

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

    public int a(String host, int port) {
        // Connects within 10 s, then reads without blocking, woken by the selector. -1 on failure.
        this.host = host;
        this.port = port;
        closed = false;
        try {
            channel = SocketChannel.open();
            channel.socket().connect(new InetSocketAddress(host, port), 10000);
            channel.configureBlocking(false);
            selector = Selector.open();
            channel.register(selector, SelectionKey.OP_READ);
            return 0;
        } catch (Throwable e) {
            close();
            return -1;
        }
    }

    public abstract int a(byte[] data);

    public ByteBuffer a() {
        // One whole frame from what was read, or null while it is not all there. Its length is in
        // its first two bytes, top bit cleared.
        if (buffer.position() < 2) {
            return null;
        }
        int length = buffer.getShort(0) & 0x7FFF;
        return length >= 2 && buffer.position() >= length ? b(length) : null;
    }

    public abstract ByteBuffer a(int timeout);

    protected ByteBuffer b(int length) {
        buffer.flip();
        byte[] frame = new byte[length];
        buffer.get(frame);
        buffer.compact();
        return ByteBuffer.wrap(frame);
    }

    public boolean b() {
        return !closed && channel != null && channel.isConnected();
    }

    protected int c() {
        try {
            return channel.read(buffer);
        } catch (Throwable e) {
            return -1;
        }
    }

    @Override
    public void close() {
        closed = true;
        try {
            if (selector != null) {
                selector.close();
            }
            if (channel != null) {
                channel.close();
            }
        } catch (Throwable e) {
            // Closing is best effort.
        }
    }
}
