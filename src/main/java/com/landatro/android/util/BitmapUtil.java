/*
 * Writes bitmaps as JPEG files at quality 90: either a shrunken copy of an image file for upload,
 * or a bitmap saved to app storage.
 */
package com.landatro.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
	private static final int UPLOAD_MAX_SIZE = 1024;

	/**
	 * 缩小图片(长边不超过1024)并存为jpeg, 供上传和分享; 不是图片时返回原文件
	 */
	public static File resizeForUpload(Context context, File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image dimensions; a file that is not a decodable image
		// gives non-positive sizes and is returned as is.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return file;
		}
		int sample = 1;
		// Doubles the sample until both sides fit: an image of 3000 by 2000 needs sample 4, giving
		// about 750 by 500.
		while (options.outWidth / sample > UPLOAD_MAX_SIZE || options.outHeight / sample > UPLOAD_MAX_SIZE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (bitmap == null) {
			return file;
		}
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		// The name comes from the hash of the source path, so resizing the same path again
		// overwrites the same cache file.
		File out = new File(dir, "upload_" + Integer.toHexString(file.getAbsolutePath().hashCode()) + ".jpg");
		try {
			writeJpeg(bitmap, out);
		} catch (IOException e) {
			e.printStackTrace();
			return file;
		} finally {
			// The bitmap is recycled whether or not the write worked; on a write failure the
			// original file is returned.
			bitmap.recycle();
		}
		return out;
	}

	/**
	 * 将图片存为应用存储中的jpeg文件, 返回其路径
	 */
	public static String saveBitmap2Jpeg(Context context, Bitmap bitmap) {
		File out = AndroidUtil.getApplicationTempFile(context, ".image", "jpg");
		try {
			writeJpeg(bitmap, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.getAbsolutePath();
	}

	private static void writeJpeg(Bitmap bitmap, File out) throws IOException {
		FileOutputStream os = new FileOutputStream(out);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
		} finally {
			os.close();
		}
	}
}
