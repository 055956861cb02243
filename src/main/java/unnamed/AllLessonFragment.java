/*
 * Shows a paged, pull-to-refresh list of lesson items and lets the user share, publish, schedule,
 * unpublish and collect each item from a per-item menu. Every list load goes requestCurrentList,
 * then either the album path (when isAlbumMode and visible) or dispatchLoad, which picks a loader
 * by listType; each loader's callback hands the returned bean to handleListResult, which fills
 * itemList and advances pageIndex. pageIndex is the shared paging cursor: type, filter and
 * pull-down changes reset it to 1 so the next result replaces the list, while pull-up reuses its
 * current value. isTeacherMode chooses between two sets of request parameters in nearly every
 * loader and action. Item actions run onMoreClick, then showOperationMenu (records selectedId),
 * then refushData; sharing and publishing first pick recipients through SelectUserHelper and
 * finish in onActivityResult, which reads the selectedSettingId and customTime stored earlier.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.BaseWebviewActivity;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskWeikeListTeActivity;
import com.prilemex.task.bean.GetWeikeListRetBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.task.bean.WeikeListItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every load callback touches pullListView, itemList and adapter, which are only created in
 * initView, so no list request may complete before initView has run. refushData is the
 * ListPageCallback entry that the operation popup is wired to through showOperationMenu.
 */
public class AllLessonFragment extends BaseFragment2 implements WeikeListAdapter.OnMoreClickListener, ListPageCallback{
  /**
   * Chooses the loader in dispatchLoad: 1 loadPlainList, 2 loadPublishedList, 3 loadWeikeList, 4
   * loadPublishStatusList, 5 loadCollectionList, 7 loadSharedList. There is no branch for 0 (the
   * default here) or 6, so those values send no request, and in album mode the value is not read
   * at all.
   */
  public int listType = 0;
  /**
   * A boxed Boolean that is unboxed in every if test, so the constructors must not be given null
   * or the first test throws NullPointerException.
   */
  public Boolean isTeacherMode = false;
  /**
   * When true, every load goes to loadAlbumWeikeList instead of dispatchLoad and is held back
   * until the page is visible to the user.
   */
  public boolean isAlbumMode;
  /**
   * One-based number of the page to request next. handleListResult raises it only after a
   * non-empty page, and it is sent to the server as a string.
   */
  public int pageIndex = 1;
  /**
   * Sent as a string with every list request; nothing in this class changes it.
   */
  public int pageSize = 10;

  public WeikeListAdapter adapter;

  public List<WeikeListItemBean> itemList;

  public PullToRefreshListView pullListView;

  public SelectUserHelper attachHelper;

  public WheelDatePopup datePicker;

  /**
   * Id of the last menu choice, written by refushData. onActivityResult reads it after the user
   * picker returns, so it must still hold the choice that started the picker.
   */
  public int selectedSettingId;
  /**
   * Item id captured when its menu opens; every action method works on it, and shareWeike reads
   * this field directly rather than taking it as a parameter.
   */
  public String selectedId;

  /**
   * Sent as the kind for share and cancel-share outside teacher mode, and as the type in the
   * shared and publish-status list requests outside teacher mode; weikeTypeCode plays the same
   * role in teacher mode.
   */
  public final String albumTypeCode = "501";
  public final String weikeTypeCode = "502";

  /**
   * Empty for immediate publishing, or the time picked in the date popup for scheduled publishing;
   * passed to publishWeike as its represent argument.
   */
  public String customTime = "";

  /**
   * All three filters are set to "0" by initData and replaced by setFilter; loadWeikeList and the
   * album path send them to the server.
   */
  public String filterKey;
  public String filterLevel;
  public String filterTag;

  /**
   * Only the four-argument constructor sets this, so without it no tip is ever shown.
   * tipShownCount limits the tip to one showing per fragment instance.
   */
  public TaskCallback tipCallback;
  public int tipShownCount = 0;

  // 屏幕旋转保持数据
  public AllLessonFragment() {
    // Only this constructor retains the instance; the parameterized constructors do not call it. A
    // fragment the system re-creates is built through this no-argument constructor, so listType,
    // both mode flags and tipCallback come back as their field defaults.
    setRetainInstance(true);
  }

  /**
   * Unlike the constructors this does not clamp the type, so a value with no dispatchLoad branch
   * simply sends nothing. Resetting to page 1 makes the next result replace the current list.
   */
  public void setListType(int type) {
    listType = type;
    pageIndex = 1;
    requestCurrentList();
  }

  /**
   * Storing the filters before the request matters because loadWeikeList and the album path read
   * them from the fields when the request is built.
   */
  public void setFilter(String key, String level, String tag) {
    filterKey = key;
    filterLevel = level;
    filterTag = tag;
    pageIndex = 1;
    requestCurrentList();
  }

  /**
   * Behaves like pullDown: restarts at page 1 with the current listType and filters.
   */
  public void refreshList(int type) {
    pageIndex = 1;
    requestCurrentList();
  }

  @SuppressLint("ValidFragment")
  public AllLessonFragment(int type, Boolean isTeacherMode, boolean isAlbumMode) {
    // Types outside 1 to 7 fall back to 1, so 0 or 9 both become the loadPlainList view; 6 passes
    // this check even though dispatchLoad has no branch for it.
    this.listType = type;
    if (listType < 1 || listType > 7) listType = 1;

    this.isTeacherMode = isTeacherMode;
    this.isAlbumMode = isAlbumMode;
  }

  @SuppressLint("ValidFragment")
  public AllLessonFragment(int type, Boolean isTeacherMode, boolean isAlbumMode, TaskCallback callback) {
    this.listType = type;
    if (listType < 1 || listType > 7) listType = 1;

    this.isTeacherMode = isTeacherMode;
    this.isAlbumMode = isAlbumMode;
    // The callback stored here is the only way showTipIfNeeded can reach a listener.
    this.tipCallback = callback;
  }

  /**
   * Set by loadAlbumWeikeList as soon as it sends a request, whatever the outcome, so only the
   * first time the page becomes visible triggers a load; later loads come from pulls.
   */
  public boolean loadedOnce = false;
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isAlbumMode) {
      if (isVisibleToUser && !loadedOnce) {
        requestCurrentList();
      }
    }
  }

  /**
   * Only the list onError callbacks call this, and always after handleListResult, which has
   * already raised pageIndex if page 1 brought items. So with page 1 returning 10 items pageIndex
   * becomes 2 and this returns early; the tip shows only when the first page came back empty or
   * null, outside teacher mode, with a callback set and no earlier showing.
   */
  public final void showTipIfNeeded(){
    if ( pageIndex > 1 ) return;
    if (isTeacherMode) return;
    if (tipShownCount > 0) return;

    if (tipCallback != null) {
      tipCallback.showTip(false);
      tipShownCount++;
    }
  }

  /**
   * Single entry for every list load; callers set pageIndex and filters before calling. In album
   * mode a hidden page sends nothing and relies on setUserVisibleHint to load later.
   */
  public final void requestCurrentList() {
    if (isAlbumMode){
      if (getUserVisibleHint()) {
        // The three filters map positionally onto the weikeType, filterKey and tag parameters of
        // loadAlbumWeikeList, so filterKey arrives as weikeType and filterLevel arrives as
        // filterKey.
        loadAlbumWeikeList(UserSession.getInstance().getToken(),
                pageIndex + "",
                pageSize + "",
                filterKey, filterLevel, filterTag);
      }
    }else {
      dispatchLoad();
    }
  }

  /**
   * Branches in a fixed order of checks but each value matches at most one; types without a branch
   * fall through silently without a request or a refresh-complete call.
   */
  public final void dispatchLoad() {
    if (listType == 1) {
      loadPlainList(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "");
    } else if (listType == 2) {
      loadPublishedList(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "");
    } else if (listType == 7 ){
      loadSharedList(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "");
    } else if (listType == 4) {
      loadPublishStatusList(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "");
    } else if (listType == 5) {
      loadCollectionList(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "");
    } else if (listType == 3) {
      loadWeikeList(UserSession.getInstance().getToken(), pageIndex+"", pageSize + "",
              filterKey, filterLevel, filterTag);
    }
  }

  /**
   * Teacher mode builds its parameters with getWeikeListWithFiltersParams, other modes with
   * getAlbumListWithFiltersParams; both get the same "0" and "3" constants and the three filters.
   */
  public final void loadWeikeList(String token, String pageIndex, String pageSize,
                             String key, String level, String tag) {
    ApiRequest<GetWeikeListRetBean> request = new ApiRequest<>(new JsonCallback<GetWeikeListRetBean>() {
      @Override
      public void onFailure(String s, GetWeikeListRetBean getWeikeListRetBean) {
        // Every callback ends the pull indicator first, so the spinner stops even on paths that
        // change nothing else.
        pullListView.onRefreshComplete();
        try {
          // Throwing and catching at once only routes the message through ErrorHandler. onFailure
          // reports "202" with the message text, and onError reports "201" with the returned code.
          throw new ServerFailedException("202", s);
        }catch (ServerFailedException e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onError(String code, GetWeikeListRetBean getWeikeListRetBean) {
        // onError still feeds any returned bean into the list (handleListResult copes with null)
        // and may show the tip; an error is reported only when the code is non-null and differs
        // from ApiConstants.SUCCESS_CODE.
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
        showTipIfNeeded();
        try {
          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        }catch (Exception e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onSuccess(GetWeikeListRetBean getWeikeListRetBean) {
        // Success appends the page and advances pageIndex but never shows the tip, since that
        // check lives only in onError.
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
      }
    }, GetWeikeListRetBean.class);

    if (isTeacherMode){
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
              TaskRequestParams.getWeikeListWithFiltersParams(
                      token, "0", pageIndex, pageSize,
                      key, level,
                      tag,
                      "3"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    } else{
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
              TaskRequestParams.getAlbumListWithFiltersParams(
                              token, "0", pageIndex, pageSize,
                              key, level,
                              tag,
                              "3"
                      ), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
  }

  /**
   * Teacher mode asks for the album collection list, other modes for the plain collection list;
   * both use the same paging values.
   */
  public final void loadCollectionList(String token, String pageIndex, String pageSize) {
    ApiRequest<GetWeikeListRetBean> request = new ApiRequest<>(new JsonCallback<GetWeikeListRetBean>() {
      @Override
      public void onFailure(String s, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        try {
          throw new ServerFailedException("202", s);
        }catch (ServerFailedException e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onError(String code, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
        showTipIfNeeded();
        try {
          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        }catch (Exception e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onSuccess(GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
      }
    }, GetWeikeListRetBean.class);

    if (isTeacherMode){
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getAlbumCollectionListParams(token, pageIndex, pageSize),
              TaskType.POST, TaskCacheType.UN_READ_CACHE);
    } else {
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getCollection(token, pageIndex, pageSize),
              TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
  }

  /**
   * Same callback pattern as the other loaders; only the parameter builder changes with teacher
   * mode.
   */
  public final void loadPublishedList(String token, String pageIndex, String pageSize) {
    ApiRequest<GetWeikeListRetBean> request = new ApiRequest<>(new JsonCallback<GetWeikeListRetBean>() {
      @Override
      public void onFailure(String s, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        try {
          throw new ServerFailedException("202", s);
        }catch (ServerFailedException e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onError(String code, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
        showTipIfNeeded();

        try {
          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        }catch (Exception e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onSuccess(GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
      }
    }, GetWeikeListRetBean.class);

    if (isTeacherMode){
      request.request(this.getActivity(), ApiConfig.baseUrl, "/index.php",
              TaskRequestParams.getMyPublishAlbumParams(token, pageIndex, pageSize), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    } else {
      request.request(this.getActivity(), ApiConfig.baseUrl, "/index.php",
              TaskRequestParams.getMyPublishWeikeParams(token, pageIndex, pageSize), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
  }

  /**
   * Uses the same builder as loadPublishStatusList with flag "0" instead of "1"; teacher mode
   * sends weikeTypeCode and other modes albumTypeCode.
   */
  public final void loadSharedList(String token, String pageIndex, String pageSize) {
    ApiRequest<GetWeikeListRetBean> request = new ApiRequest<>(new JsonCallback<GetWeikeListRetBean>() {
      @Override
      public void onFailure(String s, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        try {
          throw new ServerFailedException("202", s);
        }catch (ServerFailedException e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onError(String code, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
        showTipIfNeeded();
        try {
          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        }catch (Exception e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onSuccess(GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
      }
    }, GetWeikeListRetBean.class);

    if (isTeacherMode){
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getSharedCourseListParams(token, weikeTypeCode, "0", pageIndex, pageSize),
              TaskType.POST, TaskCacheType.UN_READ_CACHE);
    } else {
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
              TaskRequestParams.getSharedCourseListParams(token, albumTypeCode, "0", pageIndex, pageSize),
              TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
  }

  /**
   * Takes the filters by position, so callers decide which filter lands in which request field.
   * The request is sent only in album mode, with the constants "0" and "1" around the paging and
   * filter values.
   */
  public void loadAlbumWeikeList(String token, String pageIndex, String pageSize,
                                 String weikeType, String filterKey, String tag){
    ApiRequest<GetWeikeListRetBean> request = new ApiRequest<>(new JsonCallback<GetWeikeListRetBean>() {
      @Override
      public void onFailure(String s, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        try {
          throw new ServerFailedException("202", s);
        }catch (ServerFailedException e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onError(String code, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
        showTipIfNeeded();
        try {
          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        }catch (Exception e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onSuccess(GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
      }
    }, GetWeikeListRetBean.class);

    if (isAlbumMode) {
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
              TaskRequestParams.getParentSchoolMyPublishWeikeParams(
                      token,
                      "0",
                      pageIndex, pageSize,
                      weikeType, filterKey,
                      tag, "1"
              ), TaskType.POST, TaskCacheType.UN_READ_CACHE);
      // Marked as loaded when the request leaves, not when it succeeds, so a failed first load is
      // not retried on the next visibility change.
      loadedOnce = true;
    }
  }

  /**
   * Same request as loadSharedList except for the flag "1"; the type code again follows teacher
   * mode.
   */
  public final void loadPublishStatusList(String token, String pageIndex, String pageSize) {
    ApiRequest<GetWeikeListRetBean> request = new ApiRequest<>(new JsonCallback<GetWeikeListRetBean>() {
      @Override
      public void onFailure(String s, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        try {
          throw new ServerFailedException("202", s);
        }catch (ServerFailedException e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onError(String code, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
        showTipIfNeeded();
        try {
          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        }catch (Exception e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onSuccess(GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
      }
    }, GetWeikeListRetBean.class);

    if (isTeacherMode){
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getSharedCourseListParams(token, weikeTypeCode , "1", pageIndex, pageSize),
              TaskType.POST, TaskCacheType.UN_READ_CACHE);
    } else {
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
              TaskRequestParams.getSharedCourseListParams(token, albumTypeCode, "1",pageIndex, pageSize),
              TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
  }

  /**
   * Unlike the other loaders, onError here never reports the code; it only updates the list and
   * checks the tip.
   */
  public final void loadPlainList(String token, String pageIndex, String pageSize) {
    ApiRequest<GetWeikeListRetBean> request = new ApiRequest<>(new JsonCallback<GetWeikeListRetBean>() {
      @Override
      public void onFailure(String s, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        try {
          throw new ServerFailedException("202", s);
        }catch (ServerFailedException e) {
          ErrorHandler.showException(getContext(), e);
        }
      }

      @Override
      public void onError(String code, GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
        showTipIfNeeded();
      }

      @Override
      public void onSuccess(GetWeikeListRetBean getWeikeListRetBean) {
        pullListView.onRefreshComplete();
        handleListResult(getWeikeListRetBean);
      }
    }, GetWeikeListRetBean.class);
    if (isTeacherMode){
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getWeikeListParams(token,"1", pageIndex, pageSize),
              TaskType.POST, TaskCacheType.UN_READ_CACHE);
    } else {
      request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
              TaskRequestParams.getAlbumListParams( token,"1",pageIndex, pageSize),
              TaskType.POST,
              TaskCacheType.UN_READ_CACHE);
    }
  }

  /**
   * Example: pageIndex 1 with 10 items clears and adds 10, then pageIndex becomes 2; a pull-up
   * returning 4 items makes 14 and pageIndex 3; another pull-up returning nothing adds nothing and
   * leaves pageIndex at 3, so the next pull-up asks for page 3 again.
   */
  public final void handleListResult(GetWeikeListRetBean ret) {
    if (pageIndex == 1) {
      // Clearing on page 1 makes a refresh replace the list; if page 1 comes back null or empty
      // the list ends empty and the empty view appears.
      itemList.clear();
    }

    if (ret != null && ret.getData() != null && ret.getData().size() > 0) {
      itemList.addAll(ret.getData());
      // Advancing only after a non-empty page keeps the cursor on the last page that may still
      // have data.
      pageIndex++;
    }

    // Always notified, even when nothing was added, so a cleared list is redrawn.
    adapter.notifyDataSetChanged();
  }

  public final void pullDown() {
    // Resetting before the request makes the response clear the list in handleListResult.
    pageIndex = 1;
    requestCurrentList();
  }

  public final void pullUp() {
    // Requests the page pageIndex already points to, which handleListResult advanced after the
    // last non-empty page.
    requestCurrentList();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.task_fragment_weike_list_te;
  }

  @Override
  public void initData() {
    // Filters start at "0" before the first request, because the filtered and album loaders send
    // them.
    filterKey = "0";
    filterLevel = "0";
    filterTag = "0";
    requestCurrentList();
  }

  public LinearLayout parentView;

  @Override
  public void initView(View view) {
    // parentView is the anchor for both the operation popup and the date popup.
    parentView = (LinearLayout) view.findViewById(R.id.parentView);

    // One helper is reused for every share and publish; refushData resets it before each
    // selection.
    attachHelper = new SelectUserHelper(getActivity());

    pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);

    itemList = new ArrayList<>();
    // The adapter holds this same list instance and handleListResult mutates it in place, so
    // itemList must not be reassigned after this point.
    adapter = new WeikeListAdapter(getActivity(), itemList, this);
    // Both pull directions are enabled, mapped below to pullDown for page 1 and pullUp for the
    // next page.
    pullListView.setMode(PullToRefreshBase.Mode.BOTH);
    pullListView.setAdapter(adapter);

    View emptyView = LayoutInflater
            .from(getActivity())
            .inflate(R.layout.empty_layout, null);
    // The inflated empty layout is shown by the list whenever the adapter has no rows.
    pullListView.setEmptyView(emptyView);

    pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        pullDown();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        pullUp();
      }
    });

    pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position 从 1 开始
        if (position > 0 ){
          // Row 0 is ignored and later rows map to itemList index position - 1, so the second row
          // opens the first item.
          doClickItem(position - 1);
        }
      }
    });

  }

  /**
   * Items whose obj_type_id is "501" or "505" open the native detail screen by id; any other type
   * opens its webapp_url in the web view, and an item with an empty url does nothing.
   */
  public final void doClickItem(int position) {
    WeikeListItemBean item = itemList.get(position);
    if ( !TextUtils.isEmpty(item.getObj_type_id())
            && (item.getObj_type_id().equals("501") || item.getObj_type_id().equals("505")) ) {
      TaskNavigator.openWeikeDetail(this.getActivity(), item.getId());
    }
    else {
      // 其他类型直接用 webapp 打开
      String webappUrl = item.getWebapp_url();
      if (!TextUtils.isEmpty(webappUrl)) {
        Intent it = new Intent(this.getActivity(), BaseWebviewActivity.class);
        SchemeParamsBean paramBean = new SchemeParamsBean();
        paramBean.setUrl(webappUrl);
        paramBean.setTitle(item.getName());
        // The web view receives the url and title in a SchemeParamsBean under "schema_info" and
        // the flag 1 under "keep_parent_intent".
        it.putExtra("schema_info", paramBean);
        it.putExtra("keep_parent_intent", 1);
        startActivity(it);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a RESULT_OK result is passed on; a cancelled picker leaves the menu choice without
    // sending anything.
    if (resultCode == Activity.RESULT_OK) {
      LogUtil.debug("DEBUG_TAG", "进入回调！");
      attachHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
        @Override
        public void onUsersSelected(ArrayList<SelectedUserBean> selectedUsers) {
          // Example: users (u1, org o1, type t1) and (u2, o2, t2) give userIds "u1,u2" and
          // checkIds "u1,o1,t1|u2,o2,t2"; separators are added only once userIds already holds
          // something.
          String userIds = "";
          String checkIds = "";
          for (SelectedUserBean bean : selectedUsers) {
            if (!userIds.isEmpty()) {
              userIds += ",";
              checkIds += "|";
            }
            userIds += bean.getUserId();
            checkIds += bean.getUserId() + "," + bean.getFromOrgId() + "," + bean.getFromOrgType();
          }
          // Teacher mode acts only on 0 (share with weikeTypeCode) and 2 (publishMooc); other
          // modes act on 0 (share with albumTypeCode) and on 2 or 6 (publishWeike with
          // customTime). The menu offers 6 only outside teacher mode.
          if (isTeacherMode) {
            if (selectedSettingId == 0)
              shareWeike(weikeTypeCode, "106", userIds);
            else if (selectedSettingId == 2)
              publishMooc(selectedId, checkIds);
          } else {
            if (selectedSettingId == 0)
              shareWeike(albumTypeCode, "106", userIds);
            else if (selectedSettingId == 2 || selectedSettingId == 6)//立即发布或者，定时发布；
              publishWeike(selectedId, checkIds, customTime);
          }
          // The list reload is sent right after the action request, without waiting for its
          // response. TaskWeikeListTeActivity.isReset is a static flag set for that activity to
          // read.
          pullDown();
          TaskWeikeListTeActivity.isReset = true;
        }

        @Override
        public void onTargetsSelected(String msg) {

        }
      });
    }
  }

  @Override
  public void onMoreClick(int position) {
    showOperationMenu(itemList.get(position));
  }

  /**
   * Sends modifyWeikeAlbumAuth with "2" and the recipient triplets in checkIds; the response code
   * 0 shows a success toast and any other code shows the server message.
   */
  public final void publishMooc(String selectedId, String checkIds) {
    ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
      @Override
      public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
        try {
          throw new ServerFailedException("202", s);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onError(String code, IllegalArgumentBean illegalArgumentBean) {
        try {

          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
        if (illegalArgumentBean.getCode() == 0) {

          Toast.makeText(AllLessonFragment.this.getContext(), "发布慕课成功！", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(AllLessonFragment.this.getContext(), illegalArgumentBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }, IllegalArgumentBean.class);
    netRequest.request(this.getActivity(), ApiConfig.baseUrl, "/index.php",
            RequestParamBuilder.modifyWeikeAlbumAuth(UserSession.getInstance().getToken(), selectedId,
                    "2", null,
                    checkIds, null), TaskType.POST,
            TaskCacheType.UN_READ_CACHE);
  }

  /**
   * The represent argument carries customTime: empty for an immediate publish, the picked time for
   * a scheduled one.
   */
  public final void publishWeike(String cid, String checkIds, String represent){
    ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
      @Override
      public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
        try {
          throw new ServerFailedException("202", s);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onError(String code, IllegalArgumentBean illegalArgumentBean) {
        try {

          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
        if (illegalArgumentBean.getCode() == 0) {

          Toast.makeText(AllLessonFragment.this.getContext(), "发布微课成功！", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(AllLessonFragment.this.getContext(), illegalArgumentBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }, IllegalArgumentBean.class);
    netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
            RequestParamBuilder.modifyWeikeAuth(
                    UserSession.getInstance().getToken(),
                    cid,
                    "2",
                    null,
                    checkIds,
                    null,
                    represent
            ),
            TaskType.POST, TaskCacheType.UN_READ_CACHE
    );
  }

  /**
   * The item id comes from the selectedId field, not from a parameter, so it must be the item
   * whose menu started the share; obj_type is always "106" from onActivityResult and userIds is
   * the comma list built there.
   */
  public final void shareWeike(String kind, String obj_type, String userIds) {
    ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
      @Override
      public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
        try {
          throw new ServerFailedException("202", s);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onError(String code, IllegalArgumentBean illegalArgumentBean) {
        try {

          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
        if (illegalArgumentBean.getCode() == 0) {

          Toast.makeText(AllLessonFragment.this.getContext(), "共享成功", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(AllLessonFragment.this.getContext(), illegalArgumentBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }, IllegalArgumentBean.class);
    netRequest.request(this.getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.courseShareParams(UserSession.getInstance().getToken(), kind, selectedId, obj_type, userIds), TaskType.POST,
            TaskCacheType.UN_READ_CACHE);
  }
  @Override
  public void refushData(SettingListBean settingListBean, int type) {
    // Only type 6 is handled, the type showOperationMenu passes to the popup. Choices 1, 3, 4, 5
    // and 7 send their request at once; 0 and 2 open the user picker; 6 opens the date popup,
    // which then opens the picker.
    if (type == 6) {
      selectedSettingId = settingListBean.getId();
      if (selectedSettingId == 1 || selectedSettingId == 3
              || selectedSettingId == 4 || selectedSettingId == 5 || selectedSettingId == 7) {
        // In teacher mode the final else serves choice 5; choice 7 never reaches it because that
        // entry is only offered outside teacher mode.
        if (isTeacherMode) {
          if (selectedSettingId == 1)
            cancelShareWeike(weikeTypeCode, selectedId);
          else if (selectedSettingId == 3)
            cancelPublishMooc(selectedId);
          else if (selectedSettingId == 4)
            collectWeike("3", selectedId);
          else
            cancelCollectWeike("3", selectedId);

        } else {
          // Outside teacher mode choice 3 cancels a publish with autoPublish 0 and choice 7
          // cancels a scheduled one with autoPublish 1; collection kinds are "1" here and "3" in
          // teacher mode.
          if (selectedSettingId == 1)
            cancelShareWeike(albumTypeCode, selectedId);
          else if (selectedSettingId == 3)
            cancelPublishWeike(selectedId, 0);
          else if (selectedSettingId == 4)
            collectWeike("1", selectedId);
          else if (selectedSettingId == 7)
            cancelPublishWeike(selectedId, 1);
          else
            cancelCollectWeike("1", selectedId);
        }
        // As in onActivityResult, the reload does not wait for the action's response.
        pullDown();
        TaskWeikeListTeActivity.isReset = true;
      } else if (selectedSettingId == 0) {//共享
        attachHelper.reset();
        // Share and publish start the picker with different selection codes; onActivityResult
        // later tells them apart only through selectedSettingId.
        attachHelper.startSelect("10100001");
      } else if (selectedSettingId == 2) {//立即发布；
        // Cleared so an immediate publish never reuses a time left from an earlier scheduled
        // choice.
        customTime = "";
        attachHelper.reset();
        attachHelper.startSelect("800001");
      } else if (selectedSettingId == 6) {//定时发布；
        // The popup opens on today's year, month and day, each formatted separately with
        // SimpleDateFormat.
        datePicker = new WheelDatePopup(
                getContext(),
                new WheelDatePopup.OnDateSelectListener() {
                  @Override
                  public void onDateSelected(Boolean isTime, String year, String month, String day, String hour, String minute) {
                    // Joined as year-month-day hour:minute from the strings the popup returns,
                    // without reformatting, and stored before the picker starts because
                    // onActivityResult reads it when the users come back.
                    customTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    attachHelper.reset();
                    attachHelper.startSelect("800001");
                  }
                },
                true,
                new SimpleDateFormat("yyyy").format(new Date()),
                new SimpleDateFormat("MM").format(new Date()),
                new SimpleDateFormat("dd").format(new Date())
        );
        datePicker.showAtBottom(parentView);
      }
    }
  }

  public final void showOperationMenu(WeikeListItemBean item) {
    // Captured before the popup opens, since the later actions read the field instead of taking
    // the item.
    selectedId = item.getId();
    SettingPopupHelper helper = new SettingPopupHelper(getContext(), this);
    List<SettingListBean> selectList = new ArrayList<>();
    {
      // The first entry, id -1, works as a heading; refushData has no branch for -1.
      SettingListBean s = new SettingListBean();
      s.setValue("操作");
      s.setId(-1);
      selectList.add(s);
    }
    {
      SettingListBean s = new SettingListBean();
      s.setValue("共享");
      s.setId(0);
      selectList.add(s);
    }
    // Overwritten by refushData once the user picks an entry.
    selectedSettingId = 0;
    // Only an exact flag value of 1 adds the entry, so share, publish and scheduled cancellations
    // appear only for items already in that state.
    if (item.share_flag == 1L) {//取消共享
      SettingListBean s = new SettingListBean();
      s.setValue("取消共享");
      s.setId(1);
      selectList.add(s);
    }
    {
      SettingListBean s = new SettingListBean();
      s.setValue("发布");
      s.setId(2);
      selectList.add(s);
    }
    if (item.published_flag == 1L) {//取消发布
      SettingListBean s = new SettingListBean();
      s.setValue("取消发布");
      s.setId(3);
      selectList.add(s);
    }
    // Scheduled publishing and its cancellation are offered only outside teacher mode, matching
    // the branches in refushData and onActivityResult.
    if (!isTeacherMode) {//我要发布
      {
        SettingListBean s = new SettingListBean();
        s.setValue("定时发布");
        s.setId(6);
        selectList.add(s);
      }
      if (item.active_flag == 1L) {//取消定时发布
        SettingListBean s = new SettingListBean();
        s.setValue("取消定时发布");
        s.setId(7);
        selectList.add(s);
      }
    }

    // Exactly one of collect (4) or cancel collect (5) is always offered, chosen by is_collection.
    if (item.is_collection == 1L) {//取消收藏
      SettingListBean s = new SettingListBean();
      s.setValue("取消收藏");
      s.setId(5);
      selectList.add(s);
    } else {
      SettingListBean s = new SettingListBean();
      s.setValue("收藏");
      s.setId(4);
      selectList.add(s);
    }

    // The 6 passed here is the type refushData requires before it acts on a choice.
    helper.showPopup(parentView, selectList, 6);

  }

  /**
   * 收藏微课
   */
  public final void collectWeike(String kind, String cid) {
    // kind is "3" in teacher mode and "1" otherwise, as chosen in refushData; a response code of 0
    // shows the success toast.
    ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
      @Override
      public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
        try {
          throw new ServerFailedException("202", s);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onError(String code, IllegalArgumentBean illegalArgumentBean) {
        try {

          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
        if (illegalArgumentBean.getCode() == 0) {

          Toast.makeText(AllLessonFragment.this.getContext(), "收藏成功！", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(AllLessonFragment.this.getContext(), illegalArgumentBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }, IllegalArgumentBean.class);
    netRequest.request(this.getActivity(), ApiConfig.baseUrl, "/index.php",
            RequestParamBuilder.addCollection(UserSession.getInstance().getToken(), kind, cid),
            TaskType.POST,
            TaskCacheType.UN_READ_CACHE);
  }

  /**
   * 取消收藏微课
   */
  public final void cancelCollectWeike(String kind, String cid) {
    // Takes the same kind and item id as collectWeike and removes the collection through
    // deleteCollection.
    ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
      @Override
      public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
        try {
          throw new ServerFailedException("202", s);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onError(String code, IllegalArgumentBean illegalArgumentBean) {
        try {

          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
        if (illegalArgumentBean.getCode() == 0) {

          Toast.makeText(AllLessonFragment.this.getContext(), "取消收藏成功！", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(AllLessonFragment.this.getContext(), illegalArgumentBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }, IllegalArgumentBean.class);
    netRequest.request(this.getActivity(), ApiConfig.baseUrl, "/index.php",
            RequestParamBuilder.deleteCollection(UserSession.getInstance().getToken(), kind, cid),
            TaskType.POST,
            TaskCacheType.UN_READ_CACHE);
  }

  /**
   * 取消共享
   */
  public final void cancelShareWeike(String kind, String cid) {
    // kind is weikeTypeCode in teacher mode and albumTypeCode otherwise, matching the code used
    // when sharing.
    ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
      @Override
      public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
        try {
          throw new ServerFailedException("202", s);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onError(String code, IllegalArgumentBean illegalArgumentBean) {
        try {
          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
        if (illegalArgumentBean.getCode() == 0) {

          Toast.makeText(AllLessonFragment.this.getContext(), "取消共享成功！", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(AllLessonFragment.this.getContext(), illegalArgumentBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }, IllegalArgumentBean.class);
    netRequest.request(this.getActivity(), ApiConfig.baseUrl, "/index.php",
            TaskRequestParams.delCourseShareParams(UserSession.getInstance().getToken(), kind, cid),
            TaskType.POST,
            TaskCacheType.UN_READ_CACHE);
  }

  /**
   * 取消慕课发布
   */
  public final void cancelPublishMooc(String selectedId) {
    // Reached only in teacher mode through choice 3; other modes cancel through cancelPublishWeike
    // instead.
    ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
      @Override
      public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
        try {
          throw new ServerFailedException("202", s);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onError(String code, IllegalArgumentBean illegalArgumentBean) {
        try {

          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
        if (illegalArgumentBean.getCode() == 0) {

          Toast.makeText(AllLessonFragment.this.getContext(), "取消慕课发布成功！", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(AllLessonFragment.this.getContext(), illegalArgumentBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }, IllegalArgumentBean.class);
    netRequest.request(this.getActivity(), ApiConfig.baseUrl, "/index.php",
            TaskRequestParams.deleteAlbumAuthParams(UserSession.getInstance().getToken(), selectedId),
            TaskType.POST,
            TaskCacheType.UN_READ_CACHE);
  }

  /**
   * 取消发布
   */
  public final void cancelPublishWeike(String selectedId, int autoPublish) {
    // autoPublish is 0 for cancelling a publish and 1 for cancelling a scheduled publish, and it
    // is sent as the string "0" or "1".
    ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
      @Override
      public void onFailure(String s, IllegalArgumentBean illegalArgumentBean) {
        try {
          throw new ServerFailedException("202", s);
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onError(String code, IllegalArgumentBean illegalArgumentBean) {
        try {

          if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
            throw new ServerFailedException("201", code);
          }
        } catch (ServerFailedException e) {
          ErrorHandler.showException(AllLessonFragment.this.getActivity(), e);
        }
      }

      @Override
      public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
        if (illegalArgumentBean.getCode() == 0) {

          Toast.makeText(AllLessonFragment.this.getContext(), "取消微课发布成功！", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(AllLessonFragment.this.getContext(), illegalArgumentBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    }, IllegalArgumentBean.class);
    netRequest.request(this.getActivity(), ApiConfig.baseUrl, "/index.php",
            TaskRequestParams.deleteWeikeAuthParams(UserSession.getInstance().getToken(), selectedId, "" + autoPublish),
            TaskType.POST,
            TaskCacheType.UN_READ_CACHE);
  }
}
