/*
 * Fetches the venue rule text for type "1" when the fragment loads and shows it in one TextView as
 * HTML. It prefers the rich content and falls back to the plain content.
 */
package com.prilemex.office.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueManageBean;
import com.prilemex.office.helper.OfficeApiHelper;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeVenueAdminContentFragment extends BaseFragment2 {

    private TextView contentText;
    /**
     * Fixed rule type sent to getVenuesRule; nothing here changes it.
     */
    private String type = "1";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_office_venue_admin_content;
    }

    @Override
    public void initData() {
        doRequest();
    }

    @Override
    public void initView(View view) {
        contentText = view.findViewById(R.id.office_venues_admin_content_text);
    }

    private void doRequest(){
        OfficeApiHelper.getVenuesRule(getContext(), UserSession.getInstance().getToken(), true, type, new OfficeApiHelper.GetVenueRuleCallback() {
            @Override
            public void callback(OfficeVenueManageBean officeVenueManageBean) {
                // A null reply leaves the text view as it was.
                if(officeVenueManageBean != null){
                    String content = "";
                    // Rich content wins when non-empty; either string is rendered through
                    // Html.fromHtml.
                    if(!TextUtils.isEmpty(officeVenueManageBean.getRule().rich_content))
                        content = officeVenueManageBean.getRule().rich_content;
                    else
                        content = officeVenueManageBean.getRule().content;
                    contentText.setText(Html.fromHtml(content));
                }
            }
        });
    }
}
