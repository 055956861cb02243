package unnamed;

/**
 * 可懒加载fragment
 */
public abstract class LazyLoadFragment extends BaseFragment2 {

    public static final String logTag = LogUtil.buildTag(LazyLoadFragment.class);

    public boolean dataLoaded = false;

    private boolean visiblePending = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.info(logTag, "isVisibleToUser:" + isVisibleToUser);
        // Before the view exists, a visible hint is kept for onResume.
        if (getView() == null) {
            visiblePending = isVisibleToUser;
            return;
        }
        // Visibility callbacks fire on every hint change once the view exists, before any loading.
        if (isVisibleToUser)
            onUserVisible();
        else
            onUserInvisible();

        // Loads at most once per instance; the flag is set before lazyLoad, so a hint raised
        // during loading does not load again.
        if (isVisibleToUser && !isDataLoaded()) {
            dataLoaded = true;
            lazyLoad();
        }
    }

    /**
     * A host that gives no visibility hint (a plain transaction, or a pager that resumes only its
     * current page) shows the fragment when it resumes; a pager that hides a page gives it a false
     * hint first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (visiblePending && getUserVisibleHint()) {
            visiblePending = false;
            onUserVisible();
        }
        if (getUserVisibleHint() && !isDataLoaded()) {
            dataLoaded = true;
            lazyLoad();
        }
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * 不可见
     */
    public abstract void onUserInvisible();

    /**
     * 加载数据
     */
    public abstract void lazyLoad();

    /**
     * 可见
     */
    public abstract void onUserVisible();
}
