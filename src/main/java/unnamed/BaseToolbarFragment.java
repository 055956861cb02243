/*
 * Base for list screens with a custom Toolbar laid over a pull-to-refresh list. initView sets up
 * the toolbar, the list, a scroll listener and the bottom container, in that order. Subclasses
 * supply the title, menu text and icons, back-button visibility, and the list and container setup
 * through the abstract hooks. The toolbarTransparent flag, shared by the scroll listener and
 * applyToolbarStyle, chooses between a transparent style with white text and an opaque style that
 * depends on getToolbarType. The style is reapplied only when the flag flips, so ordinary
 * scrolling does not restyle the toolbar on every event.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.R;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;

/**
 * 此类是带有Toobar的列表
 */
public abstract class BaseToolbarFragment extends BaseFragment2{
    public Toolbar toolbar;
    public LinearLayout bottomContainer; // 底部容器
    public PullToRefreshListView listView;
    public TextView  backButton;
    public TextView  titleView ;
    public TextView  menuButton ;
    public View rootView;

    /**
     * Starts true because initToolbar applies the transparent style; the scroll listener keeps it
     * in step with the style shown.
     */
    public boolean  toolbarTransparent = true;

    @Override
    public void initView(View v) {
        rootView = v.findViewById(R.id.frg_rootView);
        // initToolbar runs before the list exists, so toolbar and its buttons are already set when
        // the first scroll event reaches applyToolbarStyle.
        initToolbar(v);
        listView =(PullToRefreshListView) v.findViewById(R.id.pullListView);
        // This subclass hook runs before the scroll listener below is attached, so any scroll
        // listener it sets on the refreshable view is replaced.
        initListView(listView);
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Switches to the opaque style once the first visible row index passes 1 (for
                // example 2), and back to transparent at 0 or 1. Each branch fires only when the
                // flag changes, so restyling happens once per crossing.
                if (firstVisibleItem > 1 && toolbarTransparent){
                        toolbarTransparent = false;
                        refreshToolbarStyle(BaseToolbarFragment.this, toolbarTransparent);
                } else if(firstVisibleItem <=1 && !toolbarTransparent){
                    if(!toolbarTransparent)
                        toolbarTransparent = true;
                        refreshToolbarStyle(BaseToolbarFragment.this, toolbarTransparent);
                }
            }
        });

        bottomContainer = (LinearLayout) v.findViewById(R.id.ll_bottom_container);
        initBottomContainer(bottomContainer);
    }

    @Override
    public int getLayoutResId(){
        return R.layout.base_fragment_list_with_toolbar_layout;
    }

    public final void initToolbar(View v) {
        toolbar =(Toolbar) v.findViewById(R.id.frg_immerse_toolbar);
        backButton =(TextView) toolbar.findViewById(R.id.frg_nav_back) ;
        titleView =(TextView) toolbar.findViewById(R.id.frg_nav_title);
        menuButton =(TextView) toolbar.findViewById(R.id.frg_nav_right);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuPressed();
            }
        });
        if(!TextUtils.isEmpty(getTitle())) {
            titleView.setText(getTitle());
        } else {
        	titleView.setText("");
        }
        // Reads the layout height and increases it in place by the status bar height, then pads
        // the top by the same amount, so the buttons sit below a status bar drawn over the
        // toolbar.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        // Starts in the transparent style, matching toolbarTransparent's initial value.
        applyToolbarStyle(true);
    }

    /**
     * Static entry used by the anonymous scroll listener; it only forwards to the instance method.
     */
    public static void refreshToolbarStyle(BaseToolbarFragment fragment, boolean mode){
        fragment.applyToolbarStyle(mode);
    }

    /**
     * mode true applies the transparent style and false the opaque one. Both branches redo the
     * back-button and menu setup, so either style can follow the other.
     */
    public final void applyToolbarStyle(boolean mode){
        // Guards calls made before initToolbar has found the toolbar.
        if(toolbar==null) return;
        if(mode){
            // 把Toolbar的背景色搞透明
            // 导航主题颜色转白色
            if(isDisplayHomeAsUpEnabled()){
                backButton.setVisibility(View.VISIBLE);
                Drawable imgLeftDrawable = getResources().getDrawable(R.drawable.base_nav_back_icon);
                imgLeftDrawable.setBounds(0, 0, imgLeftDrawable.getIntrinsicWidth(), imgLeftDrawable.getIntrinsicHeight());
                backButton.setCompoundDrawables(imgLeftDrawable, null, null, null);
            }else{
                backButton.setVisibility(View.GONE);
            }
            // The menu is hidden only when there is no menu title and no usable first icon (a null
            // array, an empty one, or 0 at index 0). For example, title "" with icons {0} hides
            // it, while title "" with a non-zero first icon shows it.
            if (TextUtils.isEmpty(getMenuTitle()) && (getMenuIcons() == null || getMenuIcons().length<=0 || (getMenuIcons().length>0 && getMenuIcons()[0]==0))){
                menuButton.setVisibility(View.GONE);
            } else {
                menuButton.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(getMenuTitle())){
                    menuButton.setText(getMenuTitle());
                }else{
                	menuButton.setText("");
                }

                if(getMenuIcons() !=null && getMenuIcons().length >0 && getMenuIcons()[0]!=0) {
                    Drawable imgRightDrawable = getResources().getDrawable(getMenuIcons()[0]);
                    imgRightDrawable.setBounds(0, 0, imgRightDrawable.getIntrinsicWidth(), imgRightDrawable.getIntrinsicHeight());
                    // The icon goes in the left compound slot, before any menu text. setBounds is
                    // needed because setCompoundDrawables draws nothing for a drawable with empty
                    // bounds.
                    menuButton.setCompoundDrawables(imgRightDrawable, null, null, null);
                }
            }
            // Fully transparent background with white text; StatusBarUtils also makes the status
            // bar transparent.
            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            menuButton.setTextColor(Color.parseColor("#FFFFFF"));
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
            StatusBarUtils.setTransparent(getActivity());
        }else{
            if(isDisplayHomeAsUpEnabled()){
                backButton.setVisibility(View.VISIBLE);
                Drawable imgLeftDrawable = getResources().getDrawable(R.drawable.base_nav_back_dark_icon);
                // Toolbar type 0 keeps the light back icon in the opaque style; every other type
                // uses the dark one.
                if(getToolbarType() == 0){
                    imgLeftDrawable= getResources().getDrawable(R.drawable.base_nav_back_icon);
                }
                imgLeftDrawable.setBounds(0, 0, imgLeftDrawable.getIntrinsicWidth(), imgLeftDrawable.getIntrinsicHeight());
                backButton.setCompoundDrawables(imgLeftDrawable, null, null, null);
            }else{
                backButton.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(getMenuTitle()) && (getMenuIcons() == null || getMenuIcons().length<=0 || (getMenuIcons().length>0 && getMenuIcons()[0]==0))){
                menuButton.setVisibility(View.GONE);
            } else {
                menuButton.setVisibility(View.VISIBLE);
                
                if(!TextUtils.isEmpty(getMenuTitle())){
                    menuButton.setText(getMenuTitle());
                }else{
                	menuButton.setText("");
                }
                
                if(getMenuIcons() !=null && getMenuIcons().length >0 && getMenuIcons()[0]!=0) {
                    Drawable imgRightDrawable = getResources().getDrawable(getMenuIcons()[0]);
                    // In the opaque style with a non-zero toolbar type, a non-zero second icon
                    // replaces the first. Icons {a, b} show b, while {a} or {a, 0} show a.
                    if(getToolbarType() != 0 && getMenuIcons().length >1 && getMenuIcons()[1]!=0){
                        imgRightDrawable = getResources().getDrawable(getMenuIcons()[1]);
                    }
                    imgRightDrawable.setBounds(0, 0, imgRightDrawable.getIntrinsicWidth(), imgRightDrawable.getIntrinsicHeight());
                    menuButton.setCompoundDrawables(imgRightDrawable, null, null, null);
                }
                
            }
            // Type 0 draws the bg_toolbar_background drawable with white text; other types use the
            // backgroud_while_bg color with #333333 text.
            if(getToolbarType() == 0) {
                toolbar.setBackgroundResource(R.drawable.bg_toolbar_background);
                menuButton.setTextColor(Color.parseColor("#FFFFFF"));
                titleView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.backgroud_while_bg));
                menuButton.setTextColor(Color.parseColor("#333333"));
                titleView.setTextColor(Color.parseColor("#333333"));
            }

            if(getToolbarType() != 0){
                // Only non-zero types switch the status bar text to dark, matching their dark
                // toolbar text.
                StatusBarUtils.setDarkText(getActivity(),StatusBarUtils.getMode(getActivity()));
            }
        }
    }

    /**
     * Chooses the opaque-style variant; applyToolbarStyle only distinguishes 0 from non-zero.
     * Subclasses may override it, and the default comes from ToolbarUtils.
     */
    public int getToolbarType(){
        return ToolbarUtils.getDefaultToolbarType();
    }

    /**
     * The default back action finishes the hosting activity, so the fragment must be attached.
     */
    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * Empty by default; the menu button calls it on click.
     */
    public void onMenuPressed() {
    }

    public abstract boolean isDisplayHomeAsUpEnabled();
    public abstract String getMenuTitle();
    public abstract int[] getMenuIcons();

    public abstract void initListView(PullToRefreshListView listView);
    public abstract void initBottomContainer(LinearLayout container);

    public abstract String getTitle();
    public TextView  getTitleView(){
        return titleView;
    }
}
