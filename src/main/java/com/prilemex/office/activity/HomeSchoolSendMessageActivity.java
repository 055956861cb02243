/*
 * Hosts HomeSchoolSendMessageContainerFragment either to post a new message or to reply to one,
 * choosing the toolbar title to match. Each time getToolbarTitle runs it calls initParam to copy
 * the bundle into fields, so the title follows the current bundle. The toolbar type is fixed at 2
 * and there is no up button.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.prilemex.office.fragment.HomeSchoolSendMessageContainerFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class HomeSchoolSendMessageActivity extends BaseFragmentActivity {
    private int type = 0;
    private String id;
    private String pid;
    private String puid;
    private String puser;
    private int toolbarType;

    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }


    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {

        // A title supplied through the bundle takes precedence, and initParam is then not called
        // at all.
        String title = ToolbarUtils.getTitle(getBundle());
        if(!TextUtils.isEmpty(title)){
            return title;
        }
        initParam();
        // A non-zero target_type means a reply: puser "A" gives "回复A", and an empty puser gives
        // the generic reply title. Type 0, which is also what a missing key yields, means a new
        // post.
        if (type != 0) {
            if (!TextUtils.isEmpty(puser)) {
                return "回复" + puser;
            } else {
                return "回复留言";
            }
        } else {
            return "发布留言";
        }
    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(HomeSchoolSendMessageContainerFragment.class);

        return arrayList;

    }

    @Override
    public void dealloc() {

    }

    private void initParam() {
        BaseBundle bundle = getBundle();
        // Fields are reset first so that a null bundle leaves defaults rather than values from an
        // earlier call.
        type = 0;
        id = null;
        pid = null;
        puid = null;
        puser = null;
        if (bundle != null) {
            type = bundle.getInt("target_type");
            id = bundle.getString("target_id");
            pid = bundle.getString("pid");
            puid = bundle.getString("puid");
            puser = bundle.getString("puser");
            toolbarType = bundle.getInt("toolbar_type", -1);
        }
    }
}
