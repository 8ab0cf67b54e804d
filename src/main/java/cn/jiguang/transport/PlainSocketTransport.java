/*
 * Sends and receives frames over the plain socket set up by SocketTransport, with no encryption.
 * Writes loop until every byte is out; reads fill the inherited buffer through the selector until
 * SocketTransport.a() can cut one whole frame.
 */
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

    public PlainSocketTransport(int packetSize, int retryLimit) {
        this.maxPacketSize = packetSize;
        this.buffer2 = ByteBuffer.allocate(8192);
        this.retryLimit = retryLimit;
    }

    @Override
    public int a(String host, int port) {
        return super.a(host, port);
    }

    @Override
    public int a(byte[] data) {
        if (!b()) {
            return -1;
        }
        try {
            ByteBuffer out = ByteBuffer.wrap(data);
            // On a non-blocking channel a write may take only part of the bytes, hence the loop;
            // an error returns -1 without closing.
            while (out.hasRemaining()) {
                channel.write(out);
            }
            return data.length;
        } catch (Throwable e) {
            return -1;
        }
    }

    @Override
    public ByteBuffer a(int timeout) {
        // One whole frame, or null when timeout ms pass first or the peer closes.
        long deadline = System.currentTimeMillis() + timeout;
        try {
            while (b()) {
                // Frames already buffered from an earlier read are returned before any waiting.
                ByteBuffer frame = a();
                if (frame != null) {
                    return frame;
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                if (selector.select(left) > 0) {
                    // Clearing the selected keys lets the next select report the channel again.
                    selector.selectedKeys().clear();
                    // -1 here means the peer closed or the read failed.
                    if (c() < 0) {
                        return null;
                    }
                }
            }
        } catch (Throwable e) {
            // Treated as nothing received.
        }
        return null;
    }

    private native boolean b(byte[] bytes);

    @Override
    public void close() {
        super.close();
    }
}
