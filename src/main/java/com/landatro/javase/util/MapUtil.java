/*
 * Static helpers for loosely typed maps. The typed reads accept a null map and delegate conversion
 * to DataUtil, while the counters and setters box ints. stringToMap parses "k=v" text into a map,
 * and mapToString writes one back in '&'-joined form with values appended as they are, without
 * encoding.
 */
package com.landatro.javase.util;

import com.landatro.javase.lang.ArrayUtil;
import com.landatro.javase.lang.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class MapUtil
{
	/**
	 * With create set, a missing or null entry is replaced by a new ArrayList stored under the
	 * key, so later calls get that same list. With create false the result may be null.
	 */
	public static List getList(Map map, String key, boolean create)
	{
		List list = (List) map.get(key);
		if(list == null && create)
		{
			list = new ArrayList();
			map.put(key, list);
		}
		return list;
	}

	//把String 中的参数转换成Map
	public static Map<String, String> stringToMap(String result, String split)
	{
		Map<String, String> resultMap = new HashMap<String, String>();
		if(StringUtil.isValid(result))
		{
			// String.split takes a regular expression, so a separator such as "|" or "." must be
			// escaped by the caller.
			String[] returnParams = result.split(split);
			for(String param : returnParams)
			{
				param = param.trim();
				// Blank pieces and pieces starting with '#' are dropped.
				if(param.startsWith("#") || StringUtil.isInvalid(param))
				{
					continue;
				}
				else
				{
					int pos = param.indexOf("=");
					// pos > 0 requires a non-empty key. The value keeps everything after the first
					// '=', so "a=b=c" gives a -> "b=c", and a repeated key keeps its last value.
					if(pos > 0)
					{
						String k = param.substring(0, pos);
						String v = param.substring(pos + 1);
						resultMap.put(k.trim(), v.trim());
					}
				}
			}
		}
		return resultMap;
	}

	public static Map<String, String> stringToMap(String result, String split, Map<String, String> resultMap)
	{
		if(StringUtil.isValid(result))
		{
			String[] returnParams = result.split(split);
			for(String param : returnParams)
			{
				param = param.trim();
				if(param.startsWith("#") || StringUtil.isInvalid(param))
				{
					continue;
				}
				else
				{
					// Unlike the two-argument form, this splits on every '='. So "a=b=c" stores
					// only "b", and "a=" is skipped because split drops trailing empty strings.
					// Pairs go into the caller's map and overwrite equal keys.
					String[] kv = param.split("=");
					if(ArrayUtil.isValid(kv) && kv.length > 1)
					{
						resultMap.put(kv[0].trim(), kv[1].trim());
					}
				}
			}
		}
		return resultMap;
	}

	public static String mapToString(Map<String, Object> params)
	{
		String sep = "";
		StringBuffer buffer = new StringBuffer();
		for(String name : params.keySet())
		{
			Object value = params.get(name);

			if(value == null)
			{
				continue;
			}

			// Null values are skipped. A String[] emits one pair per element, so {a:["1","2"],
			// b:3} gives "a=1&a=2&b=3" in the map's iteration order. An empty array emits nothing.
			if(value instanceof String[])
			{
				String[] values = (String[]) value;
				if(values.length > 1)
				{
					for(String v : values)
					{
						sep = outputParam(buffer, sep, name, v);
					}
				}
				else if(values.length == 1)
				{
					sep = outputParam(buffer, sep, name, values[0]);
				}
			}
			else
			{
				sep = outputParam(buffer, sep, name, String.valueOf(value));
			}
		}
		return buffer.toString();
	}

	private static String outputParam(StringBuffer buffer, String sep, String name, String s)
	{
		buffer.append(sep);
		buffer.append(name);
		buffer.append("=");
		buffer.append(s);

		// The separator starts empty, so the first pair has no leading '&'; from then on it stays
		// "&".
		sep = sep.length() == 0 ? "&" : sep;
		return sep;
	}

	public static Map<String, String> stringToMap(String result)
	{
		return stringToMap(result, "&");
	}

	public static int getInt(Map map, String key, int def)
	{
		// A null map yields def without calling DataUtil; each typed reader below follows the same
		// rule.
		return map != null ? DataUtil.getInt(map.get(key), def) : def;
	}

	public static int getInt(Map map, String name)
	{
		return getInt(map, name, 0);
	}

	public static long getLong(Map map, String key, long def)
	{
		return map != null ? DataUtil.getLong(map.get(key), def) : def;
	}

	public static long getLong(Map map, String name)
	{
		return getLong(map, name, 0);
	}

	public static float getFloat(Map map, String key, float def)
	{
		return map != null ? DataUtil.getFloat(map.get(key), def) : def;
	}

	public static float getFloat(Map map, String name)
	{
		return getFloat(map, name, 0.0f);
	}

	public static double getDouble(Map map, String key, double def)
	{
		return map != null ? DataUtil.getDouble(map.get(key), def) : def;
	}

	public static double getDouble(Map map, String name)
	{
		return getDouble(map, name, 0.0);
	}

	public static Date getDate(Map map, String key, Date def)
	{
		return map != null ? DataUtil.getDate(map.get(key), def) : def;
	}

	public static Date getDate(Map map, String name)
	{
		return getDate(map, name, null);
	}

	public static boolean getBoolean(Map map, String key, boolean def)
	{
		return map != null ? DataUtil.getBoolean(map.get(key), def) : def;
	}

	public static boolean getBoolean(Map map, String name)
	{
		return getBoolean(map, name, false);
	}

	public static String getString(Map map, String key, String def)
	{
		return map != null ? DataUtil.getString(map.get(key), def) : def;
	}

	public static String getString(Map map, String name)
	{
		return getString(map, name, null);
	}

	public static String[] getStringArray(Map map, String key, char sep)
	{
		// A null map yields an empty array; otherwise the string read with a null default is split
		// on sep.
		return map != null ? StringUtil.toStringArray(getString(map, key), sep) : new String[0];
	}

	public static String[] getStringArray(Map map, String key)
	{
		return getStringArray(map, key, ';');
	}

	public static List getList(Map map, String key)
	{
		return (List) map.get(key);
	}

	public static void addIntValue(Map values, int key, int v)
	{
		// The int key is boxed to Integer, and an absent entry starts at v. A stored value that is
		// not an Integer makes this cast throw ClassCastException.
		Integer value = (Integer) values.get(key);
		if(value == null)
		{
			values.put(key, v);
		}
		else
		{
			values.put(key, value + v);
		}
	}

	/**
	 * Returns list of keys whose value is "value".
	 */
	public static List getKeysByValue(Map map, Object value)
	{
		List result = new ArrayList();
		for(Object key : map.keySet())
		{
			Object v = map.get(key);
			if(v.equals(value))
			{
				result.add(key);
			}
		}
		return result;
	}

	public static int add(Map map, String name, int value)
	{
		// Reads the current value with a default of 0, adds the amount and stores the sum back as
		// an Integer. So a stored 5 plus 3 stores and returns 8, and the sum wraps on int
		// overflow.
		int oldValue = getInt(map, name, 0);
		int newValue = value + oldValue;
		map.put(name, newValue);
		return newValue;
	}

	public static void set(Map map, String name, int v)
	{
		map.put(name, v);
	}

	public static void set(Map map, String name, boolean v)
	{
		map.put(name, v);
	}

	public static void mapToMap(Map<String, String[]> from, Map<String, String> paramsMap)
	{
		// Keeps only the first element of each array, so x -> ["1","2"] becomes x -> "1". Null or
		// empty arrays are skipped, and existing keys in paramsMap are overwritten.
		for(String key : from.keySet())
		{
			String[] values = from.get(key);
			if(values != null && values.length > 0)
			{
				paramsMap.put(key, values[0]);
			}
		}
	}
}
