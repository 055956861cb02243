package unnamed;

/**
 * Fragment screen without the base toolbar: its fragments draw their own title bar.
 */
public abstract class BaseMultiFragmentActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public int getToolbarType() {
        return TOOLBAR_TYPE_HIDE;
    }

    @Override
    public boolean disableScroll() {
        return true;
    }

    @Override
    public void dealloc() {
    }
}
