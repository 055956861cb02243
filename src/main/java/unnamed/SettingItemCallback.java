package unnamed;

import com.prilemex.office.bean.SettingListBean;

/**
 * Implemented by the host to handle a tap on one settings row.
 */
public interface SettingItemCallback {
    /**
     * 设置条目点击回调
     * @param settingListBean 单项实体类
     * @param position 索引
     */
    void onSettingItemClick(SettingListBean settingListBean,int position);
}
