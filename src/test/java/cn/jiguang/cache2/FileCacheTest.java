/*
 * Three Robolectric tests work in the application's files directory. The first makes int-keyed
 * stores and reads through one CacheFiles.a() instance, the second makes a tagged FileOps.a copy
 * between two files, and the third makes AssetFiles.a copies of a present and an absent asset.
 * read decodes a whole file as UTF-8 so contents compare as strings.
 */
package cn.jiguang.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.jiguang.file.AssetFiles;
import cn.jiguang.file.FileOps;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void contentStoredForTwoTypesComesBackFromTheRightFiles() throws Exception {
        CacheFiles cache = CacheFiles.a();
        // The test expects 0 for type 5 before anything is stored and 1 after one store.
        assertEquals(0, cache.a(context, 5));
        cache.a(context, 5, "five");
        cache.a(context, 6, "six");
        // The second store for type 6 is expected to win: its file later reads six again.
        cache.a(context, 6, "six again");
        assertEquals(1, cache.a(context, 5));
        List<File> files = new ArrayList<>();
        // The indexes below assume each callback runs before its call returns, in call order; type
        // 7 had nothing stored and is expected to yield null.
        cache.a(context, 5, null, files::add);
        cache.a(context, 6, null, files::add);
        cache.a(context, 7, null, files::add);
        assertEquals("five", read(files.get(0)));
        assertEquals("six again", read(files.get(1)));
        assertNull(files.get(2));
    }

    @Test
    public void aCopyReplacesAndAMissingSourceLeavesTheFile() throws Exception {
        File dir = context.getFilesDir();
        File src = new File(dir, "src");
        File dest = new File(dir, "id");
        Files.write(src.toPath(), "new".getBytes());
        Files.write(dest.toPath(), "old".getBytes());
        FileOps.a("test", src, dest);
        assertEquals("new", read(dest));
        FileOps.a("test", new File(dir, "missing"), dest);
        assertEquals("new", read(dest));
        // Two entries, src and id, mean the copy kept its source and left no other file behind.
        assertEquals(2, dir.list().length);
    }

    @Test
    public void anAssetIsCopied() throws Exception {
        File dest = new File(context.getFilesDir(), "copied.txt");
        assertTrue(AssetFiles.a(context, "sample.txt", dest));
        assertEquals("asset content\n", read(dest));
        assertFalse(AssetFiles.a(context, "none.txt", new File(context.getFilesDir(), "none")));
    }
}
