/*
 * Gives typed, defaulted access to a map of String keys to values. Every typed getter reads the
 * raw value through the one-argument getObject(key) and passes it, with a default, to a DataUtil
 * converter. Every setter boxes its argument and stores it through setObject(key, value). The
 * string, int and object array getters first handle some value shapes themselves. putAll and
 * toString walk the keys through getNames, and the AbstractMap side routes put to setObject and
 * isEmpty to size.
 */
package com.landatro.javase.util;

import com.landatro.javase.lang.BooleanUtil;
import com.landatro.javase.lang.StringUtil;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Date;
import java.util.Iterator;

/**
 * Extending AbstractMap lets instances pass as a Map. Of the Map methods, only put, isEmpty, clear
 * and toString are overridden here, so the rest of the Map behaviour comes from AbstractMap and
 * the entrySet a subclass gives.
 */
public abstract class AbstractParameters<V> extends AbstractMap<String, V> implements Parameters<V>
{
	public String getString(String key)
	{
		return getString(key, DEFAULT_STRING);
	}

	public String getString(String key, String def)
	{
		Object value = getObject(key);
		return DataUtil.getString(value, def);
	}

	public String[] getStringArray(String key)
	{
		return getStringArray(key, DEFAULT_STRING_ARRAY);
	}

	/**
	 * Resolves in this order: a String[] is used as it is, a single String is split on ';' by
	 * toStringArray (so "a;b" gives {"a","b"}), and any other non-null value goes to
	 * DataUtil.getStringArray with the default. A missing key, or a null result from any branch,
	 * leaves def as the answer.
	 */
	public String[] getStringArray(String key, String[] def)
	{
		Object v = getObject(key);
		if(v != null)
		{
			if(v instanceof String[])
			{
				v = (String[]) v;
			}
			else if(v instanceof String)
			{
				v = toStringArray((String) v);
			}
			else
			{
				v = DataUtil.getStringArray(v, def);
			}

			if(v != null)
			{
				def = (String[]) v;
			}
		}

		return def;
	}

	/**
	 * Protected so a subclass can change how a plain String becomes an array; getStringArray calls
	 * it for every String value.
	 */
	protected String[] toStringArray(String v)
	{
		return StringUtil.toStringArray(v, ';');
	}

	/**
	 * Converts boxed number, boolean and character arrays element by element with toString, so {1,
	 * 2} becomes {"1", "2"}. Any other array type yields DEFAULT_STRING_ARRAY instead of a
	 * conversion. A null element in a converted array throws NullPointerException.
	 */
	protected String[] toStringArray(Object[] v)
	{
		if(v instanceof Number[] || v instanceof Boolean[] || v instanceof Character[])
		{
			String[] vv = new String[v.length];
			for(int i = 0; i < vv.length; i++)
			{
				vv[i] = v[i].toString();
			}

			v = vv;
		}
		else
		{
			v = DEFAULT_STRING_ARRAY;
		}
		return (String[]) v;
	}

	public byte getByte(String key)
	{
		return getByte(key, (byte) 0);
	}

	public byte getByte(String key, byte def)
	{
		Object value = getObject(key);
		return DataUtil.getByte(value, def);
	}

	public char getChar(String key)
	{
		return getChar(key, (char) 0);
	}

	public char getChar(String key, char def)
	{
		Object value = getObject(key);
		return DataUtil.getChar(value, def);
	}

	public byte[] getByteArray(String key)
	{
		return getByteArray(key, DEFAULT_BYTE_ARRAY);
	}

	public byte[] getByteArray(String key, byte[] def)
	{
		Object value = getObject(key);
		return DataUtil.getByteArray(value, def);
	}

	public char[] getCharArray(String key)
	{
		return getCharArray(key, DEFAULT_CHAR_ARRAY);
	}

	public char[] getCharArray(String key, char[] def)
	{
		Object value = getObject(key);
		return DataUtil.getCharArray(value, def);
	}

	public boolean getBoolean(String key)
	{
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean def)
	{
		Object value = getObject(key);
		return DataUtil.getBoolean(value, def);
	}

	public boolean[] getBooleanArray(String key)
	{
		return getBooleanArray(key, DEFAULT_BOOLEAN_ARRAY);
	}

	public boolean[] getBooleanArray(String key, boolean[] def)
	{
		Object value = getObject(key);
		return DataUtil.getBooleanArray(value, def);
	}

	public short getShort(String key)
	{
		return getShort(key, (short) 0);
	}

	public short getShort(String key, short def)
	{
		Object value = getObject(key);
		return DataUtil.getShort(value, def);
	}

	public short[] getShortArray(String key)
	{
		return getShortArray(key, DEFAULT_SHORT_ARRAY);
	}

	public short[] getShortArray(String key, short[] def)
	{
		Object value = getObject(key);
		return DataUtil.getShortArray(value, def);
	}

	public int getInt(String key)
	{
		return getInt(key, 0);
	}

	public int getInt(String key, int def)
	{
		Object value = getObject(key);
		return DataUtil.getInt(value, def);
	}

	public int[] getIntArray(String key)
	{
		return getIntArray(key, DEFAULT_INT_ARRAY);
	}

	/**
	 * Checks the value's shape before falling back to DataUtil. An int[] is returned as stored,
	 * and a lone Number becomes a one-element array through intValue, so 7L gives {7} and 2.9
	 * gives {2}. A String is parsed by toIntArray. A null conversion result keeps def.
	 */
	public int[] getIntArray(String key, int[] def)
	{
		Object v = getObject(key);
		if(v != null)
		{
			if(v instanceof int[])
			{
				v = (int[]) v;
			}
			else if(v instanceof Number)
			{
				Number nv = (Number) v;
				v = new int[]{nv.intValue()};
			}
			else if(v instanceof String)
			{
				v = toIntArray((String) v);
			}
			else
			{
				v = DataUtil.getIntArray(v, def);
			}

			if(v != null)
			{
				def = (int[]) v;
			}
		}

		return def;
	}

	/**
	 * Semicolons become commas before parsing, so "1;2;3" reaches DataUtil.getIntArray as "1,2,3".
	 * The parse default here is DEFAULT_INT_ARRAY, not the caller's def, so for a String value the
	 * caller's def is replaced by whatever this returns unless it is null.
	 */
	protected int[] toIntArray(String v)
	{
		return DataUtil.getIntArray(v.replace(';', ','), DEFAULT_INT_ARRAY);
	}

	public float getFloat(String key)
	{
		return getFloat(key, 0.0f);
	}

	public float getFloat(String key, float def)
	{
		Object value = getObject(key);
		return DataUtil.getFloat(value, def);
	}

	public float[] getFloatArray(String key)
	{
		return getFloatArray(key, DEFAULT_FLOAT_ARRAY);
	}

	public float[] getFloatArray(String key, float[] def)
	{
		Object value = getObject(key);
		return DataUtil.getFloatArray(value, def);
	}

	public double getDouble(String key)
	{
		return getDouble(key, 0.0);
	}

	public double getDouble(String key, double def)
	{
		Object value = getObject(key);
		return DataUtil.getDouble(value, def);
	}

	public double[] getDoubleArray(String key)
	{
		return getDoubleArray(key, DEFAULT_DOUBLE_ARRAY);
	}

	public double[] getDoubleArray(String key, double[] def)
	{
		Object value = getObject(key);
		return DataUtil.getDoubleArray(value, def);
	}

	public long getLong(String key)
	{
		return getLong(key, 0);
	}

	public long getLong(String key, long def)
	{
		Object value = getObject(key);
		return DataUtil.getLong(value, def);
	}

	public long[] getLongArray(String key)
	{
		return getLongArray(key, DEFAULT_LONG_ARRAY);
	}

	public long[] getLongArray(String key, long[] def)
	{
		Object value = getObject(key);
		return DataUtil.getLongArray(value, def);
	}

	/**
	 * Substitutes def only when the stored value is null, so a present but empty or zero value is
	 * returned unchanged.
	 */
	public Object getObject(String key, Object def)
	{
		Object value = getObject(key);
		return value != null ? value : def;
	}

	public Object[] getObjectArray(String key)
	{
		return getObjectArray(key, null);
	}

	/**
	 * A stored Object[] (which includes String[] and other reference arrays) is returned as it is,
	 * and any other single value is wrapped, so "x" gives {"x"}. Primitive arrays such as int[]
	 * are not Object[], so they are wrapped as a single element.
	 */
	public Object[] getObjectArray(String key, Object[] def)
	{
		Object value = getObject(key);
		return value != null ? (value instanceof Object[] ? (Object[]) value : new Object[]{value}) : def;
	}

	/**
	 * Each primitive setter boxes its value before setObject, so getters later see Integer, Byte,
	 * Long and so on; setBoolean boxes through BooleanUtil.toBoolean instead.
	 */
	public void setInt(String key, int value)
	{
		setObject(key, new Integer(value));
	}

	public void setByte(String key, byte value)
	{
		setObject(key, new Byte(value));
	}

	public void setChar(String key, char value)
	{
		setObject(key, new Character(value));
	}

	public void setShort(String key, short value)
	{
		setObject(key, new Short(value));
	}

	public void setBoolean(String key, boolean value)
	{
		setObject(key, BooleanUtil.toBoolean(value));
	}

	public void setLong(String key, long value)
	{
		setObject(key, new Long(value));
	}

	public void setFloat(String key, float value)
	{
		setObject(key, new Float(value));
	}

	public void setDouble(String key, double value)
	{
		setObject(key, new Double(value));
	}

	/**
	 * Returns the toString of whatever setObject returns, or null when that is null.
	 */
	public String setString(String key, String value)
	{
		Object obj = setObject(key, value);
		if(obj != null)
		{
			return obj.toString();
		}
		else
		{
			return null;
		}
	}

	public Date getDate(String key)
	{
		Object value = getObject(key);
		return DataUtil.getDate(value);
	}

	/**
	 * A new SimpleDateFormat is built from the pattern on each call, so no formatter is shared
	 * between calls.
	 */
	public Date getDate(String key, String pattern)
	{
		Object value = getObject(key);
		return DataUtil.getDate(value, new SimpleDateFormat(pattern));
	}

	/**
	 * When the key is absent, the default enters as the raw value. It then passes through the same
	 * DataUtil.getDate conversion as a stored value, instead of being returned directly.
	 */
	public Date getDate(String key, String pattern, Date def)
	{
		Object value = getObject(key, def);
		return DataUtil.getDate(value, new SimpleDateFormat(pattern));
	}

	public Date getDate(String key, Date def)
	{
		Object value = getObject(key, def);
		return DataUtil.getDate(value);
	}

	public String getDateString(String key, String pattern)
	{
		Date date = getDate(key);
		return date != null ? DateUtil.format(date, pattern) : null;
	}

	/**
	 * Formats the stored date with DateUtil.format; def is returned only when getDate(key) yields
	 * null.
	 */
	public String getDateString(String key, String pattern, String def)
	{
		Date date = getDate(key);
		return date != null ? DateUtil.format(date, pattern) : def;
	}

	/**
	 * Copies every name listed by the other parameters through setObject, so this object's storage
	 * rules apply to each copied value. A null source or a null name iterator copies nothing.
	 */
	public void putAll(Parameters param)
	{
		if(param != null)
		{
			for(Iterator i = param.getNames(); i != null && i.hasNext();)
			{
				String name = (String) i.next();
				Object value = param.getObject(name);
				setObject(name, value);
			}
		}
	}

	/**
	 * Stores through setObject and returns the value just given, not any value it replaced.
	 */
	public V put(String key, V value)
	{
		setObject(key, value);
		return value;
	}

	public boolean isEmpty()
	{
		return size() == 0;
	}

	/**
	 * Always yields the shared empty iterator, whatever is stored.
	 */
	@Override public Iterator getValues()
	{
		return CollectionUtil.EMPTY_ITERATOR;
	}

	public void clear()
	{
	}

	/**
	 * Builds "{k1=v1,k2=v2,}", with a comma after every entry, including the last, and "{}" when
	 * there are no names.
	 */
	public String toString()
	{
		Iterator<String> it = getNames();
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		while(it.hasNext())
		{
			String key = it.next();
			Object value = getObject(key);
			buffer.append(key);
			buffer.append("=");
			if(value != null)
			{
				// A value of exactly this object's class is shown by its class name only, so
				// nested parameters of the same class are not expanded into this string.
				if(value.getClass().equals(getClass()))
				{
					buffer.append(value.getClass().getName());
				}
				else
				{
					// A value whose toString throws is logged and replaced by the exception
					// message, so one failing value does not stop the remaining entries from
					// printing.
					try
					{
						buffer.append(value.toString());
					}
					catch(Throwable e)
					{
						LoggerUtil.error(e);
						buffer.append(e.getMessage());
					}
				}
			}
			else
			{
				buffer.append("null");
			}
			buffer.append(",");
		}

		buffer.append("}");
		return buffer.toString();
	}
}
