/*
 * Abstract base activity whose subclasses supply a FragmentBuilder through initTab; onCreate
 * stores that builder so getFragmentBuilder can return it afterwards, and each subclass must
 * implement dealloc.
 */
package unnamed;

import android.os.Bundle;

/**
 * onCreate builds the tabs through initTab once the layout and views are set up.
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
        // The field stays null until this line runs, so getFragmentBuilder called before onCreate
        // returns null.
        setFragmentBuilder(initTab());
    }

    public FragmentBuilder getFragmentBuilder() {
        return this.fragmentBuilder;
    }

    public void setFragmentBuilder(FragmentBuilder fragmentBuilder) {
        this.fragmentBuilder = fragmentBuilder;
    }
}
