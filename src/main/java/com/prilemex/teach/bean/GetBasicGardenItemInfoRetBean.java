/*
 * Response wrapper holding one EvaluateGardenItemInfoBean in data.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 *  GetBasicGardenItemInfoRetBean
 *      功能描述：用来封装评价项返回结果的Bean对象
 *   这里主要是获取在线评学项数据
 */

public class GetBasicGardenItemInfoRetBean extends AbstractBaseBean {
    private EvaluateGardenItemInfoBean data;

    public EvaluateGardenItemInfoBean getData() {
        return data;
    }

    public void setData(EvaluateGardenItemInfoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data; the inherited code and message do not appear in this string.
        return "GetBasicGardenItemInfoRetBean{" +
                "data=" + data +
                '}';
    }
}
