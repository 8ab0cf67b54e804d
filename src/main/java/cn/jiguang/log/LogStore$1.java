/*
 * A background task holding the Context it was made with, for its native work method a. BaseTask's
 * no-argument constructor is used.
 */
package cn.jiguang.log;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class LogStore$1 extends BaseTask {

    @Override
    public native void a();

    final Context context;

    LogStore$1(Context context) {
        super();
        this.context = context;
    }

    static {
        KDVmp.registerJni(4, 479, -1);
    }
}
