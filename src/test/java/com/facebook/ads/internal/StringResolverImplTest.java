/*
 * Checks that the resolver returns an app string resource found by its name, and returns the input
 * text itself when no such resource exists.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringResolverImplTest {
    @Test
    public void resolvesAppStringByNameElseKeepsText() {
        Context c = RuntimeEnvironment.getApplication();
        StringResolver r = new StringResolverImpl();
        assertEquals("Wedding Photo Frame", r.resolve("app_name", c));
        assertEquals("no_such_string", r.resolve("no_such_string", c));
    }
}
