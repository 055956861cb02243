/*
 * Crop screen that loads one image from a local path or a URL into a CropImageView, can lock the
 * aspect ratio, and returns the path of the saved crop. initData reads the file_type, file_path
 * and crop_type extras. Local files are decoded right away and network images come through Glide,
 * and both paths end in setupCropView. The finish menu item crops, writes a timestamped JPEG and
 * returns its path in "file_path" with RESULT_OK. Back also returns RESULT_OK, but with an empty
 * path, and a failed save returns an empty path too.
 */
package com.ixmeno.attach.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmeno.attach.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.BaseToolbarActivity;
import unnamed.LogUtil;
import unnamed.StoragePathHelper;

public class AttachCropImgActivity extends BaseToolbarActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.attach_crop_img_layout;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "图片裁剪";
    }

    /***************************************************************
     *
     * Variability
     *
     ****************************************************************/

    public CropImageView cropImageView = null;

    //文件类型：本地与网络
    public final static int FILE_TYPE_LOCAL = 0;
    /**
     * Chosen through the "file_type" extra; any other value loads no image.
     */
    public final static int FILE_TYPE_NET = 1;

    public int fileType = FILE_TYPE_LOCAL;

    //文件路径
    public String filePath = "";

    // 裁剪图片类型
    public final static int CROP_TYPE_NORMAL = 0;      // 不限制
    public final static int CROP_TYPE_1_1 = 1;         // 1:1
    public final static int CROP_TYPE_4_3 = 2;         // 4:3
    /**
     * Chosen through the "crop_type" extra; setupCropView maps each of these to a locked
     * width:height ratio.
     */
    public final static int CROP_TYPE_16_9 = 3;        // 16:9

    public int cropType = CROP_TYPE_NORMAL;


    /**
     * Holds the loaded image, is replaced by the crop in doFinish, and is recycled once saved.
     */
    public Bitmap bitmap = null;
    public Drawable drawable = null;


    /***************************************************************
     *
     * To should be covered
     *
     ****************************************************************/

    @Override
    public void initData() {
        // The launching intent must carry extras, since the bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        fileType = bundle.getInt("file_type", FILE_TYPE_LOCAL);
        filePath = bundle.getString("file_path", "");

        cropType = bundle.getInt("crop_type", CROP_TYPE_NORMAL);

        // Finishing here without setResult returns RESULT_CANCELED to the caller.
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, "文件路径不正确", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        //判断文件类型
        if (this.fileType == AttachCropImgActivity.FILE_TYPE_LOCAL) {
            //加载本地图片
            this.loadLocalImage(this.filePath);
        }else if (this.fileType == AttachCropImgActivity.FILE_TYPE_NET) {
            //加载网络图片
            this.loadNetImage(this.filePath);
        }
    }

    @Override
    public void initView() {
        // setupCropView draws into this view, so it must be assigned before either loader
        // finishes.
        this.cropImageView = findViewById(R.id.img_civ);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // The result travels back in the launching intent itself, and an empty "file_path" tells
        // the caller nothing was cropped.
        setResult(RESULT_OK, intent);
        intent.putExtra("file_path", "");

        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                AttachCropImgActivity.this.doFinish();

                // Returning false leaves the item's normal menu handling running as well.
                return false;
            }
        });
        return true;
    }

    public final void doFinish() {
        // If cropping throws, bitmap still holds the whole loaded image, and that full image is
        // what gets saved.
        try {
            this.bitmap = cropImageView.getCroppedImage();
        }catch (Exception e){ }

        Intent intent = getIntent();
        //保存裁剪后的图片
        String savePath = this.saveCroppedBitmap();

        setResult(RESULT_OK, intent);
        intent.putExtra("file_path", savePath);

        finish();
    }



    /**
     * @description 加载本地图片
     */
    public final void loadLocalImage(String url){
        LogUtil.debug("dev", "getLocalImage url = " + url);

        url = url.replace("file://","");
        try {
            InputStream inputStream = new FileInputStream(url);
            // decodeStream yields null for data it cannot decode, and any exception is swallowed,
            // leaving the crop view empty.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            this.setupCropView();
        }catch (Exception e){ }
    }

    /**
     * @description 加载网络图片
     * @param url 图片地址
     */
    public final void loadNetImage(String url) {
        LogUtil.debug("dev", "getNetImage url = " + url);
        // Loading is asynchronous, so bitmap stays as it was until onResourceReady sets it and
        // sets up the view.
        Glide.with(this.getContext())
                .asBitmap()
                .load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        setupCropView();
                    }
                });
    }

    /***************************************************************
     *
     * 图片裁剪
     *
     ****************************************************************/

    public final void setupCropView() {

        this.cropImageView.setImageBitmap(bitmap);

        // A locked ratio applies only to non-normal types, e.g. CROP_TYPE_4_3 (2) fixes width to
        // height at 4:3.
        if (this.cropType != CROP_TYPE_NORMAL) {
            this.cropImageView.setFixedAspectRatio(true);

            if (this.cropType == CROP_TYPE_1_1) {
                this.cropImageView.setAspectRatio(1, 1);
            }else if (this.cropType == CROP_TYPE_4_3) {
                this.cropImageView.setAspectRatio(4, 3);
            }else if (this.cropType == CROP_TYPE_16_9) {
                this.cropImageView.setAspectRatio(16, 9);
            }
        }
    }

    /**
     * @description 保存裁剪通过的bitmap图片
     */
    public final String saveCroppedBitmap(){
        // The folder name is appended directly, so the root path is expected to end with a
        // separator.
        String rootPath = StoragePathHelper.getRootPath();
        String pictureSaveRoot = rootPath.toString() + "pictures" + File.separator;   //保存图片根目录
        File pictureFile = new File(pictureSaveRoot);     //创建保存图片文件夹
        if (!pictureFile.exists()) {
            pictureFile.mkdirs();
        }

        String pictureSavePathDir = pictureFile.getAbsolutePath() + File.separator; //图片要存储的真实目录
        long timeStamp = System.currentTimeMillis();
        // The file is named after the current time in milliseconds, so two saves in the same
        // millisecond would share one name.
        String outFilePath = pictureSavePathDir + timeStamp + ".jpg"; //拼接真实存储路径
        File saveFile = new File(outFilePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            // A false return from compress at quality 100 counts as a failure and goes to the
            // catch block.
            if (!this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new Exception("compress failed");
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // On any failure, including a null bitmap, the partial file is closed and deleted and
            // an empty path is returned.
            e.printStackTrace();
            if (fos != null) {
                try { fos.close(); } catch (Exception ignored) { }
            }
            saveFile.delete();
            outFilePath = "";
        }
        // Recycled whether or not the save succeeded, so the bitmap must not be drawn again;
        // doFinish closes the screen right after.
        if (bitmap != null) {
            bitmap.recycle();
        }
        return outFilePath;
    }

}
