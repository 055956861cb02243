/*
 * Hosts EvaluationSheetFragment for one evaluation sheet and adds a single print action to the
 * toolbar. initParam reads the sheet id, type, page url, print url and target id from the intent
 * extras, and sets html to the page url. When a print url exists, the action opens another detail
 * screen as a print preview of that url. Otherwise the action stays hidden until setHtmlForPdf
 * supplies HTML; it then asks for confirmation, sends an export request with the stored html, and
 * polls for the PDF through exportPdf.
 */
package com.prilemex.teach.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.base.library.greendroid.hud.ProgressHUD;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.DownloadPdfRetBean;
import com.prilemex.teach.bean.ExportQrcodeRetBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.EvaluationSheetFragment;
import unnamed.UserSession;
import unnamed.DialogUtil;
import unnamed.SchemeRouter;
import unnamed.SchoolApi;
import unnamed.ActivityNavigator2;
import unnamed.TeachEvaluateApi;

/**
 * 评价单详情
 */
public class TeachEvaluationSheetDetailWebActivity extends BaseFragmentActivity{

    private long type;
    /**
     * Sheet id from the "id" extra, or 0 when it is absent; it is sent as a decimal string in
     * export requests and passed to the print preview.
     */
    private long sheetId;
    private String url;
    /**
     * An empty print url means this screen is itself the print step: the action is titled 确认打印 and
     * runs the export instead of navigating.
     */
    private String printUrl;
    /**
     * Passed unchanged to both the print preview and the export request.
     */
    private String targetId;

    private MenuItem printMenuItem;
    /**
     * Content sent with the export request; initParam sets it to url and setHtmlForPdf replaces
     * it.
     */
    private String html;

    /**
     * Opened by the first exportPdf call and read again by every retry, so it must exist before
     * any retry runs.
     */
    private ProgressHUD progressHud;

    @Override
    public void initData(){
        initParam();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled(){
        return true;
    }

    @Override
    public String getToolbarTitle(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("title")){
            String title = bundle.getString("title");
            if(!TextUtils.isEmpty(title)){
                return title;
            }
        }
        return "评价单详情";
    }

    @Override
    public List<Class> initFragment(){
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(EvaluationSheetFragment.class);
        return fragmentList;
    }

    @Override
    public void dealloc(){
    }

    /**
     * Resets every field to 0 or an empty string before reading extras, so a missing bundle or key
     * never leaves a stale value; it runs from initData and again from onCreateOptionsMenu.
     */
    private void initParam(){
        this.type = 0;
        this.sheetId = 0;
        this.url = "";
        this.targetId = "";
        this.printUrl = "";
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            this.type = bundle.getLong("type", 0);
            this.sheetId = bundle.getLong("id", 0);
            this.url = bundle.getString("url", "");
            this.printUrl = bundle.getString("print_url", "");
            this.targetId = bundle.getString("target_id", "");
        }

        this.html = this.url;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Re-reads the extras so printUrl is set before the menu decides whether the item is
        // visible; this also sets html back to url.
        initParam();
        // 菜单
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        // 打印
        this.printMenuItem = menu.findItem(R.id.menu_item_finish);
        this.printMenuItem.setTitle("打印");
        this.printMenuItem.setVisible(true);

        // With no print url the item starts hidden; setHtmlForPdf reveals it 100 ms later.
        if(TextUtils.isEmpty(printUrl)){
            this.printMenuItem.setTitle("确认打印");
            this.printMenuItem.setVisible(false);
        }

        this.printMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item){
                if(!TextUtils.isEmpty(printUrl)){
                    // 有打印地址
                    ActivityNavigator2.openEvaluationSheetDetail(TeachEvaluationSheetDetailWebActivity.this, "打印预览", sheetId, true, printUrl, null, targetId);
                }else{
                    // 否则不需要跳转
                    showPrintConfirm();
                }
                // Returning false leaves the click unconsumed, so the platform's normal item
                // handling still runs.
                return false;
            }
        });
        return true;
    }

    /**
     * 显示导出确认
     */
    private void showPrintConfirm(){
        DialogUtil.showWarningDialog(this, "是否确定打印？", "取消", "确定", new View.OnClickListener(){
            @Override
            public void onClick(View v){
                DialogUtil.dismissWarningDialog();
            }
        }, new View.OnClickListener(){
            @Override
            public void onClick(View v){
                DialogUtil.dismissWarningDialog();
                // The request sends whatever html holds at confirm time, so the item is only
                // reachable once setHtmlForPdf has made it visible.
                TeachEvaluateApi.exportQrcode(TeachEvaluationSheetDetailWebActivity.this, false, UserSession.getInstance().getToken(), sheetId + "", "1", targetId, html, "1", new TeachEvaluateApi.QrcodeCallback(){
                    @Override
                    public void onQrcode(ExportQrcodeRetBean result){
                        SchoolApi.onEmptyRequest(TeachEvaluationSheetDetailWebActivity.this, result, new SchoolApi.EmptyRequestCallback(){
                            @Override
                            public void onSuccess(){
                                // Polling starts only for a positive download id; a missing data
                                // block or an id of 0 ends without any message.
                                if(result.data != null){
                                    long downloadId = result.data.download_id;
                                    if(downloadId > 0){
                                        // Passing true makes this first poll open the HUD that
                                        // every retry reuses.
                                        exportPdf(downloadId, true);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Stores the HTML to export. When there is no print url, it also shows the print item 100 ms
     * later on the main thread; that delayed run reads printMenuItem, which onCreateOptionsMenu
     * assigns.
     */
    public void setHtmlForPdf(String html){
        this.html = html;
        // 显示菜单
        new Handler(getMainLooper()).postDelayed(new Runnable(){
            @Override
            public void run(){
                if(TextUtils.isEmpty(printUrl)){
                    printMenuItem.setVisible(true);
                }
            }
        }, 100);
    }

    /**
     * Polls until the server answers with code 0. Any other result, including null, retries after
     * 2000 ms while the progress HUD is up and the screen open; cancelling the HUD stops it. Only
     * the first call shows the HUD; retries pass false and keep that same HUD open.
     */
    private void exportPdf(final long id, boolean showProgress){
        if(showProgress){
            progressHud = ProgressHUD.show(this, "打印中，请稍候...", true, true, new DialogInterface.OnCancelListener(){
                @Override
                public void onCancel(DialogInterface dialog){
                }
            });
        }
        TeachEvaluateApi.downloadPdf(this, false, UserSession.getInstance().getToken(), id + "", new TeachEvaluateApi.PdfCallback(){
            @Override
            public void onPdf(DownloadPdfRetBean result){
                // Code 0 means the export finished: the HUD is closed and the user is offered the
                // message list.
                if(result != null && result.getCode() == 0){
                    progressHud.dismiss();
                    DialogUtil.showWarningDialog(TeachEvaluationSheetDetailWebActivity.this, "已导出成功，请前往消息中查看导出文件", "暂不查看", "前往查看", new View.OnClickListener(){
                        @Override
                        public void onClick(View v){
                            DialogUtil.dismissWarningDialog();
                        }
                    }, new View.OnClickListener(){
                        @Override
                        public void onClick(View v){
                            DialogUtil.dismissWarningDialog();
                            // 打开消息
                            SchemeRouter.broadcastSubTypeAndId(TeachEvaluationSheetDetailWebActivity.this, 3, 0);
                        }
                    });
                }else{
                    // 2秒后重试
                    new Handler(getMainLooper()).postDelayed(new Runnable(){
                        @Override
                        public void run(){
                            if(progressHud.isShowing() && !isFinishing()){
                                exportPdf(id, false);
                            }
                        }
                    }, 2000);
                }
            }
        });
    }


}
