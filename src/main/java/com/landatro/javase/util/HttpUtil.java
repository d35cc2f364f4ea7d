/*
 * Sends one file to a URL as a multipart POST with the Apache HttpClient and returns the response
 * body as text. Each call builds its own DefaultHttpClient, and its connection manager is shut
 * down in finally whether or not the request worked.
 */
package com.landatro.javase.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtil
{
	// Uploads the file as a multipart POST and returns the response body, or null on failure
	public static String uploadFile(String uploadUrl, String name, File file)
	{
		if(file == null || uploadUrl == null)
		{
			return null;
		}

		String data = null;

		HttpClient httpclient = new DefaultHttpClient();
		// Sets HTTP/1.1 as the protocol version for requests from this client.
		httpclient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
		HttpPost httppost = new HttpPost(uploadUrl);

		try
		{
			MultipartEntity entity = new MultipartEntity();
			entity.addPart(name, new FileBody(file));

			httppost.setEntity(entity);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();

			if(resEntity != null)
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try
				{
					StreamUtil.streamCopy(resEntity.getContent(), bytes);
					// The body bytes are decoded with the platform default charset, not any
					// charset the response declares.
					data = new String(bytes.toByteArray());
				}
				catch(UnsupportedEncodingException e)
				{
					LoggerUtil.error(e);
				}
			}
		}
		catch(Exception e)
		{
			// Any exception, including a failed request, leaves data null; it is only printed, not
			// rethrown.
			e.printStackTrace();
		}
		finally
		{
			httpclient.getConnectionManager().shutdown();
		}

		return data;
	}
}
