package unnamed;

import com.base.library.bean.BaseIdNameBean;

import java.util.List;

/**
 * A page that offers a list of id/name choices and tells which one is picked.
 */
public interface IdNameSelector extends IdNameSource {

    List<BaseIdNameBean> getIdNameList();

    int getSelectedId();

    long getRecordId();
}
