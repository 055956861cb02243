/*
 * Drives a photograph-and-upload flow for answer pages. A grid shows one entry per page, and
 * tapping an entry whose paper status is not "1" opens the camera, which writes to a fixed
 * test.jpg file. A decodable photo opens a detail screen. Results coming back then ask for a
 * retake, deliver a new download task id with split ids, or ask for a reload. Each reload posts
 * the task id to the server, replaces the grid list and rebuilds paperIds from pages whose status
 * is "1". The answer button needs downloadTaskId and passes splitIds, downloadTaskId and paperIds
 * on.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.AiAnswerSheetActivity;
import com.prilemex.teach.activity.AiTakePictureDetailActivity;
import com.prilemex.teach.bean.AiGridBean;
import com.prilemex.teach.bean.AiGridDetailBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AiTakePictureFragment extends BaseFragment2 {
    public TextView answerButton;
    public AiGridAdapter adapter;
    public List<AiGridDetailBean> pageList;
    public GridView gridView;
    public Uri imageUri;
    public File imageFile;
    public String downloadTaskId;
    /**
     * paperIds starts empty, so the answer screen gets "" until a grid load finds pages with
     * status "1". splitIds stays null until a 104 result sets it.
     */
    public String splitIds,paperIds="";
    /**
     * launchCamera sets this and onActivityResult reads it back, so both resolve the same test.jpg
     * path.
     */
    public String imageDir="";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ai_take_picture;
    }

    @Override
    public void initView(View mView) {
        answerButton=mView.findViewById(R.id.ai_take_picture_answer);
        gridView=mView.findViewById(R.id.ai_take_picture_gridview);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//gridView点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Pages with paper status "1" ignore taps; any other status starts a new shot.
                if(pageList.get(position).getPaper_status().equals("1")){
                    return;
                }
                launchCamera();
            }
        });


        answerButton.setOnClickListener(new View.OnClickListener() {//按钮点击事件
            @Override
            public void onClick(View v) {
                // Only a result with code 104 fills downloadTaskId. Before that, the user gets a
                // toast asking to photograph the questions first, and nothing opens.
                if(TextUtils.isEmpty(downloadTaskId)){
                    ToastUtil.show(getActivity(),"请先拍题");
                    return;
                }
                Intent intent=new Intent(getActivity(),AiAnswerSheetActivity.class);
                intent.putExtra("split_ids",splitIds);
                intent.putExtra("download_task_id",downloadTaskId);
                intent.putExtra("paper_ids",paperIds);
                // Request code 105 is matched below against the result code, which reloads the
                // grid for the current task.
                getActivity().startActivityForResult(intent,105);
            }
        });
    }

    @Override
    public void initData() {
        adapter=new AiGridAdapter(getActivity());
        gridView.setAdapter(adapter);

        pageList=new ArrayList<>();
        // Seeds the grid with a single page-one entry, all statuses "0" and no image, so there is
        // a tappable cell before any server data exists.
        AiGridDetailBean aiGridDetailBean=new AiGridDetailBean();
        aiGridDetailBean.setPage("1页");
        aiGridDetailBean.setStatus("0");
        aiGridDetailBean.setPaper_status("0");
        aiGridDetailBean.setPaper_img_url("");
        pageList.add(aiGridDetailBean);
        adapter.setData(pageList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //打开相机
        if(requestCode==102 && resultCode==Activity.RESULT_OK){
            // Reads the same fixed file the camera was told to write. If the bitmap is null
            // because the file is missing or cannot be decoded, this returns without opening the
            // detail screen.
            File file=new File(imageDir, "test.jpg");
            Bitmap bitmap= BitmapFactory.decodeFile(file.getAbsolutePath());
            if(bitmap==null){
                return;
            }
            Intent intent=new Intent(getActivity(),AiTakePictureDetailActivity.class);
            getActivity().startActivityForResult(intent,103);
        }

        // These branches test resultCode, not requestCode, so the returning screen picks the
        // action by the code it sets: 103 retakes the photo, 104 delivers a new task, 105 reloads.
        if(resultCode==103){
            launchCamera();
        }


        if(resultCode==104){
            // data is read without a null check, so a 104 result must carry an Intent holding both
            // extras.
            downloadTaskId=data.getStringExtra("download_task_id");
            splitIds=data.getStringExtra("split_ids");
            loadGridData(UserSession.instance().getToken(),downloadTaskId);
        }

        if(resultCode==105){
            loadGridData(UserSession.instance().getToken(),downloadTaskId);
        }
    }

    public final void loadGridData(String token,String download_task_id){
        new ApiRequest<>(new ResponseCallback<AiGridBean>() {
            @Override
            public void onError(String errorMsg, AiGridBean result) {
                try {
                    // Only a non-null message that differs from the success code is shown, wrapped
                    // with code "201". A null or success message is ignored.
                    if (errorMsg != null && !errorMsg.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorMsg);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
            @Override
            public void onSuccess(AiGridBean result) {
                // Clearing and refilling keeps the same list object instead of replacing the
                // field.
                pageList.clear();
                pageList.addAll(result.getData());
                adapter.notifyDataSetChanged();

                // Joins the ids of pages with status "1" using commas, then strips the leading
                // comma. Ids 7 and 9 give ",7,9" and then "7,9"; no matching page leaves "".
                paperIds="";
                if(pageList.size()!=0){
                    for(int i=0;i<pageList.size();i++){
                        if(pageList.get(i).getStatus().equals("1"))
                        paperIds=paperIds+","+pageList.get(i).getPaper_id();
                    }
                    if(paperIds.length()>0){
                        paperIds=paperIds.substring(1,paperIds.length());
                    }
                }
            }
            @Override
            public void onFailure(String errorMsg, AiGridBean result) {
                try {
                    // Every failure is reported under code "202", whatever the message.
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AiGridBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ParamBuilder2.paperUploadStatusParams(token,download_task_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }



    public final void launchCamera() {
        // The photo always goes to test.jpg in the images directory, so each shot overwrites the
        // previous one.
        imageDir = StoragePathHelper.getDirectory("images");
        imageFile = new File(imageDir, "test.jpg");
        imageUri = Uri.fromFile(imageFile);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 24) {
            builder.detectFileUriExposure();
        }
        // The capture intent is sent only after the permission helper reports success; on refusal
        // a toast says camera permission is required. Request code 102 routes the photo to the
        // decode branch in onActivityResult.
        PermissionUtils.requestPermission(getActivity(), 2, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                getActivity().startActivityForResult(intent, 102);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.show(getActivity(), "相机权限授权后才能启动该功能");
            }
        });
    }

}
