/*
 * Supplies id-name options, a record id and the selected id.
 */
package unnamed;

import com.base.library.bean.BaseIdNameBean;

import java.util.List;

public interface IdNameSource{
	
	List<BaseIdNameBean> getIdNameList();
	
	long getRecordId();
	
	int getSelectedId();
}
