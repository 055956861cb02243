/*
 * Routes an incoming request to a resource viewer, then closes itself. Extras are read with
 * defaults, so absent keys become 0 or empty strings. Type 102 opens an image list at the given
 * index and finishes at once. Other types build a resource bean: a positive id makes the helper
 * load the detail by id and finishes only when it reports the detail is ready, while an id of 0 or
 * less shows the bean directly and finishes immediately.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;

import unnamed.LogUtil;

/**
 * 文件详情页面Transfer层
 */

public class ResourceDetailTransferActivity extends Activity {
    private ResourceHelper resourceHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attach_activity_resource_detail_transfer);

        Bundle bundle = getIntent().getExtras();
        int resourceType = bundle.getInt("resource_type",0);
        int resourceId = bundle.getInt("resource_id",0);
        String resourceUrl = bundle.getString("resource_url","");
        String title = bundle.getString("title","");
        String imgUrls = bundle.getString("resource_urls","");
        String ids = bundle.getString("resource_ids","");
        String annotateIds = bundle.getString("annotate_ids","");
        int enableEdit = bundle.getInt("enable_edit",0);
        String editInfo = bundle.getString("edit_info","");
        int currentIndex = bundle.getInt("resource_index",0);

        resourceHelper = new ResourceHelper(this);
        if(resourceType == 102){
            resourceHelper.showImageList(imgUrls,ids,annotateIds,enableEdit,editInfo,currentIndex,1);
            finish();
        }else {
            ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
            resourceInfoBean.setType(resourceType);
            resourceInfoBean.setUrl(resourceUrl);
            resourceInfoBean.setId(resourceId);

            LogUtil.debug("kim","resource bean = " + resourceInfoBean);

            // The id path finishes only in the callback, so this activity stays open while the
            // detail loads.
            if(resourceInfoBean.getId() > 0){
                resourceHelper.showResourceDetail(""+resourceInfoBean.getId(), 1, new ResourceHelper.OnDetailPreparedListener() {
                    @Override
                    public void onDetailPrepared() {
                        ResourceDetailTransferActivity.this.finish();
                    }
                });
            }else {
                resourceHelper.showResourceDetail(resourceInfoBean,0);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
