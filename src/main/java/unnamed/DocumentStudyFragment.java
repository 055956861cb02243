/*
 * Web-view fragment that shows a document for a study task. It logs when study starts and ends,
 * and offers a menu to download the file, save it to a network disk, or open it in another app.
 * initView reads the task ids and URL from the arguments and creates the downloader and the
 * resource helper. openDocument records the file details that the menu actions later need. Menu
 * choices come back through refushData with request code 100, and a directory picked for saving
 * comes back through onActivityResult, which sends the save request.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;

public class DocumentStudyFragment extends BaseWebFragment implements PageStateCallbacks, DeleteActionListener {
    public Toolbar toolbar;
    public LinearLayout parentLayout;

    //web地址
    public String webUrl;
    /**
     * These ids come from the arguments, default to "0" when missing, and are sent with every
     * study log.
     */
    public String taskId;
    public String userId;
    public String linkId;
    public String resourceId;
    public String mainResourceId;
    public String fileName;
    public int fileType;
    public String filePath;
    /**
     * Stays null until initView runs. Both the download action and the open-in-other-app action go
     * through it.
     */
    public FileDownloader documentDownloader = null;
    /**
     * 开始学习时间
     */
    public int startTimestamp;
    /**
     * 0：仅显示完成按钮 1：同时显示更多菜单；
     */
    public int menuType = 0;
    public TextView backView;//返回
    public TextView titleView;//标题
    public TextView previewView;//完成
    public ImageView moreView;
    public ResourceHelper resourceHelper;

    @Override
    public int getLayoutId() {
        return R.layout.task_fragment_study_document_web_layout;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.web_loadingview;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    /**
     * Retaining the instance keeps fields such as filePath and startTimestamp across configuration
     * changes.
     */
    public DocumentStudyFragment() {
        // Required empty public constructor
        setRetainInstance(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParams) throws Exception {

    }

    public final void initToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        // The toolbar is made taller by the status bar height and padded at the top by the same
        // amount, so its content sits below the status bar.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        parentLayout = view.findViewById(R.id.parentView);
        backView = view.findViewById(R.id.txt_nav_back);
        titleView = view.findViewById(R.id.txt_nav_title);
        titleView.setText("文档学习");
        previewView = view.findViewById(R.id.txt_nav_preview);
        previewView.setText("完成");
        moreView = view.findViewById(R.id.iv_nav_more);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });
        // When the default toolbar type is not dark, the toolbar is switched to dark text and
        // icons on a white background.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            backView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            titleView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            previewView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            moreView.setImageResource(R.drawable.base_nav_more_dark);
        }
    }

    public final void showMoreMenu() {
        PlayerSettingPopup mSettingPopupWindow;
        mSettingPopupWindow = new PlayerSettingPopup(getActivity(), this);
        /**
         * 设置弹框区域里的数据
         */
        List<SettingListBean> mList = new ArrayList<>();
        // Entry -1 is a heading row. Ids 1, 2 and 3 are the values refushData branches on, and 100
        // is the only request code it handles.
        SettingListBean bean = new SettingListBean();
        bean.setValue("文件操作");
        bean.setId(-1);
        mList.add(bean);
        bean = new SettingListBean();
        bean.setValue("下载到本地");
        bean.setId(1);
        mList.add(bean);
        bean = new SettingListBean();
        bean.setValue("保存到网盘");
        bean.setId(2);
        mList.add(bean);
        bean = new SettingListBean();
        bean.setValue("用其他应用打开");
        bean.setId(3);
        mList.add(bean);
        mSettingPopupWindow.showSettingPopup(parentLayout, mList,
                100);
    }

    @Override
    public void initData() {
        previewView.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.GONE);
        // The more button is shown only when menuType is 1, and the done button is shown in both
        // cases.
        if (menuType == 1) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
            previewView.setVisibility(View.VISIBLE);
        }
        // Arguments may give no URL. In that case nothing loads here, and openDocument or
        // openWebPage can load one later.
        if (!TextUtils.isEmpty(webUrl)) {
            loadWebViewUrl(getActivity(), webUrl);
        }
    }

    @Override
    public void initView(View view) {
        initToolbar(view);
        //开始学习
        startTimestamp = (int) (System.currentTimeMillis() / 1000.0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskId = bundle.getString("task_id", "0");
            userId = bundle.getString("user_id", "0");
                linkId = bundle.getString("link_id", "0");
                resourceId = bundle.getString("resource_id", "0");
                // The URL has no default, so webUrl stays null when the argument is missing.
                webUrl = bundle.getString("url");
                menuType = bundle.getInt("menu_type", 0);
                // A copy of resourceId that is used as the resource id when saving to the network
                // disk.
                mainResourceId = resourceId;
        }
        documentDownloader = new FileDownloader(getActivity());
        resourceHelper = new ResourceHelper(getActivity());
    }

    // 在 Activity/Fragment 的 onActivityResult 中调用
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the helper. When a directory is chosen, the current file details are
        // turned into text. A fileName that was never set becomes "null", and fileType defaults to
        // "0".
        resourceHelper.onResult(requestCode, resultCode, data, null, new ResourceHelper.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(int directoryId, String directoryName) {
                //业务逻辑：提交保存网盘
                String saveId = mainResourceId+"";
                String saveName=fileName+"";
                String extName=fileType+"";
                saveToNetworkDisk(extName, saveId, saveName, directoryId+"",directoryName);
            }
        });
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageStop() {

    }

    @Override
    public void refushData(SettingListBean bean, int requestCode) {
        // Choice 1 downloads the file, choice 2 opens the directory picker whose result returns
        // through onActivityResult, and choice 3 downloads the file and then opens it. The heading
        // row -1 does nothing.
        if(requestCode==100){
            if(bean.getId()==1){
                //下载到本地
                documentDownloader.downloadToDownloads(filePath,fileName,new FileDownloader.DownloadCallback(){
                    @Override
                    public void onFileReady(String fileUri) {
                        // Called once the download has finished, with the saved file's location.
                        ToastUtil.show(getActivity(),"文件保存在："+fileUri);
                    }
                });
            }else if(bean.getId()==2){
                //文件保存到个人网盘
                resourceHelper.startSelectDirectoryDir(0,0,0);
            }else if(bean.getId()==3){
                //其他应用打开
                documentDownloader.downloadToDownloads(filePath,fileName,new FileDownloader.DownloadCallback(){
                    @Override
                    public void onFileReady(String fileUri) {
                        // A null intent means the file type is not recognised, so a toast is shown
                        // instead of starting an activity.
                        Intent intent = FileUtil.openFileIntent(fileUri);
                        if (intent != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "不识别的文件类型", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }



    @Override
    public void onPageRefresh() {

    }

    /**
     * 开始文档学习
     */
    public void openDocument(FragmentManager manager, String webUrl, String filePath, String fileName, int fileType) {
        // These must be set before the menu's download or save actions can act on the right file.
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileType = fileType;
        // The Handler posts to the current thread's looper. The load runs 100 ms later, after the
        // study start is logged with a fresh timestamp.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTimestamp = (int) (System.currentTimeMillis() / 1000.0);
                StudyLogger.logStudy(getActivity(), UserSession.getInstance().getToken(), taskId, linkId, resourceId, "2", startTimestamp + "");
                loadWebViewUrl(getActivity(), webUrl);
            }
        }, 100);
    }

    /**
     * 开始文档学习
     */
    public void openWebPage(FragmentManager manager, String webUrl) {

        // Works like openDocument but leaves the file fields unchanged. Any exception thrown while
        // loading is ignored.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTimestamp = (int) (System.currentTimeMillis() / 1000.0);
                StudyLogger.logStudy(getActivity(), UserSession.getInstance().getToken(), taskId, linkId, resourceId, "2", startTimestamp + "");
                try {
                    loadWebViewUrl(getActivity(), webUrl);
                } catch (Exception e) {

                }
            }
        }, 100);
    }

    /**
     * 文档学习完成，返回结果
     */
    public final void doFinish() {
        // Logs the end of study with the start time recorded at load, then returns RESULT_OK to
        // the host activity and closes it.
        StudyLogger.logStudy(getActivity(), UserSession.getInstance().getToken(), taskId, linkId, resourceId, "3", startTimestamp + "");
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }


    /**
     * 启动到网盘保存文件
     */
    public final void saveToNetworkDisk(String extName,String resId,String saveName,String directoryId,String directoryName) {
        // Takes the token from the current user session and passes a fixed "1" for the isDir field
        // of the request.
        requestSaveToNetworkDisk(UserSession.getInstance().getToken(), saveName, directoryId, "1", extName, resId, directoryName);
    }

    /**
     * 请求提交保存到网盘
     *
     * @param token
     * @param fileName
     */
    public final void requestSaveToNetworkDisk(String token, String fileName, String directoryId, String isDir,
                                          String extName, String resId, String directoryName) {
        // POSTs to /index.php on the configured base URL without reading from the cache.
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String code, AbstractBaseBean data) {
                try {
                    // An error is shown only when a code is present and differs from the success
                    // code. The throw and catch wrap it as ServerFailedException for
                    // ErrorHandler.
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String code, AbstractBaseBean data) {
                // Unlike onError, every failure is shown, wrapped with "202" as its first
                // argument.
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean data) {
                // The only sign of success is a toast, and no local field changes.
                ToastUtil.show(getActivity(),"成功保存到网盘");
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.saveToDiskParams(token, fileName, directoryId, isDir, extName, resId, "0", "0"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

}
