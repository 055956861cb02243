package unnamed;

import java.util.Map;

/**
 * The activities the user takes part in ("我参与的"), listed like ActivityListFragment.
 */
public class CampaignListFragment extends ActivityListFragment {

    @Override
    public Map<String, String> buildListParams(String token, String index, String pageSize) {
        return RequestParamBuilder.getMyJoinActivity(token, index, pageSize);
    }
}
