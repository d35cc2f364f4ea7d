package com.landatro.javase.util;

import com.landatro.javase.lang.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

public class JarUtil
{
	// Reads the first line of the response at the given URL as a version description
	public static String getJarVersionDesc(URL url)
	{
		try
		{
			HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
			BufferedReader bufferedReader = null;
			try
			{
				bufferedReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
				// Returns the first line only for status 200 with a non-blank line. Any other status,
				// a blank line or an IOException gives null.
				if(httpConn.getResponseCode() == HttpURLConnection.HTTP_OK)
				{
					String desc = bufferedReader.readLine();
					if(StringUtil.isValid(desc))
					{
						return desc;
					}
				}
			}
			finally
			{
				// the reader and the connection are released on every way out
				StreamUtil.close(bufferedReader);
				httpConn.disconnect();
			}
		}
		catch(IOException e)
		{
			LoggerUtil.error(e);
		}
		return null;
	}

	// Reads Implementation-Version from the manifest of a local jar
	public static String getJarVersion(File file)
	{
		String versionStr = null;
		// A missing file, a jar without a manifest, or any exception returns null.
		if(file.exists())
		{
			try
			{
				FileInputStream fis = new FileInputStream(file);
				try
				{
					JarInputStream jarStream = new JarInputStream(fis);
					Manifest manifest = jarStream.getManifest();
					if(manifest != null)
					{
						Attributes attr = manifest.getMainAttributes();
						versionStr = attr.getValue("Implementation-Version");
					}
				}
				finally
				{
					// Closing fis here also covers the JarInputStream built on it.
					StreamUtil.close(fis);
				}
			}
			catch(Exception e)
			{
				LoggerUtil.error(e);
			}
		}
		return versionStr;
	}
}
