/*
 * Builds a byte array by appending big-endian numbers, length-prefixed UTF-8 strings and raw bytes
 * at the write position length, growing data as needed; b() returns a copy of just the written
 * bytes. The two-argument a(int, int) and b(int, int) overwrite bytes already written without
 * moving length, so a caller can reserve a field and fill it in later.
 */
package cn.jiguang.buffer;

import com.obvelio.KDVmp;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A big-endian writer: b(int) writes 1 byte, a(int) 2, b(long) 4 and a(long) 8; a(String) writes a
 * 2-byte length and the UTF-8 bytes.
 */
public class PacketBuffer {
    private static final BigInteger EMPTY = null;
    private byte[] data;
    private int length;
    private int mark;

    static {
        // Binds the native method bodies and sets up the static state.
        KDVmp.registerJni(4, 64, 261388);
    }

    public PacketBuffer() {
        this(32);
    }

    public PacketBuffer(int initialCapacity) {
        this.data = new byte[initialCapacity];
        this.length = 0;
        this.mark = -1;
    }

    public byte[] b() {
        return Arrays.copyOf(data, length);
    }

    /**
     * Writes the low maxBytes bytes of in, most significant first: in = 0x12345 with maxBytes 2
     * writes 0x23, 0x45 and drops the higher bytes.
     */
    private void a(long in, int maxBytes) {
        c(maxBytes);
        for (int i = maxBytes - 1; i >= 0; i--) {
            data[length++] = (byte) (in >>> (i * 8));
        }
    }

    public void a(byte[] in, int offset, int len) {
        c(len);
        System.arraycopy(in, offset, data, length, len);
        length += len;
    }

    public void a(long n) {
        a(n, 8);
    }

    public void a(String str) {
        byte[] bytes = str == null ? new byte[0] : str.getBytes(StandardCharsets.UTF_8);
        a((long) bytes.length, 2);
        a(bytes, 0, bytes.length);
    }

    public void a(byte[] bin) {
        a(bin, 0, bin.length);
    }

    public void a(int n) {
        a((long) n, 2);
    }

    private void c(int minRequired) {
        // Growth at least doubles: capacity 32 with 30 bytes written and 8 more needed becomes
        // max(64, 38) = 64.
        if (length + minRequired > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, length + minRequired));
        }
    }

    public int a() {
        return length;
    }

    public void a(int position, int n) {
        data[position] = (byte) (n >>> 8);
        data[position + 1] = (byte) n;
    }

    public void b(int position, int n) {
        for (int i = 0; i < 4; i++) {
            data[position + i] = (byte) (n >>> (24 - i * 8));
        }
    }

    public void b(long userId) {
        a(userId, 4);
    }

    public void b(int length) {
        a((long) length, 1);
    }
}
