/*
 * Holds one shared iterator over an empty list, which never yields an element.
 */
package com.landatro.javase.util;

import java.util.Collections;
import java.util.Iterator;

public class CollectionUtil
{
	public static final Iterator EMPTY_ITERATOR = Collections.emptyList().iterator();
}
