/*
 * Drives an avatar pick in steps that share state on one singleton. takePhoto records
 * currentPhotoPath and starts the camera (request 2). getCropIntent reads that path and records
 * where the crop will be written. parseApiImagePath later returns that crop file, or copies a
 * gallery pick (request 1) into the cache. getCropIntent needs a prior takePhoto, and
 * parseApiImagePath knows the crop file only after getCropIntent. All files are shared through
 * FileProvider content URIs with read and write grants, and the state lives only in memory.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Android 11及以上的头像选取：相册(请求码1)、拍照(2)、裁剪，文件放在外部缓存目录，经FileProvider共享
 */
public class PhotoUtil {

    private static final PhotoUtil instance = new PhotoUtil();

    /** 最近一次拍照的文件路径 */
    public String currentPhotoPath;
    private String cropPath;
    private Uri cropUri;

    public static PhotoUtil getInstance() {
        return instance;
    }

    private static Uri uriFor(Context context, File file) {
        // The authority must match the FileProvider declared for this package, and the file must
        // lie in one of its configured paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static File newFile(Context context, String prefix) {
        // Names are the prefix plus the current time in milliseconds, so each call normally gets a
        // new file.
        return new File(context.getExternalCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
    }

    public void SelectPicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 1);
    }

    public void takePhoto(Activity activity) {
        File file = newFile(activity, "photo_");
        currentPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(activity, file));
        // The grants let the camera app write the photo to the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 对拍好的照片做1:1裁剪，结果写入新的缓存文件
     */
    public Intent getCropIntent(Activity activity) {
        File out = newFile(activity, "crop_");
        cropPath = out.getAbsolutePath();
        cropUri = uriFor(activity, out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Without a prior takePhoto, currentPhotoPath is null and new File(null) throws
        // NullPointerException.
        intent.setDataAndType(uriFor(activity, new File(currentPhotoPath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // Setting return-data to false asks for the image in EXTRA_OUTPUT instead of a bitmap in
        // the result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // EXTRA_OUTPUT 不在授权范围内，放进 ClipData 以便裁剪程序可写
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 上传用的本地路径：裁剪返回（data可为空）时为裁剪文件，相册返回时把所选图片复制到缓存文件
     */
    public String parseApiImagePath(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        // A null intent, a missing URI or the crop URI itself all mean the crop result; before any
        // getCropIntent, this returns null.
        if (uri == null || uri.equals(cropUri)) {
            return cropPath;
        }
        File file = newFile(context, "pick_");
        // Both streams close automatically. An unreadable URI raises an IOException such as
        // FileNotFoundException, which yields null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            Logutil.e("PhotoUtil", e.toString());
            return null;
        }
        return file.getAbsolutePath();
    }
}
