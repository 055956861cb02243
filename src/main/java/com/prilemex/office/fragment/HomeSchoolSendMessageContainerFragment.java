/*
 * Toolbar container with a single tab holding HomeSchoolSendMessageFragment for posting or
 * replying to a message. initTitleFragment picks the tab title: a title supplied for the toolbar
 * wins; otherwise initParam reads the bundle, and a nonzero target_type produces a reply title.
 * Inside HomeSchoolSendMessagePadActivity the bar drops the status bar and shows text back and
 * menu buttons. Pressing the menu submits the current fragment.
 */
package com.prilemex.office.fragment;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.prilemex.office.activity.HomeSchoolSendMessagePadActivity;

import java.util.ArrayList;

import unnamed.ToolbarTabFragment;
import unnamed.ToolbarUtils;

public class HomeSchoolSendMessageContainerFragment extends ToolbarTabFragment {
    private int type = 0;
    private int toolbarType;
    private String id;
    private String pid;
    private String puid;
    private String puser;

    /**
     * Fields are reset first, so with no bundle type stays 0 and the strings stay null.
     * toolbarType is not reset and keeps its last value.
     */
    private void initParam() {
        BaseBundle bundle = getBundle();
        this.type = 0;
        this.id = null;
        this.pid = null;
        this.puid = null;
        this.puser = null;
        if (bundle != null) {
            this.type = bundle.getInt("target_type");
            this.id = bundle.getString("target_id");
            this.pid = bundle.getString("pid");
            this.puid = bundle.getString("puid");
            this.puser = bundle.getString("puser");
            this.toolbarType = bundle.getInt("toolbar_type", -1);
        }
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        String title = ToolbarUtils.getTitle(getBundle());
        if (TextUtils.isEmpty(title)) {
            initParam();
            // A nonzero type means a reply: a puser of "A" gives "回复A", and an empty puser gives
            // "回复留言". Type 0 gives "发布留言".
            if (this.type != 0) {
                if (!TextUtils.isEmpty(this.puser)) {
                    title = "回复" + this.puser;
                } else {
                    title = "回复留言";
                }
            } else {
                title = "发布留言";
            }
        }

        ArrayList<String[]> list = new ArrayList<>();
        // Each entry pairs the tab title with the class name of the fragment to create.
        list.add(new String[]{title, HomeSchoolSendMessageFragment.class.getName()});
        return list;
    }

    @Override
    public boolean isNeedStatusBar() {
        if (getActivity() instanceof HomeSchoolSendMessagePadActivity) {
            return false;
        }

        return true;
    }

    @Override
    public void onMenuPressed() {
        // The instanceof check makes the menu do nothing when the current tab is not the send
        // fragment.
        if (getCurFragment() instanceof HomeSchoolSendMessageFragment) {
            ((HomeSchoolSendMessageFragment) getCurFragment()).doSubmit();
        }
    }

    @Override
    public String getBackTitle() {
        // Only the pad activity gets a text back button; other activities get null.
        if (getActivity() instanceof HomeSchoolSendMessagePadActivity) {
            return "取消";
        }

        return null;
    }

    @Override
    public String getMenuTitle() {
        if (getActivity() instanceof HomeSchoolSendMessagePadActivity) {
            return "确定";
        }

        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean hideOnSingleTab() {
        return false;
    }

    @Override
    public void initData() {

    }
}
