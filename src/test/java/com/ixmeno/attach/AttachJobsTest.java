package com.ixmeno.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.R;
import com.prilemex.openim.activity.GroupInfoActivity;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.ixmeno.attach.activity.AlbumSelectActivity;
import com.ixmeno.attach.activity.AlbumSelectUploadActivity;
import com.ixmeno.attach.activity.AttachImageEditActivity;
import com.ixmeno.attach.activity.AttachNfcCardActivity;
import com.ixmeno.attach.activity.AttachSelectLocalImageAndVideoActivity;
import com.ixmeno.attach.activity.ResourceDetailActivity;
import com.ixmeno.attach.activity.ScanCodeNewActivity;
import com.ixmeno.attach.activity.SelectBlueToothActivity;
import com.ixmeno.attach.activity.SelectTargetsActivity;
import com.ixmeno.attach.activity.SkyDriveFileAllResourceDetailActivity;
import com.ixmeno.attach.activity.SkyDriveFileDetailActivity;
import com.ixmeno.attach.activity.SkyDirectoryDetailActivity;
import com.ixmeno.attach.activity.SkyDriveActivity;
import com.ixmeno.attach.activity.SkyDriveNewActivity;
import com.ixmeno.attach.activity.SkyDriveSearchActivity;
import com.ixmeno.attach.activity.SkySchoolDirectorySelectActivity;
import com.ixmeno.attach.activity.SkyDriveDirectorySelectActivity;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.ixmeno.attach.fragment.SchoolFragment;
import com.ixmeno.attach.fragment.ShareFragment;
import com.ixmeno.attach.fragment.SkyTransferTabFragment;
import com.ixmeno.attach.fragment.SkyDriveNewFragment;
import com.ixmeno.attach.fragment.TransferPagerFragment;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.map.NaviMapActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionMenuPopup;
import unnamed.ActivityLocationPicker;
import unnamed.ApiConfig;
import unnamed.AudioDetailFragment;
import unnamed.BlueToothSelectFragment;
import unnamed.AttachImageEditWebFragment;
import unnamed.ImageDetailFragment2;
import unnamed.ImagesDetailFragment;
import unnamed.ImagePickerFragment;
import unnamed.DirectoryBrowserFragment;
import unnamed.DirectoryPathSelectFragment;
import unnamed.FileDownloader2;
import unnamed.SkyShareTabFragment;
import unnamed.WebviewFileDetailFragment;
import unnamed.ApiRequestParams2;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.LocalMediaCache;
import unnamed.NfcCardHelper;
import unnamed.ScanQrcodeHelper;
import unnamed.SchemeDispatcher;
import unnamed.SelectBlueToothHelper;
import unnamed.UploadAlbumFragment;
import unnamed.UserSession;
import unnamed.SelectTargetLauncher;
import unnamed.SelectTargetsFragment;

/** The attach jobs, each opened the way the app opens it, as the seeded teacher. */
@RunWith(RobolectricTestRunner.class)
public class AttachJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /**
     * A folder made and a photo uploaded in my drive show as rows of its list, the photo with its links, and the
     * school's file cabinet shows its own top-level entries alone; a word searched lists the entries named so; the
     * photo's row opens its detail; a folder deleted takes its files and folders with it; an entry made for no upload is listed by the kind its name ends in. Shares are listed on both sides until 取消共享; each target
     * (李同学, 张老师) and the sharer (我的共享) opens the shared folder and downloads the shared file, listed once; a
     * target's download of the folder queues its file, and the folder's row under 传输 opens on it; each user's 网盘
     * lists that user's own entries alone; a file's 详情 gives its path (a shared photo at the root, the cabinet's file
     * in its folder). A copy to the cabinet lands in the folder picked, a cabinet folder's screen
     * ticks, moves, renames and deletes, and its download (again too) reaches 下载列表; a folder found by a search opens
     * as its drive's: 新建 in my drive's find is listed there, the cabinet's find lists its entries and offers its admin
     * 新建, listed in the cabinet too, and the teacher without the right neither 新建, 上传, 删除 nor 移动; the found
     * folder's file page offers no 下载 保存 删除, which my drive's page of it offers. A PDF's page shows the stand-in's page of
     * its pages: my drive's copy's 下载, 保存 and 删除 work, the cabinet's page downloads at the first tap, and no file page
     * shows a 下载 that nothing answers (a 群文件 row's PDF neither).
     */
    @Test
    public void cloudDrive() throws Exception {
        SkyDriveNewActivity activity = rig.follow(JobRig.link(100004, 1), SkyDriveNewActivity.class);
        assertEquals(1, activity.getIntent().getIntExtra("domain", 0));
        assertFalse("the drive shows a tab strip", activity.findViewById(android.R.id.tabs).isShown());
        JobRig.tap(activity.findViewById(R.id.btn_sky_transfer));
        // the 传输 tab's toolbar shows back and select; select swaps it for the select bar
        TransferPagerFragment transfer = JobRig.shown(activity, TransferPagerFragment.class);
        assertTrue(transfer.backButton.getDrawable() != null && JobRig.inWindow(transfer.backButton));
        assertNotNull(transfer.selectButton.getDrawable());
        JobRig.tap(transfer.selectButton);
        assertTrue(transfer.selectToolbar.isShown() && !transfer.backButton.isShown());
        JobRig.tap(transfer.selectToolbar.findViewById(R.id.txt_nav_cancel_select));
        JobRig.tap(activity.findViewById(R.id.btn_sky_drive));
        SkyDriveNewFragment drive = JobRig.shown(activity, SkyDriveNewFragment.class);
        for (String folder : Arrays.asList("教案", "课件", "作业")) {
            newFolder(drive, folder);
        }

        upload(drive, "d.jpg");

        // the drive opened again lists both, each row laid out with its name
        SkyDriveNewFragment again = JobRig.shown(rig.follow(JobRig.link(100004, 1), SkyDriveNewActivity.class), SkyDriveNewFragment.class);
        ListView rows = again.listView.getRefreshableView();
        List<String> shown = new ArrayList<>();
        assertTrue("rows not shown: " + shown, JobRig.waitUntil(() -> names(rows, shown).containsAll(Arrays.asList("教案", "d.jpg"))));
        // the type popup lists the picked kind alone (全部: all); the sort popup orders the list, folders first
        pick(again, 1, "d.jpg");
        assertEquals("图片", again.filterPopup.itemViews.get(1).getText().toString());
        pick(again, 0, "作业", "教案", "课件", "d.jpg");
        JobRig.tap(again.sortView);
        JobRig.tap(again.sortPopup.timeSortView);
        assertTrue("not by time: " + listed(rows), JobRig.waitUntil(() -> listed(rows).equals(Arrays.asList("教案", "课件", "作业", "d.jpg"))));
        JobRig.tap(again.sortView);
        JobRig.tap(again.sortPopup.nameSortView);
        assertTrue("not by name: " + listed(rows), JobRig.waitUntil(() -> listed(rows).equals(Arrays.asList("作业", "教案", "课件", "d.jpg"))));
        assertFalse(listed(rows).contains("学校制度"));
        // 旧档 holds 旧档.jpg and 内档, which holds 内档.jpg and a 内档 of its own; once 旧档 is deleted, 图片 at the root
        // lists the root's photo alone and 其他 (the folders) no 内档
        newFolder(again, "旧档");
        for (String folder : Arrays.asList("旧档", "内档")) {
            assertTrue(JobRig.waitUntil(() -> listed(rows).contains(folder)));
            JobRig.tapRow(rows, listed(rows).indexOf(folder) + 1);
            upload(again, folder + ".jpg");
            newFolder(again, "内档");
            assertTrue("not uploaded: " + listed(rows), JobRig.waitUntil(() -> listed(rows).equals(Arrays.asList("内档", folder + ".jpg"))));
        }
        for (List<String> above : Arrays.asList(Arrays.asList("内档", "旧档.jpg"), Arrays.asList("作业", "教案", "旧档", "课件", "d.jpg"))) {
            JobRig.tap(again.getView().findViewById(R.id.txt_nav_back));
            assertTrue("not back: " + listed(rows), JobRig.waitUntil(() -> listed(rows).equals(above)));
        }
        JobRig.tap(again.multiSelectView);
        JobRig.tapRow(rows, listed(rows).indexOf("旧档") + 1);
        JobRig.tap(again.deleteView);
        JobRig.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue("not deleted: " + listed(rows), JobRig.waitUntil(() -> listed(rows).equals(Arrays.asList("作业", "教案", "课件", "d.jpg"))));
        pick(again, 1, "d.jpg");
        pick(again, 5, "作业", "教案", "课件");
        pick(again, 0, "作业", "教案", "课件", "d.jpg");
        // 搜索: the word typed and the keyboard's search key list the folder's entries whose name holds it
        rig.drain();
        JobRig.tap(again.searchView);
        SkyDriveSearchActivity search = rig.next(SkyDriveSearchActivity.class);
        search.searchEdit.setText("课");
        JobRig.pressKey(search.searchEdit);
        ListView found = JobRig.shown(search, SkyDriveNewFragment.class).listView.getRefreshableView();
        assertTrue("not found: " + listed(found), JobRig.waitUntil(() -> listed(found).equals(Arrays.asList("课件"))));
        // the folder found opens on its own entries: 新建 there is listed in it
        rig.drain();
        JobRig.tapRow(found, 1);
        SkyDriveNewFragment slides = JobRig.shown(rig.next(SkyDriveNewActivity.class), SkyDriveNewFragment.class);
        newFolder(slides, "测试");
        assertTrue("not listed: " + listed(slides.listView.getRefreshableView()),
                JobRig.waitUntil(() -> listed(slides.listView.getRefreshableView()).equals(Arrays.asList("测试"))));
        assertTrue(time(JobRig.shownRow(rows, 1)).matches(DATE));
        int photo = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof DirectoryBean && ((DirectoryBean) row).getType() != 0) {
                assertTrue(((DirectoryBean) row).getUrl().contains("/uploads/"));
                assertEquals(((DirectoryBean) row).getUrl(), ((DirectoryBean) row).getDownload_url());
                photo = i;
            }
        }
        // the photo's row shows the photo, loaded from its address, not the document icon
        ImageView thumb = JobRig.shownRow(rows, photo).findViewById(R.id.logo_iv);
        assertTrue("the photo's row shows no picture", JobRig.waitUntil(() -> thumb.getDrawable() != null
                && shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.file_icon_doc));
        // The photo's row opens the photo's detail
        rig.drain();
        JobRig.tapRow(rows, photo);
        assertEquals("d.jpg", rig.next(SkyDriveFileAllResourceDetailActivity.class).getToolbarTextView().getText().toString());
        // an entry saved to the drive without an upload is of the kind its name ends in: 视频, not 其他
        JobRig.send(rig.host(), ApiRequestParams2.createDirectory(UserSession.getInstance().getToken(), "春天.mp4", "0", "1", "", "", "0", "0"));
        pick(again, 2, "春天.mp4");
        pick(again, 5, "作业", "教案", "课件");
        assertEquals("其他", again.filterPopup.itemViews.get(5).getText().toString());
        JobRig.tap(again.fileTypeView);
        JobRig.tap(again.filterPopup.itemViews.get(0));

        // 教案 holds 作文.jpg
        int lessons = ((DirectoryBean) rows.getAdapter().getItem(listed(rows).indexOf("教案") + 1)).getId();
        JobRig.send(rig.host(), ApiRequestParams2.createDirectory(UserSession.getInstance().getToken(), "作文.jpg", "" + lessons, "1", "1", "", "0", "0"));
        // 共享: a row's 共享 → 李同学 → 完成 is kept; the 共享 tab lists it with its time on both sides until 取消共享
        for (String name : Arrays.asList("d.jpg", "教案")) {
            assertTrue(JobRig.waitUntil(() -> listed(rows).contains(name)));
            JobRig.tap(JobRig.shownRow(rows, listed(rows).indexOf(name) + 1).findViewById(R.id.ll_pull));
            rig.drain();
            JobRig.tap(JobRig.shownRow(rows, listed(rows).indexOf(name) + 1).findViewById(R.id.btn_share));
            SelectUserActivity picker = rig.next(SelectUserActivity.class);
            ListView users = ((PullToRefreshListView) picker.findViewById(R.id.user_pullListView)).getRefreshableView();
            for (String row : Arrays.asList("三年级一班家校群", "李同学", "", "学校", "总务处", "张老师")) {
                if (row.isEmpty()) { // back to the picker's top, for 张老师's department
                    picker.onBackPressed();
                    continue;
                }
                assertTrue(row, JobRig.waitUntil(() -> AttachPickJobsTest.row(users, row) >= 0));
                JobRig.tapRow(users, AttachPickJobsTest.row(users, row) + ("学校".equals(row) ? 1 : 0)); // 学校: the entry under its title
            }
            JobRig.tap(picker.findViewById(R.id.finish_tv));
            shadowOf(again.getActivity()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertTrue(JobRig.waitUntil(() -> ShadowToast.showedCustomToast("文件共享成功", R.id.custom_toast_text_des)));
        }
        ListView mine = sharedList(rig.follow(JobRig.link(100004, 1), SkyDriveNewActivity.class), 0);
        assertTrue("not shared: " + listed(mine), JobRig.waitUntil(() -> listed(mine).equals(Arrays.asList("d.jpg", "教案"))));
        assertTrue(time(JobRig.shownRow(mine, 1)).matches(DATE));
        ImageView picture = JobRig.shownRow(mine, 1).findViewById(R.id.logo_iv);
        assertTrue("the photo's row shows no picture", JobRig.waitUntil(() -> picture.getDrawable() != null));
        // who it is shared with: the picker opens on 李同学 and 张老师
        JobRig.tap(JobRig.shownRow(mine, 1).findViewById(R.id.ll_pull));
        rig.drain();
        JobRig.tap(JobRig.shownRow(mine, 1).findViewById(R.id.btn_share_users));
        assertTrue(JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals("确定(2)", ((TextView) rig.next(SelectUserActivity.class).findViewById(R.id.finish_tv)).getText().toString());
        // A target's own drive rights give it the 共享 tab: 李同学, then 张老师, logs in on a fresh install, no flag left before
        String storage = UserSession.getInstance().getEnvLocalPath();
        for (String[] target : new String[][]{{"student01", "study123", "2", "作业.jpg"}, {"teacher02", "teach456", "1", "试卷.jpg"}}) {
            unnamed.Prefs.sp.edit().clear().commit();
            UserSession.getInstance().setEnvLocalPath(storage);
            rig.logIn(target[0], target[1]);
            int userType = Integer.parseInt(target[2]);
            ListView toThem = sharedList(rig.follow(JobRig.link(100004, userType), SkyDriveNewActivity.class), 1);
            assertTrue("not shared with " + target[0] + ": " + listed(toThem), JobRig.waitUntil(() -> listed(toThem).equals(Arrays.asList("d.jpg", "教案"))));
            // the shared folder opens on its file, which opens; the shared photo's 下载 → 下载到本地 (twice) is listed once under 传输
            rig.drain();
            JobRig.tapRow(toThem, 2);
            ListView lesson = JobRig.shown(rig.next(SkyDirectoryDetailActivity.class), SkyDriveNewFragment.class).listView.getRefreshableView();
            assertTrue("the shared folder is empty: " + listed(lesson), JobRig.waitUntil(() -> listed(lesson).equals(Arrays.asList("作文.jpg"))));
            rig.drain();
            JobRig.tapRow(lesson, 1);
            assertEquals("作文.jpg", rig.next(SkyDriveFileAllResourceDetailActivity.class).getToolbarTextView().getText().toString());
            for (int twice = 0; twice < 2; twice++) {
                if (!JobRig.shownRow(toThem, 1).findViewById(R.id.btn_download).isShown()) {
                    JobRig.tap(JobRig.shownRow(toThem, 1).findViewById(R.id.ll_pull));
                }
                JobRig.tap(JobRig.shownRow(toThem, 1).findViewById(R.id.btn_download));
                menuItem("下载到本地");
            }
            // the folder's 下载 → 下载到本地 queues its file (made with no upload); its row under 传输 opens on it
            JobRig.tap(JobRig.shownRow(toThem, 2).findViewById(R.id.ll_pull));
            JobRig.tap(JobRig.shownRow(toThem, 2).findViewById(R.id.btn_download));
            menuItem("下载到本地");
            JobRig.send(rig.host(), ApiRequestParams2.createDirectory(UserSession.getInstance().getToken(), target[3], "0", "1", "", "", "0", "0"));
            SkyDriveNewActivity targetDrive = rig.follow(JobRig.link(100004, userType), SkyDriveNewActivity.class);
            SkyTransferTabFragment got = downloadsTab(targetDrive);
            assertTrue("not downloaded: " + downloads(got), JobRig.waitUntil(() -> downloads(got).equals(Arrays.asList("正在下载（0）", "下载成功（2）", "d.jpg", "教案", "下载失败（1）", "作文.jpg"))));
            rig.drain();
            JobRig.tapRow(got.listView.getRefreshableView(), 4);
            ListView downloadedFolder = JobRig.shown(rig.next(SkyDirectoryDetailActivity.class), SkyDriveNewFragment.class).listView.getRefreshableView();
            assertTrue("the downloaded folder is empty: " + listed(downloadedFolder), JobRig.waitUntil(() -> listed(downloadedFolder).equals(Arrays.asList("作文.jpg"))));
            // the target's own 网盘 lists what the target made alone
            JobRig.tap(targetDrive.findViewById(R.id.btn_sky_drive));
            ListView own = JobRig.shown(targetDrive, SkyDriveNewFragment.class).listView.getRefreshableView();
            assertTrue("not " + target[0] + "'s alone: " + listed(own), JobRig.waitUntil(() -> listed(own).equals(Arrays.asList(target[3]))));
        }
        // 取消共享 of one row, then of the rows ticked, takes them off both lists
        rig.logIn("teacher01", "teach123");
        SkyDriveNewActivity sharer = rig.follow(JobRig.link(100004, 1), SkyDriveNewActivity.class);
        ListView shared = sharedList(sharer, 0);
        assertTrue(JobRig.waitUntil(() -> listed(shared).size() == 2));
        // 我的共享: the folder opens on its file; the photo's 下载 → 下载到本地 is listed once under 传输
        rig.drain();
        JobRig.tapRow(shared, 2);
        ListView sharedFolder = JobRig.shown(rig.next(SkyDirectoryDetailActivity.class), SkyDriveNewFragment.class).listView.getRefreshableView();
        assertTrue("my shared folder is empty: " + listed(sharedFolder), JobRig.waitUntil(() -> listed(sharedFolder).equals(Arrays.asList("作文.jpg"))));
        // the photo's 详情 gives its path: at the root of my drive, its name alone
        rig.drain();
        JobRig.tapRow(shared, 1);
        SkyDriveFileDetailActivity atRoot = rig.next(SkyDriveFileDetailActivity.class);
        JobRig.tap(atRoot.detailLayout);
        assertTrue(JobRig.waitUntil(() -> "d.jpg".equals(atRoot.pathView.getText().toString())) && JobRig.inWindow(atRoot.pathView));
        JobRig.tap(JobRig.shownRow(shared, 1).findViewById(R.id.ll_pull));
        JobRig.tap(JobRig.shownRow(shared, 1).findViewById(R.id.btn_download));
        menuItem("下载到本地");
        SkyTransferTabFragment sentList = downloadsTab(sharer);
        assertTrue("not downloaded: " + downloads(sentList), JobRig.waitUntil(() -> downloads(sentList).equals(Arrays.asList("正在下载（0）", "下载成功（2）", "教案", "d.jpg", "下载失败（1）", "作文.jpg"))));
        JobRig.tap(sharer.findViewById(R.id.btn_sky_share));
        if (!JobRig.shownRow(shared, 1).findViewById(R.id.btn_cancel_share).isShown()) {
            JobRig.tap(JobRig.shownRow(shared, 1).findViewById(R.id.ll_pull));
        }
        JobRig.tap(JobRig.shownRow(shared, 1).findViewById(R.id.btn_cancel_share));
        JobRig.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        ShareFragment shareTab = JobRig.shown(sharer, ShareFragment.class);
        JobRig.tap(shareTab.selectButton);
        assertTrue(JobRig.waitUntil(() -> listed(shared).equals(Arrays.asList("教案"))));
        JobRig.tapRow(shared, 1);
        JobRig.tap(shareTab.cancelShareText);
        JobRig.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue("still shared: " + listed(shared), JobRig.waitUntil(() -> listed(shared).isEmpty()));
        rig.logIn("student01", "study123");
        ListView none = sharedList(rig.follow(JobRig.link(100004, 2), SkyDriveNewActivity.class), 1);
        JobRig.settle();
        assertEquals(Arrays.asList(), listed(none));
        rig.logIn("teacher01", "teach123");

        // the school's file cabinet lists its own folder, neither the file inside it nor the teacher's entries
        SkyDriveNewActivity cabinet = rig.follow(JobRig.homeLink("网盘"), SkyDriveNewActivity.class);
        JobRig.tap(cabinet.findViewById(R.id.btn_sky_school));
        View tab = JobRig.shown(cabinet, SchoolFragment.class).getView();
        ListView school = ((PullToRefreshListView) tab.findViewById(R.id.sky_drive_pullListView)).getRefreshableView();
        // outside select mode the tab shows its toolbar, its top bar (search inside the window) and its list alone, no select bar
        ViewGroup bars = (ViewGroup) tab.findViewById(R.id.ll_top_operation).getParent();
        List<Integer> parts = new ArrayList<>();
        for (int i = 0; i < bars.getChildCount(); i++) {
            if (bars.getChildAt(i).isShown()) {
                parts.add(bars.getChildAt(i).getId());
            }
        }
        assertEquals(Arrays.asList(R.id.toolbar, R.id.ll_top_operation, R.id.sky_drive_pullListView), parts);
        assertTrue(JobRig.inWindow(tab.findViewById(R.id.txt_file_search)));
        assertTrue("the cabinet's folder is not shown", JobRig.waitUntil(() -> names(school, shown).contains("学校制度")));
        assertEquals(Arrays.asList("学校制度"), listed(school));
        assertTrue(time(JobRig.shownRow(school, 1)).matches(DATE));
        // its folder (row 1, under the list's header) opens on the file inside it
        rig.drain();
        JobRig.tapRow(school, 1);
        DirectoryBrowserFragment cabinetFolder = JobRig.shown(rig.next(SkyDirectoryDetailActivity.class), DirectoryBrowserFragment.class);
        ListView inside = ((PullToRefreshListView) cabinetFolder.getView().findViewById(R.id.sky_drive_pullListView)).getRefreshableView();
        assertTrue("the folder's file is not shown", JobRig.waitUntil(() -> names(inside, shown).contains("作息时间表.pdf")));
        assertEquals(Arrays.asList("作息时间表.pdf"), listed(inside));
        String added = time(JobRig.shownRow(inside, 1));
        assertTrue(added, added.matches(DATE));
        // its 下载 → 保存到网盘 → the root → 确定 puts a copy in my 网盘
        JobRig.tap(JobRig.shownRow(inside, 1).findViewById(R.id.ll_pull));
        JobRig.tap(JobRig.shownRow(inside, 1).findViewById(R.id.btn_download));
        rig.drain();
        menuItem("保存到网盘");
        SkyDriveDirectorySelectActivity toMine = rig.next(SkyDriveDirectorySelectActivity.class);
        JobRig.tap(JobRig.shown(toMine, DirectoryPathSelectFragment.class).ensureButton);
        shadowOf(cabinetFolder.getActivity()).receiveResult(toMine.getIntent(), shadowOf(toMine).getResultCode(), shadowOf(toMine).getResultIntent());
        assertTrue(JobRig.waitUntil(() -> ShadowToast.showedCustomToast("保存成功", R.id.custom_toast_text_des)));
        SkyDriveNewFragment saved = JobRig.shown(rig.follow(JobRig.homeLink("网盘"), SkyDriveNewActivity.class), SkyDriveNewFragment.class);
        ListView kept = saved.listView.getRefreshableView();
        assertTrue("not saved: " + listed(kept), JobRig.waitUntil(() -> listed(kept).contains("作息时间表.pdf")));
        assertFalse("not mine alone: " + listed(kept), listed(kept).contains("作业.jpg") || listed(kept).contains("试卷.jpg"));
        // there its page, found by 文档, shows the document and offers 下载 保存 删除: 下载 is listed under 传输 with the
        // bytes served, 保存 keeps them where the receiver saves (the album folder), 删除 → 确定删除 takes it off my list
        pick(saved, 4, "作息时间表.pdf");
        DirectoryBean copy = (DirectoryBean) kept.getAdapter().getItem(1);
        SkyTransferTabFragment transfers = downloadsTab(cabinet);
        View mineBar = fileBar(kept, "作息时间表.pdf");
        assertTrue("my drive's file page offers no 下载 保存 删除", JobRig.inWindow(mineBar));
        showsDocument(mineBar, copy);
        JobRig.tap(mineBar.findViewById(R.id.txt_download));
        downloaded(transfers, copy, FileDownloader2.getDownloadPath());
        JobRig.tap(mineBar.findViewById(R.id.txt_save));
        downloaded(transfers, copy, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        JobRig.tap(mineBar.findViewById(R.id.txt_delete));
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_listview);
        assertEquals("确定删除", JobRig.firstOf(JobRig.shownRow(choices, 0), TextView.class).getText().toString());
        JobRig.tapRow(choices, 0);
        assertTrue(JobRig.waitUntil(() -> ShadowToast.showedCustomToast("文件删除成功", R.id.custom_toast_text_des)));
        Activity closed = (Activity) mineBar.getContext();
        shadowOf(saved.getActivity()).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        assertTrue("not deleted: " + listed(kept), JobRig.waitUntil(() -> listed(kept).isEmpty()));
        // the cabinet's file opens on its page, which shows the document: its 下载, at the first tap, is listed under 传输
        // with the bytes served; 删除 shows as the folder's screen asks (not at all)
        DirectoryBean timetable = (DirectoryBean) inside.getAdapter().getItem(1);
        rig.drain();
        JobRig.tapRow(inside, 1);
        SkyDriveFileDetailActivity detail = rig.next(SkyDriveFileDetailActivity.class);
        View cabinetBar = JobRig.shown(detail, WebviewFileDetailFragment.class).getView().findViewById(R.id.ll_bot_file_operations);
        showsDocument(cabinetBar, timetable);
        assertEquals(!detail.getIntent().getBooleanExtra(SkyDriveFileDetailActivity.KEY_DISABLE_DELETE_OP, false),
                cabinetBar.findViewById(R.id.txt_delete).isShown());
        assertFalse("the detail shows a tab strip", detail.findViewById(android.R.id.tabs).isShown());
        JobRig.tap(cabinetBar.findViewById(R.id.txt_download));
        downloaded(transfers, timetable, FileDownloader2.getDownloadPath());
        // a 群文件 row's PDF, opened by its upload as the row opens it, shows its page and no 下载 that nothing answers
        rig.drain();
        new ResourceHelper(rig.host()).showResourceDetail(timetable.getResource_id() + "", 0);
        assertTrue(JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ImagesDetailFragment pdf = JobRig.shown(rig.next(ResourceDetailActivity.class), ImagesDetailFragment.class);
        assertTrue("the file's page is not shown", JobRig.waitUntil(() -> "1 / 1".equals(pdf.indexText.getText().toString())));
        ImageView drawn = pdf.getView().findViewById(R.id.url_iv);
        assertTrue("the page is not drawn", JobRig.waitUntil(() -> drawn.getDrawable() != null) && JobRig.inWindow(drawn));
        answered(drawn);
        // its 详情 shows the time its row shows, and its path: the cabinet's folder, then its name
        JobRig.tap(detail.detailLayout);
        assertTrue(JobRig.waitUntil(() -> added.equals(detail.mtimeView.getText().toString())) && JobRig.inWindow(detail.mtimeView));
        assertEquals("学校制度/作息时间表.pdf", detail.pathView.getText().toString());
        // 拷贝到校文件柜: the photo's copy goes into the cabinet folder picked
        JobRig.tap(JobRig.shownRow(rows, listed(rows).indexOf("d.jpg") + 1).findViewById(R.id.ll_pull));
        rig.drain();
        JobRig.tap(JobRig.shownRow(rows, listed(rows).indexOf("d.jpg") + 1).findViewById(R.id.btn_more));
        menuItem("拷贝到校文件柜");
        SkySchoolDirectorySelectActivity into = rig.next(SkySchoolDirectorySelectActivity.class);
        ListView folders = ((PullToRefreshListView) into.findViewById(R.id.move_pullListView)).getRefreshableView();
        assertTrue(JobRig.waitUntil(() -> listed(folders).contains("学校制度")));
        JobRig.tap(JobRig.shownRow(folders, listed(folders).indexOf("学校制度") + 1));
        JobRig.tap(into.findViewById(R.id.st_choice_ensure));
        shadowOf(again.getActivity()).receiveResult(into.getIntent(), shadowOf(into).getResultCode(), shadowOf(into).getResultIntent());
        assertTrue(JobRig.waitUntil(() -> ShadowToast.showedCustomToast("成功分享到校文件柜", R.id.custom_toast_text_des)));

        // several entries at once: the cabinet's admin makes three folders, ticks entries after the toolbar's select button
        SkyDriveNewActivity desk = rig.follow(JobRig.homeLink("网盘"), SkyDriveNewActivity.class);
        JobRig.tap(desk.findViewById(R.id.btn_sky_school));
        SchoolFragment files = JobRig.shown(desk, SchoolFragment.class);
        ListView top = ((PullToRefreshListView) files.getView().findViewById(R.id.sky_drive_pullListView)).getRefreshableView();
        for (String folder : Arrays.asList("通知", "存档", "草稿")) {
            JobRig.tap(files.getView().findViewById(R.id.img_file_new));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_input)).setText(folder);
            JobRig.tap(dialog.findViewById(R.id.btn_ok));
            assertTrue(folder + " is not listed", JobRig.waitUntil(() -> listed(top).contains(folder)));
        }
        JobRig.tap(files.toolbar.findViewById(R.id.img_nav_file_select));
        View bar = files.getView().findViewById(R.id.ll_bot_select_operation);
        TextView count = files.toolbar.findViewById(R.id.txt_nav_select_title), all = files.toolbar.findViewById(R.id.txt_nav_select_all);
        assertTrue("no select bar", JobRig.inWindow(count) && !files.toolbar.findViewById(R.id.img_nav_file_select).isShown()
                && !desk.findViewById(R.id.ll_sky_drive_tab).isShown());
        for (int id : new int[]{R.id.txt_download, R.id.txt_delete, R.id.txt_move}) {
            assertTrue(JobRig.inWindow(bar.findViewById(id)) && !bar.findViewById(id).isEnabled());
        }
        JobRig.tap(all);
        assertEquals("已选择4个文件 取消全选", count.getText() + " " + all.getText());
        JobRig.tap(all);
        assertEquals("已选择0个文件 全选", count.getText() + " " + all.getText());
        JobRig.tapRow(top, listed(top).indexOf("通知") + 1);
        JobRig.tapRow(top, listed(top).indexOf("存档") + 1);
        assertEquals("已选择2个文件", count.getText().toString());
        assertTrue(JobRig.shownRow(top, listed(top).indexOf("通知") + 1).findViewById(R.id.selected_iv).isShown());
        // 移动 puts both ticked folders into the folder picked in the cabinet
        rig.drain();
        JobRig.tap(bar.findViewById(R.id.txt_move));
        SkySchoolDirectorySelectActivity picker = rig.next(SkySchoolDirectorySelectActivity.class);
        ListView targets = ((PullToRefreshListView) picker.findViewById(R.id.move_pullListView)).getRefreshableView();
        assertTrue(JobRig.waitUntil(() -> listed(targets).contains("学校制度")));
        JobRig.tap(JobRig.shownRow(targets, listed(targets).indexOf("学校制度") + 1));
        assertTrue(JobRig.waitUntil(() -> listed(targets).isEmpty()));
        JobRig.tap(picker.findViewById(R.id.st_choice_ensure));
        shadowOf(desk).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue("not moved: " + listed(top), JobRig.waitUntil(() -> listed(top).equals(Arrays.asList("学校制度", "草稿"))));
        assertTrue("the select bar stays", !count.isShown() && desk.findViewById(R.id.ll_sky_drive_tab).isShown());
        rig.drain();
        JobRig.tapRow(top, 1);
        SkyDirectoryDetailActivity inFolder = rig.next(SkyDirectoryDetailActivity.class);
        SchoolFragment folder = JobRig.shown(inFolder, SchoolFragment.class);
        ListView moved = ((PullToRefreshListView) folder.getView().findViewById(R.id.sky_drive_pullListView)).getRefreshableView();
        assertTrue("the folder does not hold them: " + listed(moved),
                JobRig.waitUntil(() -> listed(moved).equals(Arrays.asList("存档", "通知", "d.jpg", "作息时间表.pdf"))));
        // a row's 更多 → 重命名 renames it in the cabinet
        JobRig.tap(JobRig.shownRow(top, 2).findViewById(R.id.ll_pull));
        JobRig.tap(JobRig.shownRow(top, 2).findViewById(R.id.btn_more));
        JobRig.tap(((ActionMenuPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).itemLayout.getChildAt(0));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("旧稿");
        JobRig.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue("not renamed: " + listed(top), JobRig.waitUntil(() -> listed(top).equals(Arrays.asList("学校制度", "旧稿"))));
        // 删除 asks first; 下载 queues the ticked entry
        JobRig.tap(files.toolbar.findViewById(R.id.img_nav_file_select));
        JobRig.tapRow(top, listed(top).indexOf("旧稿") + 1);
        JobRig.tap(bar.findViewById(R.id.txt_delete));
        JobRig.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue("not deleted: " + listed(top), JobRig.waitUntil(() -> listed(top).equals(Arrays.asList("学校制度"))));
        // inside the folder: its name and select button on its toolbar; 全选, the count and 取消; 移动到 (to the root),
        // 重命名 and 删除 each reload the folder's list
        assertEquals("学校制度", ((TextView) folder.toolbar.findViewById(R.id.nav_toolbar_title)).getText().toString());
        JobRig.tap(folder.toolbar.findViewById(R.id.img_nav_file_select));
        TextView ticked = folder.toolbar.findViewById(R.id.txt_nav_select_title);
        JobRig.tap(folder.toolbar.findViewById(R.id.txt_nav_select_all));
        assertEquals("已选择4个文件", ticked.getText().toString());
        JobRig.tap(folder.toolbar.findViewById(R.id.txt_nav_cancel_select));
        assertTrue(!ticked.isShown() && folder.toolbar.findViewById(R.id.img_nav_file_select).isShown());
        JobRig.tap(JobRig.shownRow(moved, 2).findViewById(R.id.ll_pull));
        rig.drain();
        JobRig.tap(JobRig.shownRow(moved, 2).findViewById(R.id.btn_more));
        menuItem("移动到");
        SkySchoolDirectorySelectActivity root = rig.next(SkySchoolDirectorySelectActivity.class);
        JobRig.tap(root.findViewById(R.id.st_choice_ensure));
        shadowOf(inFolder).receiveResult(root.getIntent(), shadowOf(root).getResultCode(), shadowOf(root).getResultIntent());
        assertTrue("not moved out: " + listed(moved), JobRig.waitUntil(() -> listed(moved).equals(Arrays.asList("存档", "d.jpg", "作息时间表.pdf"))));
        JobRig.tap(JobRig.shownRow(moved, 1).findViewById(R.id.ll_pull));
        JobRig.tap(JobRig.shownRow(moved, 1).findViewById(R.id.btn_more));
        menuItem("重命名");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("归档");
        JobRig.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue("not renamed: " + listed(moved), JobRig.waitUntil(() -> listed(moved).equals(Arrays.asList("归档", "d.jpg", "作息时间表.pdf"))));
        JobRig.tap(folder.toolbar.findViewById(R.id.img_nav_file_select));
        JobRig.tapRow(moved, 1);
        JobRig.tap(folder.getView().findViewById(R.id.ll_bot_select_operation).findViewById(R.id.txt_delete));
        JobRig.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue("not deleted: " + listed(moved), JobRig.waitUntil(() -> listed(moved).equals(Arrays.asList("d.jpg", "作息时间表.pdf"))));
        assertFalse(ticked.isShown());
        // 下载 of the folder queues its files: 下载列表 lists them as 下载成功, dated from the entries, saved under the
        // folder's name with the sizes served; downloaded again from inside the folder, they are saved again and listed once
        // (beside the shared photo and folder downloaded on this phone, and the copy saved from my drive)
        JobRig.tap(files.toolbar.findViewById(R.id.img_nav_file_select));
        JobRig.tapRow(top, 1);
        JobRig.tap(bar.findViewById(R.id.txt_download));
        assertTrue(ShadowToast.showedCustomToast("已添加至下载列表", R.id.custom_toast_text_des) && !count.isShown());
        SkyTransferTabFragment list = downloadsTab(desk);
        Map<String, Integer> served = new HashMap<>();
        for (int i = 1; i <= 2; i++) {
            DirectoryBean entry = (DirectoryBean) moved.getAdapter().getItem(i);
            try (java.io.InputStream in = new java.net.URL(entry.getDownload_url()).openStream()) {
                served.put(entry.getName(), in.readAllBytes().length);
            }
        }
        for (File dir : Arrays.asList(new File(FileDownloader2.getDownloadPath(), "学校制度"), new File(FileDownloader2.getDownloadPath()))) {
            if (!dir.getName().equals("学校制度")) {
                JobRig.tap(folder.toolbar.findViewById(R.id.img_nav_file_select));
                JobRig.tap(folder.toolbar.findViewById(R.id.txt_nav_select_all));
                JobRig.tap(folder.getView().findViewById(R.id.ll_bot_select_operation).findViewById(R.id.txt_download));
            }
            assertTrue("not downloaded: " + downloads(list), JobRig.waitUntil(() -> new File(dir, "作息时间表.pdf").length() == served.get("作息时间表.pdf")
                    && new File(dir, "d.jpg").length() == served.get("d.jpg") && downloads(list).equals(Arrays.asList("正在下载（0）", "下载成功（5）", "教案", "d.jpg", "作息时间表.pdf", "d.jpg", "作息时间表.pdf", "下载失败（1）", "作文.jpg"))));
            for (int row = 6; row <= 7; row++) {
                String time = ((TextView) JobRig.shownRow(list.listView.getRefreshableView(), row).findViewById(R.id.time_tv)).getText().toString();
                assertFalse(time, time.contains("1970"));
            }
        }

        // 搜索 at the cabinet's root finds 学校制度, which opens as the cabinet's: 新建 there is listed in it and in the cabinet
        JobRig.tap(desk.findViewById(R.id.btn_sky_school));
        SchoolFragment cabinetRoot = JobRig.shown(desk, SchoolFragment.class);
        SkyDriveNewFragment rules = foundRules(cabinetRoot);
        ListView ruleRows = rules.listView.getRefreshableView();
        assertTrue("the found folder lists " + listed(ruleRows), JobRig.waitUntil(() -> listed(ruleRows).contains("作息时间表.pdf")));
        assertFalse("the found file's page offers 下载 保存 删除", fileBar(ruleRows, "作息时间表.pdf").isShown());
        newFolder(rules, "测试");
        assertTrue("not listed: " + listed(ruleRows), JobRig.waitUntil(() -> listed(ruleRows).contains("测试")));
        ListView rootRows = ((PullToRefreshListView) cabinetRoot.getView().findViewById(R.id.sky_drive_pullListView)).getRefreshableView();
        assertTrue(JobRig.waitUntil(() -> listed(rootRows).contains("学校制度")));
        rig.drain();
        JobRig.tapRow(rootRows, listed(rootRows).indexOf("学校制度") + 1);
        SchoolFragment reopened = JobRig.shown(rig.next(SkyDirectoryDetailActivity.class), SchoolFragment.class);
        ListView cabinetRules = ((PullToRefreshListView) reopened.getView().findViewById(R.id.sky_drive_pullListView)).getRefreshableView();
        assertTrue("not in the cabinet: " + listed(cabinetRules), JobRig.waitUntil(() -> listed(cabinetRules).contains("测试")));

        // a teacher without the right ticks and downloads, and is offered neither 删除 nor 移动
        rig.logIn("teacher02", "teach456");
        SkyDriveNewActivity other = rig.follow(JobRig.homeLink("网盘"), SkyDriveNewActivity.class);
        JobRig.tap(other.findViewById(R.id.btn_sky_school));
        SchoolFragment theirs = JobRig.shown(other, SchoolFragment.class);
        ListView their = ((PullToRefreshListView) theirs.getView().findViewById(R.id.sky_drive_pullListView)).getRefreshableView();
        assertTrue(JobRig.waitUntil(() -> listed(their).equals(Arrays.asList("学校制度", "通知"))));
        // the cabinet's 学校制度 found by its search lists its entries and offers him neither 新建, 上传, 删除 nor 移动
        SkyDriveNewFragment seen = foundRules(theirs);
        ListView seenRows = seen.listView.getRefreshableView();
        assertTrue("the found folder lists " + listed(seenRows), JobRig.waitUntil(() -> listed(seenRows).contains("作息时间表.pdf")));
        assertTrue("offered 新建 or 上传", !seen.newFolderView.isShown() && !seen.uploadView.isShown());
        assertFalse("the found file's page offers 下载 保存 删除", fileBar(seenRows, "作息时间表.pdf").isShown());
        JobRig.tap(seen.multiSelectView);
        assertTrue("offered to edit", JobRig.inWindow(seen.downloadView) && !seen.deleteView.isShown() && !seen.moveView.isShown());
        JobRig.tap(theirs.toolbar.findViewById(R.id.img_nav_file_select));
        View offered = theirs.getView().findViewById(R.id.ll_bot_select_operation);
        assertTrue(JobRig.inWindow(offered.findViewById(R.id.txt_download)) && !offered.findViewById(R.id.txt_delete).isShown()
                && !offered.findViewById(R.id.txt_move).isShown());
    }

    /** 上传 → 图片 on the drive screen: the album's one photo, of this name, ticked → 上传, into the folder it lists. */
    private void upload(SkyDriveNewFragment drive, String name) throws Exception {
        putImages(name);
        rig.drain();
        JobRig.tap(drive.getView().findViewById(R.id.img_nav_file_upload));
        TextView image = drive.uploadPopupWindow.contentView.findViewById(R.id.txt_upload_image);
        assertEquals("图片", image.getText().toString());
        JobRig.tap(image);
        AlbumSelectActivity albums = rig.next(AlbumSelectActivity.class);
        assertTrue(JobRig.waitUntil(() -> albums.adapter != null && albums.adapter.getCount() == 1));
        JobRig.tapRow(albums.listView, 0);
        UploadAlbumFragment page = JobRig.shown(rig.next(AlbumSelectUploadActivity.class), UploadAlbumFragment.class);
        page.mediaList.get(0).setChecked(true);
        JobRig.tap(page.getView().findViewById(R.id.st_upload));
    }

    /** The bar 下载 保存 删除 of the page that the drive list's file of this name opens on, once it is on the screen. */
    private View fileBar(ListView rows, String name) {
        rig.drain();
        JobRig.tapRow(rows, listed(rows).indexOf(name) + 1);
        SkyDriveFileAllResourceDetailActivity detail = rig.next(SkyDriveFileAllResourceDetailActivity.class);
        View page = JobRig.shown(detail, WebviewFileDetailFragment.class).getView();
        assertTrue("the file's page does not slide in", JobRig.waitUntil(() -> {
            detail.viewPager.computeScroll();
            return JobRig.inWindow(page);
        }));
        answered(page);
        return page.findViewById(R.id.ll_bot_file_operations);
    }

    /** Every 下载 that the screen of this view shows inside the window is answered by a tap. */
    private static void answered(View view) {
        List<View> unanswered = new ArrayList<>();
        for (TextView text : texts(view.getRootView(), new ArrayList<>())) {
            if ("下载".contentEquals(text.getText()) && JobRig.inWindowAsIs(text) && !text.hasOnClickListeners()) {
                unanswered.add(text);
            }
        }
        assertEquals("a 下载 that nothing answers", Arrays.asList(), unanswered);
    }

    /** The texts under this view, put into the given list. */
    private static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** The web view beside the file page's bar shows the entry's document: the stand-in's page of it, naming its pages. */
    private static void showsDocument(View bar, DirectoryBean entry) throws Exception {
        com.tencent.smtt.sdk.WebView web = JobRig.firstOf((View) bar.getParent(), com.tencent.smtt.sdk.WebView.class);
        assertTrue("the document's page is not loaded", JobRig.waitUntil(() -> entry.getView_url() != null && entry.getView_url().equals(web.getUrl()))
                && JobRig.inWindow(web));
        answered(web);
        String page;
        try (java.io.InputStream in = new java.net.URL(entry.getView_url()).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        List<String> pages = new ArrayList<>(), named = new ArrayList<>();
        entry.getImages().forEach(image -> pages.add(image.getUrl()));
        java.util.regex.Matcher image = java.util.regex.Pattern.compile("<img src=\"([^\"]+)\"").matcher(page);
        while (image.find()) {
            named.add(image.group(1));
        }
        assertTrue("the page names not the document's pages: " + named, !pages.isEmpty() && pages.equals(named));
    }

    /** 下载列表 lists the entry's download done, saved in this folder with the bytes served for the entry. */
    private static void downloaded(SkyTransferTabFragment list, DirectoryBean entry, String dir) throws Exception {
        byte[] served;
        try (java.io.InputStream in = new java.net.URL(entry.getDownload_url()).openStream()) {
            served = in.readAllBytes();
        }
        assertTrue("not downloaded: " + downloads(list), JobRig.waitUntil(() -> list.downloadList.stream().anyMatch(row -> row.getId() == entry.getId()
                && row.getDownload_status() == 1 && row.getDownload_path().startsWith(dir) && Arrays.equals(served, bytes(row.getDownload_path())))));
    }

    /** The file's bytes, or none where it can't be read. */
    private static byte[] bytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The drive screen's kind picker: the kind at this place of its popup (0 全部, 1 图片, 4 文档, 5 其他) lists these entries. */
    private static void pick(SkyDriveNewFragment drive, int kind, String... names) {
        JobRig.tap(drive.fileTypeView);
        JobRig.tap(drive.filterPopup.itemViews.get(kind));
        ListView rows = drive.listView.getRefreshableView();
        assertTrue("not " + Arrays.asList(names) + ": " + listed(rows), JobRig.waitUntil(() -> listed(rows).equals(Arrays.asList(names))));
    }

    /** 新建 on the drive screen: the name typed in its dialog → 确定, once made. */
    private static void newFolder(SkyDriveNewFragment drive, String name) {
        JobRig.tap(drive.getView().findViewById(R.id.img_file_new));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(name);
        JobRig.tap(dialog.findViewById(R.id.btn_ok));
        assertTrue(JobRig.waitUntil(() -> "".equals(drive.newDirName)));
    }

    /** The cabinet's 搜索 at its root: 学校 with the search key finds 学校制度 alone, which opens; its screen. */
    private SkyDriveNewFragment foundRules(SchoolFragment cabinet) {
        rig.drain();
        JobRig.tap(cabinet.getView().findViewById(R.id.txt_file_search));
        SkyDriveSearchActivity search = rig.next(SkyDriveSearchActivity.class);
        search.searchEdit.setText("学校");
        JobRig.pressKey(search.searchEdit);
        ListView hits = JobRig.shown(search, SkyDriveNewFragment.class).listView.getRefreshableView();
        assertTrue("not found: " + listed(hits), JobRig.waitUntil(() -> listed(hits).equals(Arrays.asList("学校制度"))));
        JobRig.tapRow(hits, 1);
        return JobRig.shown(rig.next(SkyDriveNewActivity.class), SkyDriveNewFragment.class);
    }

    /** A time as the drive's rows show it. */
    private static final String DATE = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";

    /** The time a row shows. */
    private static String time(View row) {
        return ((TextView) row.findViewById(R.id.time_tv)).getText().toString();
    }

    /** Taps the item of this text in the row menu just shown. */
    private static void menuItem(String text) {
        ViewGroup items = ((ActionMenuPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).itemLayout;
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(JobRig.firstOf(items.getChildAt(i), TextView.class).getText().toString())) {
                JobRig.tap(items.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The drive's 共享 tab, on its page 我的共享 (0) or 共享给我 (1): the page's list. */
    private static ListView sharedList(SkyDriveNewActivity drive, int page) {
        JobRig.tap(drive.findViewById(R.id.btn_sky_share));
        ShareFragment shares = JobRig.shown(drive, ShareFragment.class);
        JobRig.tap(shares.tabLayout.getTabStrip().getChildAt(page));
        assertTrue(JobRig.waitUntil(() -> shares.pagerAdapter.getFragment(page) != null));
        assertTrue("the page does not slide in", JobRig.waitUntil(() -> {
            shares.viewPager.computeScroll();
            return shares.viewPager.getScrollX() == page * shares.viewPager.getWidth();
        }));
        return ((SkyShareTabFragment) shares.pagerAdapter.getFragment(page)).listView.getRefreshableView();
    }

    /** The drive's 传输 tab, on its page 下载列表. */
    private static SkyTransferTabFragment downloadsTab(SkyDriveNewActivity drive) {
        JobRig.tap(drive.findViewById(R.id.btn_sky_transfer));
        TransferPagerFragment transfers = JobRig.shown(drive, TransferPagerFragment.class);
        assertTrue(JobRig.waitUntil(() -> transfers.pagerAdapter.getFragment(0) != null));
        return (SkyTransferTabFragment) transfers.pagerAdapter.getFragment(0);
    }

    /** The names of the rows of 下载列表. */
    private static List<String> downloads(SkyTransferTabFragment list) {
        List<String> names = new ArrayList<>();
        list.downloadList.forEach(row -> names.add(row.getName()));
        return names;
    }

    /** The names of the entries that the drive list holds. */
    private static List<String> listed(ListView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof DirectoryBean) {
                names.add(((DirectoryBean) rows.getAdapter().getItem(i)).getName());
            }
        }
        return names;
    }

    /** The names that the drive list's laid-out rows show, put into the given list. */
    public static List<String> names(ListView rows, List<String> shown) {
        shown.clear();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null && rows.getChildAt(i).getHeight() > 0) {
                shown.add(name.getText().toString());
            }
        }
        return shown;
    }

    /** The older drive list shows the folders of my drive's root once its first page loads. */
    @Test
    public void olderDriveList() throws Exception {
        newFolder(JobRig.shown(rig.follow(JobRig.link(100004, 1), SkyDriveNewActivity.class), SkyDriveNewFragment.class), "教案");
        SkyDriveActivity drive = rig.start(SkyDriveActivity.class, new Intent(RuntimeEnvironment.getApplication(), SkyDriveActivity.class));
        ListView rows = ((PullToRefreshListView) drive.findViewById(R.id.sky_drive_pullListView)).getRefreshableView();
        assertTrue("not listed: " + listed(rows), JobRig.waitUntil(() -> listed(rows).contains("教案")));
    }

    /** A form's target row opens the target picker with the form's flags. */
    @Test
    public void pickTargets() {
        rig.drain();
        new SelectTargetLauncher(rig.host()).startSelectTargets("1", "0", "1", new ArrayList<SelectedUserBean>(), "");
        SelectTargetsActivity activity = rig.next(SelectTargetsActivity.class);
        assertEquals("1", activity.getIntent().getStringExtra("teacherFlag"));
        JobRig.shown(activity, SelectTargetsFragment.class);
    }

    /** An image resource opens its detail on the image tab, which takes the resource's url. */
    @Test
    public void viewImageResource() {
        ResourceInfoBean image = new ResourceInfoBean();
        image.setType(1);
        image.setUrl("http://127.0.0.1/none.png");
        rig.drain();
        new ResourceHelper(rig.host()).showResourceDetail(image, 0);
        ResourceDetailActivity activity = rig.next(ResourceDetailActivity.class);
        JobRig.shown(activity, ImageDetailFragment2.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.isFinishing());
    }

    /** A video resource opens its detail on the player tab, which registers for events once. */
    @Test
    public void viewVideoResource() {
        ResourceInfoBean video = new ResourceInfoBean();
        video.setType(2);
        video.setUrl("/sdcard/v.mp4");
        rig.drain();
        new ResourceHelper(rig.host()).showResourceDetail(video, 0);
        ResourceDetailActivity activity = rig.next(ResourceDetailActivity.class);
        JobRig.shown(activity, AudioDetailFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.isFinishing());
    }

    /** The local picker lists the images of the media store; ticking one and done hands its path back. The camera screen's album draws a ticked picture's tick unlike an unticked one's. */
    @Test
    public void pickLocalImage() throws Exception {
        String[] paths = putImages("a.jpg", "b.jpg");
        rig.drain();
        ResourceHelper.startSelectLocalImageAndVideo(rig.host(), "", 1, 9);
        AttachSelectLocalImageAndVideoActivity picker = rig.next(AttachSelectLocalImageAndVideoActivity.class);
        ImagePickerFragment grid = JobRig.shown(picker, ImagePickerFragment.class);
        assertTrue(JobRig.waitUntil(() -> grid.imageAdapter.getCount() == 2));

        JobRig.tap(JobRig.row(grid.gridView, 1).findViewById(R.id.cb_check));
        JobRig.tap(grid.doneButton);
        ShadowActivity shown = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shown.getResultCode());
        List<ResourceInfoBean> picked = new ArrayList<>();
        new ResourceHelper(rig.host()).onResult(3005, shown.getResultCode(), shown.getResultIntent(),
                (ResourceHelper.OnLocalMediaSelectedListener) picked::addAll);
        assertEquals(1, picked.size());
        assertEquals("file://" + paths[1], picked.get(0).getUrl());
        // the camera screen's album: a ticked picture's tick is drawn unlike an unticked one's
        MainActivity screen = rig.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        rig.drain();
        JobRig.tap(screen.findViewById(R.id.camero_tv));
        JobRig.tap(rig.next(com.ixmeno.attach.activity.TakePictureActivity.class).findViewById(R.id.album_iv));
        ViewGroup album = rig.next(com.ixmeno.attach.activity.ViewPictureActivity.class).findViewById(R.id.picker_layout);
        android.widget.GridView photos = (android.widget.GridView) album.getChildAt(0);
        int unticked = JobRig.backColour(JobRig.row(photos, 0).findViewById(R.id.imgQueueMultiSelected));
        JobRig.tap(JobRig.row(photos, 0).findViewById(R.id.imgQueueMultiSelected));
        assertTrue("a ticked picture looks unticked", unticked != JobRig.backColour(JobRig.row(photos, 0).findViewById(R.id.imgQueueMultiSelected)));
    }

    /**
     * The drive's album upload lists the phone's albums; a ticked photo of one goes up into the folder. Its folder picker
     * shows its back and cancel buttons on its toolbar above the tabs' pages; cancel closes it.
     */
    @Test
    public void uploadAlbumPhoto() throws Exception {
        String[] paths = putImages("c.jpg");
        rig.drain();
        AlbumSelectActivity.startActivity(rig.host(), 1, 7, "photos", 0, 0);
        AlbumSelectActivity albums = rig.next(AlbumSelectActivity.class);
        assertTrue(JobRig.waitUntil(() -> albums.adapter != null && albums.adapter.getCount() == 1));
        JobRig.tapRow(albums.listView, 0);

        AlbumSelectUploadActivity upload = rig.next(AlbumSelectUploadActivity.class);
        UploadAlbumFragment page = JobRig.shown(upload, UploadAlbumFragment.class);
        JobRig.tap(page.getView().findViewById(R.id.st_dst_fold));
        SkyDriveDirectorySelectActivity folders = rig.next(SkyDriveDirectorySelectActivity.class);
        JobRig.onToolbar(folders.findViewById(R.id.toolbar), folders.findViewById(R.id.fragment_tab_pager),
                folders.findViewById(R.id.txt_nav_back), folders.findViewById(R.id.nav_toolbar_cancel));
        JobRig.tap(folders.findViewById(R.id.nav_toolbar_cancel));
        assertTrue("取消 does not close the folder picker", folders.isFinishing());
        page.mediaList.get(0).setChecked(true);
        JobRig.tap(page.getView().findViewById(R.id.st_upload));
        assertTrue(upload.isFinishing());
        assertTrue("not uploaded", JobRig.waitUntil(() ->
                LocalMediaCache.getInstance(upload).getUploadedMedia().size() == 1));
        assertEquals(paths[0], LocalMediaCache.getInstance(upload).getUploadedMedia().get(0).getPath());
    }

    /** Annotating an image opens the annotate page on it; the page's result is submitted. */
    @Test
    public void annotateImage() {
        String page = ApiConfig.baseUrl + "/webapp/Index/annotateDrawing?id=5";
        rig.drain();
        ResourceHelper.startImageEdit(rig.host(), null, page, "5", "3", "1", "0", "0", "0", "0", "", 0);
        AttachImageEditActivity activity = rig.next(AttachImageEditActivity.class);
        AttachImageEditWebFragment web = JobRig.shown(activity, AttachImageEditWebFragment.class);
        assertEquals(page, web.mWebView.getUrl());

        ((AttachImageEditWebFragment.AnnotationResultBridge) web.getJavaScript()).returnAnnotationResult("9,x,y,a.png");
        assertTrue("not submitted", JobRig.waitUntil(() ->
                ShadowToast.showedCustomToast("提交成功", R.id.custom_toast_text_des)));
    }

    /** Picking a place on the map returns the located point and its address to the form. */
    @Test
    public void pickLocationOnMap() {
        System.setProperty("location.latitude", "31.2304");
        System.setProperty("location.longitude", "121.4737");
        System.setProperty("location.address", "People's Square");
        System.setProperty("location.city", "Shanghai");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            ActivityLocationPicker picker = new ActivityLocationPicker(rig.host());
            rig.drain();
            picker.startNaviMap();
            JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            NaviMapActivity map = rig.next(NaviMapActivity.class);
            assertTrue("no fix", JobRig.waitUntil(() -> map.address != null));

            map.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
            ShadowActivity shown = shadowOf(map);
            List<Object> picked = new ArrayList<>();
            picker.onActivityResult(12002, shown.getResultCode(), shown.getResultIntent(),
                    new ActivityLocationPicker.LocationPickListener() {
                        @Override
                        public void onLocationSelected(String address, Double latitude, Double longitude) {
                            picked.add(address);
                            picked.add(latitude);
                            picked.add(longitude);
                        }

                        @Override
                        public void onRoomSelected(String address, int buildingId, int buildingRoomId) {
                            picked.add(address);
                        }
                    });
            assertEquals(Arrays.asList("People's Square", 31.2304, 121.4737), picked);
        } finally {
            System.clearProperty("location.latitude");
            System.clearProperty("location.longitude");
            System.clearProperty("location.address");
            System.clearProperty("location.city");
        }
    }

    /** The device picker lists the school's usable Bluetooth devices (not the offline one, nor the gate reader); the one ticked goes back to the form. */
    @Test
    public void pickDevice() throws Exception {
        rig.drain();
        SelectBlueToothHelper.startSelect(rig.host(), "添加考勤设备", 0, null);
        SelectBlueToothActivity activity = rig.next(SelectBlueToothActivity.class);
        BlueToothSelectFragment list = JobRig.shown(activity, BlueToothSelectFragment.class);
        assertTrue(JobRig.waitUntil(() -> list.items.size() == 1));

        JobRig.tapRow(list.listView.getRefreshableView(), 1);
        JobRig.tap(list.submitLayout);
        ShadowActivity shown = shadowOf(activity);
        List<BaseIdNameBean> picked = new ArrayList<>();
        SelectBlueToothHelper.handleSelectResult(3011, shown.getResultCode(), shown.getResultIntent(), picked::addAll);
        assertEquals(1, picked.size());
        assertEquals(901401, picked.get(0).getId());
        assertEquals("礼堂签到器", picked.get(0).getName());
    }

    /** A scanned class code goes back from the scan screen, and the home page's handling opens that group. */
    @Test
    public void scanGroupCode() {
        ScanQrcodeHelper scan = new ScanQrcodeHelper(rig.host());
        rig.drain();
        scan.startScan();
        JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ScanCodeNewActivity scanner = rig.next(ScanCodeNewActivity.class);
        scanner.onScanQRCodeSuccess("yuschool_class_id:12");

        ShadowActivity shown = shadowOf(scanner);
        scan.onActivityResult(12010, shown.getResultCode(), shown.getResultIntent(),
                (code, type, text) -> SchemeDispatcher.handleScanResult(rig.host(), code, type, text));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra(GroupInfoActivity.KEY_GROUP_TYPE, 0));
        assertEquals(12, ((GroupBaseBean) opened.getSerializableExtra(GroupInfoActivity.PARAM_KEY)).getId());
    }

    /** A card held to the phone shows its number (first four ID bytes, little-endian) and copies it. */
    @Test
    public void readNfcCard() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        rig.drain();
        NfcCardHelper.readCardNo(rig.host());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AttachNfcCardActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<AttachNfcCardActivity> controller = Robolectric.buildActivity(AttachNfcCardActivity.class, start).setup();
        try {
            Tag tag = cardTag(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3});
            controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
            assertEquals("3283263748", controller.get().cardNoText.getText().toString());
            ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("3283263748", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A card as the NFC service hands it over, with this ID (the SDK's own mock-tag factory; later SDKs add a cookie). */
    private static Tag cardTag(byte[] id) throws Exception {
        for (Method m : Tag.class.getDeclaredMethods()) {
            if (m.getName().equals("createMockTag")) {
                m.setAccessible(true);
                Object[] args = m.getParameterCount() == 3
                        ? new Object[]{id, new int[0], new Bundle[0]}
                        : new Object[]{id, new int[0], new Bundle[0], 0L};
                return (Tag) m.invoke(null, args);
            }
        }
        throw new AssertionError("no mock tag factory");
    }

    /** Writes image files and lists them in the media store, newest first. */
    public static String[] putImages(String... names) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        String[] paths = new String[names.length];
        MediaProvider.rows.clear();
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            paths[i] = file.getAbsolutePath();
            Map<String, Object> row = new HashMap<>();
            row.put(MediaStore.MediaColumns._ID, (long) i + 1);
            row.put(MediaStore.MediaColumns.DATA, paths[i]);
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, names[i]);
            row.put(MediaStore.MediaColumns.DATE_ADDED, (long) names.length - i);
            row.put(MediaStore.MediaColumns.WIDTH, 40);
            row.put(MediaStore.MediaColumns.HEIGHT, 30);
            row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            MediaProvider.rows.add(row);
        }
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        return paths;
    }

    /** The media store as the test fills it: its rows, in the columns asked for. */
    public static class MediaProvider extends ContentProvider {
        static final List<Map<String, Object>> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
