package unnamed;

import com.prilemex.teach.bean.TeachIndicatorsOrderTagBean;

import java.util.List;

/**
 * Receives the order tags of a class's growth indicators; null when the request failed.
 */
public interface IndicatorsOrderTagListCallback {
    void onOrderTagsLoaded(List<TeachIndicatorsOrderTagBean> orderTags);
}
