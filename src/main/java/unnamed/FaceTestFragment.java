/*
 * Implements a face-recognition test screen. initView binds three menu rows and two status labels,
 * routes every click to onClick and hides both labels. initData then calls updateViewState, which
 * shows the activation label when FaceHelper reports not activated or the test environment flag is
 * set. It shows the initialization label when FaceHelper reports not initialized. Tapping a label
 * starts activation or initialization, while the menu rows act only after initialization.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.base.library.view.SuperTextView;
import com.prilemex.facelibrary.R;

/**
 * 人脸检测测试 界面
 *
 */
public class FaceTestFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * 人脸识别
     */
    public SuperTextView groupDistinguishView;
    /**
     * 人脸管理
     */
    public SuperTextView groupManageView;
    /**
     * 识别类型设置
     */
    public SuperTextView faceSettingView;
    public TextView activeText, initText;

    /**
     * Value 1 makes updateViewState show the in-progress text; any other value, including the
     * default 0, shows the not-initialized text.
     */
    public int initState = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.face_fragment_test_layout;
    }

    @Override
    public void initView(View v) {
        groupDistinguishView = (SuperTextView) v.findViewById(R.id.stv_group_distinguish);
        groupManageView = (SuperTextView) v.findViewById(R.id.stv_group_manage);
        faceSettingView = (SuperTextView) v.findViewById(R.id.stv_face_setting);

        activeText = (TextView) v.findViewById(R.id.tv_active);
        initText = (TextView) v.findViewById(R.id.tv_init);
        // Both labels start hidden, and updateViewState decides what to show.
        activeText.setVisibility(View.GONE);
        initText.setVisibility(View.GONE);

        groupDistinguishView.setOnClickListener(this);
        groupManageView.setOnClickListener(this);
        faceSettingView.setOnClickListener(this);
        activeText.setOnClickListener(this);
        initText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        updateViewState();

    }

    public final void updateViewState() {
        // 激活状态判断
        activeText.setVisibility(View.GONE);
        if (!FaceHelper.isActivated(getActivity())) {
            activeText.setVisibility(View.VISIBLE);
        }
        // In the test environment the activation label stays visible even when FaceHelper reports
        // activated.
        if (ApiConstants.isTestEnv) {
            activeText.setVisibility(View.VISIBLE);
        }

        // 初始化状态检查
        initText.setVisibility(View.GONE);
        if (!FaceHelper.isInitialized(getActivity())) {
            initText.setVisibility(View.VISIBLE);
            // The text is only set while uninitialized, because once initialized the label is
            // hidden.
            if (initState == 1) { // 初始化中
                initText.setText("初始化中...");
            } else {
                initText.setText("未完成初始化");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_active) {
            FaceHelper.activate(getActivity());
        } else if (viewId == R.id.tv_init) {
            startInitialization();
        }

        // This check comes after the label branches, so the labels still respond before
        // initialization, but the three menu rows do nothing until FaceHelper reports initialized.
        if (!FaceHelper.isInitialized(getActivity())) {
            return;
        }

        if (viewId == R.id.stv_group_distinguish) {
            FaceLivenessDialogHelper.showDistinguish(getActivity(), new DistinguishCallback() {

            });
        } else if (viewId == R.id.stv_group_manage) {
            FaceLivenessDialogHelper.startUserGroupManager(getActivity());
        } else if (viewId == R.id.stv_face_setting) {
            // 设置当前人脸识别类型
            FaceLivenessDialogHelper.showLivenessTypeDialog(getActivity(), new FaceTypeCallback() {
                @Override
                public void onTypeSelected(int type, String typeName) {
                    ToastUtil.show(getContext(), "识别类型：" + typeName);
                }
            });
        }
    }


    /**
     * 人脸识别库初始化
     */
    public final void startInitialization() {

        FaceHelper.init(getActivity(), new InitCallback() {

        });

    }


}
