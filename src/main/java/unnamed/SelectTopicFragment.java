/*
 * Shows a pageable list of exam topics drawn from one of three lists, chosen by the "type"
 * argument, and lets the user mark topics as selected. initView builds the list, its adapter and
 * the listeners; initData reads the list type, creates the two realms, draws the header rows and
 * sends the first request. doRequest sends the request for the current list, and the callbacks
 * pass the response to fillTopicList. On page 1, fillTopicList rebuilds the header rows, then
 * appends rows for the results and reads each topic's selection from TopicRealm. The page field is
 * shared state: refresh, search and filter reset it to 1, and each successful load advances it.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.TopicRealm;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.db.domain.TopicInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SelectExamTopicActivity;
import com.ixmeno.attach.bean.GetTopicListRetBean;
import com.ixmeno.attach.bean.SelectExamTopicBean;
import com.ixmeno.attach.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择试题Fragment
 */
public class SelectTopicFragment extends BaseFragment2 {

    /**
     * Assigned in initView; the request callbacks and fillTopicList use it, so initView must run
     * before any request is sent.
     */
    public PullToRefreshListView listView = null;
    public SelectExamTopicAdapter adapter = null;

    /**
     * Display rows for the adapter, holding header, entry, separator, title and topic rows;
     * initView creates it and fillTopicList fills it.
     */
    public List<SelectExamTopicBean> items = null;

    public EditText searchInput;
    public ImageView filterButton;

    /**
     * 1-based page index sent with the next request; it points at the next page to load after each
     * successful response.
     */
    public int page = 1;
    public int pageSize = 10;

    public int stageId = 0;
    public int gradeId = 0;
    public int subjectId = 0;
    /**
     * 0 means no filter: the requests send an empty string instead of "0".
     */
    public int topicTypeId = 0;
    /**
     * Sent as-is, so the default goes out as "-1".
     */
    public int topicDifficultTypeId = -1;

    public String keyword = "";

    public int listType = 1;//1.mine 2.system 3.collect

    public List<TopicBean> topics = null;

    public UserPreferenceSettingRealm settingRealm = null;

    public TopicRealm topicRealm = null;

    /**
     * One-shot flag: the next request hides its loading indicator and clears the flag, so later
     * requests show it again.
     */
    public boolean skipLoading = false;

    public SelectTopicFragment() {
        // Keeps this fragment instance across configuration changes, so page, filters and keyword
        // survive them.
        setRetainInstance(true);
    }

    /**
     * Adds the topic to the local selection store, opening and closing the realm around the single
     * write.
     */
    public final void saveTopic(TopicBean topic) {
        topicRealm.open();

        TopicInfo info = new TopicInfo();
        info.setTopicId(topic.getId());
        info.setContent(topic.getContent());
        info.setType(topic.getStype_id());
        // Marks the stored topic as selected, which isTopicSelected reads back when the list is
        // redrawn.
        info.setIsSelected(1);
        info.setSequence(10000);
        info.setTypeName(topic.getType());
        // The concatenation with an empty string leaves the format unchanged; it yields the grade
        // name, two spaces, the difficulty label, a colon and the difficulty.
        info.setExtInfo(String.format("" + "%s  %s:%s", topic.getGrade_name(), "难易度", topic.getDifficulty()));


        topicRealm.addTopicInfo(info);

        topicRealm.close();
    }

    /**
     * Opens and closes the realm on each call; fillTopicList calls it once for each topic row, so
     * each page costs one open and close per topic.
     */
    public final boolean isTopicSelected(String topicId) {
        topicRealm.open();

        boolean isSelected = topicRealm.getIsSelected(topicId);

        topicRealm.close();

        return isSelected;
    }

    /**
     * Deletes by topic id, the same id that saveTopic stores, so toggling a row off undoes its
     * earlier save.
     */
    public final void removeTopic(TopicBean topic) {
        topicRealm.open();

        topicRealm.delTopicInfoById(topic.getId());

        topicRealm.close();
    }

    /**
     * Entry rows ask the host activity to switch by the row's title. Topic rows toggle their
     * selection and persist it. Separator and title rows do nothing.
     */
    public final void handleItemClick(SelectExamTopicBean item) {
        if (item.getViewType() == SelectExamTopicBean.VIEW_TYPE_ENTRY) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SelectExamTopicActivity) {
                ((SelectExamTopicActivity) activity).changeByTitle(item.getTitle());
            }

        } else if (item.getViewType() == SelectExamTopicBean.VIEW_TYPE_TOPIC) {
            // The in-memory flag is flipped first, and the branch below then reads the new value
            // to choose between save and remove.
            item.setSelected(!item.isSelected());

            if (item.isSelected()) {
                saveTopic(item.getTopic());
            } else {
                removeTopic(item.getTopic());
            }

            // Redraws the rows before the host activity updates its selected count, so both show
            // the toggle.
            adapter.notifyDataSetChanged();

            FragmentActivity activity = getActivity();
            if (activity instanceof SelectExamTopicActivity) {
                ((SelectExamTopicActivity) activity).updateSelectedCount();
            }
        }
    }

    /**
     * Loads one page of the third list. requestPage captures the page at send time, because page
     * may change before the callback runs.
     */
    public final void requestCollectTopics() {
        final int requestPage = page;
        ApiRequest<GetTopicListRetBean> netRequest = new ApiRequest<GetTopicListRetBean>(new JsonCallback<GetTopicListRetBean>() {
            @Override
            public void onError(String code, GetTopicListRetBean response) {
                // An error response is still passed to fillTopicList, but page is not advanced. On
                // page 1 the headers are rebuilt and any rows in the response are appended.
                listView.onRefreshComplete();
                fillTopicList(response);

                if (code != null) {

                    try {
                        // Other codes are wrapped in a ServerFailedException tagged "201" and
                        // thrown only so that the catch below shows them through ErrorHandler.
                        if (code.equals(ApiConstants.UNREPORTED_CODE)) { // this code is not reported as an error

                        } else {
                            throw new ServerFailedException("201", code);

                        }

                    } catch (Exception e) {
                        ErrorHandler.showException(getContext(), e);
                    }
                }
            }

            @Override
            public void onSuccess(GetTopicListRetBean response) {
                listView.onRefreshComplete();
                // Restores the page this request was sent with, so fillTopicList rebuilds the
                // headers only for a first-page response. page++ then points at the next page:
                // page 1 loads, page becomes 2, and a pull-up then asks for page 2.
                page = requestPage;
                fillTopicList(response);
                page++;
            }

            @Override
            public void onFailure(String message, GetTopicListRetBean response) {
                // A transport failure shows an error tagged "202" and leaves both the list and
                // page unchanged.
                listView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", message);

                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, GetTopicListRetBean.class);

        // Consumes the one-shot flag set by the search handlers, so only this request runs without
        // a loading indicator.
        if (skipLoading) {
            netRequest.setLoadingType(LoadingType.UNSHOW);
            skipLoading = false;
        }

        // All filters are sent as strings. page is read here, when the request is built, so a
        // concurrent reset to 1 affects only later requests.
        Map<String, String> requestData = RequestParamBuilder.getMyCollectTopicList(UserSession.getInstance()
                        .getToken(),
                "" + stageId,
                "" + gradeId,
                "" + subjectId,
                "" + (topicTypeId == 0 ? "" : topicTypeId),
                "" + topicDifficultTypeId,
                "" + page,
                "" + pageSize,
                keyword);

        netRequest.request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                requestData,
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Loads a page of the first list, with the same callback and paging flow as
     * requestCollectTopics but different request parameters.
     */
    public final void requestMyTopics() {
        final int requestPage = page;
        ApiRequest<GetTopicListRetBean> netRequest = new ApiRequest<GetTopicListRetBean>(new JsonCallback<GetTopicListRetBean>() {
            @Override
            public void onError(String code, GetTopicListRetBean response) {
                listView.onRefreshComplete();
                fillTopicList(response);

                if (code != null) {

                    try {
                        if (code.equals(ApiConstants.UNREPORTED_CODE)) { // this code is not reported as an error

                        } else {
                            throw new ServerFailedException("201", code);

                        }

                    } catch (Exception e) {
                        ErrorHandler.showException(getContext(), e);
                    }
                }
            }

            @Override
            public void onSuccess(GetTopicListRetBean response) {
                listView.onRefreshComplete();
                // As in the other requests, page is set back to the sent page before filling, so a
                // page-1 response clears and rebuilds the list.
                page = requestPage;
                fillTopicList(response);
                page++;
            }

            @Override
            public void onFailure(String message, GetTopicListRetBean response) {
                listView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", message);

                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, GetTopicListRetBean.class);

        if (skipLoading) {
            netRequest.setLoadingType(LoadingType.UNSHOW);
            skipLoading = false;
        }

        Map<String, String> requestData = RequestParamBuilder.getMyTopicList(UserSession.getInstance()
                        .getToken(),
                "" + stageId,
                "" + gradeId,
                "" + subjectId,
                "" + (topicTypeId == 0 ? "" : topicTypeId),
                "" + topicDifficultTypeId,
                "" + page,
                "" + pageSize,
                keyword);

        netRequest.request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                requestData,
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Loads a page of the second list, using the same flow as the other two requests.
     */
    public final void requestSystemTopics() {
        final int requestPage = page;
        ApiRequest<GetTopicListRetBean> netRequest = new ApiRequest<GetTopicListRetBean>(new JsonCallback<GetTopicListRetBean>() {
            @Override
            public void onError(String code, GetTopicListRetBean response) {
                listView.onRefreshComplete();
                fillTopicList(response);

                if (code != null) {

                    try {
                        if (code.equals(ApiConstants.UNREPORTED_CODE)) { // this code is not reported as an error

                        } else {
                            throw new ServerFailedException("201", code);

                        }

                    } catch (Exception e) {
                        ErrorHandler.showException(getContext(), e);
                    }
                }
            }

            @Override
            public void onSuccess(GetTopicListRetBean response) {
                listView.onRefreshComplete();
                // Ties the header rebuild in fillTopicList to the page this response belongs to,
                // not to whatever page holds now.
                page = requestPage;
                fillTopicList(response);
                page++;
            }

            @Override
            public void onFailure(String message, GetTopicListRetBean response) {
                listView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", message);

                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, GetTopicListRetBean.class);

        if (skipLoading) {
            netRequest.setLoadingType(LoadingType.UNSHOW);
            skipLoading = false;
        }

        Map<String, String> requestData = RequestParamBuilder.getSystemTopicList(UserSession.getInstance()
                        .getToken(),
                "" + stageId,
                "" + gradeId,
                "" + subjectId,
                "" + (topicTypeId == 0 ? "" : topicTypeId),
                "" + topicDifficultTypeId,
                "" + page,
                "" + pageSize,
                keyword);

        netRequest.request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                requestData,
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * On page 1, clears the rows and rebuilds the header. For list type 1 the rows are entry,
     * separator, entry, separator, title and separator. For types 2 and 3 they are separator,
     * title and separator. Each topic in the response then adds a separator and a topic row. A
     * null or empty response adds no topic rows.
     */
    public final void fillTopicList(GetTopicListRetBean response) {
        if (page == 1) {
            items.clear();

            if (listType == 1) {

                SelectExamTopicBean headerItem = new SelectExamTopicBean();
                headerItem.setViewType(SelectExamTopicBean.VIEW_TYPE_ENTRY);
                headerItem.setTitle(getResources().getString(R.string.select_exam_topic_from_school));
                items.add(headerItem);

                headerItem = new SelectExamTopicBean();
                headerItem.setViewType(SelectExamTopicBean.VIEW_TYPE_LINE);
                items.add(headerItem);

                headerItem = new SelectExamTopicBean();
                headerItem.setViewType(SelectExamTopicBean.VIEW_TYPE_ENTRY);
                headerItem.setTitle(getResources().getString(R.string.select_exam_topic_from_collect));
                items.add(headerItem);
            }

            SelectExamTopicBean headerItem = new SelectExamTopicBean();
            headerItem.setViewType(SelectExamTopicBean.VIEW_TYPE_LINE);
            items.add(headerItem);

            headerItem = new SelectExamTopicBean();
            headerItem.setViewType(SelectExamTopicBean.VIEW_TYPE_TITLE);
            // For a listType outside 1 to 3 the title row is still added, with no title set.
            if (listType == 1) {
                headerItem.setTitle("我的题库》");
            } else if (listType == 2) {
                headerItem.setTitle("校本题库》");
            } else if (listType == 3) {
                headerItem.setTitle("我的收藏》");
            }
            items.add(headerItem);

            headerItem = new SelectExamTopicBean();
            headerItem.setViewType(SelectExamTopicBean.VIEW_TYPE_LINE);
            items.add(headerItem);

        }



        if (response != null && response.getData() != null && response.getData().size() > 0) {

            for (TopicBean info : response.getData()) {
                SelectExamTopicBean headerItem = new SelectExamTopicBean();
                headerItem.setViewType(SelectExamTopicBean.VIEW_TYPE_LINE);
                items.add(headerItem);

                SelectExamTopicBean topicItem = new SelectExamTopicBean();
                topicItem.setViewType(SelectExamTopicBean.VIEW_TYPE_TOPIC);
                topicItem.setTopic(info);
                // Selection is read from TopicRealm, not from the response, so topics chosen
                // earlier appear checked again after a reload.
                topicItem.setSelected(isTopicSelected(info.getId()));
                items.add(topicItem);
            }
        }

        // Runs even when nothing was added, so a cleared first page is also redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the keyword from the search box each time, then sends one request for the current list
     * type and current page. A listType outside 1 to 3 sends nothing.
     */
    public final void doRequest() {
        keyword = searchInput.getText().toString();

        if (listType == 1) {
            requestMyTopics();

        } else if (listType == 2) {
            requestSystemTopics();

        } else if (listType == 3) {
            requestCollectTopics();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_select_topic_layout;
    }

    @Override
    public void initData() {

        LogUtil.debug("dev", "type = " + getArguments().get("type"));
        // Defaults to list type 1 when the argument is absent; the line before it calls
        // getArguments(), so arguments must be set.
        listType = getArguments().getInt("type", 1);

        settingRealm = new UserPreferenceSettingRealm();
        topicRealm = new TopicRealm();

        // Draws the header rows before the first response arrives. page is still 1 here, so the
        // header branch runs.
        fillTopicList(null);
        doRequest();
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // BOTH enables pull-down, which resets to page 1, and pull-up, which loads the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        items = new ArrayList<SelectExamTopicBean>();
        adapter = new SelectExamTopicAdapter(getActivity(), items);
        listView.setAdapter(adapter);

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

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = position;
                // Positions above 0 are shifted down by one to index items, so positions 0 and 1
                // both map to items[0].
                if (pos > 0) {
                    pos -= 1;
                }

                SelectExamTopicBean item = SelectTopicFragment.this.items.get(pos);
                handleItemClick(item);
            }
        });

        searchInput = (EditText) view.findViewById(R.id.search_kw_et);

        filterButton = (ImageView) view.findViewById(R.id.search_filter_iv);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change resets to page 1 and sends a new request with its loading
                // indicator hidden, so typing fires one request per change.
                page = 1;
                skipLoading = true;
                doRequest();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action hides the keyboard, reloads from page 1 and consumes the event
                // by returning true. Any other action only hides the keyboard and returns false,
                // so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager m = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (m.isActive()) {
                        m.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    page = 1;
                    skipLoading = true;
                    doRequest();
                    return true;

                } else {
                    InputMethodManager m = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (m.isActive()) {
                        m.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                }
                return false;
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradeSubjectPicker();
            }
        });
    }

    public final void showGradeSubjectPicker() {
        GradeSubjectHelper.startSelectGradeSubject(getContext(), "选择年级学科",
                "2");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On confirmation, reloads every filter from the saved preferences and requests page 1
        // again; skipLoading is not set, so the loading indicator shows.
        GradeSubjectHelper.handleConfirmResult(requestCode, resultCode, data,
                new GradeSubjectHelper.ConfirmCallback() {
                    @Override
                    public void onConfirmed() {
                        settingRealm.open();
                        stageId = settingRealm.getStageId();
                        gradeId = settingRealm.getGradeId();
                        subjectId = settingRealm.getSubjectId();
                        topicTypeId = settingRealm.getTopicTypeId();
                        topicDifficultTypeId = settingRealm.getTopicDifficultTypeId();
                        settingRealm.close();

                        page = 1;
                        doRequest();
                    }
                });
    }

    public final void pullDown() {
        page = 1;
        doRequest();
    }

    /**
     * Requests the current page, which after a success already points at the next one, so the
     * loaded rows are appended.
     */
    public final void pullUp() {
        doRequest();
    }
}
