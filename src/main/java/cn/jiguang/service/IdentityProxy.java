package cn.jiguang.service;

import android.os.IBinder;
import android.os.IInterface;

import cn.jiguang.info2.JCoreInfo;

import com.obvelio.KDVmp;

public class IdentityProxy implements IInterface {
    private String token;
    private IBinder binder;

    static {
        KDVmp.registerJni(4, 1041, -1);
    }

    public IdentityProxy(IBinder binder) {
        this.binder = binder;
        this.token = JCoreInfo.a("");
    }

    @Override
    public native IBinder asBinder();

    public native String a();
}
