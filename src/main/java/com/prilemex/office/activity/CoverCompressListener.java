/*
 * Carries a publish on after the cover image is compressed: the compressed file is uploaded as an
 * "image" with the session token, and CoverUploadListener, given this listener, finishes the
 * publish through the same activity and bean.
 */
package com.prilemex.office.activity;

import android.widget.Toast;

import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.office.bean.OfficeActivityMetaBean;

import java.io.File;

import unnamed.UserSession;

public class CoverCompressListener implements OnCompressListener {

    public final OfficeParentActPublishActivity activity;
    public final OfficeActivityMetaBean bean;

    public CoverCompressListener(OfficeParentActPublishActivity activity, OfficeActivityMetaBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        UploadResource resource = new UploadResource();
        resource.setUrl(file.getPath());
        // The compressed file's local path goes in as the resource url; the activity supplies the
        // uploader.
        activity.getUploadResourceHelper().uploadFileOfType(activity, UserSession.getInstance().getToken(), "image", resource, new CoverUploadListener(CoverCompressListener.this));
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, "封面图处理异常", Toast.LENGTH_SHORT).show();
    }
}
