/*
 * Starts camera capture, a multi-image picker activity and the system crop activity, then turns
 * their results into paths for an ImagePickCallback. The caller calls takePhoto or pickMultiple,
 * which store the Activity as context, and must later route its results through this helper's
 * onActivityResult. State is shared across those calls: photoFile names the camera output,
 * cropEnabled decides whether a result goes through startCrop first, pendingRequest remembers
 * which request led to the crop, and cropUri names the crop output that the crop result reads
 * back. Files live under the pictures/ folder of StoragePathHelper's root.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.ixmeno.attach.activity.ViewPictureNewActivity;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerHelper {

	public static final String TAG = LogUtil.buildTag(PictureUploader.class);

    public final int requestMultiPick = 3000;          //多选请求
    public final int requestCamera = 2000;             //拍照请求
    public final int requestCrop = 2500;               //图片剪切请求
    /**
     * Set to requestCamera or requestMultiPick just before startCrop, so the crop result knows
     * which callback method to call.
     */
    public int pendingRequest;                        //记录剪切前的请求类型

    public Context context;

    /**
     * Stays null if external storage was not mounted at construction, because createImageDir then
     * skips it.
     */
    public File imageDir;                            //文件拍照图片根目录
    public File photoFile;                           //文件拍照生成图片文件
    public String fileName;                          //拍照照片文件名

    public int maxPickSize = 1;                      //允许最大图片数量

    public Boolean cropEnabled = false;               //是否开启剪切
    public Uri cropUri = null;                     //剪切图片URI

	public ImagePickerHelper() {
        createImageDir();
	}

    public final void createImageDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //创建图片文件夹
            imageDir = new File(StoragePathHelper.getRootPath() + "pictures/");
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
        }
    }

	public final void createPhotoFile() {
        // A millisecond timestamp names the file, so two calls in the same millisecond give the
        // same name.
        fileName = System.currentTimeMillis() + ".jpg";
        photoFile = new File(imageDir, fileName);
    }

    public File getPhotoFile() {
        return photoFile;
    }

    /**
     *照片剪切
     * */
    public final void startCrop(String picPath){
        //移除原始路径参数标识符
        if(picPath.contains("file://")){
            picPath = picPath.substring(7);
        }

        //Android 7.0 及以上通过 FileProvider 生成 Uri，之前直接使用文件路径
        if(Build.VERSION.SDK_INT >= 24){
            // The authority is the process name plus .fileprovider. It must match a FileProvider
            // declared for the app, or getUriForFile throws.
            String providerName = UserSession.getInstance().getProcessName(context) + ".fileprovider";
            cropUri = FileProvider.getUriForFile(context, providerName
                                                                 ,new File(imageDir, "crop_" + System.currentTimeMillis() + ".jpg"));
        } else{
            cropUri = Uri.fromFile(new File(imageDir, "crop_" + System.currentTimeMillis() + ".jpg"));
        }

        // The extras ask the crop activity for a 1:1, 400 by 400 pixel JPEG written to cropUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileUriHelper2.getUriForFile(context, new File(picPath)), "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // Putting cropUri in ClipData along with the read and write grant flags lets the crop
        // activity write to a content Uri.
        intent.setClipData(ClipData.newRawUri("", cropUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("outputFormat",
                             Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        ((Activity)context).startActivityForResult(intent, requestCrop);
    }

    /**
     * 拍照、多选与剪切请求结果回调
     * */
	public void onActivityResult(int requestCode, int resultCode, Intent data, ImagePickCallback callback) {
        // Any result that is not cancelled is handled, and data is not read, because the image is
        // written to photoFile.
        if (requestCode == requestCamera && resultCode != Activity.RESULT_CANCELED) {
            LogUtil.info(TAG, "path:" + getPhotoPath());
            String path = getPhotoPath();

            if (!TextUtils.isEmpty(path)) {
                File file2 = new File(path);
                LogUtil.printf("ravel","is  "+file2.exists()+"  path "+file2.getPath());
            }

            // The photo is used only if the rebuilt path exists. A media-scan broadcast is sent,
            // then the photo is either cropped or delivered directly.
            if(!TextUtils.isEmpty(path) && new File(path).exists()) {
                //图片拍照成功,并发送广播
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                                                                 , FileUriHelper2.getUriForFile(context, new File(path))));
                if(cropEnabled) {
                    pendingRequest = requestCode;
                    startCrop(path);
                }else{
                    if(callback != null){
                        callback.onSinglePicked(path);
                    }
                }
            } else {
                LogUtil.showConfirm(context, "提醒", "拍照失败，请重试", null, null);
            }
        } else if (requestCode == requestMultiPick && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            
            String[] paths = data.getStringArrayExtra("all_path");
            if (paths != null && paths.length > 0) {
                LogUtil.info(TAG, "paths:" + paths[0]);
                // Cropping applies only when exactly one image was picked; two or more paths go
                // straight to onMultiplePicked.
                if(cropEnabled && paths.length == 1){
                    pendingRequest = requestCode;
                    startCrop(paths[0]);
                }else if(callback != null) {
                   callback.onMultiplePicked(paths);
                }
            } else {
                // A null or empty array is still passed on, so onMultiplePicked must accept null.
                if(callback != null) callback.onMultiplePicked(paths);
            }
        } else if(requestCode == requestCrop && resultCode != Activity.RESULT_CANCELED){
            // The output path is rebuilt from imageDir and cropUri's last segment, which is the
            // crop_ file name that startCrop created. This needs cropUri to have been set by an
            // earlier startCrop on this instance.
            String path = new File(imageDir, cropUri.getLastPathSegment()).getPath();

            //图片剪切成功,并发送广播
            if(Build.VERSION.SDK_INT >= 24) {
                String providerName = UserSession.getInstance().getProcessName(context) + ".fileprovider";
                Uri file2 = FileProvider.getUriForFile(context, providerName, new File(path));
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, file2));
            }else{ //7.0 之前直接使用文件 Uri
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                                                                 , Uri.fromFile(new File(path))));
            }

            // pendingRequest chooses the callback form: a camera crop gives onSinglePicked, and a
            // multi-pick crop gives a one-element array.
            if(callback != null) {
                if (pendingRequest == requestCamera) {
                    callback.onSinglePicked(path);
                } else if(pendingRequest == requestMultiPick){
                    callback.onMultiplePicked(new String[]{path});
                }
            }
        }
	}

    /**
     * Returns null when photoFile has not been created yet, through the caught
     * NullPointerException.
     */
    public String getPhotoPath() {
        String path = null;
        try {
            path = new File(StoragePathHelper.getRootPath() + "pictures/" +
                photoFile.getName()).getPath();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

	@SuppressLint("NewApi")
	public void takePhoto(final Activity activity) throws Exception {
            // The activity is stored as context before the permission request, so the permission
            // callback and onActivityResult can use it.
            context = activity;
            createPhotoFile();

            // The camera intent starts only once permission is granted; a refusal shows a toast
            // instead.
            PermissionUtils.requestPermission(activity, 2, new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    Uri uri = FileUriHelper2.getUriForFile(context, getPhotoFile());
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    activity.startActivityForResult(cameraIntent, requestCamera);
                }

                @Override
                public void onFailure(String desc) {
                    ToastUtil.showToast(activity, "相机权限授权后才能启动该功能");
                }
            });
	}

	public void pickMultiple(final Activity activity, int photoCount,
                             ArrayList<ItemModel> selectedPhotos) {
        this.context = activity;
        Intent intent = new Intent(activity, ViewPictureNewActivity.class);
        intent.putExtra("action", "ACTION_MULTIPLE_PICK");
        maxPickSize = photoCount;
        intent.putExtra("maxPickSize", photoCount);
        intent.putExtra("modelsList", selectedPhotos);
        activity.startActivityForResult(intent, requestMultiPick);
    }

    public interface ImagePickCallback {
		void onSinglePicked(String path);
		void onMultiplePicked(String[] paths);
	}

}
