/*
 * Checks that each loader type number from 0 to 11 gives the matching loader view class, and that
 * out-of-range numbers fall back to the classic spinner. For the three Pulse entries it reads the
 * private numberOfLines field by reflection.
 */
package com.tuyenmonkey.mkloader.util;

import static org.junit.Assert.assertEquals;

import com.tuyenmonkey.mkloader.type.*;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderGeneratorTest {
    @Test
    public void typeNumberGivesLoader() throws Exception {
        Class<?>[] types = {ClassicSpinner.class, FishSpinner.class, LineSpinner.class, Pulse.class,
                Pulse.class, Pulse.class, Radar.class, TwinFishesSpinner.class, Worm.class,
                Whirlpool.class, PhoneWave.class, Sharingan.class};
        Field lines = Pulse.class.getDeclaredField("numberOfLines");
        lines.setAccessible(true);
        for (int t = 0; t < 12; t++) {
            LoaderView v = LoaderGenerator.generateLoaderView(t);
            assertEquals(types[t], v.getClass());
            // Types 3, 4 and 5 are all Pulse, and each one's line count equals its type number.
            if (v instanceof Pulse) assertEquals(t, lines.getInt(v));
        }
        // Both 12 and -1 lie outside 0 to 11 and give the classic spinner.
        assertEquals(ClassicSpinner.class, LoaderGenerator.generateLoaderView(12).getClass());
        assertEquals(ClassicSpinner.class, LoaderGenerator.generateLoaderView(-1).getClass());
    }
}
