/*
 * Converts loosely typed values into primitives, arrays, Strings and Dates. Each public getter
 * asks one private converter and returns the caller's default whenever that converter gives null.
 * Array getters go through toArray, which splits Strings on ',' or walks array elements and
 * converts each one, so a single bad element rejects the whole array. Date reading tries
 * DATE_PATTERNS from longest to shortest before falling back to milliseconds. No state is kept
 * besides the fixed pattern list.
 */
package com.landatro.javase.util;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns a raw value (Number, String, Boolean, Character, Date or an array of them) into the asked
 * type. A null value, or one that does not convert, gives def.
 */
public class DataUtil
{
	// Tried in order when a String is read as a Date without a given format; also the format of a
	// Date read as a String
	private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

	public static String getString(Object v, String def)
	{
		String s = toText(v);
		return s != null ? s : def;
	}

	public static String[] getStringArray(Object v, String[] def)
	{
		Object a = toArray(v, String.class);
		return a != null ? (String[]) a : def;
	}

	public static byte getByte(Object v, byte def)
	{
		Number n = toNumber(v);
		// byteValue keeps only the low eight bits, e.g. 300 gives 44, and "12.7" gives 12.
		return n != null ? n.byteValue() : def;
	}

	public static char getChar(Object v, char def)
	{
		Character c = toCharacter(v);
		// Text longer than one character does not convert, so "ab" gives def.
		return c != null ? c.charValue() : def;
	}

	public static byte[] getByteArray(Object v, byte[] def)
	{
		Object a = toArray(v, byte.class);
		return a != null ? (byte[]) a : def;
	}

	public static char[] getCharArray(Object v, char[] def)
	{
		// A String is taken character by character here instead of being split on ',', e.g. "ab"
		// gives {'a','b'}, which toArray would reject.
		Object a = v instanceof String ? ((String) v).toCharArray() : toArray(v, char.class);
		return a != null ? (char[]) a : def;
	}

	public static boolean getBoolean(Object v, boolean def)
	{
		Boolean b = toBoolean(v);
		return b != null ? b.booleanValue() : def;
	}

	public static boolean[] getBooleanArray(Object v, boolean[] def)
	{
		Object a = toArray(v, boolean.class);
		return a != null ? (boolean[]) a : def;
	}

	public static short getShort(Object v, short def)
	{
		Number n = toNumber(v);
		return n != null ? n.shortValue() : def;
	}

	public static short[] getShortArray(Object v, short[] def)
	{
		Object a = toArray(v, short.class);
		return a != null ? (short[]) a : def;
	}

	public static int getInt(Object v, int def)
	{
		Number n = toNumber(v);
		// intValue truncates, so "3.9" gives 3, and true gives 1.
		return n != null ? n.intValue() : def;
	}

	// A String is read as ',' separated parts, e.g. "1,2,3" gives {1,2,3}
	public static int[] getIntArray(Object v, int[] def)
	{
		// Empty parts do not parse as numbers, so "" or "1,,2" gives def.
		Object a = toArray(v, int.class);
		return a != null ? (int[]) a : def;
	}

	public static float getFloat(Object v, float def)
	{
		Number n = toNumber(v);
		return n != null ? n.floatValue() : def;
	}

	public static float[] getFloatArray(Object v, float[] def)
	{
		Object a = toArray(v, float.class);
		return a != null ? (float[]) a : def;
	}

	public static double getDouble(Object v, double def)
	{
		Number n = toNumber(v);
		return n != null ? n.doubleValue() : def;
	}

	public static double[] getDoubleArray(Object v, double[] def)
	{
		Object a = toArray(v, double.class);
		return a != null ? (double[]) a : def;
	}

	public static long getLong(Object v, long def)
	{
		Number n = toNumber(v);
		return n != null ? n.longValue() : def;
	}

	public static long[] getLongArray(Object v, long[] def)
	{
		Object a = toArray(v, long.class);
		return a != null ? (long[]) a : def;
	}

	// A Number is taken as milliseconds; a String is tried with DATE_PATTERNS, then as milliseconds
	public static Date getDate(Object v)
	{
		if(v instanceof String)
		{
			// Each pattern gets a fresh SimpleDateFormat, and parse reads only a prefix, so the
			// longer patterns come first to keep the time part.
			for(String pattern : DATE_PATTERNS)
			{
				Date date = getDate(v, new SimpleDateFormat(pattern));
				if(date != null)
				{
					return date;
				}
			}
			// A String that matches no pattern is read as milliseconds, e.g. "1500"; other text
			// becomes null and gives null.
			v = toNumber(v);
		}
		// Outside the String path no format is given, so only a Date or a Number converts; a
		// Boolean gives null here.
		return getDate(v, (DateFormat) null);
	}

	public static Date getDate(Object v, DateFormat format)
	{
		if(v instanceof Date)
		{
			return (Date) v;
		}
		else if(v instanceof Number)
		{
			return new Date(((Number) v).longValue());
		}
		else if(v instanceof String && format != null)
		{
			try
			{
				return format.parse(((String) v).trim());
			}
			catch(ParseException e)
			{
				// A failed parse gives null so the caller can try its next pattern.
				return null;
			}
		}
		return null;
	}

	public static Date getDate(Object v, Date def)
	{
		Date date = getDate(v);
		return date != null ? date : def;
	}

	// Boolean counts as 1 or 0, a Date as its milliseconds, a String or Character is parsed
	private static Number toNumber(Object v)
	{
		if(v instanceof Number)
		{
			return (Number) v;
		}
		else if(v instanceof Boolean)
		{
			// Autoboxed as an Integer, so getDouble(true, 0) gives 1.0.
			return ((Boolean) v).booleanValue() ? 1 : 0;
		}
		else if(v instanceof Date)
		{
			return ((Date) v).getTime();
		}
		else if(v instanceof String || v instanceof Character)
		{
			try
			{
				// BigDecimal accepts forms like "1e3" and "-4.5"; text such as "", "abc" or "0x10"
				// throws and gives null.
				return new BigDecimal(v.toString().trim());
			}
			catch(NumberFormatException e)
			{
				return null;
			}
		}
		return null;
	}

	// "true"/"yes" and "false"/"no" in any case, else a number that is not 0 is true
	private static Boolean toBoolean(Object v)
	{
		if(v instanceof Boolean)
		{
			return (Boolean) v;
		}
		if(v instanceof String || v instanceof Character)
		{
			String s = v.toString().trim();
			if("true".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s))
			{
				return Boolean.TRUE;
			}
			if("false".equalsIgnoreCase(s) || "no".equalsIgnoreCase(s))
			{
				return Boolean.FALSE;
			}
		}
		// A Date is kept out so its milliseconds never count as true; numeric text and Characters
		// such as '1' go through toNumber.
		Number n = v instanceof Date ? null : toNumber(v);
		// Compared as a double, so "0.5" is true, "-0" is false, and text like "maybe" gives null.
		return n != null ? Boolean.valueOf(n.doubleValue() != 0) : null;
	}

	// A one-character String gives that character, a Number the character of that code
	private static Character toCharacter(Object v)
	{
		if(v instanceof Character)
		{
			return (Character) v;
		}
		else if(v instanceof String && ((String) v).length() == 1)
		{
			// The text is not trimmed, so " " gives a space while "a " gives null.
			return ((String) v).charAt(0);
		}
		else if(v instanceof Number)
		{
			// Only the low 16 bits of the int are kept, e.g. 65 and 65601 both give 'A'.
			return (char) ((Number) v).intValue();
		}
		return null;
	}

	// A Date is written with the first of DATE_PATTERNS, a char[] as its text, other arrays as
	// their elements joined with ','
	private static String toText(Object v)
	{
		if(v == null || v instanceof String)
		{
			// null passes through as null, so getString falls back to def.
			return (String) v;
		}
		else if(v instanceof Date)
		{
			return DateUtil.format((Date) v, DATE_PATTERNS[0]);
		}
		else if(v instanceof char[])
		{
			// Checked before the general array case, so a char[] becomes its text rather than
			// "a,b".
			return new String((char[]) v);
		}
		else if(v.getClass().isArray())
		{
			StringBuilder buffer = new StringBuilder();
			for(int i = 0; i < Array.getLength(v); i++)
			{
				// Elements are converted recursively, e.g. int[]{1,2,3} gives "1,2,3"; a null
				// element is appended as "null".
				buffer.append(i > 0 ? "," : "").append(toText(Array.get(v, i)));
			}
			return buffer.toString();
		}
		return v.toString();
	}

	/**
	 * An array of type is returned as is. Otherwise the elements of an array, the ',' parts of a
	 * String or the single value are converted one by one; null when any of them does not convert.
	 */
	private static Object toArray(Object v, Class type)
	{
		// An array already of type is returned itself, not copied; an Integer[] asked for as int
		// is converted element by element.
		if(v == null || v.getClass().isArray() && v.getClass().getComponentType() == type)
		{
			return v;
		}
		Object[] elements;
		if(v instanceof String)
		{
			// Limit -1 keeps trailing empty parts, so "1,2," has three parts, and the empty last
			// one rejects a numeric array.
			elements = ((String) v).split(",", -1);
		}
		else if(v.getClass().isArray())
		{
			elements = new Object[Array.getLength(v)];
			for(int i = 0; i < elements.length; i++)
			{
				elements[i] = Array.get(v, i);
			}
		}
		else
		{
			// A single value becomes a one-element array, e.g. getIntArray(5, def) gives {5}.
			elements = new Object[]{v};
		}
		// With a primitive type this creates a primitive array, which Array.set fills by unboxing.
		Object array = Array.newInstance(type, elements.length);
		for(int i = 0; i < elements.length; i++)
		{
			Object e = convert(elements[i], type);
			if(e == null)
			{
				// Stopping at the first failure means a partly filled array is never returned.
				return null;
			}
			Array.set(array, i, e);
		}
		return array;
	}

	// The value as the boxed form of type, or null when it does not convert
	private static Object convert(Object v, Class type)
	{
		if(type == String.class)
		{
			// String parts are trimmed, e.g. "a, b" gives {"a","b"}; a null element gives null and
			// rejects the array.
			return v instanceof String ? ((String) v).trim() : toText(v);
		}
		else if(type == boolean.class)
		{
			return toBoolean(v);
		}
		else if(type == char.class)
		{
			return toCharacter(v);
		}
		Number n = toNumber(v);
		if(n == null)
		{
			return null;
		}
		else if(type == byte.class)
		{
			return n.byteValue();
		}
		else if(type == short.class)
		{
			return n.shortValue();
		}
		else if(type == int.class)
		{
			return n.intValue();
		}
		else if(type == long.class)
		{
			return n.longValue();
		}
		else if(type == float.class)
		{
			return n.floatValue();
		}
		return n.doubleValue();
	}
}
