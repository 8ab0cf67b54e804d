/*
 * Wraps a service binder and fetches an id string in one synchronous transaction, writing first an
 * interface token read from JCoreInfo.
 */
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
    public IBinder asBinder() {
        return binder;
    }

    public String a() {
        // The service's first call answers the id after the interface token.
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(token);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the service wrote into the reply. Like a failed transact,
            // this ends in the catch, and "" is returned.
            reply.readException();
            return reply.readString();
        } catch (Throwable e) {
            return "";
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
