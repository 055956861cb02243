package unnamed;

import android.content.Context;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.bean.EmptyResultBean;

/**
 * The blog requests (BlogRequests) under the names the blog and consult screens call them by,
 * with the ones BlogRequests has under another name.
 */
public class BlogApi extends BlogRequests {

    /** 0 publishes a new blog, 1 saves an edited one. */
    public static void saveBlog(Context context, int reqType, String token, String blogId, String title, String description,
                                String ids, String tag, String commentFlag, String targetUser, BooleanResultCallback callback) {
        editComment(context, reqType, token, blogId, title, description, ids, tag, commentFlag, targetUser, callback);
    }

    public static void getCommentList(Context context, String token, String type, String typeId, String curId, String num,
                                      String newer, String selfFlag, BlogCommentListCallback callback) {
        loadComments(context, token, type, typeId, curId, num, newer, selfFlag, callback);
    }

    /** Deletes one reply (comment) by its id. */
    public static void deleteReply(Context context, String token, String replyId, BooleanResultCallback callback) {
        toggleState(context, token, replyId, callback);
    }

    /** Rates a reply with a number of stars. The callback gets true only on success. */
    public static void submitRecord(final Context context, String token, String replyId, String starNr,
                                    final BooleanResultCallback callback) {
        ApiRequest<EmptyResultBean> request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                if (null != callback) {
                    callback.onResult(false);
                }
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                if (null != callback) {
                    callback.onResult(false);
                }
                try {
                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);
        request.request(context, ApiConfig.baseUrl, "/index.php", BlogApiParams.reviewStarParams(token, replyId, starNr),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
