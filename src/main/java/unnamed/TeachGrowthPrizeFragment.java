/*
 * Shows a grid of prizes filtered by three single-choice rows: a first level, a second level that
 * depends on the first, and an action type. Picking a different entry in any row updates the
 * selection flags, stores the picked id and calls doRequest, which reloads the grid for the
 * current filters. Tapping a prize toggles it and keeps selectedPrizeIds in step. That list
 * outlives filter changes, so earlier choices show again when their prizes reappear, and
 * getSelectedIds hands it to the hosting activity. initView creates the lists and adapters that
 * initData and the handlers then fill.
 */
package unnamed;

import io.reactivex.functions.Action;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.greendroid.widget.HorizontalListView;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachGrowthPrizeManageActivity;
import com.prilemex.teach.bean.TeachIndicatorsBean;
import com.prilemex.teach.bean.TeachIndicatorsParentBean;

import java.util.ArrayList;
import java.util.List;

public class TeachGrowthPrizeFragment extends BaseFragment2 implements TeachGrowthPrizeManageActivity.SelectionProvider {
    public HorizontalListView firstLevelList;
    public HorizontalListView secondLevelList;
    public HorizontalListView actionTypeList;

    /**
     * Backing lists shared with the adapters; they are changed in place and the adapter is
     * notified, never replaced.
     */
    public List<BaseLongIdNameListItemBean> firstLevelItems;
    public List<BaseLongIdNameListItemBean> secondLevelItems;
    public List<BaseLongIdNameListItemBean> actionTypeItems;

    public CodeListAdapter firstLevelAdapter;
    public CodeListAdapter secondLevelAdapter;
    public CodeListAdapter actionTypeAdapter;

    /**
     * Parent entries from the last load, each with its own second-level list; empty until that
     * load returns.
     */
    public List<TeachIndicatorsParentBean> indicatorParents = new ArrayList<TeachIndicatorsParentBean>();
    /**
     * Ids of the currently picked entries, sent as filters; the "all" entry is 0 in the level rows
     * and -1 in the action row.
     */
    public long selectedFirstId;
    public long selectedSecondId;
    public long selectedActionId;

    public GridView prizeGridView;

    public SelectableNameAdapter prizeAdapter;

    public List<BaseLongIdNameListItemBean> prizeItems;

    public TeachGrowthPrizeFragment() {
        super();
        // The instance is kept across configuration changes, so the filters and selectedPrizeIds
        // persist.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_growth_prize_manage_layout;
    }

    @Override
    public void initView(View viewRoot) {
        firstLevelList = (HorizontalListView) viewRoot.findViewById(R.id.hlv_first_level);
        secondLevelList = (HorizontalListView) viewRoot.findViewById(R.id.hlv_second_level);
        actionTypeList = (HorizontalListView) viewRoot.findViewById(R.id.hlv_action_type);

        firstLevelItems = new ArrayList<BaseLongIdNameListItemBean>();
        secondLevelItems = new ArrayList<BaseLongIdNameListItemBean>();
        actionTypeItems = new ArrayList<BaseLongIdNameListItemBean>();
        firstLevelAdapter = new CodeListAdapter(getActivity(), firstLevelItems);
        secondLevelAdapter = new CodeListAdapter(getActivity(), secondLevelItems);
        actionTypeAdapter = new CodeListAdapter(getActivity(), actionTypeItems);

        firstLevelList.setAdapter(firstLevelAdapter);
        secondLevelList.setAdapter(secondLevelAdapter);
        actionTypeList.setAdapter(actionTypeAdapter);

        firstLevelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                selectFirstLevel(pos);
            }
        });

        secondLevelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                selectSecondLevel(pos);
            }
        });

        actionTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                selectActionType(pos);
            }
        });

        prizeGridView = (GridView) viewRoot.findViewById(R.id.gv_prize_manage);
        prizeItems = new ArrayList<BaseLongIdNameListItemBean>();
        prizeAdapter = new SelectableNameAdapter(getActivity(), prizeItems);
        prizeGridView.setAdapter(prizeAdapter);
        prizeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                togglePrize(pos);
            }
        });

        // The placeholder is added to the grid's parent so the grid can show it while the prize
        // list is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        ((ViewGroup) prizeGridView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        prizeGridView.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        // Each row starts with a selected "all" entry, so the first request runs unfiltered.
        BaseLongIdNameListItemBean one = new BaseLongIdNameListItemBean();
        one.setId(0);
        one.setName("全部");
        one.setSelected(true);
        firstLevelItems.add(one);
        firstLevelAdapter.notifyDataSetChanged();
        selectedFirstId = 0;

        BaseLongIdNameListItemBean two = new BaseLongIdNameListItemBean();
        two.setId(0);
        two.setName("全部");
        two.setSelected(true);
        secondLevelItems.add(two);
        secondLevelAdapter.notifyDataSetChanged();
        selectedSecondId = 0;


        // Action ids: -1 for "all", 0 for positive and 1 for negative reviews.
        BaseLongIdNameListItemBean action = new BaseLongIdNameListItemBean();
        action.setName("全部");
        action.setId(-1);
        action.setSelected(true);
        actionTypeItems.add(action);

        action = new BaseLongIdNameListItemBean();
        action.setName("正面评价");
        action.setId(0);
        action.setSelected(false);
        actionTypeItems.add(action);

        action = new BaseLongIdNameListItemBean();
        action.setName("负面评价");
        action.setId(1);
        action.setSelected(false);
        actionTypeItems.add(action);
        actionTypeAdapter.notifyDataSetChanged();
        selectedActionId = -1;

        // The parent list arrives later and rebuilds the first row, with "all" at the head
        // followed by one entry per parent id; a null result leaves the seeded row.
        TeachApi.loadIndicatorParents(getActivity(), true, UserSession.getInstance().getToken(), new TeachApi.ParentIndicatorsCallback() {
            @Override
            public void onParentIndicatorsLoaded(List<TeachIndicatorsParentBean> parents) {
                if (null == parents) return;

                indicatorParents = parents;

                firstLevelItems.clear();

                new BaseLongIdNameListItemBean();
                BaseLongIdNameListItemBean first = new BaseLongIdNameListItemBean();
                first.setId(0);
                first.setName("全部");
                first.setSelected(true);
                firstLevelItems.add(first);

                for (TeachIndicatorsParentBean parent : parents) {
                    BaseLongIdNameListItemBean twoItem = new BaseLongIdNameListItemBean();
                    twoItem.setId(parent.getId());
                    twoItem.setName(parent.getName());
                    twoItem.setSelected(false);
                    firstLevelItems.add(twoItem);
                }

                firstLevelAdapter.notifyDataSetChanged();
            }
        });

        // Runs with the seeded filters 0, 0 and -1 without waiting for the parent list.
        doRequest();
    }

    public final void selectFirstLevel(int position) {
        // Picking the entry that is already selected does nothing, so no reload happens.
        if (selectedFirstId == firstLevelItems.get(position).getId())
            return;
        // Clears every other flag and sets the picked one, leaving the picked entry as the only
        // selected one.
        for (int i = 0; i < firstLevelItems.size(); i++) {
            if (i != position) {
                if (firstLevelItems.get(i).isSelected()) {
                    firstLevelItems.get(i).setSelected(false);
                }
            } else {
                if (!firstLevelItems.get(i).isSelected()) {
                    firstLevelItems.get(i).setSelected(true);
                    selectedFirstId = firstLevelItems.get(i).getId();
                }
            }
        }
        firstLevelAdapter.notifyDataSetChanged();

        // The second row is rebuilt from the picked parent's own list; with no match or an empty
        // list it holds only "all". For example, picking parent 3 whose list holds ids 7 and 8
        // gives "all", 7, 8.
        List<TeachIndicatorsParentBean> subParents = new ArrayList<TeachIndicatorsParentBean>();
        for (TeachIndicatorsParentBean parent : indicatorParents) {
            if (parent.getId() == selectedFirstId) {
                if (null != parent.getSecond_list() && parent.getSecond_list().size() > 0)
                    subParents = parent.getSecond_list();
                break;
            }
        }

        secondLevelItems.clear();
        BaseLongIdNameListItemBean one = new BaseLongIdNameListItemBean();
        one.setId(0);
        one.setName("全部");
        one.setSelected(true);
        secondLevelItems.add(one);

        for (TeachIndicatorsParentBean parent : subParents) {
            BaseLongIdNameListItemBean item = new BaseLongIdNameListItemBean();
            item.setId(parent.getId());
            item.setName(parent.getName());
            item.setSelected(false);
            secondLevelItems.add(item);
        }
        // The second-level filter goes back to "all" whenever the first level changes.
        selectedSecondId = 0;
        secondLevelAdapter.notifyDataSetChanged();

        doRequest();
    }

    public final void selectSecondLevel(int position) {
        // Same single-selection pattern as selectFirstLevel, but the other rows are left as they
        // are.
        if (selectedSecondId == secondLevelItems.get(position).getId())
            return;
        for (int i = 0; i < secondLevelItems.size(); i++) {
            if (i != position) {
                if (secondLevelItems.get(i).isSelected()) {
                    secondLevelItems.get(i).setSelected(false);
                }
            } else {
                if (!secondLevelItems.get(i).isSelected()) {
                    secondLevelItems.get(i).setSelected(true);
                    selectedSecondId = secondLevelItems.get(i).getId();
                }
            }
        }
        secondLevelAdapter.notifyDataSetChanged();

        doRequest();
    }

    public final void selectActionType(int position) {
        // Same pattern for the action row; each of its three entries maps to its own filter value
        // -1, 0 or 1.
        if (selectedActionId == actionTypeItems.get(position).getId())
            return;
        for (int i = 0; i < actionTypeItems.size(); i++) {
            if (i != position) {
                if (actionTypeItems.get(i).isSelected()) {
                    actionTypeItems.get(i).setSelected(false);
                }
            } else {
                if (!actionTypeItems.get(i).isSelected()) {
                    actionTypeItems.get(i).setSelected(true);
                    selectedActionId = actionTypeItems.get(i).getId();
                }
            }
        }
        actionTypeAdapter.notifyDataSetChanged();

        doRequest();
    }

    public final void doRequest() {
        // The current three selected ids are the filters; whatever arrives in the callback
        // replaces the whole grid.
        TeachApi.loadIndicators(getActivity(), true, UserSession.getInstance().
                getToken(), selectedFirstId, selectedSecondId, null,
                selectedActionId, 1, 1000, new TeachApi.IndicatorCallback() {
                    @Override
                    public void onIndicatorsLoaded(List<TeachIndicatorsBean> indicators) {
                        prizeItems.clear();
                        boolean updateRelated = false;
                        // Only on the first response is the selection list created and seeded from
                        // entries with having_flag 1; later responses keep the user's choices. For
                        // example, a first response with ids 4 (flag 1) and 9 (flag 0) gives [4],
                        // and 4 shows as selected.
                        if (null == getSelectedPrizeIds()) {
                            setSelectedPrizeIds(new ArrayList<Long>());
                            updateRelated = true;
                        }

                        // A null indicator list leaves the grid empty.
                        if (indicators != null) {
                            for (TeachIndicatorsBean bean : indicators) {
                                if (updateRelated && bean.getHaving_flag() == 1)
                                    getSelectedPrizeIds().add(bean.getId());
                                BaseLongIdNameListItemBean item = new BaseLongIdNameListItemBean();
                                item.setName(bean.getTitle());
                                // Selection is taken from the id list, so a prize chosen under
                                // another filter stays checked here.
                                item.setSelected(getSelectedPrizeIds().contains(bean.getId()));
                                item.setSelectEnable(true);
                                item.setId(bean.getId());
                                item.setLogo(bean.getFace_url());
                                prizeItems.add(item);
                            }
                        }

                        prizeAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Null until the first indicator response; the grid has no items before then, so togglePrize
     * finds it set.
     */
    public List<Long> selectedPrizeIds = null;

    private List<Long> getSelectedPrizeIds() {
        return selectedPrizeIds;
    }

    private void setSelectedPrizeIds(List<Long> prizeIds) {
        selectedPrizeIds = prizeIds;
    }

    @Override
    public String getSelectedIds() {
        // Ids are joined by commas, so [4, 12] gives "4,12"; before the first response an empty
        // string is returned.
        String selectedIds = "";
        if (null == selectedPrizeIds) return selectedIds;
        for (Long id : selectedPrizeIds) {
            if (!TextUtils.isEmpty(selectedIds)) {
                selectedIds += ",";
            }
            selectedIds += id;
        }
        return selectedIds;
    }

    public final void togglePrize(int position) {
        // The item flag is flipped first, and the id list follows the new flag; Long.valueOf makes
        // remove match the id as an element rather than as an index.
        prizeItems.get(position).setSelected(!prizeItems.get(position).isSelected());
        prizeAdapter.notifyDataSetChanged();

        if (prizeItems.get(position).isSelected()) {
            getSelectedPrizeIds().add(prizeItems.get(position).getId());
        } else {
            getSelectedPrizeIds().remove(Long.valueOf(prizeItems.get(position).getId()));
        }
    }
}
