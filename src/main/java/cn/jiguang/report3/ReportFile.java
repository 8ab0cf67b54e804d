/*
 * Wraps one stored report file with its parsed JSON, a data object and the file's length, taken
 * when the wrapper is built. The constructor is private, so instances come only from the native
 * factories. pending starts equal to local.
 */
package cn.jiguang.report3;

import com.obvelio.KDVmp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

import org.json.JSONObject;

public class ReportFile {

    private File file;
    private JSONObject json;
    private boolean local;
    private boolean pending;
    public JSONObject data;
    public long size;

    private ReportFile(File file, JSONObject json, JSONObject data, boolean local) {
        this.file = file;
        this.json = json;
        this.data = data;
        this.size = file.length();
        this.local = local;
        this.pending = local;
    }

    public static native ReportFile a(File file, Set<String> tags);

    public static native ReportFile a(File file, JSONObject json);

    public static JSONObject a(File file) {
        try {
            // Reads the whole file as UTF-8. A missing or unreadable file, or one that is not a
            // JSON object, gives null, and ReportSender answers that by deleting the file.
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Throwable e) {
            return null;
        }
    }

    public native boolean a(ReportFile other, File target);

    static {
        KDVmp.registerJni(4, 503, -1);
    }
}
