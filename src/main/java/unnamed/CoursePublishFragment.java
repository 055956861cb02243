/*
 * Shows a course's catalog as a flat, checkable list and turns the user's choices into a publish
 * request for the next step. initData fetches the catalog, and onCourseCatalogLoaded hands it to
 * reloadItems, which flattens it into items: each catalog row is followed by its element rows, and
 * each element row by its resource rows. onItemClickView relies on that order to cascade select,
 * collapse and visibility flags to neighbouring rows. submitSelection serializes the selected
 * elements with their resources to JSON and opens the next screen. An OK result reported through
 * ActivityNavigator2.onResult closes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseCatalogBean;
import com.prilemex.teach.bean.TeachCourseElementBean;
import com.prilemex.teach.bean.TeachCoursePublishItemBean;
import com.prilemex.teach.bean.TeachCoursePublishTaskBean;
import com.prilemex.teach.bean.TeachCourseResourceBean;

import java.util.ArrayList;
import java.util.List;

public class CoursePublishFragment extends BaseFragment2 implements View.OnClickListener, TeachCourseApi.CourseCatalogCallback,OnImageItemClickListener {

    public PullToRefreshListView listView;
    // viewType: 4 目录, 5 活动, 6 资源
    public List<TeachCoursePublishItemBean> items;
    public CoursePublishAdapter adapter;
    public TextView nextButton;
    /**
     * Stays 0 when there are no arguments or no teach_course_id; it is sent as a string in the
     * catalog request and passed on to the next screen.
     */
    public long courseId = 0;
    public List<TeachCourseCatalogBean> catalogs = null;
    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_course_publish_layout;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getLong("teach_course_id", 0);
        }
        TeachCourseApi.fetchResearchCatalog(getContext(), true,
                UserSession.getInstance().getToken(), courseId + "", "1", "1", this);

    }

    @Override
    public void initView(View contentView) {
        listView = (PullToRefreshListView) contentView.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        // reloadItems calls notifyDataSetChanged on this adapter, so it depends on initView having
        // run first.
        adapter = new CoursePublishAdapter(getActivity(), items,this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(view);
        nextButton = (TextView) contentView.findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the handler reports OK, the host activity returns RESULT_OK with its own launching
        // intent and finishes.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.OnResultListener() {
            @Override
            public void onResultOk() {
                Intent intent = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            submitSelection();
        }
    }

    /**
     * Dispatches on the clicked child view's id, edits flags in items, then refreshes. Downward
     * cascades stop at the next boundary row rather than comparing parent ids, so they depend on
     * the row order.
     */
    @Override
    public void onItemClickView(int position, View view) {
        if (view.getId() == R.id.cb_select) {
            boolean isSelect = !items.get(position).isSelect;
            items.get(position).isSelect = isSelect;
            if (items.get(position).viewType == 4) {
                // Catalog row: every following row up to the next catalog row takes the new value,
                // whether that value is selected or cleared.
                for (int i = position + 1; i < items.size(); i++) {
                    if (items.get(i).viewType == 4) {
                        break;
                    }
                    items.get(i).isSelect = isSelect;
                }
            }else  if (items.get(position).viewType == 5) {
                // Element row: only the resource rows directly after it change; the first
                // non-resource row ends the run.
                for (int i = position + 1; i < items.size(); i++) {
                    if (items.get(i).viewType != 6) {
                        break;
                    }
                    items.get(i).isSelect = isSelect;
                }

                // Selecting an element also selects every earlier catalog row with the same
                // catalog id. Clearing an element leaves its catalog selected.
                if (isSelect) {
                    for (int i = position - 1; i >= 0; i--) {
                        if (items.get(i).viewType == 4 && items.get(i).catalog.id == items.get(position).catalog.id) {
                            items.get(i).isSelect = isSelect;
                        }
                    }
                }
            }  else  if (items.get(position).viewType == 6) {
                // Resource row: only selecting cascades upward, to earlier rows matching its
                // catalog id or element id. Clearing a resource leaves its parents selected, so an
                // element can stay selected with no resources.
                if (isSelect) {
                    long cid = items.get(position).catalog.id;
                    long rid = items.get(position).element.id;
                    for (int i = 0; i < position; i++) {
                        if (items.get(i).viewType == 4 && items.get(i).catalog.id == cid) {
                            items.get(i).isSelect = isSelect;
                        } else if (items.get(i).viewType == 5 && items.get(i).element.id == rid) {
                            items.get(i).isSelect = isSelect;
                        }


                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.iv_hide_detail) {
            // The row and all following rows up to the next catalog row take the new needHide
            // value. Pressed on an element row, this also reaches later sibling elements and their
            // resources.
            boolean isHide = !items.get(position).needHide;
            items.get(position).needHide = isHide;
            for (int i = position + 1; i < items.size(); i++) {
                if (items.get(i).viewType == 4) {
                    break;
                }
                items.get(i).needHide = isHide;
            }
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tb_visible) {
            // Visibility cascades downward only, with the same boundaries as selection; a resource
            // row changes just itself.
            boolean isVisible = !items.get(position).isVisible;
            items.get(position).isVisible = isVisible;
            if (items.get(position).viewType == 4) {
                for (int i = position + 1; i < items.size(); i++) {
                    if (items.get(i).viewType == 4) {
                        break;
                    }
                    items.get(i).isVisible = isVisible;
                }
            } else if (items.get(position).viewType == 5) {
                for (int i = position + 1; i < items.size(); i++) {
                    if (items.get(i).viewType != 6) {
                        break;
                    }
                    items.get(i).isVisible = isVisible;
                }
            }
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_name) {
            // A name tap on a catalog row collapses it like iv_hide_detail, but on element and
            // other rows it toggles selection like the checkbox.
            if (items.get(position).viewType == 4) {
                boolean isHide = !items.get(position).needHide;
                items.get(position).needHide = isHide;
                for (int i = position + 1; i < items.size(); i++) {
                    if (items.get(i).viewType == 4) {
                        break;
                    }
                    items.get(i).needHide = isHide;
                }
            } else if (items.get(position).viewType == 5) {
                boolean isSelect = !items.get(position).isSelect;
                items.get(position).isSelect = isSelect;
                for (int i = position + 1; i < items.size(); i++) {
                    if (items.get(i).viewType != 6) {
                        break;
                    }
                    items.get(i).isSelect = isSelect;
                }

                if (isSelect) {
                    for (int i = position - 1; i >= 0; i--) {
                        if (items.get(i).viewType == 4 && items.get(i).catalog.id == items.get(position).catalog.id) {
                            items.get(i).isSelect = isSelect;
                        }
                    }
                }
            } else {
                // Any other row type is handled as a resource. Having isSelect in the loop
                // condition skips the upward pass when the row is cleared.
                boolean isSelect = !items.get(position).isSelect;
                items.get(position).isSelect = isSelect;
                long cid = items.get(position).catalog.id;
                long rid = items.get(position).element.id;
                for (int i = 0; isSelect && i < position; i++) {
                    if (items.get(i).viewType == 4 && items.get(i).catalog.id == cid) {
                        items.get(i).isSelect = isSelect;
                    } else if (items.get(i).viewType == 5 && items.get(i).element.id == rid) {
                        items.get(i).isSelect = isSelect;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClickDetail(int position) {

    }

    @Override
    public void onCourseCatalogLoaded(long courseId, List<TeachCourseCatalogBean> catalogs) {
        // Each load rebuilds with init true, so earlier selection, visibility and collapse changes
        // are reset.
        this.catalogs = catalogs;
        reloadItems(true);
    }
    public final void submitSelection() {
        // At least one selected element row is required; selected catalogs or resources alone do
        // not count.
        boolean isCheck = false;
        for (TeachCoursePublishItemBean item : items) {
            if (item.viewType == TeachCoursePublishItemBean.VIEW_TYPE_ELEMENT && item.isSelect) {
                isCheck = true;
                break;
            }
        }

        if (!isCheck) {
            ToastUtil.show(getContext(), "至少选择一个活动");
            return;
        }


        // One task per selected element row, in list order. Resource rows under unselected
        // elements are passed over, because only element rows start a task.
        List<TeachCoursePublishTaskBean> tasks = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            TeachCoursePublishItemBean item = items.get(i);
            if (item.viewType == TeachCoursePublishItemBean.VIEW_TYPE_ELEMENT) {
                if (!item.isSelect) {
                    continue;
                }
                TeachCoursePublishTaskBean task = new TeachCoursePublishTaskBean();
                task.aid = item.catalog.id;
                // Catalog and element statuses are sent as 1; the isVisible flags of those rows
                // are not read here.
                task.astatus = 1;
                task.eid = item.element.id;
                task.estatus = 1;
                // Left empty when the element is the last row, since the inner scan then never
                // runs.
                task.tasks = "";
                tasks.add(task);

                List<TeachCoursePublishTaskBean.TaskBean> tasks2 = new ArrayList<>();
                for (int j = i + 1; j < items.size(); j++) {
                    if (items.get(j).viewType != 6) {
                        TeachCoursePublishTaskBean task2 = tasks.get(tasks.size() - 1);
                        task2.tasks = new JsonParser().toJson(tasks2).toString();
                        // At the first non-resource row, the selected resources are stored as JSON
                        // on the task just added, and i is set so the outer i++ resumes at j.
                        // Example: an element at 3, resources at 4 and 5, and a catalog at 6 store
                        // the JSON at j = 6, then i = 5 becomes 6.
                        i = j - 1;
                        break;
                    }

                    if (items.get(j).isSelect) {
                        TeachCoursePublishTaskBean.TaskBean tb = new TeachCoursePublishTaskBean.TaskBean();
                        tb.id = items.get(j).resource.id;
                        // A selected resource's status is 1 when visible and 0 when hidden.
                        tb.status = items.get(j).isVisible ? 1 : 0;
                        tasks2.add(tb);
                    }

                    // When the resources run to the end of the list there is no boundary row, so
                    // the JSON is stored here instead. An element followed directly by another
                    // element gets an empty JSON list.
                    if (j == items.size() - 1) {
                        TeachCoursePublishTaskBean task2 = tasks.get(tasks.size() - 1);
                        task2.tasks = new JsonParser().toJson(tasks2).toString();
                    }
                }

            }
        }

        // Each tasks field already holds a JSON string, so the resource lists end up nested as
        // strings.
        String json = new JsonParser().toJson(tasks);
        ActivityNavigator2.openCoursePublishNext(getActivity(), courseId, json);
    }


    /**
     * Links every row to its catalog, and element and resource rows to their element, which the id
     * checks in onItemClickView need. With init true, every row starts selected, visible and
     * expanded; otherwise the new beans keep their default flags.
     */
    public final void reloadItems(boolean init) {
        items.clear();
        if (this.catalogs != null && this.catalogs.size() > 0) {
            for (TeachCourseCatalogBean catalog : catalogs) {
                TeachCoursePublishItemBean liCatalog = new TeachCoursePublishItemBean();
                liCatalog.viewType = TeachCoursePublishItemBean.VIEW_TYPE_CATALOG;
                liCatalog.catalog = catalog;
                if (init) {
                    liCatalog.isSelect = true;
                    liCatalog.isVisible = true;
                    liCatalog.needHide = false;
                }
                items.add(liCatalog);
                if (catalog.element_list != null && catalog.element_list.size() > 0) {
                    for (TeachCourseElementBean research : catalog.element_list) {
                        TeachCoursePublishItemBean liResearch = new TeachCoursePublishItemBean();
                        liResearch.viewType = TeachCoursePublishItemBean.VIEW_TYPE_ELEMENT;
                        liResearch.catalog = catalog;
                        liResearch.element = research;
                        if (init) {
                            liResearch.isSelect = true;
                            liResearch.isVisible = true;
                            liResearch.needHide = false;
                        }
                        items.add(liResearch);
                        if (research.resource_list != null && research.resource_list.size() > 0) {
                            for (TeachCourseResourceBean tb : research.resource_list) {
                                TeachCoursePublishItemBean liTask = new TeachCoursePublishItemBean();
                                liTask.viewType = TeachCoursePublishItemBean.VIEW_TYPE_RESOURCE;
                                liTask.catalog = catalog;
                                liTask.element = research;
                                liTask.resource = tb;
                                if (init) {
                                    liTask.isSelect = true;
                                    liTask.isVisible = true;
                                    liTask.needHide = false;
                                }
                                items.add(liTask);
                            }
                        }

                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }
}
