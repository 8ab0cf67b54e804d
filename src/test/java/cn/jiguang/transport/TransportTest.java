/*
 * Checks the plain and TLS socket transports against a one-shot loopback peer. exchange first
 * connects to a port with no listener, then connects to the peer. It sends a login frame, reads
 * the register response the peer answers with, and expects null once the peer has closed. The TLS
 * test loads a PKCS12 keystore: the server presents its key and the client trusts the same store.
 * It then checks that the transport reports the closed link and that a later send fails.
 */
package cn.jiguang.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import cn.jiguang.buffer.PacketBuffer;
import cn.jiguang.protocol.PacketBuilder;
import cn.jiguang.protocol.PacketHeader;
import cn.jiguang.protocol.PacketHelper;
import cn.jiguang.protocol.ProtocolTest;
import cn.jiguang.protocol.RegisterResponse;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    /** The loopback peer: takes one frame, keeps it, answers with a register response and closes. */
    private static Thread peer(ServerSocket server, AtomicReference<byte[]> received) {
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // The top bit of the length is masked off; frame[0] and frame[1] rebuild the
                // prefix from the masked length, so the stored frame matches the sent one when
                // that bit is clear.
                int length = in.readUnsignedShort() & 0x7FFF;
                byte[] frame = new byte[length];
                frame[0] = (byte) (length >> 8);
                frame[1] = (byte) length;
                // The rest of the frame, length - 2 bytes, follows the two prefix bytes.
                in.readFully(frame, 2, length - 2);
                received.set(frame);
                PacketBuffer body = new PacketBuffer();
                body.a(0);
                body.a(4242L);
                body.a("t");
                body.a("d");
                body.a("a");
                socket.getOutputStream().write(ProtocolTest.response(body));
                socket.getOutputStream().flush();
            } catch (Exception ignored) {
            }
        });
        thread.start();
        return thread;
    }

    /** A connect to a closed port fails; the same transport then crosses frames with a live peer. */
    private static void exchange(SocketTransport transport, ServerSocket server) throws Exception {
        // Port 0 picks a free port; closing it at once leaves a port with no listener.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // A failed connect returns a negative value, and the same transport is then used for the
        // live peer.
        assertTrue(transport.a("127.0.0.1", closed.getLocalPort()) < 0);
        AtomicReference<byte[]> received = new AtomicReference<>();
        Thread thread = peer(server, received);
        assertEquals(0, transport.a("127.0.0.1", server.getLocalPort()));
        byte[] frame = PacketBuilder.a(1L, "key", "dev", "1.0", "tok", 2L, "");
        assertTrue(PacketHelper.a(transport, null, frame));
        ByteBuffer reply = transport.a(5000);
        assertArrayEquals(frame, received.get());
        Pair<PacketHeader, ByteBuffer> parts = PacketHelper.a(null, reply.array(), "test");
        // 4242 is the registration id the peer wrote into its reply.
        assertEquals(4242L, new RegisterResponse(parts.first, parts.second).registrationId);
        // The peer has closed: the next receive ends with nothing.
        assertNull(transport.a(5000));
        // The peer thread is joined with a 5 s bound before its server socket is closed.
        thread.join(5000);
        server.close();
    }

    @Test
    public void plainFramesCrossAfterAFailedConnect() throws Exception {
        PlainSocketTransport transport = new PlainSocketTransport(8192, 3);
        exchange(transport, new ServerSocket(0));
        transport.close();
        // Closing a second time is expected not to throw.
        transport.close();
    }

    @Test
    public void tlsFramesCrossAfterAFailedConnectAndASendAfterThePeerClosedFails() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/peer.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);

        SslSocketTransport transport = new SslSocketTransport(8192, 3);
        // The client context trusts the keystore's certificate and is set directly on the
        // transport's field.
        transport.sslContext = client;
        exchange(transport, server.getServerSocketFactory().createServerSocket(0));
        assertFalse(transport.b());
        // {0, 2} is a frame whose two-byte prefix gives length 2; it runs on its own thread, so a
        // hang fails at the 1 s timeout instead of blocking the test.
        FutureTask<Integer> send = new FutureTask<>(() -> transport.a(new byte[] {0, 2}));
        new Thread(send).start();
        // -1 is expected from a send made after the peer has closed.
        assertEquals(-1, (int) send.get(1, TimeUnit.SECONDS));
    }
}
