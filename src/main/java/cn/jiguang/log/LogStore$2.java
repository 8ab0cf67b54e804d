/*
 * Same shape as LogStore$1: a BaseTask that keeps one Context for its native a, with no name
 * passed to BaseTask.
 */
package cn.jiguang.log;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class LogStore$2 extends BaseTask {

    @Override
    public native void a();

    final Context context;

    LogStore$2(Context context) {
        super();
        this.context = context;
    }

    static {
        KDVmp.registerJni(4, 480, -1);
    }
}
