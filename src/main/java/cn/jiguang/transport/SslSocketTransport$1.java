package cn.jiguang.transport;

import com.obvelio.KDVmp;

class SslSocketTransport$1 {
    /**
     * Both start null here; only the static block gives them contents.
     */
    static final int[] handshakeStatusSwitch = null;
    static final int[] resultStatusSwitch = null;

    static {
        // Binds the native method bodies and fills the tables.
        KDVmp.registerJni(4, 657, 258412);
    }
}
