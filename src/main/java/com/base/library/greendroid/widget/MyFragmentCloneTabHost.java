/*
 * Keeps two tab lists side by side: TabSpec entries, whose lazily created indicator views are
 * stacked in a content FrameLayout with only the current one visible, and TabInfo entries, which
 * map a tag to a Fragment class and its arguments. setup must run before fragment tabs are added,
 * because that path uses the context and FragmentManager it stores. setCurrentTab swaps the
 * visible indicator view. onTabChanged and onAttachedToWindow call switchToTab, which detaches the
 * old fragment and attaches, or first creates, the one with the matching tag inside a transaction
 * the caller commits. The current tag survives instance-state saves through SavedState.
 */
package com.base.library.greendroid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;

public class MyFragmentCloneTabHost extends FrameLayout{
	

    public static final String TAG = LogUtil.buildTag(MyFragmentCloneTabHost.class);
    /**
     * Found by setup under tabContentId; setCurrentTab adds the indicator views here.
     */
    public FrameLayout contentFrame;//tabWidget内容
    /**
     * Index into tabSpecs; -1 means nothing is selected yet, and that value is what lets the first
     * addTab select index 0.
     */
    public int mCurrentTab = -1;//当前选卡
    public View currentTabView = null;//当前选卡内容

	public Context context;
    public FragmentManager fragmentManager;
    public int tabContentId;
    
    /**
     * Matched to tabSpecs by tag, not by position; switchToTab searches this list.
     */
    public final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
    public List<TabSpec> tabSpecs = new ArrayList<TabSpec>(2);

    
    /**
     * Looked up with the same tabContentId as contentFrame when still null, and fragments are
     * added to the container with that id, so both fields normally refer to one FrameLayout.
     */
    public FrameLayout tabContentFrame;//fragment内容
    
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; while false, onTabChanged
     * does nothing and addTab skips the fragment lookup.
     */
    public boolean attached;
    /**
     * The TabInfo whose fragment is attached; switchToTab compares against it by reference to
     * decide whether any transaction work is needed.
     */
    public TabInfo currentTabInfo;//当前选卡
    public Fragment currentFragment = null;//当前选卡内容
    
    
    public MyFragmentCloneTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }
    
    public MyFragmentCloneTabHost(Context context) {
        super(context, null);
        readAttributes(context, null);
    }
    
	//读取属性
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Reads android:inflatedId as the default content id, 0 when absent; setup replaces it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inflatedId}, 0, 0);
        tabContentId = a.getResourceId(0, 0);
        a.recycle();
    }
    
    public void setup(Context context, FragmentManager fragmentManager, int tabContentId) {
        // Throws when no view with this id is found, so the layout must contain the frame before
        // setup runs.
        contentFrame = (FrameLayout) findViewById(tabContentId);
        if (contentFrame == null) {
            throw new RuntimeException("Your TabHost must have a FrameLayout whose id attribute is 'android.R.id.tabcontent'");
        }
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.tabContentId = tabContentId;
        // Looks the frame up only while tabContentFrame is null, so a second setup call keeps the
        // first frame.
        ensureTabContent();
        tabContentFrame.setId(tabContentId);
    }
    
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentTabByTag(ss.currentTag);
    }
       
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Null when no tab is selected; SavedState writes it as a null string.
        ss.currentTag = getCurrentTabTag();
        return ss;
    }
    
	//添加一个选卡tab
    public void addTab(TabSpec tabSpec) {
        // The spec must already carry an indicator from setContent, because setCurrentTab calls
        // hide and getView on it.
        tabSpecs.add(tabSpec);
        // Only the first tab added is selected automatically: after adding "a" then "b",
        // mCurrentTab stays 0.
        if (mCurrentTab == -1) {
            setCurrentTab(0);
        }
    }
    
	public void addTab(TabSpec tabSpec,Class<?> cls,Bundle args){
        // The indicator content is an empty zero-sized placeholder, since the fragment supplies
        // the real content.
        tabSpec.setContent(new DummyTabFactory(context));
        LogUtil.debug(TAG, "addTab...");
        String tag = tabSpec.getTag();

        TabInfo tabInfo = new TabInfo(tag, cls, args);

        if (attached) {
            // If we are already attached to the window, then check to make
            // sure this tab's fragment is inactive if it exists.
        	tabInfo.fragment = fragmentManager.findFragmentByTag(tag);
            // Detaching rather than removing keeps the fragment in the manager, so switchToTab can
            // reattach it instead of creating a new instance.
            if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
            	FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.detach(tabInfo.fragment);
                ft.commit();
            }
        }
        
        getmTabs().add(tabInfo);
        addTab(tabSpec);
	}
	
	public TabSpec newTabSpec(String tag) {
        return new TabSpec(tag);
    }

    public final void ensureTabContent() {
    	// After this returns without throwing, tabContentFrame is non-null.
    	if (tabContentFrame == null) {
    		tabContentFrame = (FrameLayout)findViewById(tabContentId);
    		if (tabContentFrame == null) {
    			throw new IllegalStateException("No tab content FrameLayout found for id "+ tabContentId);
    		}
    	}
    }
    
    public String getCurrentTabTag() {
        // Returns null for -1 or for an index past the end of tabSpecs.
        if (mCurrentTab >= 0 && mCurrentTab < tabSpecs.size()) {
            return tabSpecs.get(mCurrentTab).getTag();
        }
        return null;
    }
    
    //在挂到当前window的时候
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.debug(TAG, "onAttachedToWindow...");
        String currentTabTag = getCurrentTabTag();

        // One transaction, created only when something must be detached, is shared with
        // switchToTab so the detaches and the switch commit together.
        FragmentTransaction ft = null;
        for (int i = 0; i < getmTabs().size(); i++) {
            TabInfo tab = getmTabs().get(i);
            // Refreshes each reference from the manager, leaving null when no fragment exists
            // under that tag.
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTabTag)) {
                    // The fragment for this tab is already there and active, and it is what we really
                    // want to have shown at the moment.
                    currentTabInfo = tab;
                } else {
                    // This fragment was restored in the active state, but is not the current Tab.
                    // Deactivate it.
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }
        attached = true;
        // Example: tags "a" and "b", current "a", both found active: "a" becomes currentTabInfo,
        // "b" is detached, and switchToTab("a") sees no change and returns the same transaction
        // for commit.
        ft = switchToTab(currentTabTag, ft);
        if (ft != null) {
            ft.commit();
            // Runs the committed changes now instead of leaving them queued.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.debug(TAG, "onDetachedFromWindow...");
        // Until the view is attached again, onTabChanged does nothing.
        attached = false;
    }
    
    // Looks up the matching tab but does not switch to it.
    public void setCurrentTabByTag(String tag) { 
        for (int i = 0; i < tabSpecs.size(); i++) {
        	
        	if (tabSpecs.get(i).getTag().equals(tag)) {
                break;
            }
        }
    }

    public void setCurrentTab(int index) {

        // Out-of-range indexes are ignored silently, including any index when no tabs exist.
        if (index < 0 || index >= tabSpecs.size()) {
            return;
        }

        // Reselecting the current tab does nothing, so its view is not hidden and shown again.
        if (index == mCurrentTab) {
            return;
        }

        //处理tab
        if (mCurrentTab != -1) {
            // The old indicator view stays in contentFrame as GONE and is reused when selected
            // again.
            TabSpec.getIndicator(tabSpecs.get(mCurrentTab)).hide();
        }

        mCurrentTab = index;

        currentTabView = TabSpec.getIndicator(tabSpecs.get(index)).getView();
        
        // A view that already has a parent was added on an earlier selection; adding it a second
        // time would throw IllegalStateException.
        if (currentTabView.getParent() == null) {
            contentFrame.addView(currentTabView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
    
    /**
     * Only fragments change here; mCurrentTab and the indicator views change only through
     * setCurrentTab, so the two stay in step only if both are called.
     */
    public void onTabChanged(String tabId) {
        LogUtil.debug(TAG, "onTabChanged:" + tabId);
        if (attached) {
            FragmentTransaction ft = switchToTab(tabId, null);
            //提交fragment事务
            if (ft != null) {
                ft.commit();
            }
        }
    }
    
	/**
	 * Returns the given transaction, a new one when a switch is needed, or null when nothing
	 * changed and none was passed in; the caller must commit it.
	 */
	public final FragmentTransaction switchToTab(String tabId,FragmentTransaction ft) {
        TabInfo newTab = null;
        
        for (int i = 0; i < getmTabs().size(); i++) {
        	TabInfo tab = getmTabs().get(i);
            // The last matching TabInfo wins. An unknown or null tabId leaves newTab null, so the
            // current fragment is detached and none is shown.
            if (TabInfo.getTag(tab).equals(tabId)) {
                newTab = tab;
            }
        }
        
        if (currentTabInfo != newTab) {
            if (ft == null) {
                ft = fragmentManager.beginTransaction();
            }
            if (currentTabInfo != null && TabInfo.getFragment(currentTabInfo) != null) {
            	ft.detach(TabInfo.getFragment(currentTabInfo));
            }
            if (newTab != null) {
                if (TabInfo.getFragment(newTab) == null) {
                	// Creates the fragment reflectively from its class name with the stored
                	// arguments; the listener is notified only on this first-creation branch, not
                	// on reattach.
                	TabInfo.setFragment(newTab, Fragment.instantiate(context,TabInfo.getClazz(newTab).getName(), TabInfo.getArgs(newTab)));
                	ft.add(tabContentId, TabInfo.getFragment(newTab), TabInfo.getTag(newTab));
                	this.setCurFragment(TabInfo.getFragment(newTab));
                	
                	if(getChanagedListener() != null){
                		getChanagedListener().onChanaged(TabInfo.getFragment(newTab));
                	}
                } else {
                	// Reattaching restores the view of a fragment the manager still holds.
                	ft.attach(TabInfo.getFragment(newTab));
                	this.setCurFragment(TabInfo.getFragment(newTab));
                }
            }
            currentTabInfo = newTab;
        }
        return ft;
    }

	/**
	 * Produces an empty View with zero minimum size for any tag.
	 */
	public static class DummyTabFactory implements TabContentFactory {

        public final Context context;

        public DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
	
	/**
     * Interface definition for a callback to be invoked when a tab's fragment is first created.
     */
    public interface ChangedListener {
    	void onChanaged(Fragment currentFragment);
    }
    
	public interface TabContentFactory {
        View createTabContent(String tag);
    }
    
    //======用于由于tab切屏需要处理fragment事务================================ 
    
    // 表示每个fragment内容的容器
    public static final class TabInfo {
        /**
         * Used both as the FragmentManager tag and to match TabSpec tags.
         */
        public final String tag;
        public final Class<?> clazz;
        public final Bundle args;
        /**
         * Null until a fragment is created or found by tag; kept across detaches so it can be
         * reattached.
         */
        public Fragment fragment;
        
        public static String getTag(TabInfo info) {
			return info.tag;
		}
        
        public static Bundle getArgs(TabInfo tabInfo) {
			return tabInfo.args;
		}
        
        public static Class getClazz(TabInfo tabInfo) {
			return tabInfo.clazz;
		}

		public TabInfo(String _tag, Class<?> _class, Bundle _args) {
            tag = _tag;
            clazz = _class;
            args = _args;
        }

		public static Fragment getFragment(TabInfo tabInfo) {
			return tabInfo.fragment;
		}

		public static void setFragment(TabInfo tabInfo, Fragment fragment) {
			tabInfo.fragment = fragment;
		}
    }
    
    //==============================================================  
    
    public static class TabSpec {
    	
        public String tag;
        public TabContent indicator;
        
        public TabSpec(String _tag) {
            this.tag = _tag;
        }
        
        public String getTag() {
            return tag;
        }

        public TabSpec setContent(TabContentFactory contentFactory) {
            // Each call replaces the indicator and drops any view it created earlier; the label
            // passed to the factory is this spec's tag.
            indicator = new LabeledTabContent(tag, contentFactory);
            return this;
        }
        
        public static TabContent getIndicator(TabSpec tabSpec) {
			return tabSpec.indicator;
		}
    }
    
	public interface TabContent {
        View getView();
        void hide();
    }
    
    public static class LabeledTabContent implements TabContent {
        public final CharSequence label;
        public TabContentFactory factory;
        public View view;
        
        public LabeledTabContent(CharSequence label_, TabContentFactory factory_) {
            this.label = label_;
            this.factory = factory_;
        }
        
        @Override
        public View getView() {
            // Created once and cached; later calls only make it visible again.
            if (view == null) {
                view = factory.createTabContent(label.toString());
            }
            view.setVisibility(View.VISIBLE);
            return view;
        }
        
        @Override
        public void hide() {
        	// Valid only after getView has created the view; setCurrentTab calls hide only on the
        	// previously shown tab, which meets that.
        	view.setVisibility(View.GONE);
        }
    }
    
    public static class SavedState extends BaseSavedState {
        public String currentTag;
        
		public SavedState(Parcelable superState) {
			super(superState);
		}
		
		public SavedState(Parcel in) {
			super(in);
			// Must read in the order writeToParcel writes: superclass state first, then the tag.
			currentTag = in.readString();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(currentTag);
		}
		
		@Override
		public String toString() {
			
			return "FragmentTabHost.SavedState{"+ Integer.toHexString(System.identityHashCode(this)) + " curTab=" + currentTag + "}";
		}

		/**
		 * Parcelable uses this to rebuild the state from a parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			
		    @Override
		    public SavedState createFromParcel(Parcel in) {
		        return new SavedState(in);
		    }
		    @Override
		    public SavedState[] newArray(int size) {
		        return new SavedState[size];
		    }
		};
    }

    /**
     * Returns the live list that switchToTab and addTab change.
     */
    public ArrayList<TabInfo> getmTabs() {
		return tabInfos;
	}

	public ChangedListener getChanagedListener() {
		return changedListener;
	}

	public void setChanagedListener(ChangedListener changedListener) {
		this.changedListener = changedListener;
	}

	public Fragment getCurFragment() {
		return currentFragment;
	}

	public void setCurFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}
    
	/**
	 * Null by default; when set, it is told only when switchToTab creates a fragment.
	 */
	public ChangedListener changedListener;
}
