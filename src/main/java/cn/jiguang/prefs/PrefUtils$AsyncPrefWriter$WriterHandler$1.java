/*
 * BaseTask with no thread name that keeps the WriterHandler it was built for. Its native a() runs
 * under BaseTask's error logging.
 */
package cn.jiguang.prefs;

import com.obvelio.KDVmp;

import cn.jiguang.action2.BaseTask;

class PrefUtils$AsyncPrefWriter$WriterHandler$1 extends BaseTask {
    final PrefUtils.AsyncPrefWriter.WriterHandler writerHandler;

    static {
        KDVmp.registerJni(4, 894, -1);
    }

    PrefUtils$AsyncPrefWriter$WriterHandler$1(PrefUtils.AsyncPrefWriter.WriterHandler writerHandler) {
        super();
        this.writerHandler = writerHandler;
    }

    @Override
    public native void a();
}
