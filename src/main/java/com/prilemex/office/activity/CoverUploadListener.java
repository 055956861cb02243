/*
 * Stores the uploaded cover's md value on the pending bean, then submits the publish through the
 * activity's static create call.
 */
package com.prilemex.office.activity;

import com.ixmeno.attach.bean.UploadResource;

import unnamed.ResourceUploader;

public class CoverUploadListener implements ResourceUploader.SingleUploadListener {

    private final CoverCompressListener listener;

    public CoverUploadListener(CoverCompressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUploaded(UploadResource resource) {
        // doCreateWithData sends face_md as the cover, so it must be set before the call below.
        this.listener.bean.setFace_md(resource.getUploadMd());
        OfficeParentActPublishActivity.createWithData(listener.activity, this.listener.bean);
    }
}
