/*
 * Checks the URL query string that AlroroUtils builds from AlroroFilterParams.
 */
package com.alroro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alroro.data.filter.AlroroFilterParams;
import com.alroro.data.filter.AlroroFilterParams.SortDirection;

import org.junit.Test;

public class AlroroUtilsTest {
    @Test
    public void queryStringHoldsOnlyTheValuesSet() {
        // Null params give null, while params whose values are all null give an empty string.
        assertNull(AlroroUtils.constructUrlQueryFromFilterParameters(null));
        assertEquals("", AlroroUtils.constructUrlQueryFromFilterParameters(new AlroroFilterParams(null, null, null, null)));
        // Only the values that are set appear, joined with &.
        assertEquals("query_page=2&sort_direction=Ascending", AlroroUtils.constructUrlQueryFromFilterParameters(
                new AlroroFilterParams(null, 2, null, SortDirection.ASCENDING)));
        // With every value set, the order is size, page, property, direction.
        assertEquals("query_size=5&query_page=1&sort_property=FirstName&sort_direction=Descending",
                AlroroUtils.constructUrlQueryFromFilterParameters(new AlroroFilterParams(5, 1, "FirstName", SortDirection.DESCENDING)));
    }
}
