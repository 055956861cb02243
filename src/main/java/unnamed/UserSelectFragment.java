/*
 * Lets the user pick an account from DebugModeChecker's user list and hands it back to the calling
 * activity. initView must run before initData, because initData fills the items list and the
 * adapter that initView creates. Each user becomes a row of name, uid and address. Tapping a row
 * returns RESULT_OK with the uid as "user_name" plus a fixed "password" extra, then finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginSelectUserItemBean;

import java.util.ArrayList;
import java.util.List;

public class UserSelectFragment extends BaseFragment2 {

  public PullToRefreshListView listView;

  public LoginSelectUserAdapter adapter;
  public List<LoginSelectUserItemBean> items;
  public List<UserInfoBean> users;

  public void initData() {
    users = DebugModeChecker.getUserList();
    // Appends without clearing, so a second call duplicates every row.
    for (UserInfoBean user : users) {
      LoginSelectUserItemBean itemBean = new LoginSelectUserItemBean();
      itemBean.title = user.getName();
      itemBean.content = user.getUid() + "";
      itemBean.address = user.getAddress();
      items.add(itemBean);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void initView(View view) {

    listView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);

    items = new ArrayList();
    adapter = new LoginSelectUserAdapter(getActivity(), items);

    // Pull gestures are disabled and the refresh listener does nothing, so the list is loaded only
    // once.
    listView.setMode(PullToRefreshBase.Mode.DISABLED);
    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
    // The inflated empty layout shows while items is empty.
    listView.setEmptyView(emptyView);
    listView.setAdapter(adapter);

    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
      }

      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      }
    });

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions here run one ahead of items, so position 1 maps to the first row.
        LoginSelectUserItemBean item = items.get(position - 1);
        Intent mIntent = new Intent();
        mIntent.putExtra("user_name", item.content);
        mIntent.putExtra("password", "PASSWORD_PLACEHOLDER");
        getActivity().setResult(Activity.RESULT_OK, mIntent);
        getActivity().finish();
      }
    });
  }

  @Override
  public int getLayoutResId() {
    return R.layout.base_pulllist_view_layout;
  }
}
