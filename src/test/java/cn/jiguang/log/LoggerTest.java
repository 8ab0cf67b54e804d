/*
 * Checks logging in three places: the level of each line as seen by Robolectric's ShadowLog, the
 * internal log file, and the pruning of stored log files by total size. The internal log file
 * takes lines only while LogSettings reports it on. Each test starts with
 * CoreHelperAction.a(context, true). The internal log test cleans up by switching the log off and
 * calling InternalLog.a. The pruning test sets LogStore.logDir back to null, so later tests see
 * the default.
 */
package cn.jiguang.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import cn.jiguang.action3.CoreHelperAction;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built from InternalLog's own directory and file names under the app's files dir, which is
     * where the kept line is expected.
     */
    private final File logFile = new File(new File(context.getFilesDir(), InternalLog.logDirName), InternalLog.logFileName);

    @Before
    public void start() {
        CoreHelperAction.a(context, true);
    }

    @Test
    public void levelsReachAndroidLog() {
        ShadowLog.clear();
        Logger.b("TagD", "debug line");
        Logger.e("TagE", "error line", new RuntimeException("why"));
        cn.jiguang.action.Logger.d("TagW", "warn line");
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        // Exactly three entries in call order: two from this package's Logger and one from
        // cn.jiguang.action.Logger, whose d call is expected at warn level.
        assertEquals(3, items.size());
        assertEquals(Log.DEBUG, items.get(0).type);
        assertEquals("TagD", items.get(0).tag);
        assertEquals("debug line", items.get(0).msg);
        assertEquals(Log.ERROR, items.get(1).type);
        assertTrue(items.get(1).msg.contains("why"));
        assertEquals(Log.WARN, items.get(2).type);
    }

    @Test
    public void theInternalLogTakesLinesOnlyWhenSwitchedOn() throws Exception {
        // Switched off first, so the line logged before a(context) is expected to be absent from
        // the file.
        LogSettings.b(context);
        Logger.c("Off", "not kept");
        LogSettings.a(context);
        assertTrue(LogSettings.c(context));
        Logger.c("On", "kept line");
        // The file is not written at once, so the test polls for up to 2.5 s (50 tries of 50 ms).
        for (int i = 0; i < 50 && !logFile.exists(); i++) {
            Thread.sleep(50);
        }
        String text = LogStore.a(context, logFile.getPath());
        // Lines are expected as a level letter, a slash, the tag, a bracketed number and then the
        // message.
        assertTrue(text, text.contains("I/On(0): kept line"));
        assertFalse(text.contains("not kept"));
        LogSettings.b(context);
        InternalLog.a();
        assertFalse(logFile.exists());
    }

    @Test
    public void storedLogFilesPastTheBoundLoseTheirOldest() throws Exception {
        File dir = new File(context.getFilesDir(), "stored_logs");
        dir.mkdirs();
        LogStore.logDir = dir.getPath();
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, "log" + i);
            try (FileWriter out = new FileWriter(file)) {
                out.write("0123456789");
            }
            // Each file holds 10 bytes and they age in step, with log0 the oldest at 1,000,000 ms.
            file.setLastModified(1000000L * (i + 1));
        }
        // 30 bytes against a bound of 25: removing the oldest 10-byte file leaves 20, which is
        // under the bound, so only log0 goes.
        LogStore.a(context, 25L);
        LogStore.logDir = null;
        assertFalse(new File(dir, "log0").exists());
        assertTrue(new File(dir, "log1").exists());
        assertTrue(new File(dir, "log2").exists());
    }
}
