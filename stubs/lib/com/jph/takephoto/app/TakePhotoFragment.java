// Replacement for TakePhoto, which no registry serves: gallery pick and camera capture copied to the output file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoFragment extends Fragment implements TakePhoto.TakeResultListener {
    private static final int PICK = 1001;
    private static final int CAPTURE = 1002;
    private int pending;
    private Uri outPutUri;
    private Uri captureUri;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;

    private final TakePhoto takePhoto = new TakePhoto() {
        @Override
        public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
            // The config is only stored here. No step shrinks the image, and showCompressDialog is
            // never read, whereas TakePhoto compresses the taken photo by these limits.
            compressConfig = config;
        }

        @Override
        public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
            start(PICK, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), outPutUri, options);
        }

        @Override
        public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
            // the camera writes to a MediaStore row: a file:// Uri may not leave the app from API 24
            captureUri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            start(CAPTURE, new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), outPutUri, options);
        }
    };

    public TakePhoto getTakePhoto() {
        return takePhoto;
    }

    private void start(int requestCode, Intent intent, Uri outPutUri, CropOptions options) {
        pending = requestCode;
        this.outPutUri = outPutUri;
        // The crop options are only kept here. The picked or captured image is copied to outPutUri
        // uncropped, while TakePhoto crops it by these options before reporting.
        cropOptions = options;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pending == 0 || requestCode != pending) {
            return;
        }
        pending = 0;
        ContentResolver resolver = requireContext().getContentResolver();
        Uri from = requestCode == CAPTURE ? captureUri : data == null ? null : data.getData();
        TResult result = new TResult(new TImage(outPutUri.getPath()));
        String error = resultCode == Activity.RESULT_OK ? copy(resolver, from) : null;
        if (requestCode == CAPTURE) {
            resolver.delete(captureUri, null, null);
        }
        if (resultCode != Activity.RESULT_OK) {
            takeCancel();
        } else if (error != null) {
            takeFail(result, error);
        } else {
            takeSuccess(result);
        }
    }

    private String copy(ContentResolver resolver, Uri from) {
        if (from == null) {
            return "no image";
        }
        try (InputStream in = resolver.openInputStream(from); OutputStream out = new FileOutputStream(outPutUri.getPath())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return e.toString();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
