package cn.jiguang.report3;

import android.content.Context;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.SSLTrustManager;

import com.obvelio.KDVmp;

import java.util.Set;

/**
 * The only state is trustManager, a single static value shared by every caller of this class.
 */
public class ReportNetwork {

    public static SSLTrustManager trustManager;

    public static native ReportResult a(Context context, String url, byte[] data, int type, int mode, int retry, Set<String> tags);

    public static native ReportResult a(String url, String body, Context context, boolean force, int type, int mode);

    private static native void a(HttpRequest request, Context context, byte[] data, int type);

    private static native void a(HttpRequest request, Context context, byte[] data, int type, int mode);

    static {
        // This registration runs once at class initialization.
        KDVmp.registerJni(4, 455, -1);
    }
}
