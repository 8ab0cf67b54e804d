/*
 * Checks the binary protocol: register and login frames from PacketBuilder, and response frames
 * parsed by PacketHelper into RegisterResponse and LoginResponse. It also checks the PacketBuffer,
 * HexUtil and Base64Codec helpers. Every frame is a two-byte length, a 20-byte header and a body;
 * bodyOf takes frames apart and response builds them. response is public because TransportTest
 * uses it to answer from its loopback peer.
 */
package cn.jiguang.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import cn.jiguang.action.HexUtil;
import cn.jiguang.action.MessageHeader;
import cn.jiguang.buffer.PacketBuffer;
import cn.jiguang.codec.Base64Codec;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    static ByteBuffer bodyOf(byte[] frame) {
        // The length's top bit is masked off: a 300-byte frame starts 0x01 0x2C, giving 1 << 8 |
        // 44 = 300, which must equal the array length.
        assertEquals(frame.length, ((frame[0] & 0x7F) << 8) | (frame[1] & 0xFF));
        // The body starts after 2 length bytes and 20 header bytes, at offset 22.
        return ByteBuffer.wrap(frame, 22, frame.length - 22);
    }

    @Test
    public void registerAndLoginFramesAreReadBack() {
        byte[] register = PacketBuilder.a(7L, 99L, "key", "dev", "1.0", 123L, (byte) 1, 2, "n", "m", "r", "c", 3, 4, "x");
        // The header is parsed from bytes 2 up to 22, the 20 bytes after the length.
        MessageHeader header = new MessageHeader(false, Arrays.copyOfRange(register, 2, 22));
        assertEquals(PacketBuilder.CMD_REGISTER, header.a());
        assertEquals(3, header.d());
        assertEquals(4, header.e());
        assertEquals(7L, (long) header.b());
        assertEquals(99L, header.c());
        ByteBuffer body = bodyOf(register);
        // Strings are read back in the order written, then the long 123; each
        // PacketBuilder.a(body) call moves the buffer's position on.
        assertEquals("key", PacketBuilder.a(body));
        assertEquals("dev", PacketBuilder.a(body));
        assertEquals("1.0", PacketBuilder.a(body));
        assertEquals(123L, body.getLong());

        // An epoch-millisecond rid reads back whole, not cut to its low 16 bits.
        byte[] login = PacketBuilder.a(1765843200000L, "key", "dev", "1.0", "tok", 55L, "ex");
        header = new MessageHeader(false, Arrays.copyOfRange(login, 2, 22));
        assertEquals(PacketBuilder.CMD_LOGIN, header.a());
        assertEquals(1765843200000L, (long) header.b());
        assertEquals(55L, header.c());
        body = bodyOf(login);
        for (String expected : new String[] {"key", "dev", "1.0", "tok", "ex"}) {
            assertEquals(expected, PacketBuilder.a(body));
        }
    }

    /** A response frame: length, a 20-byte PacketHeader of msgType 5 and sessionId 9, the body. */
    public static byte[] response(PacketBuffer body) {
        PacketBuffer frame = new PacketBuffer();
        // Zero holds the length's place until frame.a(0, frame.a()) writes the total at position
        // 0, once the full size is known.
        frame.a(0);
        frame.a(5);
        frame.b(1);
        frame.b(0);
        frame.b(0);
        frame.b(0);
        frame.b(0L);
        frame.a(9);
        frame.a(1000L);
        frame.a(body.b());
        frame.a(0, frame.a());
        return frame.b();
    }

    @Test
    public void responsesParseACutOneIsNullAndAnErrorLeavesSuccessFieldsUnset() {
        PacketBuffer body = new PacketBuffer();
        body.a(0);
        body.a(77L);
        body.a("token");
        body.a("device");
        body.a("alias");
        byte[] frame = response(body);
        // One byte short of its declared length, the frame is expected to parse as null.
        assertNull(PacketHelper.a(null, Arrays.copyOf(frame, frame.length - 1), "test"));
        Pair<PacketHeader, ByteBuffer> parts = PacketHelper.a(null, frame, "test");
        assertEquals(5, parts.first.msgType);
        assertEquals(9, parts.first.sessionId);
        assertEquals(1000L, parts.first.timestamp);
        RegisterResponse registered = new RegisterResponse(parts.first, parts.second);
        assertEquals(77L, registered.registrationId);
        assertEquals("token", registered.token);
        assertEquals("device", registered.deviceId);
        assertEquals("alias", registered.alias);

        body = new PacketBuffer();
        body.a(0);
        body.b(1700000000L);
        body.a(270);
        body.b(12L);
        body.b(1);
        parts = PacketHelper.a(null, response(body), "test");
        LoginResponse login = new LoginResponse(parts.first, parts.second);
        assertEquals(0, login.resultCode);
        assertEquals(1700000000, login.serverTime);
        assertEquals(270, login.heartbeatInterval);
        assertEquals(12, login.connectionId);

        body = new PacketBuffer();
        // Result 1005 followed only by a message: the success fields are expected to stay null or
        // zero.
        body.a(1005);
        body.a("bad key");
        parts = PacketHelper.a(null, response(body), "test");
        registered = new RegisterResponse(parts.first, parts.second);
        assertEquals(1005, registered.resultCode);
        assertNull(registered.token);
        assertEquals(0L, registered.registrationId);
        // The same error body read as a login also leaves connectionId at 0.
        login = new LoginResponse(parts.first, PacketHelper.a(null, response(body), "test").second);
        assertEquals(0, login.connectionId);
    }

    @Test
    public void aBufferWrittenPast32BytesKeepsAllBytesAndCodecsRoundTrip() {
        PacketBuffer buffer = new PacketBuffer();
        byte[] expected = new byte[100];
        for (int i = 0; i < 100; i++) {
            expected[i] = (byte) i;
            // b(int) is asserted to add one byte per call, so 100 calls give 100 bytes, well past
            // 32.
            buffer.b(i);
        }
        assertEquals(100, buffer.a());
        assertArrayEquals(expected, buffer.b());
        // Two uppercase hex digits per byte: 0, 1, 10 and 11 give 00, 01, 0A and 0B.
        assertEquals("00010A0B", HexUtil.a(new byte[] {0, 1, 10, 11}));
        String encoded = Base64Codec.b(expected);
        // Base64Codec.b's text, decoded from its bytes by a, must give back the same 100 bytes.
        assertArrayEquals(expected, Base64Codec.a(encoded.getBytes()));
    }
}
