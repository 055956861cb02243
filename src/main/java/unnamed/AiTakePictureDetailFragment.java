package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.google.gson.Gson;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.AiAnswerSplitRetBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the answer-sheet photo just taken (images/test.jpg). "重拍" returns result 103, which makes
 * the camera open again; "确定" uploads the photo, has the server cut its answers out
 * (userAnswerSplit) and returns result 104 with download_task_id and split_ids.
 */
public class AiTakePictureDetailFragment extends BaseFragment2 implements View.OnClickListener {

    public ImageView pictureView;
    public String picturePath;
    public String downloadTaskId = "";

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_ai_take_picture_detail;
    }

    @Override
    public void initView(View view) {
        pictureView = (ImageView) view.findViewById(R.id.iv_picture);
        view.findViewById(R.id.tv_retake).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("download_task_id"))) {
            downloadTaskId = intent.getStringExtra("download_task_id");
        }
        picturePath = new File(StoragePathHelper.getDirectory("images"), "test.jpg").getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap != null) {
            pictureView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_retake) {
            getActivity().setResult(103, getActivity().getIntent());
            getActivity().finish();
        } else if (v.getId() == R.id.tv_confirm) {
            uploadPicture();
        }
    }

    public final void uploadPicture() {
        ResourceUploader.uploadLocalFile(getContext(), UserSession.getInstance().getToken(), "image", picturePath,
                new ResourceUploader.UploadListener() {
                    @Override
                    public void onProgress(String progress, String total, int precent) {
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.show(getActivity(), "图片上传失败，请重试");
                    }

                    @Override
                    public void onSuccess6(UploadResouceBean data) {
                        splitAnswers(data);
                    }
                });
    }

    public final void splitAnswers(UploadResouceBean image) {
        List<Map<String, String>> images = new ArrayList<>();
        Map<String, String> info = new HashMap<>();
        info.put("md", image.getMd());
        info.put("url", image.getUrl());
        images.add(info);
        new ApiRequest<>(new ResponseCallback<AiAnswerSplitRetBean>() {
            @Override
            public void onSuccess(AiAnswerSplitRetBean result) {
                Intent back = getActivity().getIntent();
                String taskId = TextUtils.isEmpty(result.kmapping_download_task_id) ? downloadTaskId
                        : result.kmapping_download_task_id;
                back.putExtra("download_task_id", taskId);
                String splitIds = "";
                if (result.data != null && result.data.getSplit_ids() != null) {
                    splitIds = TextUtils.join(",", result.data.getSplit_ids());
                }
                back.putExtra("split_ids", splitIds);
                getActivity().setResult(104, back);
                getActivity().finish();
            }

            @Override
            public void onError(String errorMsg, AiAnswerSplitRetBean result) {
                ToastUtil.show(getActivity(), errorMsg);
            }

            @Override
            public void onFailure(String errorMsg, AiAnswerSplitRetBean result) {
                ToastUtil.show(getActivity(), errorMsg);
            }
        }, AiAnswerSplitRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.userAnswerSplitParams(UserSession.getInstance().getToken(),
                        new Gson().toJson(images), downloadTaskId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
