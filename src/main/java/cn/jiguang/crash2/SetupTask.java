/*
 * Background task holding a CrashHandler and a Context; its step a is supplied outside Java.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class SetupTask extends BaseTask {

    final CrashHandler handler;
    final Context context;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 693, -1);
    }

    SetupTask(CrashHandler uploader, Context context) {
        super();
        this.handler = uploader;
        this.context = context;
    }

    @Override
    public native void a();
}
