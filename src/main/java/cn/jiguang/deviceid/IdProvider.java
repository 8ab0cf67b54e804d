package cn.jiguang.deviceid;

import android.content.Context;

import cn.jiguang.info2.JCoreInfo;

import com.obvelio.KDVmp;

public class IdProvider {
    private Context context;
    private String value;

    static {
        KDVmp.registerJni(4, 1046, -1);
    }

    public IdProvider(Context context) {
        this.value = "";
        this.context = context;
        this.value = JCoreInfo.a("");
    }

    public native String a(String key);
}
