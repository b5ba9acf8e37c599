/*
 * Checks that the manifest's application class is MyApplication and that it has already
 * initialised both SDKs with itself when the test body starts; containsAll ignores the order of
 * the lines and any other logged lines.
 */
package com.games.dulunche;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.games.dulunche.UnityPlayerActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void setsUpBothSdksWithTheApplication() {
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertTrue(log().containsAll(List.of("GuGameApplication: initApp MyApplication YOUR_APP_ID YOUR_APP_KEY",
                "otherClass: init MyApplication")));
    }
}
