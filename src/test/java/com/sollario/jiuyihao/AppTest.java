/*
 * Checks under Robolectric that the application object the manifest declares is App and that
 * App.getInstance() returns that same object.
 */
package com.sollario.jiuyihao;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theManifestsApplicationIsAppAndItsInstance() {
        Object app = RuntimeEnvironment.getApplication();
        assertSame(App.class, app.getClass());
        assertSame(app, App.getInstance());
    }
}
