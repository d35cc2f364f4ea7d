/*
 * Turns a file or content URI into a readable local path, copying the content into app storage
 * when the provider exposes no readable path.
 */
package com.landatro.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.landatro.javase.util.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ContentUtil {

	/**
	 * uri(file:// 或 content://)对应的本地文件路径; 内容无法直接读取时复制到应用存储; 失败返回null
	 */
	public static String getFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			// A file URI maps straight to its path; any scheme other than file or content gives
			// null.
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return null;
		}
		Cursor cursor = null;
		try {
			// Asks the provider for its DATA column and uses that path only if it can be read.
			// Otherwise, or if the query throws, the content is copied.
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).canRead()) {
					return path;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return copyToFile(context, uri);
	}

	private static String copyToFile(Context context, Uri uri) {
		// The extension comes from the content's MIME type, for example jpg for image/jpeg, or tmp
		// when the type has no known extension.
		String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
		File file = AndroidUtil.getApplicationTempFile(context, ".content", ext == null ? "tmp" : ext);
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			OutputStream out = new FileOutputStream(file);
			try {
				StreamUtil.streamCopy(in, out);
			} finally {
				// Both streams are closed even if the copy fails; on any failure the partial file
				// is deleted and null is returned.
				out.close();
				in.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return null;
		}
	}
}
