package com.base.library.db;

import static org.junit.Assert.assertEquals;

import com.base.library.db.domain.SkyDriveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RealmCollectionList;

/** The 传输 tab's downloads, read on the main thread while a download thread writes their status. */
@RunWith(RobolectricTestRunner.class)
public class SkyDriveInfoRealmTest {

    @Test
    public void aLoopOverResultsKeepsItsRowsWhileADownloadThreadFinishesSome() throws Exception {
        SkyDriveInfoRealm tab = new SkyDriveInfoRealm();
        tab.open();
        tab.delAllData();
        for (int id = 1; id <= 3; id++) {
            SkyDriveInfo info = new SkyDriveInfo();
            info.setId(id);
            info.setDownload_task_flag(1);
            info.setDownload_status(2);
            tab.addData(info);
        }
        RealmCollectionList<SkyDriveInfo> downloading = tab.getRealm().where(SkyDriveInfo.class)
                .equalTo("download_task_flag", 1).equalTo("download_status", 2).findAll();
        List<Integer> seen = new ArrayList<>();
        for (SkyDriveInfo info : downloading) {
            seen.add(info.getId());
            if (seen.size() == 1) {
                Thread download = new Thread(() -> {
                    SkyDriveInfoRealm downloader = new SkyDriveInfoRealm();
                    downloader.open();
                    downloader.updateDataById(1, 1, 100, "");
                    downloader.updateDataById(2, 3, 0, "");
                    downloader.close();
                });
                download.start();
                download.join();
            }
        }
        Collections.sort(seen);
        assertEquals(List.of(1, 2, 3), seen);

        List<SkyDriveInfo> now = tab.getCurDownloadData();
        assertEquals(1, now.size());
        assertEquals(3, now.get(0).getId());
        assertEquals(1, tab.getHistoryDownloadData().size());
        tab.close();
    }
}
