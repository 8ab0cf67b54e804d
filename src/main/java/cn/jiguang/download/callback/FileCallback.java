/*
 * Single-method interface; an implementer must handle a null File argument.
 */
package cn.jiguang.download.callback;

import java.io.File;

/**
 * Gets a cached file, or null where none is cached.
 */
public interface FileCallback {
    void a(File file);
}
