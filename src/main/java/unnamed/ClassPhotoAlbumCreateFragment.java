/*
 * Form that creates a photo album in a class or edits an existing one, chosen by whether the
 * photo_id argument is positive. initData reads the class_id and photo_id arguments first, then in
 * edit mode fetches the album and fills the name and description fields that initView looked up.
 * doSubmit requires a non-empty name and sends either an edit request keyed by photoId or a create
 * request with classId. On a result code of 0 it returns RESULT_OK to the host activity and
 * finishes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassPhotoAlbumBean;

/**
 * 课程相册页面
 */

public class ClassPhotoAlbumCreateFragment extends BaseFragment2 implements SubmitListener {
    public EditText nameEdit;
    public EditText descEdit;
    /**
     * Both ids stay 0 when the arguments are missing; photoId 0 means create mode.
     */
    public long classId = 0L;
    public long photoId = 0L;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_class_photo_album_create_layout;
    }

    @Override
    public void initData() {
        // Must run before the photoId check, otherwise the ids are still 0 and the form always
        // opens in create mode.
        initParam();
        if (photoId > 0) {
            TeachClassApi.fetchPhotoAlbumDetail(getContext(), true, UserSession.getInstance().getToken(), photoId, new TeachClassApi.PhotoAlbumCallback() {
                @Override
                public void onResult(TeachClassPhotoAlbumBean album) {
                    // A null album leaves the fields empty.
                    if (album != null) {
                        nameEdit.setText(album.name);
                        descEdit.setText(album.description);
                    }
                }
            });
        }
    }

    public final void initParam() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getLong("class_id", 0L);
            photoId = bundle.getLong("photo_id", 0L);
        }
    }

    @Override
    public void initView(View rootView) {
        nameEdit = (EditText) rootView.findViewById(R.id.et_name);
        descEdit = (EditText) rootView.findViewById(R.id.et_desc);
    }

    @Override
    public void doSubmit() {
        String name = nameEdit.getText().toString();
        String desc = descEdit.getText().toString();

        // Only the name is checked; an empty description is sent as is.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getContext(), "名称不得为空");
            return;
        }
        if (photoId > 0) {
            TeachClassApi.postRequestWithTextsAndLong(getContext(), true, UserSession.getInstance().getToken(), photoId, name, desc, new SchoolApi.ResultCallback() {
                @Override
                public void onBeanResult(IllegalArgumentBean bean) {
                    // Code 0 means success and closes the screen with RESULT_OK, passing back the
                    // activity's own intent; any other code shows the server message, and a null
                    // bean shows a generic error toast.
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            Intent intent = getActivity().getIntent();
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } else {
                            ToastUtil.show(getActivity(), bean.getMessage());
                        }
                    } else {
                        ToastUtil.show(getActivity(), "请求异常");
                    }
                }
            });
        } else {
            // Create path: sends the name, the description, a fixed 2L and the class id.
            TeachClassApi.postRequestWithStringsAndLongs(getContext(), true, UserSession.getInstance().getToken(), name, desc, 2L, classId, new SchoolApi.ResultCallback() {
                @Override
                public void onBeanResult(IllegalArgumentBean bean) {
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            Intent intent = getActivity().getIntent();
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } else {
                            ToastUtil.show(getActivity(), bean.getMessage());
                        }
                    } else {
                        ToastUtil.show(getActivity(), "请求异常");
                    }
                }
            });
        }

    }
}
