package com.prilemex.facelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.prilemex.facelibrary.activity.FaceAddGroupActivity;
import com.prilemex.facelibrary.activity.FaceGroupListActivity;
import com.prilemex.facelibrary.activity.FaceRegActivity;
import com.prilemex.facelibrary.activity.FaceScanMainActivity;
import com.prilemex.facelibrary.activity.FaceTestActivity;
import com.prilemex.facelibrary.activity.FaceUserGroupManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import unnamed.FaceHelper;
import unnamed.FaceLivenessDialogHelper;
import unnamed.FaceScanMainFragment;
import unnamed.FaceTestFragment;
import unnamed.JobRig;

/** The face jobs on the face engine's stand-in, whose licence check always refuses. */
@RunWith(RobolectricTestRunner.class)
public class FaceJobsTest {

    private final JobRig rig = new JobRig();

    @After
    public void close() {
        rig.close();
    }

    /** Activating the engine is refused, the test screen says so and keeps its entries shut. */
    @Test
    public void activationIsRefused() {
        FaceTestActivity activity = rig.start(FaceTestActivity.class, new Intent());
        FaceTestFragment page = JobRig.shown(activity, FaceTestFragment.class);
        assertEquals(View.VISIBLE, page.activeText.getVisibility());
        assertEquals("未完成初始化", page.initText.getText().toString());

        JobRig.tap(page.activeText);
        assertFalse(FaceHelper.isActivated(activity));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.base.library.R.id.custom_toast_text_des);
        assertEquals("人脸识别授权失败", toast.getText().toString());

        JobRig.tap(page.initText);
        assertFalse(FaceHelper.isInitialized(activity));
        rig.drain();
        JobRig.tap(page.groupManageView);
        assertNull("an entry behind the licence opened",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The group manager opens the group list, group creation and user registration. */
    @Test
    public void groupsAndUsersScreensOpen() {
        rig.drain();
        FaceLivenessDialogHelper.startUserGroupManager(rig.host());
        FaceUserGroupManagerActivity manager = rig.next(FaceUserGroupManagerActivity.class);
        assertEquals(View.GONE, manager.batchImportButton.getVisibility());

        JobRig.tap(manager.viewGroupButton);
        rig.next(FaceGroupListActivity.class);
        JobRig.tap(manager.addGroupButton);
        assertNotNull(rig.next(FaceAddGroupActivity.class).groupNameEdit);
        JobRig.tap(manager.userRegButton);
        rig.next(FaceRegActivity.class);
    }

    /** The recognition screen runs the camera's frames through detection and reports no face. */
    @Test
    public void scanReportsNoFace() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        rig.drain();
        FaceLivenessDialogHelper.showDistinguish(rig.host(), null);
        FaceScanMainFragment page = JobRig.shown(rig.next(FaceScanMainActivity.class), FaceScanMainFragment.class);

        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(page.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        assertNotNull("no camera opened", page.camera);
        shadowOf(page.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no face found", page.tipText.getText().toString());
    }
}
