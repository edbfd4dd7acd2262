/*
 * Checks how AlroroBooleanAdapter maps between XML text and Boolean in both directions, including
 * null.
 */
package com.alroro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AlroroBooleanAdapterTest {
    private final AlroroBooleanAdapter adapter = new AlroroBooleanAdapter();

    @Test
    public void readsTrueInAnyCaseAndAnythingElseAsFalse() throws Exception {
        assertEquals(Boolean.TRUE, adapter.unmarshal("True"));
        // Matching ignores case.
        assertEquals(Boolean.TRUE, adapter.unmarshal("tRUE"));
        assertEquals(Boolean.FALSE, adapter.unmarshal("False"));
        // Any text other than true reads as false, not as an error or null.
        assertEquals(Boolean.FALSE, adapter.unmarshal("yes"));
        assertNull(adapter.unmarshal(null));
    }

    @Test
    public void writesCapitalisedValues() throws Exception {
        // Written values are capitalised as True and False.
        assertEquals("True", adapter.marshal(true));
        assertEquals("False", adapter.marshal(false));
        assertNull(adapter.marshal(null));
    }
}
