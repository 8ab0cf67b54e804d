/*
 * Two Robolectric tests of the device id. One goes through IdManager with a VendorIdProvider stub
 * registered as a content provider. The other binds VendorIdService and reads its answer through
 * IdentityProxy. After each test JCoreInfo.a gets an empty string and null, undoing the URI the
 * first test passes it.
 */
package cn.jiguang.deviceid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import cn.jiguang.info2.JCoreInfo;
import cn.jiguang.service.IdentityConnection;
import cn.jiguang.service.IdentityProxy;
import cn.jiguang.stubs.VendorIdProvider;
import cn.jiguang.stubs.VendorIdService;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Calls IdManager.a and IdManager.b, then polls the instance's a() every 20 ms up to 250
     * times, about five seconds. It returns b() whether or not a() turned true.
     */
    private static String lookUp(Context context) throws InterruptedException {
        IdManager manager = IdManager.a(context);
        IdManager.b(context);
        for (int i = 0; i < 250 && !manager.a(); i++) {
            Thread.sleep(20);
        }
        return manager.b();
    }

    @After
    public void clear() {
        JCoreInfo.a("", null);
    }

    @Test
    public void theIdComesFromTheVendorProviderOrIsEmpty() throws Exception {
        assertEquals("", lookUp(context));

        Robolectric.setupContentProvider(VendorIdProvider.class, "vendor.ids");
        VendorIdProvider.ids.put("oaid", "oaid-123");
        // The URI's authority vendor.ids matches the provider registered above, so the lookup is
        // expected to find oaid-123.
        JCoreInfo.a("", "content://vendor.ids/id");
        assertEquals("oaid-123", lookUp(context));
        assertEquals("oaid-123", new DeviceIdHolder(context).a());
    }

    @Test
    public void theBoundServiceAnswersTheId() throws Exception {
        VendorIdService.id = "service-id";
        ComponentName component = new ComponentName(context, VendorIdService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(component,
                Robolectric.setupService(VendorIdService.class).onBind(null));
        IdentityConnection connection = new IdentityConnection();
        context.bindService(new Intent().setComponent(component), connection, Context.BIND_AUTO_CREATE);
        // Idling the main looper delivers the pending connection callback that fills binderQueue.
        shadowOf(Looper.getMainLooper()).idle();
        // poll gives null if no binder arrives within two seconds.
        IBinder binder = connection.binderQueue.poll(2, TimeUnit.SECONDS);
        assertEquals("service-id", new IdentityProxy(binder).a());
    }
}
