/*
 * Shows app categories in a list where the first group holds the user's own apps and the other
 * groups show every loaded app, flagged when it is already in that first group. initData requests
 * the categories, and onCategoriesLoaded copies them into categoryItems, the list the adapter
 * draws. It then marks selected apps in the other groups and drops apps whose name equals a fixed
 * constant. A tap on an app's op icon adds it to the first group or removes it from a group with
 * category_id 0, then reruns that marking and removal. Leaving edit mode with no pending change
 * joins the first group's ids with the hidden terminal ids, submits them, and finishes the
 * activity on success.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.EagleAppBean;
import com.base.library.bean.EagleAppCategoryBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.utils.VestReflect;
import com.prilemex.applibrary.R;
import com.prilemex.applibrary.bean.AppCategoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class AppManageTabFragment extends BaseFragment2 implements AppCategoryApi.AppCategoryCallback, ItemClickListener, SubItemClickListener, PullRefreshCallback {
    public static final String TAG = LogUtil.buildTag(AppManageTabFragment.class);

    public PullToRefreshListView listView;
    public AppManageAdapter adapter;
    public LinearLayout rootView;
    public TextView hintText;
    /**
     * Categories as the server returned them, in the same order as categoryItems; syncCategoryApps
     * reads their apps to refill groups 1 and up.
     */
    public List<EagleAppCategoryBean> categories;
    /**
     * Copies of the categories, handed to the adapter in initView; index 0 is the user's own list,
     * which moveApp, onItemClickSubView and the submit read and change.
     */
    public List<AppCategoryItemBean> categoryItems;
    public boolean editMode = false;

    /**
     * One-based positions, within the first loaded category, of apps whose terminal_phone_flag is
     * "0"; buildCategoryItems appends to it on each build.
     */
    public List<Integer> terminalPhoneIndexes = new ArrayList<>();
    /**
     * String ids of those same apps, appended after the visible ids when the selection is
     * submitted.
     */
    public List<String> terminalPhoneIds = new ArrayList<>();

    /**
     * A null result keeps the earlier categories list, but buildCategoryItems still clears
     * categoryItems. Syncing must follow the build because it indexes categoryItems by the
     * positions in categories, and removeScanApps runs last because it also refreshes the adapter.
     */
    @Override
    public void onCategoriesLoaded(List<EagleAppCategoryBean> categories) {
        if (null != categories) {
            this.categories = categories;
        }
        buildCategoryItems(categories);

        syncCategoryApps();
        removeScanApps();
    }

    // Moves the app at fromPosition to toPosition, shifting the apps in between
    @Override
    public void moveApp(int fromPosition, int toPosition) {
        List<EagleAppBean> apps = categoryItems.get(0).category.apps;
        // Positions index the first group's list. Moving 1 to 4 copies items 2, 3 and 4 into slots
        // 1, 2 and 3, then the saved item lands in slot 4; moving 4 to 1 does the mirror image.
        if (Math.abs(fromPosition - toPosition) >= 2) {
            if (fromPosition < toPosition) {
                EagleAppBean item = apps.get(fromPosition);
                for (int i = fromPosition + 1; i <= toPosition; i++) {
                    // fromPosition doubles as the write cursor, one slot behind i, so each item
                    // between the two positions shifts by one.
                    apps.set(fromPosition++, apps.get(i));
                }
                apps.set(toPosition, item);
            } else {
                EagleAppBean item = apps.get(fromPosition);
                for (int i = fromPosition - 1; i >= toPosition; i--) {
                    apps.set(fromPosition--, apps.get(i));
                }
                apps.set(toPosition, item);
            }
        } else {
            // For adjacent or equal positions a swap gives the same order as a shift.
            EagleAppBean temp = apps.get(fromPosition);
            EagleAppBean from = apps.get(toPosition);
            apps.set(toPosition, temp);
            apps.set(fromPosition, from);
        }
    }

    /**
     * The adapter follows the new mode first. Only a switch out of edit mode with changed false
     * submits anything; a true changed sets the same hint as that branch again after the if.
     */
    @Override
    public void onSelectionChanged(boolean isEditMode, boolean changed) {
        adapter.setEditMode(isEditMode);
        if (!isEditMode && !changed) {
            hintText.setText("\u70b9\u51fb\u53f3\u4e0a\u89d2\u5373\u53ef\u5bf9\u6211\u5e38\u7528\u7684\u5e94\u7528\u7ba1\u7406\u6216\u6392\u5e8f");

            // Ids are joined with commas and no trailing separator: first-group ids 3 and 7 plus
            // hidden id 9 give 3,7,9.
            StringBuilder builder = new StringBuilder();

            // Nothing is submitted while there are no groups yet.
            if (null != categoryItems && categoryItems.size() > 0) {
                List<EagleAppBean> selected = categoryItems.get(0).category.apps;
                for (EagleAppBean item : selected) {
                    if (!TextUtils.isEmpty(builder.toString())) {
                        builder.append(",");
                    }
                    builder.append("").append(item.id);
                }

                for (String id : terminalPhoneIds) {
                    // The builder itself is checked, so a hidden id gets no leading comma when the
                    // first group is empty.
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(id);
                }

                // The session token goes with the id string, and the activity is finished only
                // from onSuccess of onEmptyRequest.
                AppCategoryApi.submitSelected(getContext(), true, UserSession.getInstance().getToken(), builder.toString(),new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean baseEntry) {
                        SchoolApi.onEmptyRequest(getActivity(), baseEntry, new SchoolApi.EmptyRequestCallback() {
                            @Override
                            public void onSuccess() {
                                doFinishActivity();
                            }
                        });
                    }
                });
            }
        } else {
            // Edit mode, or a pending change, shows the other hint.
            hintText.setText("\u70b9\u51fb\u56fe\u6807\u5373\u53ef\u5bf9\u6211\u5e38\u7528\u7684\u5e94\u7528\u7ba1\u7406\u6216\u6392\u5e8f");
        }
        if (changed) {
            hintText.setText("\u70b9\u51fb\u53f3\u4e0a\u89d2\u5373\u53ef\u5bf9\u6211\u5e38\u7528\u7684\u5e94\u7528\u7ba1\u7406\u6216\u6392\u5e8f");
        }

    }

    /**
     * categories starts empty so syncCategoryApps does nothing until the first response, which
     * arrives in onCategoriesLoaded because this fragment is the callback.
     */
    @Override
    public void initData() {
        categories = new ArrayList<>();
        doRequest();
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.pullListView);
        categoryItems = new ArrayList<>();
        // The adapter keeps this same list instance, so buildCategoryItems clears and refills it
        // rather than replacing it.
        adapter = new AppManageAdapter(getContext(), editMode, categoryItems, this);
        listView.setAdapter(adapter);

        // Pull gestures are disabled, so the refresh listener below is not triggered by pulling.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        rootView = view.findViewById(R.id.pullListViewRootView);

        // The inflated empty layout is shown when the list has no rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        hintText = view.findViewById(R.id.tv_hint);
        hintText.setText("\u70b9\u51fb\u53f3\u4e0a\u89d2\u5373\u53ef\u5bf9\u6211\u5e38\u7528\u7684\u5e94\u7528\u7ba1\u7406\u6216\u6392\u5e8f");

        // The background and hint colour resource ids come from VestReflect.
        VestReflect vestReflect = new VestReflect();
        rootView.setBackgroundResource(vestReflect.getAppManagerBackgroundColor());
        hintText.setTextColor(ColorUtil.b(getContext(), vestReflect.getAppManagerTitleTextColor()));
    }

    @Override
    public void onItemClickDetail(int position) {

    }

    @Override
    public void onItemClickView(int group, View view) {

    }

    /**
     * group and index address categoryItems and that group's apps; a null view is ignored.
     */
    @Override
    public void onItemClickSubView(int group, int index, View view) {
        if (null == view) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_logo) {
            // Taps the adapter reports as too fast are dropped, so one tap opens the app once.
            if (adapter.isFastClick()) {
                return;
            }
            // The try also catches a group or index outside the lists, whose exception is only
            // printed. When the scheme URL is not handled, a reminder dialog appears whose button
            // does nothing further.
            try {
                boolean success = SchemeDispatcher.handleSchemeUrl(getActivity(), categoryItems.get(group).category.apps.get(index).schema, null);
                if (!success) {
                    LogUtil.showConfirm(getContext(), "\u63d0\u9192", "\u7cbe\u5f69\u529f\u80fd\uff0c\u656c\u8bf7\u671f\u5f85", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_op) {
            EagleAppCategoryBean category = categoryItems.get(group).category;
            if (null != category) {
                // A group with category_id 0 is treated as the user's list and the tapped app is
                // removed from it. An app from any other group is appended to group 0 only once,
                // with a toast if it is already there.
                if (category.category_id == 0) {
                    category.apps.remove(index);
                } else {
                    if (null == categoryItems.get(0).category.apps) {
                        categoryItems.get(0).category.apps = new ArrayList<>();
                    }
                    if (adapter.containsApp(category.apps.get(index), categoryItems.get(0).category.apps)) {
                        LogUtil.showToast(getContext(), "\u8be5\u5e94\u7528\u5df2\u6dfb\u52a0");
                        return;
                    }
                    categoryItems.get(0).category.apps.add(category.apps.get(index));
                }

                // Rerunning the marking keeps the other groups' is_mine_user flags in step with
                // the new selection, and removeScanApps then refreshes the adapter.
                syncCategoryApps();
                removeScanApps();
            }
        }
    }

    /**
     * Refills each group from index 1 with the apps of the matching loaded category, setting
     * is_mine_user when adapter.containsApp finds the app in group 0. Group 0 keeps the user's
     * edits. categoryItems must be at least as long as categories, which buildCategoryItems
     * ensures. The flags are set on app objects shared with the loaded categories, so those see
     * them too.
     */
    public final void syncCategoryApps() {
        if (null != categories && categories.size() > 0) {
            List<EagleAppBean> selected = categoryItems.get(0).category.apps;
            for (int i = 1; i < categories.size(); i++) {
                categoryItems.get(i).category.apps = new ArrayList<>();
                LogUtil.debug(TAG, "i = " + i + ", mData.get(i) = " + categories.get(i));
                List<EagleAppBean> apps = categories.get(i).apps;
                for (EagleAppBean item : apps) {
                    if (adapter.containsApp(item, selected)) {
                        LogUtil.debug(TAG, "app is selected, app = " + item.toString());
                        item.is_mine_user = true;
                    } else {
                        item.is_mine_user = false;
                    }
                    categoryItems.get(i).category.apps.add(item);
                }
            }
        }
    }

    /**
     * Removes every app whose name equals the constant from every group, then tells the adapter
     * its data changed. Stepping k back after a removal rechecks the element that slid into slot
     * k: for names A, X, X, B with X matching, both X entries go.
     */
    public final void removeScanApps() {
        for (int i = 0; i < categoryItems.size(); i++) {
            for (int k = 0; k < categoryItems.get(i).category.apps.size(); k++) {
                if ("\u626b\u7801".equals(categoryItems.get(i).category.apps.get(k).name)) {
                    try {
                        LogUtil.info("robin", "iii " + k);
                        categoryItems.get(i).category.apps.remove(k);
                        k--;
                    } catch (Exception ex) {

                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears categoryItems and adds one new category bean per loaded category, copying id,
     * category_id, name and category_name and giving each its own apps list holding the same app
     * objects. In the first category only, apps whose terminal_phone_flag is "0" are left out and
     * recorded in the terminal lists. A null argument leaves categoryItems empty.
     */
    public final void buildCategoryItems(List<EagleAppCategoryBean> categories) {
        categoryItems.clear();
        if (null != categories) {
            for (int i = 0; i < categories.size(); i++) {
                AppCategoryItemBean itemBean = new AppCategoryItemBean();
                itemBean.category = new EagleAppCategoryBean();
                itemBean.category.id = categories.get(i).id;
                itemBean.category.category_id = categories.get(i).category_id;
                itemBean.category.name = categories.get(i).name;
                itemBean.category.category_name = categories.get(i).category_name;
                itemBean.category.apps = new ArrayList<>();
                if (i == 0) {
                    List<EagleAppBean> list = new ArrayList<>();
                    List<EagleAppBean> appList = categories.get(i).apps;
                    int index = 0;
                    for (EagleAppBean item : appList) {
                        // index is incremented before the check, so positions are one-based: the
                        // third app records 3.
                        index++;
                        // Apps flagged "0" are hidden here, but their ids are still submitted with the selection
                        if ("0".equals(item.terminal_phone_flag)) {
                            terminalPhoneIndexes.add(index);
                            terminalPhoneIds.add(String.valueOf(item.id));
                            continue;
                        }
                        list.add(item);
                    }
                    itemBean.category.apps.addAll(list);
                } else {
                    itemBean.category.apps.addAll(categories.get(i).apps);
                }
                categoryItems.add(itemBean);
            }
        }
    }

    public final void pullUp() {

    }

    public final void pullDown() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_manage_tab_fragment;
    }

    /**
     * Loads the categories with the session token; the result comes back through
     * onCategoriesLoaded.
     */
    public final void doRequest() {
        AppCategoryApi.loadCategories(getContext(), true, UserSession.getInstance().getToken(), this);
    }
}
