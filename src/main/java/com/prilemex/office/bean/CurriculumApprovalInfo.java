/*
 * Holds an approval's text content plus a nested list of ResourceDetailBean attachments, all as
 * public fields.
 */
package com.prilemex.office.bean;

import com.ixmeno.attach.bean.ResourceDetailBean;

import java.util.List;

public class CurriculumApprovalInfo {

    public String content;
    public ResourceList resource_list;


    public static class ResourceList{
        public List<ResourceDetailBean> enclosures;
    }


}
