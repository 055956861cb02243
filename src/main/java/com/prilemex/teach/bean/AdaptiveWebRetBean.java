package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: the resource of one adaptive learning step. Only the block matching
 * the resource's type is filled: an image-text, document or micro-lesson url, or a paper.
 */
public class AdaptiveWebRetBean extends AbstractBaseBean {
    private WebData data;

    public WebData getData() {
        return data;
    }

    public void setData(WebData data) {
        this.data = data;
    }

    public static class WebData {
        private ResourceInfo resource_info;

        public ResourceInfo getResource_info() {
            return resource_info;
        }

        public void setResource_info(ResourceInfo resource_info) {
            this.resource_info = resource_info;
        }
    }

    public static class ResourceInfo {
        private UrlInfo imgtext_info;
        private UrlInfo doc_info;
        private UrlInfo weike_info;
        private PaperInfo paper_info;

        public UrlInfo getImgtext_info() {
            return imgtext_info;
        }

        public void setImgtext_info(UrlInfo imgtext_info) {
            this.imgtext_info = imgtext_info;
        }

        public UrlInfo getDoc_info() {
            return doc_info;
        }

        public void setDoc_info(UrlInfo doc_info) {
            this.doc_info = doc_info;
        }

        public UrlInfo getWeike_info() {
            return weike_info;
        }

        public void setWeike_info(UrlInfo weike_info) {
            this.weike_info = weike_info;
        }

        public PaperInfo getPaper_info() {
            return paper_info;
        }

        public void setPaper_info(PaperInfo paper_info) {
            this.paper_info = paper_info;
        }
    }

    public static class UrlInfo {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class PaperInfo {
        private String id;
        private String task_id;
        private String user_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
