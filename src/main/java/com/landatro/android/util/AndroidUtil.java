/*
 * Builds file locations in app storage or in shared external storage, creating the folders they
 * need.
 */
package com.landatro.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AndroidUtil {

	/**
	 * 应用存储中某目录下的一个新文件(尚未创建), 如交给相机写入的照片
	 */
	public static File getApplicationTempFile(Context context, String dir, String ext) {
		// Falls back to internal files when external app storage is unavailable.
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		File folder = new File(root, dir);
		folder.mkdirs();
		// The file is named from the current millisecond time plus the extension, and is not
		// created here.
		return new File(folder, System.currentTimeMillis() + "." + ext);
	}

	/**
	 * 外部存储中的目录(不存在则创建), 如保存到图库的图片
	 */
	public static File getExternalStorage(String dir) {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		folder.mkdirs();
		return folder;
	}
}
