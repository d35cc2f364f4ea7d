/*
 * Downloads an APK on a background task with a progress dialog, then hands the saved file to the
 * system package installer. It also offers dialog helpers, installed-package version lookups, a
 * JSON version check and HTTP and stream-copy helpers. showVersionUpgrade reaches the network
 * through saveContent, which reads the HTTP body and copies it with streamCopy plus a
 * StreamInterceptor. The interceptor's begin receives the Content-Length, and its accept receives
 * the running byte count and can stop the copy. The task's total and canceled fields are shared
 * between the UI-thread callbacks and doInBackground. checkVersion fetches JSON with
 * getTextContent and compares its versionCode against getPackageVersionCode for the running app.
 */
package com.landatro.android.extras;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.landatro.android.util.ToastUtil;
import com.landatro.javase.lang.ArrayUtil;
import com.landatro.javase.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

import org.json.JSONObject;

public class FunctionAppUpdateUtil {

	/**
	 * Starts the task at once; url is both the download source and the input to the cache file
	 * name, so a file already saved under that name is installed without downloading again.
	 */
	public static void showVersionUpgrade(final Context context, final String url, final boolean showNoNew) {
        AsyncTask<String, Long, File> task = new AsyncTask<String, Long, File>() {
            // Filled in by begin with the Content-Length and used by onProgressUpdate as the 100%
            // mark.
            long total = 0;
            ProgressDialog progressDialog = null;
            // Set on the UI thread by the dialog's cancel listener, polled by accept in the
            // background to stop the copy, and checked in onPostExecute to skip both install and
            // failure toast.
            boolean canceled = false;
            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the UI thread before doInBackground, so the dialog exists
                // before any progress update arrives.
                progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgress(0);
                progressDialog.show();
                progressDialog.onStart();
                // Touches outside the dialog don't cancel it, so only an explicit cancel such as
                // the back key reaches the listener below.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        canceled=true;
                    }
                });
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                long progress = values[0];
                // total stays 0 when the server sends no usable Content-Length
                if (total > 0) {
                    // Multiplying before dividing keeps integer precision, e.g. 512000 of 2048000
                    // bytes gives 100*512000/2048000 = 25; long arithmetic keeps the product from
                    // overflowing.
                    progressDialog.setProgress((int)(100*progress/total));
                }
                Log.d("showVersionUpgrade","" + progress);
                super.onProgressUpdate(values);
            }

            @Override
            protected File doInBackground(String... params) {
                File apkFile =null;
                try{
                    // With no usable params apkFile stays null, so onPostExecute shows the failure
                    // toast unless the user cancelled.
                    if (ArrayUtil.isInvalid(params)) {
                    } else {
                        File external = getExternalStorage();
                        apkFile = new File(external, FileUtil.getCacheName(url,"apk"));
                        if (!apkFile.exists() && params.length > 0) {
                            Log.d("showVersionUpgrade","doInBackground2");
                            // the package is saved beside its name and only takes it once it arrived
                            // whole, so a cancelled or broken download is fetched again
                            File partFile = new File(apkFile.getPath() + ".part");
                            int saved = saveContent(new URL(params[0]), partFile, new StreamInterceptor() {
                                @Override
                                public boolean begin(long totalSize) {
                                    total = totalSize;
                                    return true;
                                }

                                @Override
                                public boolean accept(long current) {
                                    // Runs after every chunk with the cumulative byte count, which
                                    // onProgressUpdate turns into a percentage.
                                    publishProgress(current);
                                    // Returning false ends the copy loop after the current chunk;
                                    // the partial file is then deleted because canceled is true.
                                    return !canceled;
                                }
                            });
                            // saveContent gives -1 for a non-200 response or a copy error, and any
                            // of the three cases discards the partial file so apkFile stays
                            // absent.
                            if (saved < 0 || canceled || !partFile.renameTo(apkFile)) {
                                partFile.delete();
                            }
                        }
                    }
                } catch (Throwable ex) {
                    // Any failure, such as a malformed URL or an I/O error, returns null, which
                    // onPostExecute reports with the failure toast.
                    ex.printStackTrace();
                    apkFile = null;
                }
                return apkFile;
            }

            @Override
            protected void onPostExecute(File apkFile) {
                // The dialog may already be gone when the user cancelled it, so it is dismissed
                // only while showing.
                if(progressDialog.isShowing()) {
                    Log.d("showVersionUpgrade","onPostExecute");
                    progressDialog.dismiss();
                }
                if(!canceled) {
                    if (apkFile !=null && apkFile.exists()) {
                        Log.d("showVersionUpgrade","apkFile size=" + apkFile.length()
                                + " url=" + apkFile.getAbsolutePath());

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK lets the installer start even when context isn't an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    } else {
                        // Reached for a null result or a file that never took its final name.
                        ToastUtil.postShow(context, "升级包下载失败，请稍后再试");
                    }
                }
            }
        };
        task.execute(url);
    }
    /**
     * Known device models map to fixed paths without any existence check; other devices use the
     * primary external storage when it is mounted. Otherwise three fixed paths are probed in order
     * and the first that exists and is writable wins, or null if none does.
     */
    @SuppressWarnings("deprecation") public static File getExternalStorage() {
        File extSdCard = null;
        if (Build.MODEL.equals("SCH-I939") || Build.MODEL.equals("GT-I9300") ) {
            extSdCard = new File("/mnt/extSdCard");
        } else if (Build.MODEL.equals("XT882")) {
            extSdCard = new File("/sdcard-ext/");
        } else if (Build.MODEL.equals("ZTE U930")) {
            extSdCard = new File("/sdcard-ext/");
        } else if (Build.MODEL.equals("XT3X")) {
            extSdCard = new File("/sdcard/external_sd/");
        } else if("mounted".equals(Environment.getExternalStorageState())) {
            extSdCard = Environment.getExternalStorageDirectory();
        } else {
            extSdCard = new File("/sdcard-ext/") ;
            if(!extSdCard.exists() || !extSdCard.canWrite()) {
                extSdCard = new File("/sdcard/external_sd/");
                if (!extSdCard.exists() || !extSdCard.canWrite()) {
                    extSdCard = new File("/mnt/" + "extSdCard");
                    if(!extSdCard.exists() || !extSdCard.canWrite()) {
                        extSdCard = null;
                    }
                }
            }
        }
        return extSdCard;
    }

	/**
	 * Two-button dialog whose cancel button only dismisses; delegates to the overload below.
	 */
	public static AlertDialog showAlert(Context context, //
			String title, String message, //
			String cancel, String okstring, //
			DialogInterface.OnClickListener ok) {
		return showAlert(context, title, message, cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		}, okstring, ok);
	}

	public static AlertDialog showAlert(Context context, //
	        String title, String message, //
	        String cancel, DialogInterface.OnClickListener cancelListener, //
	        String okstring, DialogInterface.OnClickListener okListener) {
		// The dialog is shown before being returned, so callers get a live dialog they can
		// dismiss.
		AlertDialog.Builder builder = //
		new AlertDialog.Builder(context)//
				.setTitle(title)// 设置对话框标题
				.setMessage(message)// 设置显示的内容
				.setNegativeButton(cancel, cancelListener)// 设置取消按钮
				.setPositiveButton(okstring, okListener);
		AlertDialog dialog = builder.create();// 生产对话框
		dialog.show();// 显示对话框
		return dialog;
	}

	/**
	 * Returns null when the package isn't installed; flags 0 asks for no extra sections.
	 */
	public static PackageInfo getPackageInfo(Context context,String packageName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	public static String getPackageVersionName(Context activity) {
		return getPackageVersionName(activity,activity.getPackageName());
	}

	/**
	 * Null when the package isn't installed.
	 */
	public static String getPackageVersionName(Context context, String packageName) {
		PackageInfo pinfo = getPackageInfo(context,packageName);
		String versionName = null;
		if (pinfo!=null) {
			versionName=pinfo.versionName;
		}
		return versionName;
	}

	/**
	 * Returns -1 when the package isn't installed.
	 */
	public static int getPackageVersionCode(Context context, String packageName) {
		PackageInfo pinfo = getPackageInfo(context,packageName);
		int versionCode = -1;
		if (pinfo!=null) {
			versionCode=pinfo.versionCode;
		}
		return versionCode;
	}

	public static int getPackageVersionCode(Context activity) {
		return getPackageVersionCode(activity, activity.getPackageName());
	}

	/**
	 * Result of checkVersion: newVersion stays false and apkURL null unless the server reports a
	 * higher versionCode.
	 */
	private static class VersionInfo {
		boolean newVersion = false;
		String apkURL;
		String changes = "";

		VersionInfo() {

		}
	}

	/**
	 * Any failure, or a non-200 response that makes getTextContent return null, leaves the default
	 * VersionInfo, meaning no new version.
	 */
	private static VersionInfo checkVersion(Context context, String u) {
		VersionInfo versionInfo = new VersionInfo();
		try {
			Log.i("Upgrade", "check version " + u);
			String content = getTextContent(new URL(u), "UTF8");
			if (content != null) {
				JSONObject jsonObject = new JSONObject(content);
				int thisVersionCode = getPackageVersionCode(context);
				// optInt reads a missing or non-numeric versionCode as 0.
				int versionCode = jsonObject.optInt("versionCode");
				// changes is copied even when no newer version is found.
				versionInfo.changes = jsonObject.optString("changes");
				if (versionCode > thisVersionCode) {
					versionInfo.newVersion = true;
					versionInfo.apkURL = jsonObject.optString("path");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionInfo;
	}

	public static String getTextContent(String url, String charset) throws IOException {
		return getTextContent(new URL(url), charset);
	}

	/**
	 * Reads the whole body into memory; returns null on a non-200 response or when the charset is
	 * unsupported, since that exception is swallowed and control falls through to the final
	 * return.
	 */
	public static String getTextContent(URL url, String charset) throws IOException {
		HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
		BufferedInputStream in = new BufferedInputStream(httpConn.getInputStream());
		if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				streamCopy(in, out, -1);
				// the character set is named in the content type; the content encoding names a compression
				String type = httpConn.getContentType();
				// E.g. "application/json; charset=GBK" captures "GBK"; without a charset parameter
				// the caller's fallback is used.
				String cs = type != null && type.contains("charset=") ? type.replaceFirst(".*charset=([^;]+).*", "$1").trim() : null;
				if (cs == null) {
					cs = charset;
				}
				return new String(out.toByteArray(), cs);
			} catch (UnsupportedEncodingException e) {
			} finally {
				out.close();
				in.close();
			}
		}
		httpConn.disconnect();
		return null;
	}
	
	/**
	 * A negative size copies until end of stream and 0 copies nothing; null streams give -1,
	 * otherwise the number of bytes copied.
	 */
	public static final int streamCopy(InputStream input, OutputStream output,
			int size) throws IOException {
		if (input == null || output == null) {
			return -1;
		}

		if (size < 0) {
			// Integer.MAX_VALUE is the "unlimited" sentinel that the copy loop never decrements.
			size = Integer.MAX_VALUE;
		} else if (size == 0) {
			return 0;
		}
		ByteBuffer buffer = getByteBuffer();
		byte[] buf = buffer.array();
		return streamCopy0(input, output, size, buf);
	}
	
	/**
	 * Listener variant: calls accept with the running total after each chunk and stops when it
	 * returns false; unlike the variant below it doesn't flush per chunk.
	 */
	private static final int streamCopy0(InputStream input, OutputStream output,
			int offset, int size, byte[] buf, //
			StreamInterceptor listener) throws IOException {
		if (input == null || output == null || buf == null) {
			return -1;
		}
		int total = 0;
		int len = buf.length;
		if(offset>0)
		    input.skip(offset);
		while (size > 0) {
			// Each read is capped by the buffer and by what is left, e.g. size 10000 with a 4096
			// buffer reads 4096, 4096, then 1808.
			int limits = size > len ? len : size;
			int readBytes = input.read(buf, 0, limits);
			// A return of -1 marks end of stream and ends the copy.
			if (readBytes <= 0) {
				break;
			}
			output.write(buf,0,readBytes);
			total += readBytes;
			if (size != Integer.MAX_VALUE) {
				size -= readBytes;
			}
			if (listener != null) {
				if (!listener.accept(total))
					break;
			}
		}
		return total;
	}
	/**
	 * Allocates a fresh 4096-byte heap buffer on each call, so concurrent copies never share a
	 * buffer.
	 */
	protected static ByteBuffer getByteBuffer() {
		return ByteBuffer.allocate(4096);
	}

	private static final int streamCopy0(InputStream input,
			OutputStream output, int size, byte[] buf) throws IOException {
		return streamCopy0(input,output,0,size,buf);
	}

	private static final int streamCopy0(InputStream input, OutputStream output,
			int offset, int size, byte[] buf)
			throws IOException {
		if (input == null || output == null || buf == null) {
			return -1;
		}
		int total = 0;
		int len = buf.length;

		if(offset>0)
			input.skip(offset);

		while (size > 0) {
			int limits = size > len ? len : size;
			int readBytes = input.read(buf, 0, limits);
			if (readBytes <= 0) {
				break;
			}
			output.write(buf,0,readBytes);
			// Flushes after every chunk, so the output holds all bytes copied so far.
			output.flush();
			total += readBytes;
			if (size != Integer.MAX_VALUE) {
				size -= readBytes;
			}
		}
		return total;
	}

	public final static int streamCopy(InputStream input, OutputStream output,//
			int size, StreamInterceptor listener) throws IOException {
		if (input == null || output == null) {
			return -1;
		}

		if (size < 0) {
			size = Integer.MAX_VALUE;
		} else if (size == 0) {
			return 0;
		}
		ByteBuffer buffer = getByteBuffer();
		byte[] buf = buffer.array();
		return streamCopy0(input, output, 0, size, buf, listener);
	}

	/**
	 * Writes the response body to file and returns the bytes written. It returns -1 when the
	 * response isn't 200, when begin declines, or when the copy throws, because total is only
	 * assigned after a complete copy.
	 */
	public static int saveContent(URL url, File file, StreamInterceptor listener) throws IOException {
		int total = -1;
		HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
		BufferedInputStream in = new BufferedInputStream(httpConn.getInputStream());
		if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
			boolean failed = false;
			try {
				int length = httpConn.getHeaderFieldInt("Content-Length", -1);
				// begin is consulted only when Content-Length is known; a missing length or a null
				// listener always proceeds with the copy.
				if(length<0 || listener==null || listener.begin(length)) {
					total = streamCopy(in, out, -1, listener);
				}
			} catch (IOException e) {
				failed = true;
			} finally {
				out.close();
				in.close();
			}
			// the connection is only dropped when the copy failed
			if (failed) {
				httpConn.disconnect();
			}
			return total;
		}
		httpConn.disconnect();
		return total;
	}
	
	/**
	 * begin receives the total size before copying (only when known) and accept receives the
	 * cumulative byte count after each chunk; returning false from either stops the transfer.
	 */
	public interface StreamInterceptor {
		         // 准备读取数据；返回是否继续
		boolean begin(long totalSize);
		         // 已读取到 pos 个字节；返回是否继续
		boolean accept(long pos);
	}
}
