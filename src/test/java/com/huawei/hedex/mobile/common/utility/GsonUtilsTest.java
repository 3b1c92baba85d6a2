/*
 * Checks the lenient list parsing and the Date handling of GsonUtils on a small Item bean that
 * holds a string, a long, a Date and a nested list of itself. parseList converts values between
 * JSON kinds, drops array elements that are not objects, ignores unknown keys and returns null for
 * malformed text; toJson and fromJson carry a Date as its epoch milliseconds.
 */
package com.huawei.hedex.mobile.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonUtilsTest {
    /**
     * Fields are package-private so the asserts can read them directly; setters exist for name,
     * size and children but not for time.
     */
    public static class Item {
        String name;
        long size;
        Date time;
        List<Item> children;

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setChildren(List<Item> children) {
            this.children = children;
        }
    }

    @Test
    public void parseListConvertsValuesAndSkipsNonObjects() {
        List<Item> items = GsonUtils.parseList(
                "[{\"name\":5,\"size\":\"12\",\"other\":1,\"children\":[{\"name\":\"c\"}]},7,{\"size\":\"x\"}]",
                Item.class);
        // The bare 7 is skipped, so the third array element becomes the second item; its size "x"
        // cannot be converted and stays at 0.
        assertEquals(2, items.size());
        assertEquals("5", items.get(0).name);
        assertEquals(12L, items.get(0).size);
        assertEquals("c", items.get(0).children.get(0).name);
        assertEquals(0L, items.get(1).size);
    }

    @Test
    public void parseListLeavesJsonNullUnset() {
        Item item = GsonUtils.parseList("[{\"name\":null,\"size\":3}]", Item.class).get(0);
        assertNull(item.name);
        assertEquals(3L, item.size);
    }

    @Test
    public void parseListOfBadTextIsNull() {
        assertNull(GsonUtils.parseList("{oops", Item.class));
        // An empty array gives an empty list rather than null, which keeps it apart from the
        // unparsable case above.
        assertTrue(GsonUtils.parseList("[]", Item.class).isEmpty());
    }

    @Test
    public void toJsonAndFromJsonRoundTripDates() {
        Item item = new Item();
        item.name = "a";
        item.time = new Date(1234567L);
        String json = GsonUtils.toJson(item);
        assertTrue(json, json.contains("\"time\":1234567"));
        Item back = GsonUtils.fromJson(json, Item.class);
        assertEquals(1234567L, back.time.getTime());
        assertEquals("a", back.name);
    }

    @Test
    public void fromJsonOfBadTextIsNull() {
        assertNull(GsonUtils.fromJson("{\"size\":[}", Item.class));
    }
}
