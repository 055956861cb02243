package unnamed;

import android.os.Bundle;

/**
 * onCreate never calls initTab here. fragmentBuilder stays null until setFragmentBuilder is
 * called.
 */
public abstract class BaseTabActivity extends BaseToolbarActivity {
    public static final String TAG = LogUtil.buildTag(BaseTabActivity.class);

    public FragmentBuilder fragmentBuilder;

    @Override
    public abstract void dealloc();

    public abstract FragmentBuilder initTab();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public FragmentBuilder getFragmentBuilder() {
        return this.fragmentBuilder;
    }

    public void setFragmentBuilder(FragmentBuilder fragmentBuilder) {
        this.fragmentBuilder = fragmentBuilder;
    }
}
