/*
 * One Robolectric test. It expects the application Robolectric builds to be a ZAP instance. After
 * CoreHelperAction.a runs with that application and true, it expects ContextHelper.getContext() to
 * return that very object rather than some other context.
 */
package cn.jiguang;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import cn.jiguang.action3.CoreHelperAction;
import cn.jiguang.context.ContextHelper;

import com.obvelio.stub.ZAP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsAsZapAndInitStoresItsContext() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ZAP);
        CoreHelperAction.a(app, true);
        assertSame(app, ContextHelper.getContext());
    }
}
