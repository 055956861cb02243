/*
 * Displays one image with a loading spinner and lets the user rotate it and act on it. The image
 * comes either from the first record of a Realm-backed table through Glide (style 1) or from the
 * url in the "resource_info" argument through Universal Image Loader. `initView` reads the
 * arguments and sets up the views that every other method uses, so it must run first. Depending on
 * the arguments, it shows a bottom bar of download, save and delete actions, which broadcast the
 * url with a type code, or a long-press menu that shares or saves the image. `refreshArguments`
 * lets the host switch to another url later.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.db.ScreenPeriodsInfoRealm;
import com.base.library.db.domain.ScreenPeriodsInfo;
import com.base.library.greendroid.widget.ProgressWheel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.util.SkyDriveFileOperationReceiver;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailFragment2 extends BaseFragment2 implements View.OnClickListener, DeleteActionListener {
    /**
     * Used only as the log tag for the debug lines below.
     */
    private final String tag = "ImageDetailFragment";
    /**
     * Set from "resource_info" in initView or from refreshArguments, and used by the broadcasts
     * and by share/save; it stays "" on the style 1 path.
     */
    private String url = "";
    private ImageView imageView = null, rotateButton;
    private ProgressWheel loadingWheel;
    private ResourceInfoBean resourceInfo;
    /**
     * Only the Universal Image Loader callbacks set this, so on the Glide path it stays null and
     * rotation has nothing to work on.
     */
    private Bitmap bitmap;
    private PlayerSettingPopup popupMenu;
    /**
     * 0 turns on the long-press share/save menu; any other value leaves long press unhandled, and
     * 1 is the default when the argument is missing.
     */
    private int menuType = 1;
    private LinearLayout fileOpsLayout;
    private int mode = 0;
    /**
     * Never assigned, so it stays 0: the delete popup preselects item 0, and refushData acts only
     * on position 0, which is its single item.
     */
    private int selectedPosition = 0;
    private int style;
    public ImageDetailFragment2() {
        // Keeps this instance across configuration changes, so fields such as bitmap and url
        // survive the activity being recreated.
        setRetainInstance(true);
    }

    /**
     * initView reads the keys "resource_info", "menu_type", "style", "enableFileOp" and
     * "disableDeleteOp" from this bundle.
     */
    public static ImageDetailFragment2 newInstance(Bundle args) {
        ImageDetailFragment2 fragment = new ImageDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /** A fragment for one image given only by its url. */
    public static ImageDetailFragment2 newInstance(String url) {
        // Only "resource_info" is set, so initView falls back to menuType 1 and style 0 and hides
        // the file-operation bar.
        ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
        resourceInfoBean.setUrl(url);
        Bundle args = new Bundle();
        args.putParcelable("resource_info", resourceInfoBean);
        return newInstance(args);
    }

    private void showDeleteMenu() {
        // Passing this as the listener sends the user's choice to refushData, which finishes the
        // host activity.
        PlayerSettingPopup pop = new PlayerSettingPopup(getContext(), this);
        List<SettingListBean> datas = new ArrayList<>();
        SettingListBean bean;
        bean = new SettingListBean();
        bean.setValue("确定删除");
        bean.setId(1);
        bean.setColor(Color.parseColor("#EB4A38"));
        datas.add(bean);
        pop.showSettingPopup(mView, datas, selectedPosition);
    }

    /**
     * Shows the url string of the first stored record; if the table is empty it returns without
     * loading anything, so the view stays blank and the rotate button stays hidden.
     */
    private void loadImageFromRealm(){
        ScreenPeriodsInfoRealm realmDB = new ScreenPeriodsInfoRealm();
        realmDB.open();
        List<ScreenPeriodsInfo> infoList = realmDB.getAllData();
        if (infoList.size() <= 0) {
            realmDB.close();
            return;
        }
        String path = infoList.get(0).getUrls();
        // The path string has already been read out, so the database can be closed before the
        // asynchronous load starts.
        realmDB.close();
        showLoading();
        Glide.with(getActivity())
                .load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> matcher) {
                        // The drawable goes straight to the view and the bitmap field is not
                        // updated, so rotation and getBitmap do not see this image.
                        imageView.setImageDrawable(drawable);
                        rotateButton.setVisibility(View.VISIBLE);
                        unShowLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        super.onLoadFailed(drawable);
                        ToastUtil.showToast(getActivity(),"图片加载失败");
                        unShowLoading();
                    }
                });

    }

    /**
     * setRotate(-90) turns the image 90 degrees counterclockwise, so an 800x600 bitmap becomes
     * 600x800. If bitmap is null, the resulting exception is caught and the failure toast is
     * shown. Catching Error also covers an OutOfMemoryError thrown while allocating the rotated
     * copy.
     */
    public void rotateBitmap() {
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            Matrix matrix = new Matrix();
            matrix.setRotate(-90);

            Bitmap tempBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
            // createBitmap has already copied the rotated pixels into a new bitmap, so the source
            // can be recycled here.
            bitmap.recycle();
            bitmap = tempBmp;
            imageView.setImageBitmap(tempBmp);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.showToast(getActivity(), "旋转失败");
        } catch (Error e) {
            e.printStackTrace();
            LogUtil.showToast(getActivity(), "旋转失败");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_image_detail;
    }

    @Override
    public void initData() {

    }

    /**
     * The type codes used in this class are 0 for download, 1 for a confirmed delete and 2 for
     * save; the receiver gets them together with the current url.
     */
    private void sendFileBroadcast(int state) {
        Intent intent = new Intent();
        intent.setAction(SkyDriveFileOperationReceiver.receiverName);
        intent.putExtra("url", url);
        intent.putExtra("type", state);
        getContext().sendBroadcast(intent);
    }

    private void showImageMenu() {
        popupMenu = new PlayerSettingPopup(getContext(), new DeleteActionListener() {
            @Override
            public void refushData(SettingListBean data, int position) {
                // Ids 1 and 2 match the items built below. The header row has id -1 and matches
                // neither branch, so choosing it does nothing. Files are named from the current
                // time in milliseconds plus ".jpg".
                if (data.getId() == 1)//分享
                    ImageFileUtil.shareImage(getActivity(), url, System.currentTimeMillis() + ".jpg");
                else if (data.getId() == 2)//保存
                    ImageFileUtil.saveImage(getActivity(), url, System.currentTimeMillis() + ".jpg");
            }
        });
        List<SettingListBean> datas = new ArrayList<>();
        SettingListBean bean = new SettingListBean();
        bean.setId(-1);
        bean.setValue("图片操作");
        datas.add(bean);
        bean = new SettingListBean();
        bean.setId(1);
        bean.setValue("分享该图片");
        datas.add(bean);
        bean = new SettingListBean();
        bean.setId(2);
        bean.setValue("保存到本地");
        datas.add(bean);
        // Anchored to the image view with the first row preselected.
        popupMenu.showSettingPopup(imageView, datas, 0);
    }

    @Override
    public void initView(View sender) {
        // image info
        imageView = (ImageView) sender.findViewById(R.id.url_iv);
        rotateButton = (ImageView) sender.findViewById(R.id.iv_image_rotate);
        rotateButton.setOnClickListener(this);
        rotateButton.setVisibility(View.GONE);

        fileOpsLayout = (LinearLayout) sender.findViewById(R.id.ll_bot_file_operations);

        loadingWheel = (ProgressWheel) sender.findViewById(R.id.loading_pgw);
        // The spinner starts hidden. If there are no arguments, the method returns here and leaves
        // the view blank.
        unShowLoading();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        resourceInfo = arguments.getParcelable("resource_info");
        menuType = arguments.getInt("menu_type", 1);
        style = arguments.getInt("style", 0);
        // Style 1 ignores "resource_info" and skips all file-operation and long-press setup below.
        if(style == 1){
            loadImageFromRealm();
        }else {
            if (resourceInfo != null) {
                LogUtil.debug(tag, "initView url = " + resourceInfo.getUrl());
                url = resourceInfo.getUrl();
                showLoading();
                // onLoadingStarted shows the spinner again. Every other callback hides it, and
                // only a successful load reveals the rotate button.
                ImageLoader.getInstance().displayImage(resourceInfo.getUrl(), imageView, new HandwritingListener() {
                    @Override
                    public void onLoadingCancelled(String arg0, View view) {
                        LogUtil.debug(tag, "onLoadingCancelled resourceInfoBean url = " + resourceInfo.getUrl());
                        unShowLoading();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        LogUtil.debug(tag, "onLoadingComplete resourceInfoBean url = " + resourceInfo.getUrl());
                        // Keeping the loaded bitmap is what lets rotateBitmap and getBitmap work
                        // on this image.
                        bitmap = loadedImage;
                        imageView.setImageBitmap(bitmap);
                        rotateButton.setVisibility(View.VISIBLE);
                        unShowLoading();
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        LogUtil.debug(tag, "onLoadingFailed resourceInfoBean url = " + resourceInfo.getUrl());
                        unShowLoading();
                    }

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                        showLoading();
                    }
                });

            }
            boolean showfileOpertationLayout = arguments.getBoolean("enableFileOp", false);
            boolean disableDeleteOp = arguments.getBoolean("disableDeleteOp", false);
            // The file-operation bar takes precedence: when "enableFileOp" is true, menuType 0
            // does not add the long-press menu.
            if (showfileOpertationLayout) {
                fileOpsLayout.setVisibility(View.VISIBLE);
                fileOpsLayout.findViewById(R.id.txt_download).setOnClickListener(this);
                fileOpsLayout.findViewById(R.id.txt_save).setOnClickListener(this);
                fileOpsLayout.findViewById(R.id.txt_delete).setOnClickListener(this);
                if (disableDeleteOp)
                    fileOpsLayout.findViewById(R.id.txt_delete).setVisibility(View.GONE);
                else
                    fileOpsLayout.findViewById(R.id.txt_delete).setVisibility(View.VISIBLE);
            } else if (menuType == 0)
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showImageMenu();
                        return true;
                    }
                });
        }
    }

    /**
     * The callback flips progress from 0 to 1 and from 1 back to 0, so the wheel keeps cycling
     * until unShowLoading hides it. Each call resets progress to 0 and replaces the callback.
     */
    private void showLoading() {
        loadingWheel.setVisibility(View.VISIBLE);
        loadingWheel.setProgress(0);
        loadingWheel.setCallback(new ProgressWheel.ProgressCallback() {
            @Override
            public void onProgressUpdate(float progress) {
                if (progress == 0) {
                    loadingWheel.setProgress(1);
                } else if (progress == 1) {
                    loadingWheel.setProgress(0);
                }
            }
        });
    }

    private void unShowLoading() {
        // INVISIBLE keeps the wheel's layout space, so hiding it does not shift the image.
        loadingWheel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_delete) {
            showDeleteMenu();
        } else if (id == R.id.txt_save) {
            sendFileBroadcast(2);
        } else if (id == R.id.txt_download) {
            // Besides the broadcast, the host activity is told directly when it implements
            // DownloadListener2.
            sendFileBroadcast(0);
            if (getActivity() instanceof DownloadListener2) {
                ((DownloadListener2) getActivity()).onDownloadFile();
            }
        } else if (id == R.id.iv_image_rotate) {
            rotateButton.setVisibility(View.GONE);
            // The button is hidden and shown again within this one synchronous call on the UI
            // thread.
            rotateBitmap();
            rotateButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refushData(SettingListBean data, int position) {
        // A confirmed delete broadcasts type 1, returns RESULT_OK with the activity's own intent,
        // and then finishes the activity.
        if (position == selectedPosition) {
            sendFileBroadcast(1);
            Intent intent = getActivity().getIntent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void refreshArguments(final Bundle args) {
        // The Handler is bound to the calling thread's looper and runs the update after 100 ms. It
        // reads the plain "url" key, not "resource_info".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                url = args.getString("url");
                menuType = args.getInt("menu_type", 1);
                LogUtil.debug(tag, "refresh url = " + url);
                // If the views do not exist yet, the new url and menuType are still stored but
                // nothing is loaded.
                if (imageView == null)
                    return;
                if (!TextUtils.isEmpty(url)) {
                    // Cleared so that rotation and getBitmap return nothing until the new image
                    // has finished loading. The spinner and the rotate button are not changed
                    // here.
                    bitmap = null;
                    ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            bitmap = loadedImage;
                        }
                    });
                    // A listener is only ever added here; when menuType is not 0, a listener set
                    // earlier stays in place.
                    if (menuType == 0)
                        imageView.setOnLongClickListener(new View.OnLongClickListener() {

                            @Override
                            public boolean onLongClick(View v) {
                                showImageMenu();
                                return true;
                            }
                        });
                }
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Null before the first load completes and after refreshArguments; after a rotation it returns
     * the rotated copy.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
