/*
 * Declares storage of values by name, iteration over the names and values, and shared defaults
 * that typed reads fall back to.
 */
package com.landatro.javase.util;

import java.util.Iterator;

/**
 * Named values. getObject and setObject give the raw storage; AbstractParameters builds the typed
 * getters and setters on them.
 */
public interface Parameters<V>
{
	/**
	 * The default String is null, unlike the array defaults, which are empty.
	 */
	String DEFAULT_STRING = null;
	/**
	 * Zero-length arrays hold no elements, so sharing one instance among all callers leaves
	 * nothing to change.
	 */
	String[] DEFAULT_STRING_ARRAY = new String[0];
	byte[] DEFAULT_BYTE_ARRAY = new byte[0];
	char[] DEFAULT_CHAR_ARRAY = new char[0];
	boolean[] DEFAULT_BOOLEAN_ARRAY = new boolean[0];
	short[] DEFAULT_SHORT_ARRAY = new short[0];
	int[] DEFAULT_INT_ARRAY = new int[0];
	float[] DEFAULT_FLOAT_ARRAY = new float[0];
	double[] DEFAULT_DOUBLE_ARRAY = new double[0];
	long[] DEFAULT_LONG_ARRAY = new long[0];

	Object getObject(String name);

	// Stores value under name; the result is the implementation's own (setString passes it on)
	Object setObject(String name, Object value);

	Iterator<String> getNames();

	Iterator<V> getValues();
}
