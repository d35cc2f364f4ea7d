/*
 * Routes throwables to one shared java.util.logging logger named "com.landatro".
 */
package com.landatro.javase.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggerUtil
{
	private static final Logger logger = Logger.getLogger("com.landatro");

	// Logs the throwable with its stack trace at SEVERE level
	public static void error(Throwable e)
	{
		// String.valueOf turns a null throwable into the message "null" instead of failing.
		logger.log(Level.SEVERE, String.valueOf(e), e);
	}
}
