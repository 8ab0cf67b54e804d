/*
 * Each reply reads the static volatile id afresh, so a new value shows on the next call.
 */
package cn.jiguang.stubs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Stand-in for a phone vendor's bound identity service, which only such a device has. Its binder
 * answers the first call (whatever interface token the caller wrote) with the id it was given.
 */
public class VendorIdService extends Service {
    public static volatile String id = "";

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != FIRST_CALL_TRANSACTION) {
                return false;
            }
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
