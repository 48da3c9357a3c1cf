/*
 * Tests two GameMath helpers: inclusive random ranges and easing one value toward another by a
 * fraction.
 */
package com.brimero.stealthaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameMathTest {
    private final GameMath math = GameMath.getInstance();

    @Test
    public void randomIntInRangeStaysWithinMinAndMax() {
        boolean sawMin = false;
        boolean sawMax = false;
        // The range has 621 values, so 20000 draws should hit both ends at least once if they are
        // reachable.
        for (int i = 0; i < 20000; i++) {
            int value = math.randomIntInRange(430, 1050);
            assertTrue(value + " outside 430..1050", value >= 430 && value <= 1050);
            sawMin |= value == 430;
            sawMax |= value == 1050;
        }
        assertTrue(sawMin && sawMax);
    }

    @Test
    public void moveTowardsEasesFromEitherSideWithoutOvershoot() {
        // The result is from + (to - from) * t: 10 + 10 * 0.25 = 12.5 and 20 - 10 * 0.25 = 17.5.
        // With t = 1 it lands exactly on the target, and equal values stay put.
        assertEquals(12.5f, math.moveTowards(10f, 20f, 0.25f), 0f);
        assertEquals(17.5f, math.moveTowards(20f, 10f, 0.25f), 0f);
        assertEquals(20f, math.moveTowards(10f, 20f, 1f), 0f);
        assertEquals(5f, math.moveTowards(5f, 5f, 0.5f), 0f);
    }
}
