package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.net.HttpRequest;

import com.obvelio.KDVmp;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 负责将崩溃日志 JSON 上传到服务端。
 */
public class ReportUploader {

    /**
     * These are initialized to null rather than a literal, so they are not compile-time constants.
     * Other classes read them at run time, after this class has been initialized.
     */
    private static final String FILE_NAME = null;
    private static final String STORAGE_DIR = null;

    /**
     * These static atomic flags are shared by every caller in the process.
     */
    private static AtomicBoolean initialized;
    private static LinkedList<String> pendingReports;
    public static final String KEY_APP_KEY = null;
    public static final String KEY_SDK_VERSION = null;
    public static final String KEY_PROCESS_NAME = null;
    public static final String KEY_CHANNEL = null;

    private static AtomicBoolean uploading;

    static {
        // 注册本类 native 方法的实现，并初始化静态字段
        KDVmp.registerJni(4, 41, 272288);
    }

    public static native String a(String key);

    public static native String a(String key, String defaultValue);

    public static native void a(Context context);

    private static native void a(HttpRequest request, Context context, byte[] data, String host);

    public static native boolean a();

    public static native Integer b();

    public static native JSONObject b(Context context);

    public static native void c(Context context);

    private static native boolean e(Context context);

    private static native void f(Context context);

}
