package unnamed;

import com.player.exo.bean.SettingListBean;

/**
 * Told the entry picked in a settings popup (delete, download …), with the type the popup was
 * shown for.
 */
public interface DeleteActionListener {

    void refushData(SettingListBean bean, int type);
}
