/*
 * Starts an in-process HTTP server on a loopback ephemeral port to test JarUtil and HttpUtil. It
 * also writes a temporary jar with a manifest. getJarVersion reads Implementation-Version from the
 * jar and gives null once the file is gone. getJarVersionDesc returns the first line of a 200 body
 * and null on 404. uploadFile sends a multipart form part named by its field, returns the response
 * body, and gives null for a null file.
 */
package com.landatro.javase.util;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.After;
import org.junit.Test;

public class NetUtilTest
{
	HttpServer server;
	/**
	 * Written on the server's handler thread and read by the test after the call returns.
	 */
	String received;

	// Answers "/ok" with status 200 and body, anything else with 404; keeps the request body
	String serve(final String body) throws Exception
	{
		// Port 0 lets the system choose a free port. The returned base URL uses the actual one.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange ex) throws java.io.IOException
			{
				ByteArrayOutputStream in = new ByteArrayOutputStream();
				StreamUtil.streamCopy(ex.getRequestBody(), in);
				received = in.toString("UTF-8");
				byte[] out = body.getBytes("UTF-8");
				// The status depends only on the path. The fixed body length sends the response
				// unchunked.
				ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 200 : 404, out.length);
				ex.getResponseBody().write(out);
				ex.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop()
	{
		if(server != null)
		{
			server.stop(0);
		}
	}

	@Test
	public void jarVersionFromManifestAndFirstLineFromServer() throws Exception
	{
		File jar = File.createTempFile("app", ".jar");
		Manifest manifest = new Manifest();
		// Java's Manifest writer needs Manifest-Version set, or the main attributes are not
		// written.
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "2.22.3");
		new JarOutputStream(new FileOutputStream(jar), manifest).close();
		assertEquals("2.22.3", JarUtil.getJarVersion(jar));
		jar.delete();
		// Reading a jar that no longer exists gives null rather than an exception.
		assertNull(JarUtil.getJarVersion(jar));

		String base = serve("2.22.4\nnotes\n");
		assertEquals("2.22.4", JarUtil.getJarVersionDesc(new URL(base + "/ok")));
		assertNull(JarUtil.getJarVersionDesc(new URL(base + "/missing")));
	}

	@Test
	public void multipartUploadReturnsResponseBody() throws Exception
	{
		File file = File.createTempFile("pic", ".png");
		OutputStream out = new FileOutputStream(file);
		out.write("picture-bytes".getBytes("UTF-8"));
		out.close();
		String base = serve("{\"file\":\"/up/a.png\"}");
		assertEquals("{\"file\":\"/up/a.png\"}", HttpUtil.uploadFile(base + "/ok", "file", file));
		// The part header must carry both the field name and the file's own name.
		assertTrue(received.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
		assertTrue(received.contains("picture-bytes"));
		assertNull(HttpUtil.uploadFile(base + "/ok", "file", null));
		file.delete();
	}
}
