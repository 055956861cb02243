/*
 * Groups the three category lists of one result (courses, knowledges and domain) in a holder
 * extending AbstractBaseBean. The getters return the stored list objects themselves, so callers
 * share them and see null for any list never set.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 分类云类型的公用类
 */

public class AllCategoriesBean extends AbstractBaseBean {
    /**
     * Each field uses its own element type: course categories, knowledge categories and domain
     * entries.
     */
    private List<AllCourseCategoriesBean> courses;
    private List<AllknowledgesCategoriesBean> knowledges;
    private List<AllCategoriesDomainBean> domain;

    public List<AllCourseCategoriesBean> getCourses() {
        return courses;
    }

    public List<AllCategoriesDomainBean> getDomain() {
        return domain;
    }

    public List<AllknowledgesCategoriesBean> getKnowledges() {
        return knowledges;
    }

    public void setCourses(List<AllCourseCategoriesBean> courses) {
        this.courses = courses;
    }

    public void setDomain(List<AllCategoriesDomainBean> domain) {
        this.domain = domain;
    }

    public void setKnowledges(List<AllknowledgesCategoriesBean> knowledges) {
        this.knowledges = knowledges;
    }

    @Override
    public String toString() {
        return "AllCategoriesBean{" +
                "courses=" + courses +
                ", knowledges=" + knowledges +
                ", domain=" + domain +
                '}';
    }
}
