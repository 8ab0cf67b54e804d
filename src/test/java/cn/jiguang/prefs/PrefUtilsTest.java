/*
 * Checks that PrefUtils writes and reads typed PrefValue entries held in two preference files, the
 * default one (file name null) and one named other. It also checks clearing a single file and a
 * write read back only after polling. Each PrefValue carries a key, a file name and a default, and
 * a read returns the default when the key is missing from that file.
 */
package cn.jiguang.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void entriesOfEachTypeInTwoFilesAreWrittenAndReadBack() {
        // a(7) and a(42L) give the values written in place of the defaults 0 and 0L, and the reads
        // below return them.
        PrefUtils.a(context,
                new PrefValue<>("flag", null, true),
                new PrefValue<>("count", "other", 0).a(7),
                new PrefValue<>("time", "other", 0L).a(42L),
                new PrefValue<>("name", null, "jg"));
        assertEquals(true, PrefUtils.a(context, new PrefValue<>("flag", null, false)));
        assertEquals(7, (int) PrefUtils.b(context, new PrefValue<>("count", "other", 0)));
        assertEquals(42L, (long) PrefUtils.a(context, new PrefValue<>("time", "other", 0L)));
        assertEquals("jg", PrefUtils.a(context, new PrefValue<>("name", null, "")));
        // Absent from its file: the entry's default.
        assertEquals(5, (int) PrefUtils.a(context, new PrefValue<>("count", null, 5)));

        // Clearing other sets time back to its default 0L, while flag in the default file stays
        // true.
        PrefUtils.a(context, "other");
        assertEquals(0L, (long) PrefUtils.a(context, new PrefValue<>("time", "other", 0L)));
        assertEquals(true, PrefUtils.a(context, new PrefValue<>("flag", null, false)));
    }

    @Test
    public void anAsyncWriteIsReadableOnceTheWriterHasRun() throws Exception {
        PrefUtils.b(context, new PrefValue<?>[] {new PrefValue<>("late", null, "written").j("async")});
        // One entry alone would pick the reading b(Context, PrefValue<T>): writes pass an array.
        
        for (int i = 0; i < 50 && !"written".equals(PrefUtils.a(context, new PrefValue<>("late", "async", ""))); i++) {
            // Polls for up to 2.5 s (50 tries of 50 ms), reading from the async file that j named.
            Thread.sleep(50);
        }
        assertEquals("written", PrefUtils.a(context, new PrefValue<>("late", "async", "")));
    }
}
