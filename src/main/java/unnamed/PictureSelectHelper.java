/*
 * Launches picture-picking, camera, crop and preview screens from an Activity and turns their
 * results into file paths for a ResultCallback. selectImages and takePhoto request a permission
 * first, then start their screen for result with requestSelect or requestTakePhoto; startCrop uses
 * requestCrop. The caller must forward its own onActivityResult here, so that the request code
 * routes the returned extras to the matching callback method. options is built once in the
 * constructor and then changed in place by each selectImages call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.luck.picture.lib2.model.FunctionOptions;
import com.luck.picture.lib2.ui.PictureBrowseActivity;
import com.luck.picture.lib2.ui.PictureTakePictureActivity;
import com.ixmeno.attach.activity.AttachCropImgActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectHelper {
    public final static String TAG = LogUtil.buildTag(PictureSelectHelper.class);
    /**
     * Shared across calls, so settings written by one selectImages call stay on this object for
     * the next unless overwritten.
     */
    public FunctionOptions options;
    /**
     * Stays null when external storage is not mounted.
     */
    public File picturesDir;
    public final int requestSelect = 3000;
    public final int requestTakePhoto = 2000;
    public final int requestCrop = 2500;
    public Uri imageUri = null;

    public interface ResultCallback{
        void onImagesSelected(String paths[]);
        void onPhotoTaken(String path);
        void onImageCropped(String path);
    }

    public PictureSelectHelper(){
        initPicturesDir();
        initOptions();
    }

    /**
     * Wraps each path in a LocalMedia with only its path set and sends the list as a serializable
     * extra, together with position. The screen is started without a result, so nothing comes back
     * through onActivityResult.
     */
    public void previewImages(final Activity activity, String [] paths, int position){
        List<LocalMedia> mediaList = new ArrayList<>();
        for(int i=0; i<paths.length; i++){
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(paths[i]);
            mediaList.add(localMedia);
        }
        Intent intent = new Intent(activity, PictureBrowseActivity.class);
        intent.putExtra("previewList", (Serializable) mediaList);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    public final void initPicturesDir(){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            picturesDir = new File(StoragePathHelper.getRootPath() + "pictures/");
            if(!picturesDir.exists())
                picturesDir.mkdirs();
        }
    }

    /**
     * Builds the default options through the library builder; selectImages later overrides several
     * of them on the built object.
     */
    public final void initOptions(){
        options = new FunctionOptions.a()
                .u(1)
                .h(0)
                .e(false)
                .q(0)
                .l(true)
                .k(false)
                .d(false)
                .j(0)
                .m(false)
                .i(0)
                .g(0)
                .s(0)
                .t(0)
                .b(0)
                .n(3)
                .c(false)
                .f(100)
                .o(3)
                .r(true)
                .a();
    }

    /**
     * Dispatches on request code. Camera results accept any result code except RESULT_CANCELED and
     * report only the first path. Picker results need RESULT_OK and pass the whole all_path array.
     * Crop results need RESULT_OK and read file_path.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ResultCallback callback){
        LogUtil.info(TAG, "onResult...");

        if(requestCode == requestTakePhoto && resultCode != Activity.RESULT_CANCELED){
            String[] paths = data.getStringArrayExtra("all_path");
            if(paths != null && paths.length > 0) {
                callback.onPhotoTaken(paths[0]);
            }
        }
        else if(requestCode == requestSelect && resultCode == Activity.RESULT_OK){
            String[] paths = data.getStringArrayExtra("all_path");
            if (paths != null && paths.length > 0) {
                LogUtil.info(TAG,"paths:" + paths[0]);
                callback.onImagesSelected(paths);
            }
            else if (callback != null) {
                callback.onImagesSelected(paths);
            }
        }else if(resultCode == Activity.RESULT_OK && requestCode == requestCrop){
            String filePath = data.getStringExtra("file_path");
            callback.onImageCropped(filePath);
        }
    }

    /**
     * Returns silently on a null context. Otherwise the context must be an Activity, because the
     * crop screen is started for result with requestCrop.
     */
    public void startCrop(Context context, int fileType, String filePath, int cropType){
        if(context == null)
            return;
        Intent intent = new Intent(context, AttachCropImgActivity.class);
        intent.putExtra("file_type", fileType);
        intent.putExtra("file_path", filePath);
        intent.putExtra("crop_type", cropType);

        ((Activity)context).startActivityForResult(intent, requestCrop);
    }

    public void selectImages(final Activity activity, int maxNum, ArrayList<ItemModel> selectedList){
        // A maxNum of 0 does nothing; a maxNum of 1 switches select mode from 1 to 2, and any
        // other count keeps mode 1.
        if(maxNum == 0)
            return;

        options.setShowCamera(false);
        options.setMaxSelectNum(maxNum);
        options.setSelectMode(1);
        if(maxNum == 1)
            options.setSelectMode(2);

        if (selectedList != null && selectedList.size() > 0) {
            List<LocalMedia> selectMedia = new ArrayList<>();
            for (ItemModel model : selectedList) {
                if (model.mPath == null) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(model.mPath.replaceAll("file://", ""));
                media.setChecked(true);
                media.setCompressed(false);
                selectMedia.add(media);
            }
            // Only reached for a non-empty list, so an earlier selection stays on options when a
            // later call passes none.
            options.setSelectMedia(selectMedia);
        }

        PermissionUtils.requestPermission(activity, 2, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Runs only after the permission request succeeds. It starts the picker with the
                // current options and requestSelect, so that its result reaches onActivityResult.
                com.luck.picture.lib2.model.a.a().c(options).d(activity, null, requestSelect);
            }

            @Override
            public void onFailure(String message) {
                // On a permission failure a toast is shown and no screen is opened.
                ToastUtil.show(activity, "相机权限授权后才能启动该功能");
            }
        });
    }

    public void takePhoto(final Activity activity) throws Exception{
        PermissionUtils.requestPermission(activity, 2, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Uses the same permission gate; the camera screen's result comes back under
                // requestTakePhoto with the paths in all_path.
                Intent intent = new Intent(activity, PictureTakePictureActivity.class);
                activity.startActivityForResult(intent, requestTakePhoto);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.show(activity, "相机权限授权后才能启动该功能");
            }
        });
    }
}
