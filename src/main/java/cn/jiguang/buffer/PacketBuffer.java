package cn.jiguang.buffer;

import com.obvelio.KDVmp;

import java.math.BigInteger;

public class PacketBuffer {
    private static final BigInteger EMPTY = null;
    private byte[] data;
    private int length;
    private int mark;

    static {
        // Binds the native method bodies and sets up the static state.
        KDVmp.registerJni(4, 64, 261388);
    }

    /**
     * Default capacity of 32 bytes.
     */
    public PacketBuffer() {
        this(32);
    }

    /**
     * A negative capacity throws NegativeArraySizeException; 0 gives an empty array.
     */
    public PacketBuffer(int initialCapacity) {
        this.data = new byte[initialCapacity];
        this.length = 0;
        // mark starts at -1, outside any valid index, and length starts at 0 whatever the
        // capacity.
        this.mark = -1;
    }

    public native byte[] b();

    private native void a(long in, int maxBytes);

    public native void a(byte[] in, int offset, int len);

    public native void a(long n);

    public native void a(String str);

    public native void a(byte[] bin);

    public native void a(int n);

    private native void c(int minRequired);

    public native int a();

    public native void a(int position, int n);

    public native void b(int position, int n);

    public native void b(long userId);

    public native void b(int length);
}
