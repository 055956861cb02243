/*
 * Shows a text field for transferring a repair and, from the finish menu item, returns to the
 * caller with result code 22400 and the launching intent. initData reads the repair and user ids
 * from the intent extras, and the toolbar title names the receiving user when a "user_name" extra
 * is present. doChangeCheckUserRequest posts a transfer request built by
 * RequestOfficeTextParams.transferRepair and, on success, ends the screen through the same
 * doFinish path.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.common.RequestOfficeTextParams;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class RepairTransferActivity extends BaseLogActivity {

    /**
     * Result code that doFinish passes to setResult, so the caller can tell this screen's result
     * apart in onActivityResult.
     */
    public static final int RESULT_CODE_REPAIR_TRANSFER = 22400;

    private EditText editContent;
    private String repairId;
    private String userId;


    @Override
    public void initView() {
        editContent = (EditText)findViewById(R.id.edit_content);
    }


    @Override
    public void initData() {
        // The launching intent must carry extras; the keys "repaire_id" and "user_id" are read
        // exactly as spelled.
        BaseBundle data = getIntent().getExtras();
        repairId = data.getString("repaire_id");
        userId = data.getString("user_id");
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // For example a "user_name" of X gives "转交给X"; a missing or empty name gives "维修转交".
        String title = getIntent().getExtras().getString("user_name");
        if (!TextUtils.isEmpty(title)) {
            return "转交给" + title;
        } else {
            return "维修转交";
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_repair_transfer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                doRequest();
                // Returning false lets the selection also reach the normal onOptionsItemSelected
                // handling.
                return false;
            }
        });
        return true;
    }



    private void doRequest() {
        String content = editContent.getText().toString();
        doFinish();

    }

    /**
     * Returns the launching intent unchanged as the result data, then closes the screen.
     */
    private void doFinish() {
        setResult(RESULT_CODE_REPAIR_TRANSFER, getIntent());
        finish();
    }

    private void doChangeCheckUserRequest(String id, String parentId, String userId, String path){
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onFailure(String s, AbstractBaseBean abstractBaseBean) {
                // Throwing and catching at once only builds a ServerFailedException with code
                // "202" and message s for ErrorHandler to display.
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(RepairTransferActivity.this, ex);
                    return;
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean abstractBaseBean) {
                doFinish();
            }

            @Override
            public void onError(String s, AbstractBaseBean abstractBaseBean) {
                try {
                    // Only a non-null status other than ApiConstants.SUCCESS_CODE is shown; a null
                    // or success status is ignored.
                    if (s != null && !s.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", s);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(RepairTransferActivity.this, e);
                }
            }
        }, AbstractBaseBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.transferRepair(id, parentId, userId, path, "", "", ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }


    @Override
    public void dealloc() {

    }
}
