/*
 * Stores crash reports as files and uploads them. d gives the pending folder, a(Context,
 * JSONObject) writes one report into it, and c sends the files in name order through ReportNetwork
 * and deletes each accepted one. a(Context) queues an UploadTask on the crash_upload pool so that
 * files left by an earlier run go out at start.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.net.HttpRequest;

import com.obvelio.KDVmp;

import cn.jiguang.action2.ThreadPoolManager;
import cn.jiguang.report3.ReportNetwork;
import cn.jiguang.report3.ReportResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 负责将崩溃日志 JSON 上传到服务端。
 */
public class ReportUploader {

    private static final String FILE_NAME = null;
    private static final String STORAGE_DIR = null;

    private static AtomicBoolean initialized;
    private static LinkedList<String> pendingReports;
    public static final String KEY_APP_KEY = null;
    public static final String KEY_SDK_VERSION = null;
    public static final String KEY_PROCESS_NAME = null;
    public static final String KEY_CHANNEL = null;

    /**
     * Also the monitor for c, so two upload rounds do not overlap on the same files.
     */
    private static AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * Where reports wait for upload: a folder in the app's files, a file a report, named by the
     * time it was stored so names sort oldest first.
     */
    static File d(Context context) {
        // mkdirs runs on each access so the folder exists before any write or listing; it just
        // returns false when the folder is already there.
        File dir = new File(context.getFilesDir(), "crash_reports");
        dir.mkdirs();
        return dir;
    }

    static boolean a(Context context, JSONObject report) {
        // A millis value of 42 gives 0000000000042_ followed by the nanoTime value; padding to 13
        // digits keeps the millis part equal in width, and nanoTime tells apart two reports in the
        // same millisecond.
        String name = String.format(java.util.Locale.US, "%013d_%d", System.currentTimeMillis(), System.nanoTime());
        try {
            Files.write(new File(d(context), name).toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    static {
        // 注册本类 native 方法的实现，并初始化静态字段
        KDVmp.registerJni(4, 41, 272288);
    }

    public static native String a(String key);

    public static native String a(String key, String defaultValue);

    public static void a(Context context) {
        ThreadPoolManager.a("crash_upload", new UploadTask(context), 1);
    }

    private static native void a(HttpRequest request, Context context, byte[] data, String host);

    public static native boolean a();

    public static native Integer b();

    public static native JSONObject b(Context context);

    public static void c(Context context) {
        // Sends the stored reports, oldest first, to the report addresses (SisManager); each that
        // went out is deleted, and the first that did not stops the round.
        synchronized (uploading) {
            File[] files = d(context).listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files);
            for (File file : files) {
                try {
                    ReportResult result = ReportNetwork.a(null, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), context, true, 0, 0);
                    // For example a 500 or a 302 counts as failure and leaves this file and all
                    // later ones for the next round.
                    if (result.a() < 200 || result.a() >= 300) {
                        return;
                    }
                    file.delete();
                } catch (Throwable e) {
                    return;
                }
            }
        }
    }

    private static native boolean e(Context context);

    private static native void f(Context context);

}
