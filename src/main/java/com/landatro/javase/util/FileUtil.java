/*
 * Names files by extension or by a digest of a URL, and copies one file onto another. The byte
 * transfer and the stream closing are left to StreamUtil.
 */
package com.landatro.javase.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil
{
	// Extension without the dot, e.g. "a.b.png" gives "png". A name without '.' gives "".
	public static String getExtFromName(File file)
	{
		String name = file.getName();
		int pos = name.lastIndexOf('.');
		// A name ending in '.' gives "", and ".cfg" gives "cfg".
		return pos != -1 ? name.substring(pos + 1) : "";
	}

	// Copies the content of from into to, replacing it. Missing parent folders of to are made.
	public static void copyTo(File from, File to) throws IOException
	{
		// Going through the absolute path gives a relative name such as "out.bin" a parent folder
		// to check.
		File parent = to.getAbsoluteFile().getParentFile();
		if(parent != null && !parent.exists())
		{
			parent.mkdirs();
		}
		FileInputStream in = new FileInputStream(from);
		try
		{
			// Opened inside the first try, so in is still closed when creating out fails.
			FileOutputStream out = new FileOutputStream(to);
			try
			{
				StreamUtil.streamCopy(in, out);
			}
			finally
			{
				StreamUtil.close(out);
			}
		}
		finally
		{
			StreamUtil.close(in);
		}
	}

	// A stable file name for the url: the MD5 of the url in hex, then "." and ext
	public static String getCacheName(String url, String ext)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for(byte b : digest)
			{
				// The high and then the low four bits of each byte become one hex digit each,
				// masked so that negative bytes do not sign-extend, e.g. 0xA3 gives "a3"; the
				// 16-byte digest yields 32 characters.
				name.append(Character.forDigit((b >> 4) & 0xf, 16));
				name.append(Character.forDigit(b & 0xf, 16));
			}
			return name.append('.').append(ext).toString();
		}
		catch(NoSuchAlgorithmException e)
		{
			// MD5 and UTF-8 are required on every Java platform, so both checked exceptions are
			// wrapped as unchecked ones.
			throw new IllegalStateException(e);
		}
		catch(IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
