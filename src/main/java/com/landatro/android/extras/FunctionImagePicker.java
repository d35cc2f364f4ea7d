/*
 * Lets a caller pick or photograph an image and upload it to a given path, with a square crop for
 * avatars. pick, pickAvatar, take and takeAvatar store the upload path (and for the camera a temp
 * file), then start an activity. onActivityResult dispatches on the request code, and the avatar
 * flows start the system crop, whose result returns under REQUEST_CODE_CROP and is uploaded.
 * uploadPath and imageFile carry state from the start call to the later result, so a second
 * request before the first returns overwrites them. Every upload reports to the same
 * "imagePicker_callback" and "imageUploadFinish" names.
 */
package com.landatro.android.extras;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.landatro.android.util.AndroidUtil;
import com.landatro.android.util.BitmapUtil;
import com.landatro.android.util.ContentUtil;
import com.landatro.javase.lang.StringUtil;

import java.io.File;

public class FunctionImagePicker extends FunctionAndroidCall {

	private String uploadPath;
	private File imageFile;

	@Override
	protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		Log.i("Platform", "onActivityResult " + requestCode + " " + resultCode);
		// Cancelled results are ignored and leave uploadPath and imageFile as they were until the
		// next request overwrites them.
		if(resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_TAKE_IMAGE) {
				try {
					// The camera writes to imageFile through EXTRA_OUTPUT; the exists check skips
					// the upload when nothing was written.
					if (imageFile != null && imageFile.exists()) {
						FunctionAndroidPlatform.uploadFile(activity, uploadPath, imageFile, //
								"imagePicker_callback", "imageUploadFinish", true);
						// Clearing both stops a repeated result from uploading the same photo
						// again.
						uploadPath = null;
						imageFile = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

            else if (requestCode == REQUEST_CODE_TAKE_AVATAR) {
                try {
                    if (imageFile != null && imageFile.exists()) {
                        // imageFile and uploadPath stay set; the upload happens when the crop
                        // result arrives.
                        photoClip(Uri.fromFile(imageFile));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

			else if (requestCode == REQUEST_CODE_GET_IMAGE) {
				Uri uri = data.getData();
				// The returned content Uri is resolved to a file path; the upload needs the
				// uploadPath stored by pick.
				String path = ContentUtil.getFilePath(activity, uri);
				if (uploadPath != null && StringUtil.isValid(path)) {
					File upFile = new File(path);
					FunctionAndroidPlatform.uploadFile(activity, uploadPath, upFile, //
							"imagePicker_callback", "imageUploadFinish", true);
					uploadPath = null;
				}
			} else if (requestCode == REQUEST_CODE_GET_AVATAR) {
                Uri uri = data.getData();
                String path = ContentUtil.getFilePath(activity, uri);
                if (StringUtil.isValid(path)) {
                    File upFile = new File(path);
                    photoClip(Uri.fromFile(upFile));
                }
            }
            else if (requestCode == REQUEST_CODE_CROP) {

                Bundle extras = data.getExtras();
                if (extras != null) {
                    Log.w("test","data");

                    // The bitmap is returned inline because photoClip asks for return-data.
                    Bitmap photo = extras.getParcelable("data");

                    if (photo != null) {
                        // The cropped bitmap is saved as a JPEG so it can be uploaded as a file.
                        String file = BitmapUtil.saveBitmap2Jpeg(activity,photo);
                        File upFile = new File(file);
                        FunctionAndroidPlatform.uploadFile(activity, uploadPath, upFile, //
                                "imagePicker_callback", "imageUploadFinish", true);
                        uploadPath = null;
                    }
                }
            }
		}
	}


    /**
     * Requests a 1:1 crop scaled to 150x150 pixels and returned in the result intent rather than
     * written to a file.
     */
    public void photoClip(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

	public String check(String[] Args) {
		return "yes";
	}

	/**
	 * 此处无多callback的机制，所以使用统一的callback接口
	 */
	public String pick(String[] Args) {
		// Args[0] is the upload destination and must be present.
		uploadPath = Args[0];
		Intent intent = new Intent(Intent.ACTION_PICK,//
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, REQUEST_CODE_GET_IMAGE);
		return "";
	}

    public String pickAvatar(String[] args) {
        uploadPath = args[0];
        Intent intent = new Intent(Intent.ACTION_PICK,//
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE_GET_AVATAR);
        return "";
    }

	public String take(String[] Args) {
		uploadPath = Args[0];
		// The temp file is created first so its Uri can be handed to the camera as the output
		// location.
		imageFile = AndroidUtil.getApplicationTempFile(context,
				".image", "jpg");
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
		activity.startActivityForResult(it, REQUEST_CODE_TAKE_IMAGE);// 获取照片
		return "";
	}

    public String takeAvatar(String[] Args) {
        uploadPath = Args[0];
        imageFile = AndroidUtil.getApplicationTempFile(context,
                ".image", "jpg");
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        activity.startActivityForResult(it, REQUEST_CODE_TAKE_AVATAR);// 获取照片
        return "";
    }
}
