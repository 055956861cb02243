/*
 * Gathers the entry points that start the attachment activities (media and whiteboard pickers,
 * image editor, drive browsers, resource and image viewers), classify file names by lowercase
 * suffix, compress images and videos, and fill layouts with resource previews. Pickers start
 * through startActivityForResult, either with the REQUEST_CODE family or with the literal codes
 * 3001 and 3005. The host activity must pass its results to the matching onResult overload, which
 * turns the returned extras into ResourceInfoBean objects or paths for the listener interfaces
 * declared here. Network lookups made by showResourceDetail(String, ...) are kept in mTaskList so
 * that destroy can cancel them together. Video compression runs in an AsyncTask whose task and
 * callback are held in static fields shared by every instance.
 */
package com.ixmeno.attach.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.base.library.common.app.BaseApplication;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.utils.SchemeUtil;
import com.luck.picture.lib2.ui.PictureBrowseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.AttachImageEditActivity;
import com.ixmeno.attach.activity.AttachImageList2Activity;
import com.ixmeno.attach.activity.AttachImageListActivity;
import com.ixmeno.attach.activity.AttachSelectLocalImageAndVideoActivity;
import com.ixmeno.attach.activity.GifDetailActivity;
import com.ixmeno.attach.activity.ResourceDetailActivity;
import com.ixmeno.attach.activity.SelectWhiteBoardActivity;
import com.ixmeno.attach.activity.SkyDriveDirectorySelectActivity;
import com.ixmeno.attach.activity.SkyDriveFileDetailActivity;
import com.ixmeno.attach.activity.SkyDriveFragmentActivity;
import com.ixmeno.attach.activity.SkyDriveNewActivity;
import com.ixmeno.attach.activity.SkySchoolDirectorySelectActivity;
import com.ixmeno.attach.bean.GetResourceDetailByIdsRetBean;
import com.ixmeno.attach.bean.ResourceDetailBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.bean.ResourceInfoNewTGridItemBean;
import com.ixmeno.attach.util.luban.Luban;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.ixmeno.attach.util.selectimagevideo.ImageItem;
import com.ixmeno.attach.util.selectimagevideo.VideoItem;
import com.ixmeno.attach.view.NoScrollGridView;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.VideoCompressor;
import unnamed.FileUtil;
import unnamed.VoicePlayer2;
import unnamed.LogUtil;
import unnamed.ImageLoaderHelper;
import unnamed.ParamBuilder;
import unnamed.ResourceInfoGridAdapter;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.AppConfig;
import unnamed.ToastUtil;
import unnamed.StoragePathHelper;
import unnamed.FileUtil;
import unnamed.ApiConfig;
import unnamed.LoadCallback2;
import unnamed.ResponseCallback;
import unnamed.ApiRequest;
import unnamed.DateUtil;
import unnamed.ImageGridAdapter2;
import unnamed.VideoDetailHelper;
import unnamed.OnImageItemClickListener;

/**
 * 资源帮助类 统一入口
 * 包括各种相册选择，资源查看，文件选择，图片编辑...
 */

public class ResourceHelper {

    private static final String LOGTAG = LogUtil.buildTag(ResourceHelper.class);
    /**
     * Set by the constructor from an Activity, which is why the picker methods can cast it to
     * Activity for startActivityForResult. The null checks in several methods return early without
     * starting anything.
     */
    private Context mContext;
    //保存多请求的请求队列， 用于destroy统一销毁
    private List<ApiRequest> mTaskList = new ArrayList<>();
    /**
     * Takes an Activity rather than any Context, so the instance methods that cast mContext to
     * Activity have an activity that can receive results.
     */
    public ResourceHelper(Activity context){
        mContext = context;
    }

    /**
     * The most recent compression task, shared across all instances. Each compressVideoFile call
     * replaces it, so cancelCompressVideoFile reaches only the latest task.
     */
    private static VideoCompressTask videoCompressAsyncTask;

    /**
     * The method returns nothing, so the compressed result reaches the caller only through the
     * listener. Luban compresses at gear 3.
     */
    public static void compressImgFile(final Context context, OnCompressListener listener, String filePath) {
        String path = filePath.replaceAll("file://","");

        File file = new File(path);
        Luban.get(context)
                .load(file)                     //传入要压缩的文件
                .putGear(3)                     //设定压缩档次
                .setCompressListener(listener)    //设置回调
                .launch();
    }

    /**
     * The output directory comes from StoragePathHelper under the "compress" key, and the resulting
     * path is delivered through the listener's onSuccess.
     */
    public void compressVideoFile(Context context, String file, LoadCallback2 videoCompressListener) {
        // Stored statically before the task starts, because the task reads it back through
        // getVideoCompressListener to call onStart and onSuccess. A second call made before the
        // first task finishes sends the first task's callbacks to the new listener as well.
        ResourceHelper.videoCompressListener = videoCompressListener;
        videoCompressAsyncTask = new VideoCompressTask(context);
        videoCompressAsyncTask.execute(file, StoragePathHelper.getDirectory("compress"));
    }

    /**
     * Cancels the latest task with interruption allowed. If the task has not finished, AsyncTask
     * runs onCancelled instead of onPostExecute, so the listener gets no onSuccess for that run.
     */
    public static void cancelCompressVideoFile(){
        if(videoCompressAsyncTask != null){
            videoCompressAsyncTask.cancel(true);
        }
    }

    /**
     * The task calls this at each callback, so it uses whichever listener is current at that
     * moment rather than one captured when the task was created.
     */
    public static LoadCallback2 getVideoCompressListener(){
        return videoCompressListener;
    }

    /**
     * The callback shared by all instances. compressVideoFile sets it, and VideoCompressTask reads
     * it through the accessor above.
     */
    private static LoadCallback2 videoCompressListener;

    /**
     * Compresses one video off the main thread and passes the output path to the static listener.
     * As a non-static inner class, each task holds a reference to the ResourceHelper that created
     * it.
     */
    public class VideoCompressTask extends AsyncTask<String, String, String> {
        public Context context;

        public VideoCompressTask(Context context){
            this.context = context;
        }

        @Override
        public String doInBackground(String... strings) {
            // doInBackground runs on a worker thread, so onStart is called off the main thread,
            // and a listener that touches views must switch to the main thread itself.
            if(ResourceHelper.getVideoCompressListener() != null){
                ResourceHelper.getVideoCompressListener().onStart();
            }
            // Starts empty and is then replaced, either by the compressor result or by the
            // stripped source path.
            String vfile = "";

            try {
                vfile = VideoCompressor.getInstance(context).compress(strings[0].replaceAll("file://",""), strings[1]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                vfile = strings[0].replaceAll("file://","");
            }
            return vfile;
        }

        /**
         * Runs on the main thread after doInBackground. The value passed on is either the
         * compressed path or the fallback source path.
         */
        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if(ResourceHelper.getVideoCompressListener() != null){
                ResourceHelper.getVideoCompressListener().onSuccess(s);
            }
        }

        /**
         * Adds nothing beyond the superclass, so a cancelled compression reports neither success
         * nor failure to the listener.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }


    /**
     * Opens the whiteboard picker with request code 3001, the code the static onResult(...,
     * OnWhiteBoardSelectedListener) checks. The title extra is left out when it is empty, and
     * max_count is always sent.
     */
    public static void startSelectWhiteBoard(Activity activity, String title, int max_count){
        Intent i = new Intent(activity, SelectWhiteBoardActivity.class);
        if(!TextUtils.isEmpty(title)) {
            i.putExtra("title", title);
        }
        i.putExtra("max_count",max_count);

        activity.startActivityForResult(i, 3001);
    }

    /**
     * Request code 3005 is the code checked by onResult(..., OnLocalMediaSelectedListener), which
     * reads "extra_image_items" and "extra_result_items" from the returned intent. Unlike the
     * other starters, this one puts title even when it is empty.
     */
    public static void startSelectLocalImageAndVideo(Activity activity, String title, int type, long limit_nr) {
        Intent i = new Intent(activity, AttachSelectLocalImageAndVideoActivity.class);
        i.putExtra("title", title);
        i.putExtra("type",type);//类型
        i.putExtra("limit_nr",limit_nr);//限制可选择的数量
        activity.startActivityForResult(i, 3005);
    }

    /**
     * Opens the image editor with request code 3010. Each id argument goes into an extra of the
     * same name, title is skipped when empty, and use_base64 is passed as an int.
     */
    public static void startImageEdit(Activity activity, String title, String image_url, String res_id, String app_id, String domain, String first_did, String second_did, String third_did, String four_did, String student_uid, int use_base64) {
        Intent i = new Intent(activity, AttachImageEditActivity.class);
        if(!TextUtils.isEmpty(title)) {
            i.putExtra("title", title);
        }

        i.putExtra("url",image_url);

        i.putExtra("res_id", res_id);
        i.putExtra("app_id", app_id);
        i.putExtra("domain", domain);
        i.putExtra("first_did",first_did);
        i.putExtra("second_did",second_did);
        i.putExtra("third_did",third_did);
        i.putExtra("four_did",four_did);
        i.putExtra("student_uid",student_uid);
        //图片是否转base64
        i.putExtra("use_base64",use_base64);

        activity.startActivityForResult(i, 3010);
    }


    /**
     * Resets the saved drive file-type filter to an empty code list and label. startSkyDrive and
     * every startSelectFile overload call this first, so a filter set earlier does not carry over
     * into those screens. The preference store is opened and closed around the single write.
     */
    public static void clearUserDriveSetting() {
        UserPreferenceSettingRealm pref = new UserPreferenceSettingRealm();
        pref.open();
        pref.setSkyDriveFileType("", "");
        pref.close();
    }

    /**
     * Saves a file-type code list together with its display label, chosen by use_type. Values 1, 3
     * and 4 each select their own list; any other value, such as 0 or 2, falls through to the
     * longest list, "0,1,2,4,5".
     */
    public void initSelectFileFilter(int use_type) {
        UserPreferenceSettingRealm pref = new UserPreferenceSettingRealm();
        pref.open();
        if (use_type == 1) {
            pref.setSkyDriveFileType("0,1,2", "全部文件");
        } else if (use_type == 3) {
            pref.setSkyDriveFileType("0,1", "图片文件");
        } else if (use_type == 4) {
            pref.setSkyDriveFileType("0,4", "文档文件");
        } else {
            pref.setSkyDriveFileType("0,1,2,4,5", "全部文件");
        }
        pref.close();
    }

    /**
     * Clears the filter before opening the drive browser, and passes domain as the int 1.
     */
    public static void startSkyDrive(Context context) {
        ResourceHelper.clearUserDriveSetting();
        Intent i = new Intent(context, SkyDriveNewActivity.class);
        i.putExtra("domain", 1);
        context.startActivity(i);
    }

    /**
     * Builds "<id>_<name>" and appends ".<suffix>" only when both name and suffix are non-empty
     * and the name does not already contain the suffix text. For example, id 7 with name "notes"
     * and suffix "pdf" gives "7_notes.pdf", while name "notes.pdf" stays "7_notes.pdf". The test
     * is a substring match, so name "pdfguide" with suffix "pdf" also gets nothing appended.
     */
    public static String getLocalFilename(ResourceInfoBean resourceInfo) {
        if (resourceInfo != null) {
            String str_filename = resourceInfo.getId() + "_" + resourceInfo.getName();
            if (!TextUtils.isEmpty(resourceInfo.getSuffix()) &&
                    !TextUtils.isEmpty(resourceInfo.getName()) &&
                    !resourceInfo.getName().contains(resourceInfo.getSuffix())) {
                str_filename += ("." + resourceInfo.getSuffix());
            }
            return str_filename;
        } else {
            // With a null bean, the current time formatted with DateUtil.FORMAT_DEFAULT serves as
            // the name, and no suffix is added.
            return "" + DateUtil.formatTime(System.currentTimeMillis(), DateUtil.FORMAT_DEFAULT);
        }

    }

    /**
     * Returns the text after the last dot in lowercase. It returns "" when the name is null or
     * empty, has no dot, or ends with the dot. For example "A.B.JPG" gives "jpg", "file." gives
     * "", and ".gitignore" gives "gitignore".
     */
    public static String getSuffixByName(String filename) {
        String s = "";
        if (filename != null && filename.length() > 0) {
            int i = filename.lastIndexOf('.');
            // The i < length - 1 test keeps a trailing dot from producing an empty substring. The
            // other checks already make s stay "" in that case.
            if (i > -1 && (i < (filename.length() - 1))) {
                s = filename.substring(i + 1);
            }
        }
        //后缀名统一小写
        return s.toLowerCase();
    }

    /**
     * Every is*File check below goes through getSuffixByName, so matching ignores case and looks
     * only at the last suffix. "photo.JPEG" counts as an image; "photo.jpg.zip" does not.
     */
    public static boolean isImageFile(String filename) {
        String suffix = getSuffixByName(filename);
        if (!TextUtils.isEmpty(suffix) &&
                (suffix.equals("png") || suffix.equals("jpg") || suffix.equals("jpeg") || suffix.equals("bmp"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The audio suffixes are mp3, amr and wmv. Because wmv is listed here and not in isVideoFile,
     * a .wmv name is audio and not video for these checks.
     */
    public static boolean isAudioFile(String filename) {
        String suffix = getSuffixByName(filename);
        if (!TextUtils.isEmpty(suffix) &&
                (suffix.equals("mp3") || suffix.equals("amr") || suffix.equals("wmv"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only mp4, rm and avi count as video; any other container suffix returns false.
     */
    public static boolean isVideoFile(String filename) {
        String suffix = getSuffixByName(filename);
        if (!TextUtils.isEmpty(suffix) &&
                (suffix.equals("mp4") || suffix.equals("rm") || suffix.equals("avi"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPptFile(String filename) {
        String suffix = getSuffixByName(filename);
        if (!TextUtils.isEmpty(suffix) &&
                (suffix.equals("ppt") || suffix.equals("pptx"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * csv is grouped with xls and xlsx, so a comma-separated text file is reported as an Excel
     * file.
     */
    public static boolean isExcelFile(String filename) {
        String suffix = getSuffixByName(filename);
        if (!TextUtils.isEmpty(suffix) &&
                (suffix.equals("xls") || suffix.equals("xlsx") || suffix.equals("csv"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPdfFile(String filename) {
        String suffix = getSuffixByName(filename);
        if (!TextUtils.isEmpty(suffix) &&
                (suffix.equals("pdf"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWordFile(String filename) {
        String suffix = getSuffixByName(filename);
        if (!TextUtils.isEmpty(suffix) &&
                (suffix.equals("doc") || suffix.equals("docx"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * For a double suffix such as "logs.tar.gz", the last part, gz, decides, so the name is
     * reported as a zip file.
     */
    public static boolean isZipFile(String filename) {
        String suffix = getSuffixByName(filename);
        if (!TextUtils.isEmpty(suffix) &&
                (suffix.equals("zip") || suffix.equals("rar") || suffix.equals("gz") || suffix.equals("bz2"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns without doing anything when id is empty. Otherwise it builds a bean with type 4 and
     * the parsed id, then opens it with menu_type 0 through a new helper. A non-numeric id makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static void showDocResource(Activity activity, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ResourceHelper mHelper = new ResourceHelper(activity);
        ResourceInfoBean bean = new ResourceInfoBean();
        bean.setType(4);
        bean.setId(Integer.parseInt(id));

        mHelper.showResourceDetail(bean, 0);
    }

    public static boolean checkHasScheme(String url) {
        // Null or empty URLs return false before SchemeUtil.isFileUrl is asked.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return SchemeUtil.isFileUrl(url);
    }

    /**
     * The Activity and Context overloads of showAudioUrl and showVideoUrl do the same thing. An
     * empty title is replaced by a fixed default, the URL is logged at debug level, and a new
     * VideoDetailHelper opens the player. The static type of the first argument decides which
     * overload runs.
     */
    public static void showAudioUrl(Activity context, String url, String title) {
        if (TextUtils.isEmpty(title)) {
            title = "音频详情";
        }
        LogUtil.debug("ResourceHelper", "showAudioUrl: url = " + url);
        new VideoDetailHelper().showAudioDetail(context, title, url);
    }

    public static void showVideoUrl(Activity context, String url, String title) {
        if (TextUtils.isEmpty(title)) {
            title = "视频详情";
        }
        LogUtil.debug("ResourceHelper", "showVideoUrl: url = " + url);
        new VideoDetailHelper().showVideoDetail(context, title, url);
    }

    /**
     * Behaves like the Activity version. An argument whose declared type is Activity selects the
     * other overload instead.
     */
    public static void showAudioUrl(Context context, String url, String title) {
        if (TextUtils.isEmpty(title)) {
            title = "音频详情";
        }
        LogUtil.debug("ResourceHelper", "showAudioUrl: url = " + url);
        new VideoDetailHelper().showAudioDetail(context, title, url);
    }

    public static void showVideoUrl(Context context, String url, String title) {
        if (TextUtils.isEmpty(title)) {
            title = "视频详情";
        }
        LogUtil.debug("ResourceHelper", "showVideoUrl: url = " + url);
        new VideoDetailHelper().showVideoDetail(context, title, url);
    }

    public static void showGif(Activity context, @NonNull String url, String url_audio, long second){
        Intent i = new Intent(context, GifDetailActivity.class);
        i.putExtra("url", url);
        i.putExtra("audio_asset", url_audio);
        i.putExtra("show_second", second);
        context.startActivity(i);
    }

    /**
     * Cancels the requests started by this instance's showResourceDetail(String, ...) overloads.
     * Any exception thrown while cancelling is swallowed, which ends the loop, so requests after
     * the one that threw are not cancelled. The list itself is kept as it is.
     */
    public void destroy() {
        try {
            for (ApiRequest apiRequest : mTaskList) {
                apiRequest.cancel();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Returns without action when urls is empty. Otherwise it opens AttachImageList2Activity when
     * the application name is "screen", and AttachImageListActivity in every other case.
     */
    public void showImageList(String urls, String ids, String annotate_ids, int enable_edit, String edit_info, int cur_index, int menu_type) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        Intent i;
        if (BaseApplication.getAppName().equals("screen")) {
            i = new Intent(mContext, AttachImageList2Activity.class);
        } else {
            i = new Intent(mContext, AttachImageListActivity.class);
        }
        // Concatenating with "" turns a null argument into the text "null" rather than leaving the
        // extra null.
        i.putExtra("urls", "" + urls);
        i.putExtra("ids", "" + ids);
        i.putExtra("annotate_ids", annotate_ids);
        i.putExtra("enable_edit", enable_edit);
        i.putExtra("edit_info", edit_info);
        i.putExtra("cur_index", cur_index);
        i.putExtra("menu_type", menu_type);
        // This check reads ApiConstants.appName, not BaseApplication.getAppName(). When the name
        // is "screen", the caller's menu_type is overwritten with 0.
        if (ApiConstants.appName.equals("screen")) {
            i.putExtra("menu_type", 0);
        }
        mContext.startActivity(i);
    }

    /**
     * When FileUtil.getFileIntent returns null, a short toast is shown instead of starting an
     * activity.
     */
    public void showLocalFileByOtherApp(Context context, String filePath) {
        Intent intent = FileUtil.getFileIntent(filePath);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "不识别的文件类型", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system gallery picker for the MediaStore collection chosen by use_type: 0 is
     * treated as 1 for images, 2 selects video and 3 selects audio. The chosen item returns to
     * onResult under REQUEST_CODE_SELECT_FILE.
     */
    public void startSelectLocalFile(int use_type) {
        Intent selectFile = null;
        if (use_type == 0) {
            use_type = 1;
        }
        if (use_type == 1) {
            selectFile = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else if (use_type == 2) {
            selectFile = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } else if (use_type == 3) {
            selectFile = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        }
        ((Activity) mContext).startActivityForResult(selectFile, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * Uses the school directory selector when domain is 5 and the drive directory selector in
     * every other case. The result returns under REQUEST_CODE_SELECT_SKYDRIV_DIR with the extras
     * "parentid" and "foldname".
     */
    public void startSelectDirectoryDir(int use_type, long domain, long parent_id) {
        Intent i = new Intent(mContext, SkyDriveDirectorySelectActivity.class);
        if (domain == 5) {
            i = new Intent(mContext, SkySchoolDirectorySelectActivity.class);
        }
        ((Activity) mContext).startActivityForResult(i, REQUEST_CODE_SELECT_SKYDRIV_DIR);

    }

    /**
     * A single-selection drive picker: limit_nr is fixed at 1 and the filter is cleared first. The
     * chosen ResourceInfoBean returns to onResult under REQUEST_CODE_SKYDRIVE in the "data" extra.
     */
    public void startSelectFile(int use_type) {
        if (mContext == null) {
            return;
        }
        ResourceHelper.clearUserDriveSetting();

        Intent i = new Intent(mContext, SkyDriveFragmentActivity.class);
        i.putExtra("is_select", 1);
        i.putExtra("use_type", use_type);
        i.putExtra("limit_nr", 1);
        ((Activity) mContext).startActivityForResult(i, REQUEST_CODE_SKYDRIVE);
    }


    /**
     * Works like the one-argument form, but the caller sets how many files may be chosen.
     */
    public void startSelectFile(int use_type, int limit_nr) {
        if (mContext == null) {
            return;
        }
        ResourceHelper.clearUserDriveSetting();

        Intent i = new Intent(mContext, SkyDriveFragmentActivity.class);
        i.putExtra("is_select", 1);
        i.putExtra("use_type", use_type);
        i.putExtra("limit_nr", limit_nr);
        ((Activity) mContext).startActivityForResult(i, REQUEST_CODE_SKYDRIVE);

    }


    /**
     * Filters by an explicit file_type string instead of a use_type code, and sends use_type as -1
     * alongside it.
     */
    public void startSelectFile(String file_type, int limit_nr) {
        if (mContext == null) {
            return;
        }
        ResourceHelper.clearUserDriveSetting();

        Intent i = new Intent(mContext, SkyDriveFragmentActivity.class);
        i.putExtra("is_select", 1);
        i.putExtra("use_type", -1);
        i.putExtra("limit_nr", limit_nr);
        i.putExtra("file_type", file_type);
        ((Activity) mContext).startActivityForResult(i, REQUEST_CODE_SKYDRIVE);

    }

    /**
     * The base request code for this helper's own pickers and detail screen. The other codes are
     * offsets 1 to 5 from it, giving 13001 to 13005, which do not clash with the literal 3001,
     * 3005 and 3010 used by the static starters.
     */
    public static final int REQUEST_CODE = 13000;
    public static final int REQUEST_CODE_RESOURCE_DETAIL = REQUEST_CODE + 1;
    public static final int REQUEST_CODE_SKYDRIVE = REQUEST_CODE + 2;
    public static final int REQUEST_CODE_SELECT_FILE = REQUEST_CODE + 3;
    public static final int REQUEST_CODE_SELECT_SKYDRIV_DIR = REQUEST_CODE + 4;
    public static final int REQUEST_CODE_SELECT_LOCAL_DIR = REQUEST_CODE + 5;

    /**
     * Sorts a result by request code into a drive or detail pick, a gallery pick, or a directory
     * pick, and ignores every result that is not RESULT_OK.
     */
    public void onResult(int requestCode, int resultCode, Intent data, OnFileSelectedListener onFileSelectedListener, OnDirectorySelectedListener onDirectorySelectedListener) {
        if (resultCode == Activity.RESULT_OK) {
            // Both REQUEST_CODE_RESOURCE_DETAIL and REQUEST_CODE_SKYDRIVE deliver the parcelable
            // "data" bean, which is logged before the listener is consulted.
            if (requestCode == REQUEST_CODE_RESOURCE_DETAIL || requestCode == REQUEST_CODE_SKYDRIVE) {
                ResourceInfoBean resource = data.getParcelableExtra("data");
                LogUtil.debug("ResourceHelper","resource = " +  resource.toString());
                if (onFileSelectedListener != null) {
                    onFileSelectedListener.onResourceSelected(resource);
                }
            } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
                if(onFileSelectedListener != null) {
                    Uri uri = data.getData();
                    String path = null;
                    if (uri != null) {
                        // A content URI is turned into a file path by reading its MediaStore DATA
                        // column; a file URI carries the path directly. Any other scheme, a
                        // missing URI or a failed query leaves path null, and onLocalFileSelected
                        // is still called with that null.
                        if ("content".equalsIgnoreCase(uri.getScheme())) {

                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor cursor = null;
                            try {
                                // The cursor is closed in finally whether the query succeeds or
                                // throws. An exception from the query or from the column lookup is
                                // printed, and path stays null.
                                cursor = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                                // moveToFirst returns false for an empty cursor, and in that case
                                // path stays null.
                                if (cursor.moveToFirst()) {
                                    path = cursor.getString(column_index);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                            path = uri.getPath();
                        }
                    }
                    onFileSelectedListener.onLocalFileSelected(path);
                }
            } else if (requestCode == REQUEST_CODE_SELECT_SKYDRIV_DIR) {
                if (onDirectorySelectedListener != null) {
                    // The directory id defaults to 0 when the "parentid" extra is absent, and the
                    // folder name may be null.
                    int parentid = data.getIntExtra("parentid", 0);
                    String folder_name = data.getStringExtra("foldname");
                    onDirectorySelectedListener.onDirectorySelected(parentid, folder_name);
                }
            }
        }
    }

    /**
     * Callback for the instance onResult. Drive and detail results arrive as a ResourceInfoBean;
     * gallery picks arrive as a file path that may be null.
     */
    public interface OnFileSelectedListener {

        void onResourceSelected(ResourceInfoBean resource);

        void onLocalFileSelected(String file_path);
    }

    public interface OnDirectorySelectedListener {
        void onDirectorySelected(int directoryId, String name);
    }

    /**
     * Receives the "resource_list" returned for request code 3001. The list is null when that
     * extra is absent.
     */
    public interface OnWhiteBoardSelectedListener {
        void onWhiteBoardResourcesSelected(ArrayList<ResourceInfoBean> rList);
    }

    /**
     * Receives the beans built from the local picker's image and video items, with all images
     * placed before all videos.
     */
    public interface OnLocalMediaSelectedListener {

        public void onLocalMediaSelected(ArrayList<ResourceInfoBean> list);
    }

    /**
     * Static, so it can be called without a helper instance. It reacts to request code 3001 with
     * RESULT_OK and passes the parcelable list straight to the listener.
     */
    public static void onResult(int requestCode, int resultCode, Intent data, OnWhiteBoardSelectedListener onWhiteBoardSelectedListener) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3001) {
                ArrayList<ResourceInfoBean> rList = data.getParcelableArrayListExtra("resource_list");

                if(onWhiteBoardSelectedListener != null) {
                    onWhiteBoardSelectedListener.onWhiteBoardResourcesSelected(rList);
                }
            }
        }
    }

    public void onResult(int requestCode, int resultCode, Intent data, OnLocalMediaSelectedListener onLocalMediaSelectedListener) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3005) {
                if(onLocalMediaSelectedListener != null && data != null) {
                    ArrayList<ImageItem> image_list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    ArrayList<VideoItem> video_list = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");

                    ArrayList<ResourceInfoBean > alist = new ArrayList<>();
                    for(ImageItem i : image_list){
                        ResourceInfoBean bean = new ResourceInfoBean();
                        bean.setType(1);
                        bean.setName(i.name);
                        bean.setUrl("file://" + i.path);
                        bean.setWidth("" + i.width);
                        bean.setHeight("" + i.height);
                        bean.setSize(FileUtil.getFileSize(i.path));
                        bean.setFace_url("file://" + i.path);
                        alist.add(bean);
                    }
                    for(VideoItem i : video_list){
                        ResourceInfoBean bean = new ResourceInfoBean();
                        bean.setType(2);
                        bean.setName(i.name);
                        bean.setUrl("file://" + i.path);
                        bean.setWidth("" + i.width);
                        bean.setHeight("" + i.height);
                        // The (int) cast keeps only the low 32 bits of timeLong, so a value above
                        // Integer.MAX_VALUE wraps around.
                        bean.setTime((int)i.timeLong);
                        bean.setSize(FileUtil.getFileSize(i.path));
                        bean.setFace_url("file://" + i.path);
                        alist.add(bean);
                    }
                    onLocalMediaSelectedListener.onLocalMediaSelected(alist);
                }
            }
        }
    }

    /**
     * Opens ResourceDetailActivity with the bean under "resource_info" and from as "menu_type".
     * Nothing is started when mContext is null.
     */
    public void showResourceDetail(ResourceInfoBean resource_info, int from) {
        if (mContext == null) {
            return;
        }
        Intent i = new Intent(mContext, ResourceDetailActivity.class);
        i.putExtra("resource_info", resource_info);
        i.putExtra("menu_type", from);
        // When ApiConstants.appName is "screen", menu_type is forced to 0 whatever the caller
        // passed.
        if (ApiConstants.appName.equals("screen")) {
            i.putExtra("menu_type", 0);
        }
        mContext.startActivity(i);
    }

    /**
     * Works like the two-argument form and adds a "toolbar_type" extra. showResourceDetail(String,
     * int, int) relies on this overload.
     */
    public void showResourceDetail(ResourceInfoBean resource_info, int from, int toolbar_type) {
        if (mContext == null) {
            return;
        }
        Intent i = new Intent(mContext, ResourceDetailActivity.class);
        i.putExtra("resource_info", resource_info);
        i.putExtra("menu_type", from);
        i.putExtra("toolbar_type", toolbar_type);
        if (ApiConstants.appName.equals("screen")) {
            i.putExtra("menu_type", 0);
        }
        mContext.startActivity(i);
    }

    /**
     * Looks up resource details for the resource_info string, which ParamBuilder combines with the
     * session token. It copies the first returned ResourceDetailBean onto a new ResourceInfoBean
     * and opens it with showResourceDetail(bean, from). An empty or missing data list opens
     * nothing and shows no error.
     */
    public void showResourceDetail(String resource_info, int from) {
        ApiRequest<GetResourceDetailByIdsRetBean> mTask = new ApiRequest<GetResourceDetailByIdsRetBean>(new ResponseCallback<GetResourceDetailByIdsRetBean>() {
            @Override
            public void onError(String code, GetResourceDetailByIdsRetBean GetResourceDetailRetBean) {

                try {
                    // onError shows an error only when a code is present and differs from
                    // ApiConstants.SUCCESS_CODE. The exception is thrown and caught at once, so
                    // ErrorHandler receives a ServerFailedException carrying "201" and the code.
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(mContext, e);
                }
            }

            @Override
            public void onSuccess(GetResourceDetailByIdsRetBean GetResourceDetailRetBean) {

                if(GetResourceDetailRetBean != null && GetResourceDetailRetBean.getData() != null && GetResourceDetailRetBean.getData().size() > 0){
                    // Only the first entry is used. Only the id, url, name, md, type (from
                    // type_id) and the download, view and format URLs are copied.
                    ResourceDetailBean bean = GetResourceDetailRetBean.getData().get(0);
                    ResourceInfoBean resource_info = new ResourceInfoBean();

                    resource_info.setId(bean.getId());
                    resource_info.setUrl(bean.getUrl());
                    resource_info.setName(bean.getName());
                    resource_info.setMd(bean.getMd());
                    resource_info.setType(bean.getType_id());
                    resource_info.setDownload_url(bean.getDownload_url());
                    resource_info.setView_url(bean.getView_url());
                    resource_info.setFormat_url(bean.getFormat_url());

                    showResourceDetail(resource_info, from);
                }
            }

            @Override
            public void onFailure(String code, GetResourceDetailByIdsRetBean GetResourceDetailRetBean) {
                try {
                    // onFailure reports every failure, carrying "202" and the code, whatever value
                    // the code has.
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(mContext, e);
                }
            }
        }, GetResourceDetailByIdsRetBean.class);
        // Sends a POST to /index.php under ApiConfig.baseUrl with TaskCacheType.UN_READ_CACHE. The
        // request is added to mTaskList after it is issued, so destroy can cancel it.
        mTask.request(mContext, ApiConfig.baseUrl, "/index.php", ParamBuilder.getResourceDetailsByIds(UserSession.getInstance().getToken(), resource_info), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        mTaskList.add(mTask);
    }

    /**
     * Performs the same lookup as the two-argument form. onDetailPrepared fires just before the
     * detail screen opens, and only when data came back. Error, failure and empty-list paths never
     * call it, so a caller that relies on it must handle those paths separately.
     */
    public void showResourceDetail(String resource_info, int from, OnDetailPreparedListener onDetailPreparedListener) {
        ApiRequest<GetResourceDetailByIdsRetBean> mTask = new ApiRequest<GetResourceDetailByIdsRetBean>(new ResponseCallback<GetResourceDetailByIdsRetBean>() {
            @Override
            public void onError(String code, GetResourceDetailByIdsRetBean GetResourceDetailRetBean) {

                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(mContext, e);
                }
            }

            @Override
            public void onSuccess(GetResourceDetailByIdsRetBean GetResourceDetailRetBean) {

                if(GetResourceDetailRetBean != null && GetResourceDetailRetBean.getData() != null && GetResourceDetailRetBean.getData().size() > 0){

                    if(onDetailPreparedListener != null){
                        onDetailPreparedListener.onDetailPrepared();
                    }

                    ResourceDetailBean bean = GetResourceDetailRetBean.getData().get(0);
                    ResourceInfoBean resource_info = new ResourceInfoBean();

                    resource_info.setId(bean.getId());
                    resource_info.setUrl(bean.getUrl());
                    resource_info.setName(bean.getName());
                    resource_info.setMd(bean.getMd());
                    resource_info.setType(bean.getType_id());
                    resource_info.setDownload_url(bean.getDownload_url());
                    resource_info.setView_url(bean.getView_url());
                    resource_info.setFormat_url(bean.getFormat_url());

                    showResourceDetail(resource_info, from);
                }
            }

            @Override
            public void onFailure(String code, GetResourceDetailByIdsRetBean GetResourceDetailRetBean) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(mContext, e);
                }
            }
        }, GetResourceDetailByIdsRetBean.class);
        mTask.request(mContext, ApiConfig.baseUrl, "/index.php", ParamBuilder.getResourceDetailsByIds(UserSession.getInstance().getToken(), resource_info), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        mTaskList.add(mTask);
    }

    /**
     * Differs from the other string lookups in two ways. Its parameters come from
     * ParamBuilder.buildResourceDetailParams(resource_info), with no session token passed here.
     * The found bean opens with finance_type passed on as the "toolbar_type" extra.
     */
    public void showResourceDetail(String resource_info, int from, int finance_type) {
        ApiRequest<GetResourceDetailByIdsRetBean> mTask = new ApiRequest<GetResourceDetailByIdsRetBean>(new ResponseCallback<GetResourceDetailByIdsRetBean>() {
            @Override
            public void onError(String code,GetResourceDetailByIdsRetBean GetResourceDetailRetBean) {

                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(mContext, e);
                }
            }

            @Override
            public void onSuccess(GetResourceDetailByIdsRetBean GetResourceDetailRetBean) {

                if(GetResourceDetailRetBean != null && GetResourceDetailRetBean.getData() != null && GetResourceDetailRetBean.getData().size() > 0){
                    ResourceDetailBean bean = GetResourceDetailRetBean.getData().get(0);
                    ResourceInfoBean resource_info = new ResourceInfoBean();

                    resource_info.setId(bean.getId());
                    resource_info.setUrl(bean.getUrl());
                    resource_info.setName(bean.getName());
                    resource_info.setMd(bean.getMd());
                    resource_info.setType(bean.getType_id());
                    resource_info.setDownload_url(bean.getDownload_url());
                    resource_info.setView_url(bean.getView_url());
                    resource_info.setFormat_url(bean.getFormat_url());

                    // This call resolves to the three-argument bean overload, so finance_type
                    // lands in "toolbar_type", not in "menu_type".
                    showResourceDetail(resource_info, from,finance_type);
                }
            }

            @Override
            public void onFailure(String code, GetResourceDetailByIdsRetBean GetResourceDetailRetBean) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(mContext, e);
                }
            }
        }, GetResourceDetailByIdsRetBean.class);
        mTask.request(mContext, ApiConfig.baseUrl, "/index.php", ParamBuilder.buildResourceDetailParams(resource_info), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        mTaskList.add(mTask);
    }
    /**
     * Opens the contents of a drive folder with "no_need_select" set to 1. Nothing is started when
     * mContext is null.
     */
    public void showDirectoryDetail(int directory_id) {
        if (mContext == null) {
            return;
        }
        Intent i = new Intent(mContext, SkyDriveFileDetailActivity.class);
        i.putExtra("directory_id", directory_id);
        i.putExtra("no_need_select", 1);

        mContext.startActivity(i);
    }

    /**
     * Works like the one-argument form and adds the caller's "enable_file_op" flag.
     */
    public void showDirectoryDetail(int directory_id, Boolean enable_file_op) {

        if (this.mContext == null) {
            return;
        }
        Intent i = new Intent(mContext, SkyDriveFileDetailActivity.class);
        i.putExtra("directory_id", directory_id);
        i.putExtra("no_need_select", 1);
        i.putExtra("enable_file_op", enable_file_op);

        mContext.startActivity(i);
    }



    /**
     * Replaces the layout's children with one preview chosen by the type of the first item: 1
     * shows images, 2 a video cover with a play button, and 3 an audio player. It returns false
     * without touching the layout when any argument is null or the list is empty. A list that
     * mixes types is still drawn by the first item's type.
     */
    public static boolean initResourceView(Activity activity, LinearLayout ll_view_layout, List<ResourceInfoNewTBean> images, long menu_type) {
        if(activity == null || ll_view_layout == null || images == null || images.size() == 0) {
            return false;
        }

        final DisplayImageOptions options;
        // The same placeholder drawable is used while loading, for an empty URL and on failure.
        options = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,
                R.drawable.default_avatar, R.drawable.default_avatar);
        ll_view_layout.removeAllViews();
        View view = LayoutInflater.from(activity).inflate(R.layout.attach_resource_view_layout, null);
        LinearLayout ll_image = (LinearLayout) view.findViewById(R.id.attach_ll_image);
        ImageView iv_image = (ImageView) view.findViewById(R.id.attach_iv_image);
        ImageView iv_image_first = (ImageView) view.findViewById(R.id.attach_iv_image_first);
        ImageView iv_image_second = (ImageView) view.findViewById(R.id.attach_iv_image_second);
        RelativeLayout rl_video = (RelativeLayout) view.findViewById(R.id.attach_rl_video);
        ImageView iv_video_face = (ImageView) view.findViewById(R.id.attach_iv_video_face);
        ImageView iv_video_play = (ImageView) view.findViewById(R.id.attach_iv_video_play);
        RelativeLayout rl_audio = (RelativeLayout) view.findViewById(R.id.attach_rl_audio);
        ImageView iv_audio_play = (ImageView) view.findViewById(R.id.attach_iv_audio_play);
        TextView tv_audio_time = (TextView) view.findViewById(R.id.attach_tv_audio_time);
        NoScrollGridView nsgv_multi_image = (NoScrollGridView) view.findViewById(R.id.attach_nsgv_multi_image);

        // Every section starts hidden, so at most one becomes visible below. Any other first-item
        // type leaves all of them hidden.
        ll_image.setVisibility(View.GONE);
        rl_video.setVisibility(View.GONE);
        rl_audio.setVisibility(View.GONE);
        nsgv_multi_image.setVisibility(View.GONE);

        if (images.get(0).getType() == 1) {
            List<String> real_primary_list = new ArrayList<>();
            List<String> real_url_list = new ArrayList<>();
            // The URL list opened in the viewer prefers url and falls back to primary_url; the
            // list shown in the preview prefers primary_url and falls back to url. Both lists
            // therefore have one entry per image, index-aligned with images.
            for (ResourceInfoNewTBean item : images) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    real_url_list.add(item.getUrl());
                } else {
                    real_url_list.add(item.getPrimary_url());
                }
                if (!TextUtils.isEmpty(item.getPrimary_url())) {
                    real_primary_list.add(item.getPrimary_url());
                } else {
                    real_primary_list.add(item.getUrl());
                }
            }

            final String[] urls = real_url_list.toArray(new String[real_url_list.size()]);
            // More than two images use the grid, where a tap opens the viewer at the tapped
            // position. One or two images use the fixed views. For example, 3 images go to the
            // grid, 2 fill the first and second views, and 1 fills iv_image.
            if (real_primary_list.size() > 2) {
                nsgv_multi_image.setVisibility(View.VISIBLE);
                nsgv_multi_image.setAdapter(new ImageGridAdapter2(activity, real_primary_list));
                nsgv_multi_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        showImages(activity, urls, i);
                    }
                });
            } else {
                ll_image.setVisibility(View.VISIBLE);
                if (real_primary_list.size() == 1) {
                    iv_image.setVisibility(View.VISIBLE);
                    iv_image_first.setVisibility(View.GONE);
                    iv_image_second.setVisibility(View.GONE);

                    ImageLoader.getInstance().displayImage(real_primary_list.get(0), iv_image, options);
                } else {
                    iv_image.setVisibility(View.GONE);
                    iv_image_first.setVisibility(View.VISIBLE);
                    iv_image_second.setVisibility(View.VISIBLE);

                    ImageLoader.getInstance().displayImage(real_primary_list.get(0), iv_image_first, options);
                    ImageLoader.getInstance().displayImage(real_primary_list.get(1), iv_image_second, options);
                }

                // Listeners are set on all three views even though only the visible ones can be
                // tapped. The second view opens the viewer at index 1.
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImages(activity, urls, 0);
                    }
                });
                iv_image_first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImages(activity, urls, 0);
                    }
                });
                iv_image_second.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImages(activity, urls, 1);
                    }
                });
            }
        } else if (images.get(0).getType() == 2) {
            rl_video.setVisibility(View.VISIBLE);
            // The default cover is set and the play button hidden first. Both change only when the
            // first item has a face URL, which Picasso then loads into the cover.
            iv_video_face.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_video_06));
            iv_video_play.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(images.get(0).getFace())) {
                Picasso.with(activity).load(images.get(0).getFace()).into(iv_video_face);
                iv_video_play.setVisibility(View.VISIBLE);
            }
            // The player opens with the first item's url, not its face or primary URL.
            iv_video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResourceHelper.showVideoUrl(activity, images.get(0).getUrl(), "视频详情");
                }
            });
        } else if (images.get(0).getType() == 3) {
            rl_audio.setVisibility(View.VISIBLE);
            tv_audio_time.setText(images.get(0).getTime());
            iv_audio_play.setImageResource(R.drawable.voice_play_new_03);
            // VoicePlayer2 is the play button's click listener, built with the first item's url
            // and the button itself.
            iv_audio_play.setOnClickListener(new VoicePlayer2(images.get(0).getUrl(), iv_audio_play, activity, 3));
        }

        // The inflated view is added and true returned even when the first item's type is not 1, 2
        // or 3.
        ll_view_layout.addView(view);
        return true;
    }

    /**
     * Wraps each URL in a LocalMedia with only its path set and opens PictureBrowseActivity at
     * pos. An empty array shows a toast instead. The code does not check pos against the array
     * length.
     */
    public static void showImages(Activity activity, String[] urls, int pos) {
        ArrayList<LocalMedia> preview_list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(urls[i]);
            preview_list.add(media);
        }

        if (preview_list.size() == 0) {
            ToastUtil.showToast(activity, "图片信息异常");
            return;
        }
        Intent i = new Intent(activity , PictureBrowseActivity.class);
        i.putExtra("previewList", preview_list);
        i.putExtra("position", pos);
        activity.startActivity(i);
    }

    /**
     * Same steps as the Activity overload; the only difference is the parameter type.
     */
    public static void showImages(Context context, String[] urls, int pos) {
        ArrayList<LocalMedia> preview_list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(urls[i]);
            preview_list.add(media);
        }

        if (preview_list.size() == 0) {
            ToastUtil.showToast(context, "图片信息异常");
            return;
        }
        Intent i = new Intent(context , PictureBrowseActivity.class);
        i.putExtra("previewList", preview_list);
        i.putExtra("position", pos);
        context.startActivity(i);
    }

    /**
     * Wraps each bean, in order, in a ResourceInfoNewTGridItemBean and gives that list and
     * menu_type to a ResourceInfoGridAdapter in a NoScrollGridView. The argument checks and return
     * values match those of initResourceView.
     */
    public static boolean initResourceGridView(Context context, LinearLayout ll_view_layout, List<ResourceInfoNewTBean> images, long menu_type) {
        if(context == null || ll_view_layout == null || images == null || images.size() == 0) {
            return false;
        }

        ll_view_layout.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.attach_resource_gridview_layout, null);
        NoScrollGridView nsgv_resource = (NoScrollGridView) view.findViewById(R.id.nsgv_resource);
        List<ResourceInfoNewTGridItemBean> list = new ArrayList<>();
        for(ResourceInfoNewTBean info : images) {
            ResourceInfoNewTGridItemBean item = new ResourceInfoNewTGridItemBean();
            item.info = info;
            list.add(item);
        }
        ResourceInfoGridAdapter adapter = new ResourceInfoGridAdapter(context, list, menu_type);
        nsgv_resource.setAdapter(adapter);

        ll_view_layout.addView(view);
        return true;
    }


    /**
     * Works like the form above, and also passes the image item click listener to the adapter.
     */
    public static boolean initResourceGridView(Context context, LinearLayout ll_view_layout, List<ResourceInfoNewTBean> images, long menu_type, OnImageItemClickListener listener) {
        if(context == null || ll_view_layout == null || images == null || images.size() == 0) {
            return false;
        }

        ll_view_layout.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.attach_resource_gridview_layout, null);
        NoScrollGridView nsgv_resource = (NoScrollGridView) view.findViewById(R.id.nsgv_resource);
        List<ResourceInfoNewTGridItemBean> list = new ArrayList<>();
        for(ResourceInfoNewTBean info : images) {
            ResourceInfoNewTGridItemBean item = new ResourceInfoNewTGridItemBean();
            item.info = info;
            list.add(item);
        }
        ResourceInfoGridAdapter adapter = new ResourceInfoGridAdapter(context, list, menu_type, listener);
        nsgv_resource.setAdapter(adapter);

        ll_view_layout.addView(view);
        return true;
    }


    /**
     * Called by the three-argument showResourceDetail lookup after a non-empty result arrives and
     * before the detail screen opens.
     */
    public interface OnDetailPreparedListener{
        public void onDetailPrepared();
    }


}
