/*
 * Backs AbstractParameters with a LinkedHashMap through four small accessors. The tests then check
 * the typed getters and setters built on them: parsing with defaults, arrays split from strings,
 * putAll and toString.
 */
package com.landatro.javase.util;

import static org.junit.Assert.*;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class AbstractParametersTest
{
	static class Params extends AbstractParameters<Object>
	{
		/**
		 * Insertion order is kept, and the toString assertion depends on it.
		 */
		final Map<String, Object> map = new LinkedHashMap<String, Object>();

		public Object getObject(String name)
		{
			return map.get(name);
		}

		public Object setObject(String name, Object value)
		{
			return map.put(name, value);
		}

		public Iterator<String> getNames()
		{
			return map.keySet().iterator();
		}

		public Set<Map.Entry<String, Object>> entrySet()
		{
			return map.entrySet();
		}
	}

	@Test
	public void typedReadsFallBackToDefaults()
	{
		Params p = new Params();
		p.setString("n", " 12 ");
		p.setBoolean("b", true);
		p.setString("yes", "YES");
		p.setString("bad", "x");
		p.setLong("t", 86400000L);
		// " 12 " is trimmed before parsing, so int, long and double reads all give 12.
		assertEquals(12, p.getInt("n"));
		assertEquals(12L, p.getLong("n"));
		assertEquals(12.0, p.getDouble("n"), 0);
		assertEquals(7, p.getInt("bad", 7));
		assertEquals(3, p.getInt("none", 3));
		// A stored true reads as 1 through getInt and as the text "true" through getString.
		assertEquals(1, p.getInt("b"));
		// "YES" reads as true. The non-boolean "x" reads as false rather than as the default.
		assertTrue(p.getBoolean("yes"));
		assertTrue(p.getBoolean("b"));
		assertFalse(p.getBoolean("bad"));
		assertTrue(p.getBoolean("none", true));
		assertEquals("true", p.getString("b"));
		assertNull(p.getString("none"));
		assertEquals("d", p.getString("none", "d"));
		// getChar returns the first character of the stored text.
		assertEquals('x', p.getChar("bad"));
		// 86400000 is 24*60*60*1000, exactly one day of milliseconds after the epoch. A long value
		// is treated as epoch milliseconds.
		assertEquals("1970/01/02", p.getDateString("t", "yyyy/MM/dd"));
		p.setString("d", "2024-03-05");
		// A year-month-day string is parsed and then reformatted with the given pattern.
		assertEquals("05.03.2024", p.getDateString("d", "dd.MM.yyyy"));
		// A value that is not a date yields the supplied default.
		assertEquals("-", p.getDateString("bad", "yyyy", "-"));
	}

	@Test
	public void arraysFromSeparatedStrings()
	{
		Params p = new Params();
		p.setString("s", "a;b");
		p.setString("i", "1;2;3");
		p.setInt("one", 7);
		p.put("longs", new long[]{4, 5});
		assertArrayEquals(new String[]{"a", "b"}, p.getStringArray("s"));
		// A missing name gives an empty array, not null.
		assertEquals(0, p.getStringArray("none").length);
		assertArrayEquals(new int[]{1, 2, 3}, p.getIntArray("i"));
		// A single number becomes a one-element array, and a stored long[] is converted to int[].
		assertArrayEquals(new int[]{7}, p.getIntArray("one"));
		assertArrayEquals(new int[]{4, 5}, p.getIntArray("longs"));
		assertArrayEquals(new long[]{4, 5}, p.getLongArray("longs"));
		assertArrayEquals(new double[]{9}, p.getDoubleArray("none", new double[]{9}), 0);
		p.setString("d", "1.5, 2");
		// Commas work as separators too, and spaces around the pieces are trimmed.
		assertArrayEquals(new double[]{1.5, 2}, p.getDoubleArray("d", null), 0);
		// A piece that does not parse makes the whole read return the default.
		assertArrayEquals(new double[]{9}, p.getDoubleArray("s", new double[]{9}), 0);
		p.setString("flags", "yes,0");
		assertArrayEquals(new boolean[]{true, false}, p.getBooleanArray("flags"));
	}

	@Test
	public void putAllCopiesAndToStringListsEveryEntry()
	{
		Params p = new Params();
		p.setInt("a", 1);
		p.setString("b", null);
		Params q = new Params();
		q.put("c", "x");
		// The cast binds the call to the putAll that takes Parameters. Copied entries follow c in
		// insertion order.
		q.putAll((Parameters) p);
		assertEquals(1, q.getInt("a"));
		// Each entry is followed by a comma, including the last, and a null value prints as null.
		assertEquals("{c=x,a=1,b=null,}", q.toString());
	}
}
