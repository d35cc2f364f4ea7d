/*
 * Checks MapUtil parsing of query-like strings into maps and back, and its null-tolerant typed
 * reads, the add counter and reverse lookup by value.
 */
package com.landatro.javase.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MapUtilTest
{
	@Test
	public void queryStringToMapAndBack()
	{
		Map<String, String> map = MapUtil.stringToMap(" a = 1 &#c=2& &d&b=x");
		// Keys and values are trimmed. Pieces without '=' (" " and "d") and the piece starting
		// with '#' are skipped, leaving only a and b.
		assertEquals(2, map.size());
		assertEquals("1", map.get("a"));
		assertEquals("x", map.get("b"));

		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("a", 1);
		params.put("n", null);
		params.put("s", new String[]{"x", "y"});
		params.put("e", new String[0]);
		// Null values and empty arrays are left out, and each array element repeats its key.
		assertEquals("a=1&s=x&s=y", MapUtil.mapToString(params));
		Map<String, String> back = MapUtil.stringToMap(MapUtil.mapToString(params), "&", new LinkedHashMap<String, String>());
		// Parsing back keeps only the last value of a repeated key.
		assertEquals("{a=1, s=y}", back.toString());
	}

	@Test
	public void typedReadsAddAndKeysByValue()
	{
		Map map = new HashMap();
		map.put("i", "5");
		map.put("f", "2.5");
		map.put("t", "yes");
		map.put("l", "p;q");
		map.put("d", 1000L);
		map.put("w", "x");
		assertEquals(5, MapUtil.getInt(map, "i"));
		assertEquals(9, MapUtil.getInt(map, "w", 9));
		assertEquals(2.5f, MapUtil.getFloat(map, "f"), 0);
		// "2.5" read as a long is cut to 2.
		assertEquals(2L, MapUtil.getLong(map, "f"));
		assertTrue(MapUtil.getBoolean(map, "t"));
		assertEquals(new Date(1000), MapUtil.getDate(map, "d"));
		// A non-date value gives null. A Long is read as epoch milliseconds.
		assertNull(MapUtil.getDate(map, "w"));
		assertArrayEquals(new String[]{"p", "q"}, MapUtil.getStringArray(map, "l"));
		assertEquals(0, MapUtil.getStringArray(map, "none").length);
		// A null map gives an empty array or the default rather than throwing.
		assertEquals(0, MapUtil.getStringArray(null, "l").length);
		assertEquals(3, MapUtil.getInt(null, "i", 3));

		// add parses the stored "5" and stores 5+3. A missing key starts from 0.
		assertEquals(8, MapUtil.add(map, "i", 3));
		assertEquals(4, MapUtil.add(map, "new", 4));
		// i now holds 8, so only the newly added key matches 4.
		assertEquals(Arrays.asList("new"), MapUtil.getKeysByValue(map, 4));
	}
}
