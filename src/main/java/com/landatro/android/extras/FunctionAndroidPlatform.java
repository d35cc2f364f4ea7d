/*
 * Turns device features into commands that FunctionAndroidCall.apply reaches by reflection, one
 * public String method per command word. Quick queries return their answer straight away. Picker,
 * scanner, camera, recorder, player and upload outcomes arrive later and are sent to named
 * callback functions through FunctionFactory. uploadPictures and captureImage store a pending
 * uploadPath and then start an activity. onActivityResult uses that path on success and clears it.
 * onCreate must run before audioPlayer is used, because it builds the player.
 */
package com.landatro.android.extras;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.landatro.android.util.AndroidUtil;
import com.landatro.android.util.AudioPlayer;
import com.landatro.android.util.AudioRecorder;
import com.landatro.android.util.BitmapUtil;
import com.landatro.android.util.ContentUtil;
import com.landatro.android.util.HandlerUtil;
import com.landatro.android.util.ToastUtil;
import com.landatro.javase.lang.ArrayUtil;
import com.landatro.javase.lang.StringUtil;
import com.landatro.javase.util.FileUtil;
import com.landatro.javase.util.HttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.milavia.FunctionFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionAndroidPlatform extends FunctionAndroidCall {

	@Override
	protected void onCreate(Activity activity) {
		super.onCreate(activity);
		// The player exists only from here on. Its listener reports "playing <path>" or "finish
		// <path>" to audioPlayer_callback.
		audioPlayer = new AudioPlayer(activity);
		audioPlayer.setAudioPlayerListener(new AudioPlayer.AudioPlayerListener() {
			@Override
			public void onPlayerStarted(String path) {
				FunctionFactory.callFunction("audioPlayer_callback", "playing " + path);
			}

			@Override
			public void onPlayerStopped(String path) {
				FunctionFactory.callFunction("audioPlayer_callback", "finish " + path);
			}
		});
	}

	/**
	 * 获取当前程序版本
	 */
	public String versionName(String[] param) {
		PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
		String versionName = "";
		try {
			// If the package lookup fails, the result stays "".
			versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取当前程序版本
	 */
	public String versionCode(String[] param) {
		PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
		String versionCode = "";
		try {
			// The numeric code is returned as decimal text, or "" if the lookup fails.
			versionCode = String.valueOf(pm.getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 震动时间
	 */
	public String vibrator(String[] arg) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// arg[0] must parse as a whole number of milliseconds. Text that does not parse makes the
		// command return null through invokeMethod.
		vib.vibrate(Long.parseLong(arg[0]));
		return "";
	}

	public String toast(String[] arg) {
		Toast.makeText(context, arg[0], Toast.LENGTH_LONG).show();
		return "";
	}

	/**
	 * 判断配置开关是否打开
	 */
	public String feature(String[] arg) {
		String feature = getConfig(arg[0]);
		// The comparison is case-sensitive for "true" but not for "yes". So "YES" gives "true",
		// while "True" gives "false", as does a missing key.
		if ("true".equals(feature) || "yes".equalsIgnoreCase(feature)) {
			return "true";
		} else {
			return "false";
		}
	}

	public String debug(String[] args) {
		Log.d("FunctionDebug", args[0]);
		return "";
	}

	public String info(String[] args) {
		Log.i("FunctionDebug", args[0]);
		return "";
	}

	public String browser(String[] args) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(args[0]);
		intent.setData(content_url);
		context.startActivity(intent);
		return "";
	}

	public String minibrowser(String[] args) {
		browser(args);
		return "";
	}

	public String sendSmsSupport(String[] args) {
		// Always reports support and inspects nothing.
		return "true";
	}

	public String shareSupport(String[] args) {
		return "true";
	}

	public String pasteBoard(final String[] args) {
		if (args != null && args.length > 0) {
			// The clipboard is set on the main thread after this method returns. "true" comes back
			// whether it worked or not, and even when no text was given.
			HandlerUtil.postMain(new Runnable() {
				public void run() {
					try {
						ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
						cm.setText(args[0]);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			});
		}
		return "true";
	}

	public String appDisplayName(String[] args) {
		return getApplicationName();
	}

	public String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	public String sendSms(String[] args) {
		if (args != null && args.length > 0) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", args[0]);
			context.startActivity(intent);
		}
		return "true";
	}

	/**
	 * The camera is held open from "on" until "off" so the torch stays lit. "off" releases it and
	 * clears the field, so the next call opens it again.
	 */
	Camera camera;

	/**
	 * flash on
	 */
	public String flash(String[] params) {
		if (camera == null) {
			camera = Camera.open();
		}
		String s = params[0];
		// Any value other than on or off still opens the camera but leaves the flash unchanged.
		if ("on".equalsIgnoreCase(s)) {
			camera.startPreview();
			Camera.Parameters parameter = camera.getParameters();
			parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameter);
		} else if ("off".equalsIgnoreCase(s)) {
			Camera.Parameters parameter = camera.getParameters();
			parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameter);
			camera.release();
			camera = null;
		}
		return "";
	}

	/**
	 * 发布渠道,读取meta-data中的InstallChannel
	 */
	public String channel(String[] args) {
		return getMetaData(context).getString("InstallChannel");
	}

	@Override
	protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		Log.i("Platform", "onActivityResult " + requestCode + " " + resultCode);
		// 处理返回数据
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			case REQUEST_CODE_QRCODE:
				String result = data.getStringExtra("result"); // 二维码扫
															   // 描出来的结果
				Log.i("Platform", "scan qrcode " + result);
				if (StringUtil.isValid(result)) {
					// The scanner returns its text in the "result" extra. Only non-empty text is
					// forwarded.
					FunctionFactory.getInstance().call("qrcode_callback", result);
				}
				break;
			case REQUEST_CODE_GET_IMAGE:
				// The picked content Uri is resolved to a file path before upload. Clearing
				// uploadPath stops a later result from reusing the old destination.
				String path = ContentUtil.getFilePath(activity, data.getData());
				if (uploadPath != null && StringUtil.isValid(path)) {
					uploadFile(activity, uploadPath, new File(path), "upload_callback", "", true);
					uploadPath = null;
				}
				break;
			case REQUEST_CODE_TAKE_IMAGE:
				// The camera's "data" extra holds a bitmap. It is written to a JPEG file first,
				// because uploadFile takes a File.
				Bitmap photo = data.getParcelableExtra("data");
				if (uploadPath != null && photo != null) {
					uploadFile(activity, uploadPath, new File(BitmapUtil.saveBitmap2Jpeg(activity, photo)), "upload_callback", "", true);
					uploadPath = null;
				}
				break;
			}
		}
	}

	public String openScanQR(String[] args) {
		// The scanner is started by its action string. Its answer comes back through
		// onActivityResult under REQUEST_CODE_QRCODE.
		Intent intent = new Intent("com.landatro.android.qrcode.ScanQRCode");
		activity.startActivityForResult(intent, REQUEST_CODE_QRCODE);
		return "";
	}

	public String uid(String[] args) {
		return getMyUUID();
	}

	/**
	 * android+系统版本号,例如android4.2
	 */
	public String os(String[] args) {
		// Release "4.2" gives "android4.2".
		return "android" + android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 手机型号
	 * 
	 */
	public String dm(String[] args) {
		return android.os.Build.MODEL;
	}

	/**
	 * <pre>
	 * 移动运营商
	 * 	移动 : 46000, 46002, 46007
	 * 	联通 : 46001
	 * 	电信 : 46003
	 * </pre>
	 */
	public String op(String[] args) {
		TelephonyManager telManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Three SIM operator codes map to carrier names, as the comment above lists. Any other
		// code, or null, gives "".
		String operator = telManager.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
				|| operator.equals("46007")) {
				return "中国移动";
			} else if (operator.equals("46001")) {
				return "中国联通";
			} else if (operator.equals("46003")) {
				return "中国电信";
			}
		}
		return "";
	}

	public String aid(String[] args) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with "" turns a null device id into the text "null".
		return "" + tm.getDeviceId();
	}

	private String getMyUUID() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Each part is prefixed with "" so a null value hashes as "null" rather than throwing.
		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The UUID's high 64 bits come from the Android ID hash. The low 64 bits mix the device id
		// hash, shifted up 32 bits, with the SIM serial hash. The same three inputs always give
		// the same id.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String uniqueId = deviceUuid.toString();
		Log.d("debug", "uuid=" + uniqueId);
		return uniqueId;
	}

	/**
	 * Only one upload destination is pending at a time, shared by the requesting command and
	 * onActivityResult. A second request before a result replaces the first.
	 */
	private String uploadPath;

	public String uploadPictures(String[] params) {
		// params[0] is the upload URL, used once the picker returns.
		uploadPath = params[0];

		Intent intent = new Intent();
		intent.setType("image/*"); // 选择图片
		intent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(intent, REQUEST_CODE_GET_IMAGE);

		return "";
	}

	public String upload(String[] params) {
		// Needs a URL and a local file path. With fewer than two parameters nothing is uploaded.
		if ( params != null && params.length > 1 ) {
			uploadFile(activity,params[0],new File(params[1]),"upload_callback","",true);
		}
		return "";
	}

	public String captureImage(String[] params) {
		// The captured photo goes to this URL when REQUEST_CODE_TAKE_IMAGE returns.
		uploadPath = params[0];
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, REQUEST_CODE_TAKE_IMAGE);

		return "";
	}

	AudioPlayer audioPlayer = null;

	AudioRecorder audioRecorder;

	public String audioPlayer(String[] args) {
		// start plays args[1] and stop halts playback. check returns "yes" as a capability probe,
		// and any other word returns "".
		if ("start".equals(args[0])) {
			audioPlayer.play(args[1]);
		} else if ("stop".equals(args[0])) {
			audioPlayer.stop();
		} else if ("check".equals(args[0])) {
			return "yes";
		}
		return "";
	}

	public String audioRecorder(String[] args) {
		// The recorder is created on first use and then reused across start, stop, cancel and
		// measure.
		if (audioRecorder == null) {
			audioRecorder = new AudioRecorder(activity);
		}
		if ("start".equals(args[0])) {
			audioRecorder.start();
		} else if ("stop".equals(args[0])) {
			// A listener is installed only when stop carries a URL. A bare stop keeps whatever
			// listener an earlier call set.
			if (args.length > 1) {
				final String uploadPath = args[1];
				audioRecorder.setAudioRecorderListener(new AudioRecorder.AudioRecorderListener() {
					public void onRecorderStarted(MediaRecorder mr) {
					}

					@Override
					public void onRecorderStopped(File file, long duration) {
						Log.i("AndroidPlatform", "onRecorderStopped " + file);
						String newPath = uploadPath;

						// A URL without a query gains one, so "/up" becomes
						// "/up?1=1&volume=6&volumeValue=50". "/up?a=b" becomes
						// "/up?a=b&volume=6&volumeValue=50".
						if (uploadPath.indexOf("?") == -1) {
							newPath += "?1=1";
						}
						newPath += "&volume=6&volumeValue=50";
						// Recordings are sent without image resizing, and results go to
						// audioRecorder_callback.
						uploadFile(activity, newPath, file,
								"audioRecorder_callback", "", false);
					}
				});
			}

			audioRecorder.stop();
		} else if ("cancel".equals(args[0])) {
			// Removing the listener before stopping keeps the cancelled recording from being
			// uploaded.
			audioRecorder.setAudioRecorderListener(null);
			audioRecorder.stop();
		} else if ("measure".equals(args[0])) {
			// Returns the recorder's current level as decimal text.
			return String.valueOf(audioRecorder.getDecibels());
		} else if ("check".equals(args[0])) {
			return "yes";
		}
		return "";
	}

	public static void uploadFile(final Context context,final String uploadPath, final File file, final String callback, final String action,final boolean resize) {
		Log.i("AndroidPlatform", " uploadFile  " + uploadPath + " " + file
				+ " " + callback);

		// Resizing, the HTTP upload and JSON parsing run off the main thread. onPostExecute then
		// runs the callback on the main thread.
		new AsyncTask<Void, Integer, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String fileExt = FileUtil.getExtFromName(file);
				File uploadFile = file;
				// Only png, jpg, jpeg or bmp files are resized, matched case-insensitively, and
				// only when resize is true.
				if ( resize && StringUtil.isValid(fileExt) && ("png".equalsIgnoreCase(fileExt) || "jpg".equalsIgnoreCase(fileExt) || "bmp".equalsIgnoreCase(fileExt) || "jpeg".equalsIgnoreCase(fileExt)) ) {
						//resize for upload
						uploadFile = BitmapUtil.resizeForUpload(context, file);
						
						Log.i("AndroidPlatform", " upload resize  " + uploadFile );
					}
				
				String result = HttpUtil.uploadFile(uploadPath, "file", uploadFile);
				Log.i("AndroidPlatform", " upload result " + result );
				if ( StringUtil.isValid(result) ) {
					try {
						JSONObject json = new JSONObject(result);
						// The server's JSON reply must carry the stored location in "file". If
						// that field is missing, optString yields "".
						String retPath = json.optString("file").trim();
						return retPath;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// A non-JSON or empty reply gives null, so no callback runs.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				if ( StringUtil.isValid(result) ) {
					if ( StringUtil.isValid(callback) ) {
						// With action "" the callback gets just the path. With action "avatar" it
						// gets "avatar <path>".
						if ( StringUtil.isValid(action) ) {
							FunctionFactory.callFunction(callback, action + " " + result);
						}else {
							FunctionFactory.callFunction(callback,result);
						}
					}
				}
			};
		}.execute();

	}

	/**
	 * 分享文本
	 */
	public String share(String[] text) {
		// Behaves the same as shareText. A missing or empty array shows no chooser, but "true" is
		// still returned.
		if (text != null && text.length > 0) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, text[0]);
			shareIntent.setType("text/plain");
			// 设置分享列表的标题，并且每次都显示分享列表
			activity.startActivity(Intent.createChooser(shareIntent, "分享到"));
		}
		return "true";
	}

	/**
	 * 分享文本
	 */
	public String shareText(String[] text) {
		if (text != null && text.length > 0) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, text[0]);
			shareIntent.setType("text/plain");
			// 设置分享列表的标题，并且每次都显示分享列表
			activity.startActivity(Intent.createChooser(shareIntent, "分享到"));
		}
		return "true";
	}

	/**
	 * 分享图片
	 */
	public String shareImage(String[] imagees) {
		// Each image is resized before sharing. One path is sent as a single stream, and several
		// are sent as a list with the multiple-send action.
		if (imagees == null || imagees.length == 0) {
			
		} else {
			Intent shareIntent = new Intent();
			shareIntent.setType("image/*"); // 分享文件
			if (imagees.length == 1) {
				shareIntent.setAction(Intent.ACTION_SEND);
				File file = BitmapUtil.resizeForUpload(activity, new File(imagees[0]));
				Uri imageUri = Uri.fromFile(file);
				Log.d("share", "uri:" + imageUri);
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri); // 分享的内容
			} else {
				shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
				ArrayList<Uri> uriList = new ArrayList<Uri>();
				for (String path : imagees) {
					File file = BitmapUtil.resizeForUpload(activity, new File(path));
					uriList.add(Uri.fromFile(file));
				}
				shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
			}
			activity.startActivity(Intent.createChooser(shareIntent, "分享到"));
		}
		return "true";
	}

	/**
	 * Holds the latest fix from the listener so a later call can answer when the provider has no
	 * last-known location.
	 */
	Location location;

	public String location(String[] arg) {
		LocationManager locationManager = (LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);
		final String provider = judgeProvider(locationManager);
		try {
			// 优先用系统最新位置,没有时才用上次更新得到的位置
			Location last = locationManager.getLastKnownLocation(provider);
			// The provider's last-known location wins, and the cached fix is used only when that
			// is null.
			location = last != null ? last : location;
			if (location != null) {
				StringBuffer buffer = new StringBuffer();
				// The answer is "longitude,latitude", so a fix at 116.3 east, 39.9 north gives
				// "116.3,39.9".
				buffer.append(location.getLongitude()).append(",").append(location.getLatitude());
				return buffer.toString();
			}
			// 没有缓存位置时请求一次更新,结果供下次调用使用
			locationManager.requestLocationUpdates(provider, 100, 5000,
					new LocationListener() {
						@Override
						public void onStatusChanged(String provider, int status,
								Bundle extras) {
						}

						@Override
						public void onProviderEnabled(String provider) {
						}

						@Override
						public void onProviderDisabled(String provider) {
						}

						@Override
						public void onLocationChanged(Location location) {
							locationManager.removeUpdates(this);
							FunctionAndroidPlatform.this.location = location;

						}
					});
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return "";
	}

	private String judgeProvider(LocationManager locationManager) {
		// Among enabled providers, network is chosen before GPS, and null comes back when neither
		// is enabled.
		List<String> prodiverlist = locationManager.getProviders(true);
		if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
			return LocationManager.NETWORK_PROVIDER;
		} else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
			return LocationManager.GPS_PROVIDER;
		}
		return null;

	}

	public String download(String[] params) {
		// Only the "file" mode copies params[1] into the gallery. Other modes return "true"
		// without doing anything.
		if (ArrayUtil.isInvalid(params)) {
			return "false";
		}
		if ("file".equals(params[0])) {
			saveImageToGallery(activity, new File(params[1]));
		}
		return "true";
	}

	public static void saveImageToGallery(Context context, File file) {
		File dir = AndroidUtil.getExternalStorage("images");
		// The copy is named by the current time in milliseconds with a .png extension, whatever
		// the source format.
		File imageFile = new File(dir, System.currentTimeMillis() + ".png");
		try {
			FileUtil.copyTo(file, imageFile);
			// A failed copy or insert shows a failure toast and returns before the media scan.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),imageFile.getAbsolutePath(), imageFile.getName(), "");
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.postShow(context,"图片保存失败！");
			return;
		}
		// 最后通知图库更新
		ToastUtil.postShow(context,"图片保存成功！");
		// The scan is requested on the parent folder rather than the single file.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(imageFile.getParentFile())));
	}

	public String newApp(final String[] urls) {
		if (ArrayUtil.isInvalid(urls)) {
			return "false";
		}

		final String url = urls[0];
		// The toast appears first, and the upgrade dialog for urls[0] is then posted to the main
		// thread.
		ToastUtil.postShow(activity,"升级版本正在下载过程中请稍后...");
		HandlerUtil.postMain(new Runnable() {
			@Override
			public void run() {
				FunctionAppUpdateUtil.showVersionUpgrade(activity,url, false);
			}
		});
		return "true";
	}

		
}
