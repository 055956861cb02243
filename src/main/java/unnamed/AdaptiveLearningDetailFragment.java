/*
 * Shows the detail page of one adaptive-learning task and lets the user go back, open a camera
 * screen, open the study page or open the diagnosis report. initView builds the image options,
 * binds the views, reads the task id from the hosting activity's intent and wires the four click
 * handlers. initData reads the parameter bean and posts a detail request with the session token
 * and that task id. On success, the response fills the texts and images, sets the progress bar,
 * and stores the study and report URLs that the click handlers later pass on. The learning-status
 * string also picks the bottom label and whether the report link is visible.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.AdaptiveDiagnosisWebActivity;
import com.prilemex.teach.activity.AdaptiveLearningStudyActivity;
import com.prilemex.teach.activity.AiTakePictureActivity;
import com.prilemex.teach.bean.AdaptiveStudyRetBean;
import com.prilemex.teach.view.CircularImageView;

/**
 * 自适应学习任务详情fragment
 *
 * @ClassName: AdaptiveLearningDetailFragment
 */
public class AdaptiveLearningDetailFragment extends BaseFragment2 {
    /**
     * 返回按钮
     */
    public ImageView backView;

    /**
     * 扫描按钮
     */
    public ImageView scanView;

    /**
     * 标题
     */
    public TextView titleView;

    /**
     * 教师布置
     */
    public TextView teacherAssignView;

    /**
     * 学科
     */
    public TextView subjectView;

    /**
     * 时间
     */
    public TextView timeView;

    /**
     * 知识点
     */
    public TextView desView;

    /**
     * 老师名字
     */
    public TextView teacherNameView;

    /**
     * 老师描述
     */
    public TextView teacherDesView;

    /**
     * 老师头像
     */
    public CircularImageView teacherHeadView;

    /**
     * 开始学习
     */
    public RelativeLayout startView;

    /**
     * 封面
     */
    public ImageView faceView;

    /**
     * 进度
     */
    public ProgressBar progressBar;

    /**
     * 下面文字
     */
    public TextView bottomTextView;

    /**
     * 诊断报告
     */
    public TextView diagnosisView;

    /**
     * 任务id
     */
    public String taskId;

    /**
     * 学习页面url
     */
    public String studyUrl;

    /**
     * 报告url
     */
    public String diagnosisUrl;

    /**
     * 封面图片配置
     */
    public DisplayImageOptions faceOptions;

    /**
     * 教师头像图片配置
     */
    public DisplayImageOptions teacherHeadOptions;

    /**
     * 页面传入的参数
     */
    public SchemeParamsBean paramsBean;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_adaptive_learning_detail;
    }

    @Override
    public void initData() {
        // The bean is kept only so the start-study click can pass it on to the study activity.
        paramsBean = (SchemeParamsBean) getActivity().getIntent().getParcelableExtra("paramsBean");
        // taskId is assigned in initView, so this request relies on initView having run first;
        // otherwise the id sent is null.
        loadStudyDetail(UserSession.instance().getToken(), taskId);
    }// end initData

    @Override
    public void initView(View view) {
        // The same background drawable fills all three slots, and the teacher-avatar options below
        // repeat this pattern with the default header drawable.
        faceOptions = ImageLoaderHelper.createDefaultOptions(R.drawable.adaptive_list_background,
                R.drawable.adaptive_list_background, R.drawable.adaptive_list_background);
        teacherHeadOptions = ImageLoaderHelper.createDefaultOptions(R.drawable.tl_header_defualt,
                R.drawable.tl_header_defualt, R.drawable.tl_header_defualt);
        backView = (ImageView) view.findViewById(R.id.adaptive_learning_detail_back);
        scanView = (ImageView) view.findViewById(R.id.adaptive_learning_detail_scan);
        titleView = (TextView) view.findViewById(R.id.adaptive_learning_detail_title);
        teacherAssignView = (TextView) view.findViewById(R.id.adaptive_learning_detail_name);
        subjectView = (TextView) view.findViewById(R.id.adaptive_learning_detail_subject);
        timeView = (TextView) view.findViewById(R.id.adaptive_learning_detail_time);
        desView = (TextView) view.findViewById(R.id.adaptive_learning_detail_des);
        teacherNameView = (TextView) view.findViewById(R.id.adaptive_learning_detail_teacher_name);
        teacherDesView = (TextView) view.findViewById(R.id.adaptive_learning_detail_teacher_des);
        teacherHeadView = (CircularImageView) view.findViewById(R.id.adaptive_learning_detail_teacher_head);
        startView = (RelativeLayout) view.findViewById(R.id.adaptive_learning_detail_start);
        faceView = (ImageView) view.findViewById(R.id.adaptive_learning_detail_face);
        progressBar = (ProgressBar) view.findViewById(R.id.adaptive_learning_detail_progressbar);
        bottomTextView = (TextView) view.findViewById(R.id.adaptive_learning_detail_bottom_text);
        diagnosisView = (TextView) view.findViewById(R.id.adaptive_learning_detail_teacher_diagnosis);

        // This single id is reused both for the detail request and for the extra sent to the study
        // activity.
        taskId = getActivity().getIntent().getStringExtra("task_id");

        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        scanView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AiTakePictureActivity.class);
                startActivity(intent);
            }
        });
        startView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // studyUrl and paramsBean are read at click time, so a click before the detail
                // request succeeds sends a null url.
                Intent intent = new Intent(getActivity(), AdaptiveLearningStudyActivity.class);
                intent.putExtra("url", studyUrl);
                intent.putExtra("task_id", taskId);
                intent.putExtra("paramsBean", paramsBean);
                getActivity().startActivity(intent);
            }
        });
        diagnosisView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // diagnosisUrl is also filled only by a successful response, and this link is
                // visible only while the status is "0".
                Intent intent = new Intent(getActivity(), AdaptiveDiagnosisWebActivity.class);
                intent.putExtra("url", diagnosisUrl);
                getActivity().startActivity(intent);
            }
        });

    }// end initView

    /**
     * 加载任务详情
     *
     * @param token
     * @param id
     * @Title: loadStudyDetail
     * @return: void
     */
    public final void loadStudyDetail(String token, String id) {
        // Posts the task-detail parameters to baseUrl plus "/index.php" with the given cache type;
        // the response is parsed into AdaptiveStudyRetBean and routed to one of the three
        // callbacks below.
        new ApiRequest<AdaptiveStudyRetBean>(new ResponseCallback<AdaptiveStudyRetBean>() {

            @Override
            public void onSuccess(AdaptiveStudyRetBean bean) {

                // The status arrives as a string and is parsed as a double and then truncated, so
                // "37.5" becomes 37; a string that is not numeric makes Double.valueOf throw.
                int status = Double.valueOf(bean.getData().getKampping_learn_status()).intValue();
                // With the maximum fixed at 100, the status acts directly as a percentage on the
                // bar.
                progressBar.setMax(100);
                progressBar.setProgress(status);

                studyUrl = bean.getData().getWebapp_kmapping_learn();
                diagnosisUrl = bean.getData().getWebapp_diagnostic_volume();
                titleView.setText(bean.getData().getKmapping_name());
                teacherAssignView.setText(bean.getData().getUser_data().getName() + "老师布置");
                subjectView.setText(bean.getData().getSubject_data().getName());
                timeView.setText(bean.getData().getFormat_ctime());
                // This line shows the raw status string rather than the truncated int, so "37.5"
                // appears as "37.5%" while the bar shows 37.
                desView.setText("共" + bean.getData().getStructure_nr() + "个知识点，已学习" + bean.getData().getKampping_learn_status() + "%");
                teacherNameView.setText(bean.getData().getUser_data().getName());
                teacherDesView.setText(bean.getData().getKampping_desc());
                // Both images load asynchronously with the options built in initView.
                ImageLoader.getInstance().displayImage(bean.getData().getUser_data().getLogo(), teacherHeadView, teacherHeadOptions);
                ImageLoader.getInstance().displayImage(bean.getData().getKampping_face(), faceView, faceOptions);

                // The branch compares exact strings, so only "0" gives the start label and shows
                // the report link, and only "100" gives the view label. Any other text, including
                // "100.0", falls to the continue branch.
                if (bean.getData().getKampping_learn_status().equals("0")) {
                    bottomTextView.setText("开始学习");
                    diagnosisView.setVisibility(View.VISIBLE);
                } else if (bean.getData().getKampping_learn_status().equals("100")) {
                    bottomTextView.setText("点击查看 " + bean.getData().getKmapping_name());
                    diagnosisView.setVisibility(View.GONE);
                } else {
                    bottomTextView.setText("继续学习 " + bean.getData().getKmapping_name());
                    diagnosisView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String token, AdaptiveStudyRetBean bean) {

            }

            @Override
            public void onFailure(String message, AdaptiveStudyRetBean bean) {
                try {
                    // The exception is thrown and caught at once, so ErrorHandler receives a
                    // ServerFailedException carrying the fixed code "202" and the server message.
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AdaptiveStudyRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getTaskDetailParams(token, id), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }// end loadStudyDetail
}// end AdaptiveLearningDetailFragment
