/*
 * Checks isNewer(candidate, current) on dotted versions: parts are expected to compare as numbers,
 * with a missing part counting as zero, and null, empty or non-numeric input gives false.
 */
package com.fenvaro.jkd.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateAppHelperTest {

    @Test
    public void onlyAStrictlyHigherServerVersionIsNewer() {
        assertTrue(UpdateAppHelper.isNewer("1.1", "1.0"));
        // Compared as numbers, 10 beats 9, though as text "1.10" sorts before "1.9".
        assertTrue(UpdateAppHelper.isNewer("1.10", "1.9"));
        assertTrue(UpdateAppHelper.isNewer("2.0", "1.9.9"));
        assertTrue(UpdateAppHelper.isNewer("1.0.1", "1.0"));
        assertFalse(UpdateAppHelper.isNewer("1.0", "1.0"));
        assertFalse(UpdateAppHelper.isNewer("1.0.0", "1.0"));
        assertFalse(UpdateAppHelper.isNewer("0.9", "1.0"));
        assertFalse(UpdateAppHelper.isNewer("1.9", "1.10"));
    }

    @Test
    public void missingOrMalformedVersionsAreNeverNewer() {
        assertFalse(UpdateAppHelper.isNewer(null, "1.0"));
        assertFalse(UpdateAppHelper.isNewer("", "1.0"));
        assertFalse(UpdateAppHelper.isNewer("v2.0", "1.0"));
        assertFalse(UpdateAppHelper.isNewer("2.0", null));
    }
}
