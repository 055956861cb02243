package unnamed;

/**
 * A student's growth statistics, the web page of the "url" argument
 * (ActivityNavigator2.openGrowthStStat).
 */
public class TeachGrowthStStatFragment extends DefaultWebFragment {
}
