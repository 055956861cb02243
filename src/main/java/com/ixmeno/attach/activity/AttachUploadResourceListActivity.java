package com.ixmeno.attach.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.AttachUploadResourceItemBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResouceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.ResourceUploader;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Uploads the local files that ResourceUploader.openResourceList hands in ("resource_list": type
 * 1 image, 2 video, 3 audio, url the local path), one after another with their progress, and
 * returns the list with each item's server id, md and url (RESULT_OK, "resource_list").
 */
public class AttachUploadResourceListActivity extends BaseToolbarActivity {
    private final List<AttachUploadResourceItemBean> items = new ArrayList<>();
    private ArrayList<ResourceInfoBean> resources;
    private ArrayAdapter<String> adapter;
    private final List<String> lines = new ArrayList<>();
    private TextView statusText;
    private int current = 0;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "上传";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_upload_resource_list_activity;
    }

    @Override
    public void initView() {
        statusText = (TextView) findViewById(R.id.attach_upload_resource_status_tv);
        ListView listView = (ListView) findViewById(R.id.attach_upload_resource_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        resources = getIntent().getParcelableArrayListExtra("resource_list");
        if (resources == null) {
            resources = new ArrayList<>();
        }
        for (ResourceInfoBean info : resources) {
            AttachUploadResourceItemBean item = new AttachUploadResourceItemBean();
            item.viewType = AttachUploadResourceItemBean.VIEW_TYPE_INFO;
            item.info = info;
            item.status = AttachUploadResourceItemBean.STATUS_WAIT;
            items.add(item);
        }
        refreshList();
        uploadNext();
    }

    private void uploadNext() {
        if (current >= items.size()) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("resource_list", resources);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        final AttachUploadResourceItemBean item = items.get(current);
        String path = item.info.getUrl() == null ? "" : item.info.getUrl().replaceAll("file://", "");
        item.status = AttachUploadResourceItemBean.STATUS_UPLOAD;
        refreshList();
        boolean started = ResourceUploader.uploadLocalFile(this, UserSession.getInstance().getToken(), fileTypeOf(item.info.getType()), path,
                new ResourceUploader.UploadListener() {
                    @Override
                    public void onProgress(final String progress, final String total, final int precent) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                item.curSize = progress;
                                item.totalSize = total;
                                item.progress = precent;
                                refreshList();
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                item.status = AttachUploadResourceItemBean.STATUS_WAIT;
                                refreshList();
                                ToastUtil.showMessage(AttachUploadResourceListActivity.this, "上传失败");
                                setResult(RESULT_CANCELED);
                                AttachUploadResourceListActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    public void onSuccess6(final UploadResouceBean data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                item.info.setId(data.getId());
                                item.info.setMd(data.getMd());
                                item.info.setUrl(data.getUrl());
                                item.status = AttachUploadResourceItemBean.STATUS_FINISH;
                                item.progress = 100;
                                current++;
                                refreshList();
                                uploadNext();
                            }
                        });
                    }
                });
        if (!started) {
            item.status = AttachUploadResourceItemBean.STATUS_WAIT;
            refreshList();
            ToastUtil.showMessage(this, "上传失败");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** The form field ResourceUploader.uploadLocalFile sends the file under, by resource type. */
    private static String fileTypeOf(int type) {
        switch (type) {
            case 2:
                return "video";
            case 3:
                return "audio";
            default:
                return "image";
        }
    }

    private void refreshList() {
        lines.clear();
        for (AttachUploadResourceItemBean item : items) {
            String name = new File(item.info.getUrl() == null ? "" : item.info.getUrl()).getName();
            String state = item.status == AttachUploadResourceItemBean.STATUS_FINISH ? "完成"
                    : item.status == AttachUploadResourceItemBean.STATUS_UPLOAD ? item.progress + "%" : "等待";
            lines.add(name + "  " + state);
        }
        adapter.notifyDataSetChanged();
        statusText.setText(current + "/" + items.size());
    }

    @Override
    public void dealloc() {
    }
}
