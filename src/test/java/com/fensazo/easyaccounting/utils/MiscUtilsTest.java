/*
 * Checks that MiscUtils.parseDate reads a trailing Z as UTC by parsing under a non-UTC default
 * zone.
 */
package com.fensazo.easyaccounting.utils;

import static org.junit.Assert.assertEquals;

import com.fensazo.easyaccounting.AppTestRunner;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A time ending in Z is read as UTC, whatever the device's own zone. */
@RunWith(AppTestRunner.class)
public class MiscUtilsTest {

    @Test
    public void aTimeEndingInZIsReadAsUtc() {
        TimeZone zone = TimeZone.getDefault();
        // A zone other than UTC makes a parse that ignores the Z give a different instant.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals(1706688000000L, MiscUtils.parseDate("2024-01-31T08:00:00Z").getTime());
            assertEquals(1706731200000L, MiscUtils.parseDate("2024-01-31T20:00:00.000Z").getTime());
        } finally {
            // Restoring in finally keeps a failed assertion from leaking the zone into later
            // tests.
            TimeZone.setDefault(zone);
        }
    }
}
