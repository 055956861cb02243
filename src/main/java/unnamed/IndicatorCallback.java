package unnamed;

import com.prilemex.teach.bean.TeachIndicatorsBean;

import java.util.List;

/**
 * Receives the growth indicators (prize items) a request loaded; null when it failed.
 */
public interface IndicatorCallback {
    void onIndicatorsLoaded(List<TeachIndicatorsBean> indicators);
}
