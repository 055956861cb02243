package unnamed;

/**
 * Toolbar screen whose layout brings its own title bar: the base toolbar stays hidden.
 */
public abstract class BaseCustomToolbarActivity extends BaseToolbarActivity {

    @Override
    public int getToolbarType() {
        return TOOLBAR_TYPE_HIDE;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
}
