/*
 * Signs a fixed user into the chat SDK through LoginViewModel.loginEm and checks what the view
 * model publishes. The test clears the jyh.server property before logging in. Afterwards the
 * @After method logs the SDK out and puts the property back for the tests that share the JVM.
 * Results are gathered by an observer registered with observeForever, and the main looper is idled
 * in a loop until the latest result is no longer LOADING or 30 seconds have passed.
 */
package com.sollario.jiuyihao.em.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.em.common.enums.Status;
import com.sollario.jiuyihao.em.common.net.Resource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

    /** The stand-in server of the screen tests, which run in the same JVM before or after this one. */
    private final String server = System.getProperty("jyh.server");

    @After
    public void signOut() {
        EMClient.getInstance().logout(false);
        if (server != null) {
            System.setProperty("jyh.server", server);
        }
    }

    @Test
    public void loginEmSignsInToTheChatSdkAndYieldsSuccess() throws InterruptedException {
        System.clearProperty("jyh.server");
        Application app = RuntimeEnvironment.getApplication();
        DemoHelper.getInstance().init(app);
        LoginViewModel viewModel = new LoginViewModel(app);
        List<Resource<EaseUser>> results = new ArrayList<>();
        viewModel.getEmLoginObservable().observeForever(results::add);

        viewModel.loginEm("u1001", "13800001001", false);
        long end = System.currentTimeMillis() + 30_000;
        // Each pass sleeps 10 ms so real time passes for the SDK, then runs whatever has been
        // posted to the main looper. For example, LOADING followed by SUCCESS ends the loop after
        // the second result arrives.
        while (System.currentTimeMillis() < end && (results.isEmpty() || results.get(results.size() - 1).status == Status.LOADING)) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Resource<EaseUser> last = results.get(results.size() - 1);
        assertEquals(Status.SUCCESS, last.status);
        assertEquals("u1001", last.data.getUsername());
        assertEquals("u1001", DemoHelper.getInstance().getCurrentUser());
        assertTrue(EMClient.getInstance().isLoggedIn());
    }
}
