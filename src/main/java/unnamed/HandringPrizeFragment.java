/*
 * Keeps a list of scanned users and lets each row open a page that changes that user's coins,
 * prize or evaluation. Users arrive through onUserScanned, or through onPathResult, which looks up
 * a card by file path and then reuses onUserScanned. initView must run before any of these
 * callbacks, because it creates the list and the adapter they all share. onScanStarted empties the
 * list. The row index chosen in onGetCoin or onGivePrize is kept in position, so that
 * onActivityResult can add the returned change to that same row's growth value.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;

import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachHandringPrizeActivity;
import com.prilemex.teach.bean.TeachHandringPrizeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 手持积分Fragment
 *
 */

public class HandringPrizeFragment extends BaseFragment2 implements TeachHandringPrizeActivity.ScanCallback, PrizeAdapter.PrizeListener, PathCallback {
    public PullToRefreshListView listView;
    public PrizeAdapter adapter;
    public List<TeachHandringPrizeItemBean> items;
    /**
     * Index into items of the row last acted on by onGetCoin or onGivePrize; onActivityResult
     * reads it to pick the row to update.
     */
    public int position = 0;

    /**
     * Read from the "domain" argument in initData and 0 when absent; the value 1 sends onGivePrize
     * to the evaluation page instead of the prize page.
     */
    public int domain = 0;

    @Override
    public void onUserScanned(UserInfoBean userinfo) {
        if (userinfo == null) {
            return;
        }
        // A separator row goes in only when the list already holds something, so users appear as
        // user, line, user, and the first user never gets a leading line.
        if (items.size() > 0) {
            TeachHandringPrizeItemBean line = new TeachHandringPrizeItemBean();
            line.setViewType(TeachHandringPrizeItemBean.VIEW_TYPE_LINE);
            items.add(line);
        }

        TeachHandringPrizeItemBean item = new TeachHandringPrizeItemBean();
        item.setViewType(TeachHandringPrizeItemBean.VIEW_TYPE_USER);
        item.setUserInfo(userinfo);
        items.add(item);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onGetCoin(int pos) {
        // Rows whose user info is null are ignored here and in onGivePrize, and position is left
        // unchanged for them.
        UserInfoBean bean = items.get(pos).getUserInfo();
        if (bean == null) {
            return;
        }
        position = pos;
        long userId = bean.getUid();
        ActivityNavigator2.openWealthConsumption(getActivity(), userId);
    }

    @Override
    public void initData() {
        BaseBundle bundle = HandringPrizeFragment.this.getArguments();
        if (bundle != null) {
            domain = bundle.getInt("domain", 0);
        }
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new PrizeAdapter(getActivity(), items, this);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(empty);
    }

    @Override
    public void onScanStarted() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityNavigator2.handleGivePrizeResult(requestCode, resultCode, data, new ActivityNavigator2.PrizeListener() {
            @Override
            public void onPrizeGiven(String ids, String usernames, String tip, String formatDate, String reason) {
                long change = data.getLongExtra("change_value", 0);
                // Adds the "change_value" extra, 0 when missing, to the growth value of the row
                // stored in position, then redraws the list.
                items.get(position).getUserInfo().setGrowth_values(items.get(position).getUserInfo().getGrowth_values() + change);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onGivePrize(int position) {
        UserInfoBean bean = items.get(position).getUserInfo();
        if (bean == null) {
            return;
        }
        long userId;
        String usernames;
        this.position = position;
        // In domain 1 the class id is parsed from the user's first class; if that fails for any
        // reason, the exception is printed and 0 is used. The page is opened with request code
        // 1002.
        if (domain == 1) {
            long class_id = 0;

            try {
                class_id = Long.parseLong(bean.getClasses().get(0).getClass_id());
            } catch (Exception e) {
                e.printStackTrace();
            }

            userId = bean.getUid();
            String url = H5UrlBuilder.buildQuickEvaluationUrl(domain, class_id, userId);
            ActivityNavigator2.openEvaluateWxappPage(getActivity(), 1002, null, url, class_id, userId, 2, 0, true);
        } else {
            // In all other domains the prize page gets the user's id, name and growth URL from the
            // same row.
            userId = items.get(position).getUserInfo().getUid();
            usernames = items.get(position).getUserInfo().getName();
            String address = items.get(position).getUserInfo().getWebapp_growth_url();
            ActivityNavigator2.openGivePrizeNew(domain, getActivity(), 0, userId, usernames, 0, 0, 0, address, 1);

        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_handring_prize_layout;
    }

    @Override
    public void onPathResult(String filePath) {
        SchoolApi.getUserInfoByCard(getContext(), false, filePath, new SchoolApi.CardUserInfoCallback() {
            @Override
            public void onCardUserInfo(UserInfoBean userInfoBean_village_of_the) {
                if (userInfoBean_village_of_the == null) {
                    return;
                }
                // The list is cleared first, so a card lookup leaves exactly one user row and no
                // separator.
                items.clear();
                onUserScanned(userInfoBean_village_of_the);
            }
        });
    }
}
