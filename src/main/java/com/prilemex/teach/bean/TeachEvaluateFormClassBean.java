package com.prilemex.teach.bean;

/**
 * A class linked to an evaluate form (TeachEvaluateFormMetaBean.evaluate_class); no field of it is read.
 */
public class TeachEvaluateFormClassBean {

}
