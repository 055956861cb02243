/*
 * Stand-in for the camera screen of the picture selector module (com.luck.picture.lib2.ui), which is not served.
 * Own code written from this app's callers: asks the camera app for a photo, stored as a new picture of the
 * device, and returns its path as the String[] extra "all_path".
 */
package com.luck.picture.lib2.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class PictureTakePictureActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final String STATE_URI = "photo_uri";

    private Uri mPhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable(STATE_URI);
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            // no camera app or no storage
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_URI, mPhotoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        String path = resultCode == RESULT_OK ? pathOf(mPhotoUri) : null;
        if (path == null) {
            cancel();
            return;
        }
        Intent result = new Intent();
        result.putExtra(PictureSelectorActivity.EXTRA_ALL_PATH, new String[]{path});
        setResult(RESULT_OK, result);
        finish();
    }

    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void cancel() {
        if (mPhotoUri != null) {
            try {
                getContentResolver().delete(mPhotoUri, null, null);
            } catch (RuntimeException ignored) {
                // nothing stored
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
