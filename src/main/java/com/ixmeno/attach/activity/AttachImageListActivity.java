/*
 * Shows a swipeable pager of images built from the comma-separated "urls", "ids" and
 * "annotate_ids" extras, and keeps a "current / total" label in step with the page. A popup menu
 * acts on the image on screen: download it, save it to a net-disk directory, open it in another
 * app, annotate it, or delete its annotation. currentIndex is 1-based and is shared by the page
 * listener, the menu and each action, which all read resourceList at currentIndex - 1. initView
 * must run before initData, because initData fills the list, adapter and pager that initView
 * creates. Saving to the net disk takes two steps: refushData opens the directory picker, and
 * onActivityResult sends the create request once a directory comes back.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.Base64ImageUtil;
import unnamed.BaseLogActivity;
import unnamed.DateUtil;
import unnamed.DeleteActionListener;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.FileDownloader;
import unnamed.FileUtil;
import unnamed.ImageDetailFragment2;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.SchoolApi;
import unnamed.SchoolApi2;
import unnamed.ToastUtil;
import unnamed.ToolbarUtils;

public class AttachImageListActivity extends BaseLogActivity implements DeleteActionListener{

    /**
     * Number of entries in resourceList, set once in initData and shown as the total in the page
     * label.
     */
    public int count;
    /**
     * 1-based position of the page on screen, 0 only when there are no images; it starts from the
     * "cur_index" extra and is then updated by onPageSelected.
     */
    public int currentIndex;
    public ViewPagerFixed pager;
    /**
     * The adapter holds this same list instance, so entries added in initData become pages after
     * notifyDataSetChanged.
     */
    public ArrayList<ResourceInfoBean> resourceList;
    public ImagePagerAdapter adapter;
    public LinearLayout indexLayout;
    public TextView indexText;
    public ImageView rotateButton;
    public View rootView; //用于显示弹窗
    public ResourceHelper resourceHelper;
    /**
     * 1 turns on the annotate and delete-annotation menu entries; any other value hides them.
     */
    public int editEnabled; //可编辑
    public FileDownloader downloader = null;
    /**
     * Comma-separated annotation parameters; the annotate action needs exactly seven fields.
     */
    public String editInfo = ""; //批注编辑参数
    /**
     * Sent as resource_ids in the annotation URL.
     */
    public String resourceIds = ""; //所有图片的IDs，用逗号拼接


    @Override
    public String getToolbarTitle() {
        return "图片列表";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_image_list_layout;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // Extras are read without a null check, so the starting intent must carry them.
        Bundle bundle = getIntent().getExtras();
        String resourceUrls = bundle.getString("urls", "");
        String ids = bundle.getString("ids", "");
        String annotateIds = bundle.getString("annotate_ids", "");
        editEnabled = bundle.getInt("enable_edit",0);
        editInfo = bundle.getString("edit_info","");
        // cur_index is 1-based and defaults to the first page.
        currentIndex = bundle.getInt("cur_index",1);

        resourceIds = ids;
        LogUtil.info("devuser","  ids=" + ids);
        // Without URLs there is nothing to page through, so the screen shows a toast and closes.
        if (TextUtils.isEmpty(resourceUrls)) {
            ToastUtil.show(this, "数据异常");
            finish();
            return;
        }
        String[] url = resourceUrls.split(",");
        // Splitting an empty string gives one empty element, so a missing "ids" or "annotate_ids"
        // arrives as [""] and is filtered by the isEmpty checks below, not by the length checks.
        String[] idList = ids.split(",");
        String[] annotate = annotateIds.split(",");

        // One timestamp is taken for the whole batch so all images share a name prefix; if
        // formatting it throws, the prefix becomes "image".
        String dateName;
        try {
            dateName = DateUtil.getCurrentTimeString();
        } catch (Exception e) {
            e.printStackTrace();
            dateName = "image";
        }

        for (int i = 0; i < url.length; i++) {
            ResourceInfoBean bean = new ResourceInfoBean();
            bean.setType(1);
            bean.setDownload_url(url[i]);
            bean.setUrl(url[i]);
            bean.setId(0);
            bean.setAnnotate_id("");
            // The id stays 0 when it is absent or not a number, and showOperationMenu offers
            // net-disk saving only for ids above 0. Example: ids "12,,x" with three URLs gives ids
            // 12, 0 and 0.
            if( idList!= null && idList.length > i && !TextUtils.isEmpty(idList[i])){
                try {
                    bean.setId(Integer.parseInt(idList[i]));
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if( annotate!= null && annotate.length > i && !TextUtils.isEmpty(annotate[i])){
                bean.setAnnotate_id(annotate[i]);
            }
            // Download names are numbered from 1, e.g. "image_1.jpg", "image_2.jpg" when the
            // fallback prefix is used.
            bean.setName(dateName  + "_" + (i+1) + ".jpg");
            resourceList.add(bean);
        }

        count = resourceList.size();
        refreshIndexText();
        adapter.notifyDataSetChanged();
        // The pager is 0-based, so cur_index 3 opens page 2 and the label reads "3 / count". A
        // cur_index of 0 was already raised to 1 by refreshIndexText when images exist.
        if (currentIndex >= 1) {
            pager.setCurrentItem(currentIndex - 1);
        }
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.rootView);
        pager = (ViewPagerFixed) findViewById(R.id.pager);

        resourceList = new ArrayList<>();

        adapter = new ImagePagerAdapter(getSupportFragmentManager(), resourceList);
        pager.setAdapter(adapter);

        // onPageSelected turns the pager's 0-based position back into the 1-based currentIndex
        // used everywhere else.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position + 1;
                refreshIndexText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        indexLayout = (LinearLayout) findViewById(R.id.ll_images_index);
        indexText = (TextView) findViewById(R.id.tv_images_index);
        indexLayout.setVisibility(View.VISIBLE);

        rotateButton = findViewById(R.id.iv_image_rotate);
        // A tap on the rotate icon reaches onClick, which rotates the fragment that setPrimaryItem
        // last reported.
        rotateButton.setOnClickListener(this);

        downloader = new FileDownloader(this);
        resourceHelper = new ResourceHelper(this);
    }

    /**
     * 刷新页码文本
     */
    public final void refreshIndexText() {
        // Keeps currentIndex consistent with count before drawing the label: with no images it
        // forces 0 ("0 / 0"), and with images a 0 becomes 1. Values above count are left as they
        // are.
        if (count == 0) {
            currentIndex = 0;
        } else {
            if (currentIndex == 0) {
                currentIndex = 1;
            }
        }
        indexText.setText(currentIndex + " / " + count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the directory picker started by menu entry 2. When a directory is
        // chosen, the current image is sent with type "1", the category index as its position and
        // the category name.
        resourceHelper.onResult(requestCode, resultCode, data, null, new ResourceHelper.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(int categoryIndex, String categoryName) {
                String resourceId =  ""+resourceList.get(currentIndex -1 ).getId() ;
                String resourceName =  ""+resourceList.get(currentIndex -1 ).getName() ;
                doUploadResourceToSkyDrive("1",resourceId,resourceName, "" + categoryIndex, categoryName);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The current fragment is null until the adapter has reported a primary page, so a tap
        // before then does nothing.
        if (v.getId() == R.id.iv_image_rotate && adapter.getCurrentFragment() != null) {
            adapter.getCurrentFragment().rotateBitmap();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        Bundle bundle = getIntent().getExtras();
        // The more menu appears only when the intent's "menu_type" extra is 1; otherwise the
        // toolbar gets no extra item.
        if(bundle != null ){
            int menuType = bundle.getInt("menu_type", 0);
            if( menuType == 1 ) {
                getMenuInflater().inflate(R.menu.base_more_menu, menu);
                MenuItem item = menu.findItem(R.id.menu_item_more);
                item.setOnMenuItemClickListener(new android.view.MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(android.view.MenuItem item) {
                        showOperationMenu();
                        return false;
                    }
                });
                // On a light toolbar the icon is swapped for a dark one so it stays visible.
                if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                    //变成黑色图标
                    item.setIcon(R.drawable.base_nav_more_dark);
                }
            }
        }
        return true;
    }
    /** 显示操作按钮 */
    public final void showOperationMenu() {

        PlayerSettingPopup settingPopup = new PlayerSettingPopup(this, this);

        // Entry ids tell refushData which action was chosen; -1 is a heading that triggers
        // nothing.
        List<SettingListBean> listBeans = new ArrayList<>();
        SettingListBean startPlayBean = new SettingListBean();
        startPlayBean.setValue("文件操作");
        startPlayBean.setId(-1);
        listBeans.add(startPlayBean);

        SettingListBean originalScreenBean = new SettingListBean();
        originalScreenBean.setValue("下载到本地");
        originalScreenBean.setId(1);
        listBeans.add(originalScreenBean);

        SettingListBean winoftenAlwaysPlayBean = new SettingListBean();
        winoftenAlwaysPlayBean.setValue("保存到网盘");
        winoftenAlwaysPlayBean.setId(2);
        // Saving to the net disk needs a server id, so entries built without one (id 0) don't get
        // this option.
        if( resourceList.get(currentIndex -1 ).getId() > 0 ) {
            listBeans.add(winoftenAlwaysPlayBean);
        }

        SettingListBean openByOtherBean = new SettingListBean();
        openByOtherBean.setValue("用其他应用打开");
        openByOtherBean.setId(3);
        listBeans.add(openByOtherBean);

        if(editEnabled == 1)
        {
            SettingListBean editBean = new SettingListBean();
            editBean.setValue("批注");
            editBean.setId(4);
            listBeans.add(editBean);
        }

        //批注删除
        if(editEnabled == 1 && !TextUtils.isEmpty(resourceList.get(currentIndex -1 ).getAnnotate_id()))
        {
            // Offered only when editing is on and the current image already has an annotation id,
            // which the delete request sends.
            SettingListBean deleteBean = new SettingListBean();
            deleteBean.setValue("删除批注");
            deleteBean.setId(5);
            listBeans.add(deleteBean);
        }

        // Tag 100 is the only type that refushData acts on.
        settingPopup.showSettingPopup(rootView,listBeans,100);
    }



    @Override
    public void refushData(SettingListBean listBean, int type) {
        // Each branch below works on the image at currentIndex - 1.
        if(type == 100)
        {
            //下载本地
            if(listBean.getId() == 1)
            {
                // Saves to the Downloads folder under the name built in initData, then shows the
                // saved path.
                downloader.downloadToDownloads(resourceList.get(currentIndex-1).getDownload_url(),resourceList.get(currentIndex-1).getName(), new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFileReady(String path) {
                        ToastUtil.show(AttachImageListActivity.this, "文件保存在："+path);
                    }
                });
            }//保存到网盘
            else if(listBean.getId() == 2)
            {
                // Only opens the picker; the upload happens in onActivityResult when a directory
                // is picked.
                resourceHelper.startSelectDirectoryDir(0, 0, 0);
            }//用其他应用打开
            else if(listBean.getId() == 3)
            {
                // The file is downloaded first so another app can open it locally; when FileUtil
                // finds no intent for the file type, a toast is shown instead.
                downloader.downloadToDownloads(resourceList.get(currentIndex-1).getDownload_url(),resourceList.get(currentIndex-1).getName(), new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFileReady(String path) {
                        Intent intent = FileUtil.getOpenFileIntent(path);
                        if(intent != null )
                        {
                            startActivity(intent);
                        }
                        else
                        {
                            Toast.makeText(AttachImageListActivity.this,"不识别的文件类型",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            else if(listBean.getId() == 4)
            {
                // Without edit_info this entry does nothing.
                if(!TextUtils.isEmpty(editInfo)) {
                    final String urlStr = ApiConfig.baseUrl + "/webapp/Index/annotateDrawing?is_phone=1&data_domain=";
                    String[] code = editInfo.split(",");
                    // editInfo must split into exactly seven fields, which are passed in order to
                    // startImageEdit; any other count ends the action silently.
                    if (code.length != 7) {
                        return;
                    }

                    Bitmap bitmap =adapter.getCurrentFragment().getBitmap();
                    // The pending data URI is cleared first so an earlier image's data is never
                    // left behind when no bitmap is available. The last argument of startImageEdit
                    // is 1 only when a bitmap was encoded.
                    Base64ImageUtil.setPendingDataUri("");
                    if( bitmap  != null ){
                        String rei = Base64ImageUtil.bitmapToBase64(bitmap);
                        Base64ImageUtil.setPendingDataUri(rei);
                    }

                    // Appends 0 as data_domain, then the ids of all images and the 0-based
                    // image_index. With currentIndex 2 the URL ends with "&image_index=1".
                    String url = urlStr + 0 ;
                    url += "&resource_ids=" + resourceIds;
                    url += "&image_index=" + (currentIndex -1) ;

                    ResourceHelper.startImageEdit(this, null, url, ""+resourceList.get(currentIndex-1).getId(), code[0], code[1], code[2], code[3], code[4], code[5], code[6],
                            !TextUtils.isEmpty(Base64ImageUtil.getPendingDataUri())?1:0);
                }
            }
            else if(listBean.getId() == 5 )
            {
                // Asks for confirmation first. Only the confirm button sends the current image's
                // annotation id with the user token, and the result goes to
                // SchoolApi.onEmptyRequest.
                DialogUtil.showWarningDialog(this,
                        "确定删除？", "取消", "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.dismissWarningDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.dismissWarningDialog();

                                SchoolApi2.validateArgument(AttachImageListActivity.this, true, UserSession.getInstance().getToken(), resourceList.get(currentIndex -1 ).getAnnotate_id(), new SchoolApi.ResultCallback() {
                                    @Override
                                    public void onBeanResult(IllegalArgumentBean result) {
                                        SchoolApi.onEmptyRequest(AttachImageListActivity.this, result, null);
                                    }
                                });

                            }
                        });
            }
        }
    }

    /**
     * Sends the file type as "1" with the user token; position and localPath come from
     * onActivityResult as the category index and category name.
     */
    public final void doUploadResourceToSkyDrive( String type ,String resourceId,String resourceName, String position , String localPath) {
        doCreateDirectoryRequest(UserSession.getInstance().getToken(),resourceName,position,"1",type,resourceId,localPath);
    }


    public final void  doCreateDirectoryRequest(String token,String fileName,String cataPostion,String fileType,String type, String resourceId,String localPath ){
        // POSTs the createDirectory parameters to baseUrl + "/index.php" without reading a cache;
        // on success a toast confirms the save.
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String responseString, AbstractBaseBean abstractBaseBean) {
                try {
                    // A null response or ApiConstants.IGNORED_ERROR is dropped silently. Any other
                    // error text is wrapped in a ServerFailedException with code "201" and shown
                    // through ErrorHandler.
                    if(responseString== null || responseString.equals(ApiConstants.IGNORED_ERROR) )
                    {

                    }
                    else
                    {
                        throw    new ServerFailedException("201", responseString);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(AttachImageListActivity.this, e);
                }
            }
            @Override
            public void onFailure(String errorCode, AbstractBaseBean abstractBaseBean) {
                try {
                    // Failures are wrapped with code "202" and shown through the same ErrorHandler
                    // call, so the code marks which callback raised the error.
                    throw    new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(AttachImageListActivity.this, e);
                }
            }
            @Override
            public void onSuccess(AbstractBaseBean bean) {
                ToastUtil.show(AttachImageListActivity.this, "成功保存到网盘");
            }
        }, AbstractBaseBean.class).request(this, ApiConfig.baseUrl,
                "/index.php", ApiRequestParams2.createDirectory(token,
                        fileName,cataPostion,fileType,type,resourceId,"0","0"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Builds one ImageDetailFragment2 per list entry and records which one is on screen, so the
     * activity can rotate it or take its bitmap.
     */
    public class ImagePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public ArrayList<ResourceInfoBean> resourceList;

        public ImageDetailFragment2 currentFragment;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<ResourceInfoBean> resourceList) {
            super(fm);
            this.resourceList = resourceList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return resourceList == null ? 0 : resourceList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets a fresh bean carrying only the URL; id, name and annotation id
            // stay in the activity's list.
            String url = resourceList.get(position).getUrl();
            Bundle bundle = new Bundle();
            ResourceInfoBean bean = new ResourceInfoBean();
            bean.setUrl(url);
            bundle.putParcelable("resource_info", bean);
            return ImageDetailFragment2.newInstance(bundle);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager passes the page now shown, so currentFragment follows swipes. The cast
            // holds because getItem only creates ImageDetailFragment2.
            super.setPrimaryItem(container, position, object);
            currentFragment = (ImageDetailFragment2) object;
        }

        public ImageDetailFragment2 getCurrentFragment() {
            return this.currentFragment;
        }
    }
}
