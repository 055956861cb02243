// Stand-in for the IM SDK's com.hyphenate.chat.EMFileMessageBody (see README "Stand-ins"). Attachments stay
// where they are on this machine: the remote URL of a sent file is its local path, and downloading it makes
// that path the receiver's local copy.
package com.hyphenate.chat;

import java.io.File;

/**
 * A message body that carries a file.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    protected String fileName;
    protected String localUrl;
    protected String remoteUrl;
    protected long fileLength;
    protected EMDownloadStatus downloadStatus = EMDownloadStatus.PENDING;

    protected EMFileMessageBody(File file) {
        if (file != null) {
            this.fileName = file.getName();
            this.localUrl = file.getAbsolutePath();
            this.fileLength = file.length();
        }
    }

    protected EMFileMessageBody(String localUrl) {
        this(localUrl == null ? null : new File(localUrl));
    }

    /** Copies the file fields into the receiving side's body: it has the file only once downloaded. */
    protected <T extends EMFileMessageBody> T copyFileTo(T target) {
        target.fileName = fileName;
        target.remoteUrl = remoteUrl != null ? remoteUrl : localUrl;
        target.localUrl = null;
        target.fileLength = fileLength;
        target.downloadStatus = EMDownloadStatus.PENDING;
        return target;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public long getFileSize() {
        return fileLength;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    void setDownloadStatus(EMDownloadStatus status) {
        this.downloadStatus = status;
    }
}
