/*
 * List item bean holding the form meta, a list of class performances and the evaluated classes.
 * toString prints all three under the label TeachEvaluateFormDetailItemBean, without the trailing
 * 2.
 */
package unnamed;

import com.base.library.bean.BaseListViewItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormClassBean;
import com.prilemex.teach.bean.TeachEvaluateFormClassPerformanceBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;

import java.util.List;

public class TeachEvaluateFormDetailItemBean2 extends BaseListViewItemBean{
public TeachEvaluateFormMetaBean data;

public List<TeachEvaluateFormClassPerformanceBean> classPerformanceBean;

public List<TeachEvaluateFormClassPerformanceBean> getClassPerformanceBean() {
	return classPerformanceBean;
}

public void setClassPerformanceBean(
		List<TeachEvaluateFormClassPerformanceBean> classPerformanceBean) {
	this.classPerformanceBean = classPerformanceBean;
}

/**
 * Public with no accessor, unlike classPerformanceBean.
 */
public List<TeachEvaluateFormClassBean> evaluate_class;

@Override
public String toString() {
	return "TeachEvaluateFormDetailItemBean{" +
			"data=" + data +
			", classPerformanceBean=" + classPerformanceBean +
			", evaluate_class=" + evaluate_class +
			'}';
}

}
