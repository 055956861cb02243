package unnamed;

import com.prilemex.office.bean.SettingListBean;

/**
 * Receives the item picked in a settings list popup (SettingPopupHelper) and the popup's type.
 */
public interface ListPageCallback {
    void refushData(SettingListBean bean, int type);
}
