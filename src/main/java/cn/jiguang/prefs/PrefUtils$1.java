/*
 * Deferred write job that holds PrefValue entries and a context. When run on the writer thread it
 * calls PrefUtils.a(context, values), which commits them there so the poster does not block.
 */
package cn.jiguang.prefs;

import android.content.Context;

import com.obvelio.KDVmp;

import cn.jiguang.action2.BaseTask;

class PrefUtils$1 extends BaseTask {
    final PrefValue[] prefValues;
    final Context context;

    static {
        KDVmp.registerJni(4, 896, -1);
    }

    PrefUtils$1(PrefValue[] prefValues, Context context) {
        super();
        this.prefValues = prefValues;
        this.context = context;
    }

    @Override
    public void a() {
        // prefValues is a PrefValue[], so this binds to the varargs write, not the single-entry
        // read.
        PrefUtils.a(context, prefValues);
    }
}
