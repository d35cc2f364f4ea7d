/*
 * Copies streams through a fixed buffer and closes them without passing close failures on.
 */
package com.landatro.javase.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil
{
	// Closes quietly: a null stream is ignored and a failing close is only logged
	public static void close(Closeable c)
	{
		if(c != null)
		{
			try
			{
				c.close();
			}
			catch(IOException e)
			{
				LoggerUtil.error(e);
			}
		}
	}

	// Copies everything up to the end of in into out. Neither stream is closed.
	public static void streamCopy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[8192];
		int n;
		// read gives -1 only at the end of the stream, and a partial read writes just its n bytes.
		while((n = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, n);
		}
		// Flushed so that buffered output is pushed on before the caller closes out.
		out.flush();
	}
}
