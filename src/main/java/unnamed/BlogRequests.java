/*
 * Sends the app's blog, reply, comment, tag, support and consultant requests to "/index.php" and
 * hands each response to a small callback interface. Each public method builds an ApiRequest
 * around an anonymous JsonCallback for one bean type, picks a parameter builder from BlogApiParams
 * or SupportApiParams, and sends the request with TaskCacheType.UN_READ_CACHE. Most requests go to
 * ApiConfig.baseUrl by POST; loadBlogList and loadConsultTeacherInfo use GET, and loadBlogBase and
 * postBlogResult go to ApiConfig.getServerUrl(). On success the caller gets the bean or its data;
 * most failure and error paths first give the caller null or false, then pass a
 * ServerFailedException to ErrorHandler. Apart from TAG the class keeps no state, so the calls do
 * not depend on each other and can be made in any order.
 */
package unnamed;

import android.content.Context;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.bloglibrary.bean.AddConsultTeacherBean;
import com.prilemex.bloglibrary.bean.BlogBaseResultBean;
import com.prilemex.bloglibrary.bean.BlogCommentBean;
import com.prilemex.bloglibrary.bean.BlogCommentRetBean;
import com.prilemex.bloglibrary.bean.BlogDetailInfoBean;
import com.prilemex.bloglibrary.bean.BlogListItemBean;
import com.prilemex.bloglibrary.bean.BlogListRetBean;
import com.prilemex.bloglibrary.bean.BlogMyReplyRetInfo;
import com.prilemex.bloglibrary.bean.BlogReplyItemBean;
import com.prilemex.bloglibrary.bean.BlogReplyRetBean;
import com.prilemex.bloglibrary.bean.BlogReplyStatisticsRetBean;
import com.prilemex.bloglibrary.bean.BlogTagListItemBean;
import com.prilemex.bloglibrary.bean.BlogTagListRetBean;
import com.prilemex.bloglibrary.bean.ClassInfoBean;
import com.prilemex.bloglibrary.bean.ClassInfoRetListBean;
import com.prilemex.bloglibrary.bean.ConsultTeacherInfoBean;
import com.prilemex.teach.bean.EmptyResultBean;

import java.util.List;

public class BlogRequests {

    /**
     * Log tag derived from this class through LogUtil.buildTag; no method in this class reads it.
     */
    public static final String TAG = LogUtil.buildTag(BlogRequests.class);

    /**
     * Fetches one page of blog posts, filtered by tag, title, the two account ids and a begin/end
     * date range, with paging as strings. The result reaches callback.onResult as a list on
     * success and as null on failure or error, so a null list always means the request did not
     * succeed.
     */
    public static void loadBlogList(Context context, String tag, String title, String account_id, String child_account_id, String pagesize, String page, String begindate, String enddate, BlogRequests.BlogListCallback callback) {
        // The second constructor argument, BlogListRetBean.class, must match the JsonCallback's
        // type parameter, because the callback methods receive that bean type.
        ApiRequest request = new ApiRequest<>(
                new JsonCallback<BlogListRetBean>() {
                    @Override
                    public void onSuccess(BlogListRetBean bean) {
                        // A null callback is allowed. The request is still sent and errors are
                        // still shown through ErrorHandler, so a caller can use this method
                        // without listening for the result.
                        if (null != callback) {
                            // Only the list inside the response bean is passed on, so the caller
                            // never sees the wrapper bean or its other fields.
                            callback.onResult(bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(String code, BlogListRetBean bean) {
                        try {
                            // The caller is told before the error is shown. Any UI reset the
                            // caller does in onResult(null) therefore runs before
                            // ErrorHandler.showException.
                            if (null != callback) {
                                callback.onResult(null);
                            }

                            // The exception is thrown only so the catch below can hand it to
                            // ErrorHandler, and it never leaves this method. "202" is used on
                            // every onFailure path and "201" on every onError path, which keeps
                            // the two apart.
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, BlogListRetBean bean) {
                        try {
                            if (null != callback) {
                                callback.onResult(null);
                            }

                            // The error is shown only when a code is present and differs from
                            // ApiCodes.SUCCESS_CODE. If code is null, or equals the success code,
                            // the callback still gets null but no message is shown.
                            if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, BlogListRetBean.class);

        // Sent by GET, unlike most requests here. The eight filter values go to
        // BlogApiParams.getBlogParams in the order tag, title, account_id, child_account_id,
        // pagesize, page, begindate, enddate.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                BlogApiParams.getBlogParams(tag, title, account_id, child_account_id,
                        pagesize, page, begindate, enddate), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the blog list from loadBlogList, or null whenever the request ended in onFailure or
     * onError.
     */
    public interface BlogListCallback {
        void onResult(List<BlogListItemBean> data);
    }

    /**
     * Fetches the current user's replies as blog list items. The parameter order differs from
     * loadBlogList: the two account ids come before tag and title here, so a call copied from
     * loadBlogList with the arguments in the same order would send the wrong filters.
     */
    public static void loadMyReplies(Context context, String account_id,
                              String child_account_id, String tag, String title,
                              String pagesize, String page, String begindate,
                              String enddate, BlogRequests.BlogMyReplyCallback callback) {
        ApiRequest request = new ApiRequest<>(
                new JsonCallback<BlogMyReplyRetInfo>() {
                    @Override
                    public void onSuccess(BlogMyReplyRetInfo bean) {
                        // As in loadBlogList, a missing callback only skips notification. The
                        // error paths below still show their messages.
                        if (null != callback) {
                            // The data list has the same item type as the plain blog list, so both
                            // can go to the same list adapter code.
                            callback.onResult(bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(String code, BlogMyReplyRetInfo bean) {
                        try {
                            // Failure is reported as a null list before the "202" error is shown.
                            if (null != callback) {
                                callback.onResult(null);
                            }

                            // Thrown only to reach the catch below; ErrorHandler gets the server's
                            // code together with the "202" marker.
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onError(String code, BlogMyReplyRetInfo bean) {
                        try {
                            if (null != callback) {
                                callback.onResult(null);
                            }

                            // A null code or the success code arriving in onError gives the caller
                            // null but shows nothing.
                            if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, BlogMyReplyRetInfo.class);

        // Unlike loadBlogList, this list is requested by POST, and the values go to
        // getIReplyBlogParams in the same order as this method's parameters.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                BlogApiParams.getIReplyBlogParams(account_id, child_account_id,
                        tag, title, pagesize, page, begindate, enddate),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Uses the same BlogListItemBean item type as BlogListCallback, but is a separate interface,
     * so one listener object has to implement both to serve both lists.
     */
    public interface BlogMyReplyCallback {
        void onResult(List<BlogListItemBean> data);
    }

    /**
     * Adds, deletes or renames a tag depending on predicate (0, 1 or 2). Each branch uses only
     * some of the arguments: add reads title, account_id and operateCode; delete reads title and
     * id; rename reads title, id and account_id. The callback gets true on success and false
     * otherwise.
     */
    public static void changeRecord(Context context, String title, String id, String account_id,
                      String operateCode, int predicate,
                                    BlogRequests.BooleanResultCallback callback) {
        // The response body is parsed as EmptyResultBean and never read; only which callback
        // method fires decides the boolean the caller gets.
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    // True is reported only from onSuccess, so the caller can treat true as "the
                    // server accepted the change".
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        // A failed request is reported as false first, then the "202" error is
                        // shown.
                        callback.onResult(false);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(false);
                    }

                    // When onError arrives with a null code or the success code, the caller still
                    // gets false but no message is shown.
                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);

        // predicate 0 builds add-tag parameters from title, account_id and operateCode; id is
        // ignored on this branch.
        if (predicate == 0) {
            request.request(context, ApiConfig.baseUrl, "/index.php", BlogApiParams.addTagParams(title, account_id, operateCode), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (predicate == 1) {
            // predicate 1 deletes by title and id; account_id and operateCode are ignored.
            request.request(context, ApiConfig.baseUrl, "/index.php", BlogApiParams.deleteTagParams(title, id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (predicate == 2) {
            // predicate 2 renames using title, id and account_id. Any other value, for example 3,
            // sends no request at all, so the callback is never called and the caller waits with
            // no result.
            request.request(context, ApiConfig.baseUrl, "/index.php", BlogApiParams.renameTagParams(title, id, account_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * Loads tags either as a plain list (predicate 0) or through the management request (predicate
     * 1). Both branches parse BlogTagListRetBean and hand its data list to the callback.
     */
    public static void loadTagList(Context context, String account_id, String type,
                                   String child_account_id, int predicate,
                                   String title, String id, BlogTagListCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<BlogTagListRetBean>() {
            @Override
            public void onSuccess(BlogTagListRetBean bean) {
                if (null != callback) {
                    // Passes the tag list out of the response bean to the caller.
                    callback.onResult(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, BlogTagListRetBean bean) {
                // This failure path calls only ErrorHandler; unlike onError, it does not call the
                // callback, so after a failure the caller gets no onResult at all.
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, BlogTagListRetBean bean) {
                try {
                    // Here the caller does get null, before any error is shown.
                    if (null != callback) {
                        callback.onResult(null);
                    }

                    // A null code or the success code in onError leaves the caller with null and
                    // shows no message.
                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, BlogTagListRetBean.class);
        // predicate 0 sends account_id, type and child_account_id; title and id are not used on
        // this branch.
        if (predicate == 0) {
            request.request(context, ApiConfig.baseUrl,
                    "/index.php", BlogApiParams.getTagListParams(account_id, type, child_account_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (predicate == 1) {
            // predicate 1 sends account_id, title and id; type and child_account_id are ignored.
            // Any other predicate value sends nothing, so the callback never fires.
            request.request(context, ApiConfig.baseUrl, "/index.php", BlogApiParams.managementTagParams(account_id, title, id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * Gets the tag list on success or null from onError. A failure that reaches onFailure produces
     * no call at all.
     */
    public interface BlogTagListCallback {
        void onResult(List<BlogTagListItemBean> data);
    }

    /**
     * Loads one reply, together with its comments, by reply id, and passes it to onReplyItem; the
     * callback gets null on failure or error.
     */
    public static void loadReplyItem(Context context, String account_id,
                                     String reply_id, BlogRequests.BlogReplyItemCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<BlogReplyRetBean>() {
            @Override
            public void onSuccess(BlogReplyRetBean bean) {
                if (null != callback) {
                    // Reads getReply_data(), the single-reply field, although loadReplies parses
                    // the same BlogReplyRetBean class and reads its getData() list instead.
                    callback.onReplyItem(bean.getReply_data());
                }
            }

            @Override
            public void onFailure(String code, BlogReplyRetBean bean) {
                try {
                    if (null != callback) {
                        // The caller gets null before the "202" error is shown.
                        callback.onReplyItem(null);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, BlogReplyRetBean bean) {
                try {
                    if (null != callback) {
                        callback.onReplyItem(null);
                    }

                    // As in the other methods, onError shows a message only for a non-null code
                    // that is not ApiCodes.SUCCESS_CODE.
                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, BlogReplyRetBean.class);
        // account_id and reply_id are the only values sent; the builder's name says it returns the
        // reply and its comments.
        request.request(context, ApiConfig.baseUrl, "/index.php", BlogApiParams.getReplyAndCommentByReplyIdParams(account_id, reply_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Named onReplyItem rather than onResult, so it cannot be implemented with the same lambda
     * shape as the list callbacks.
     */
    public interface BlogReplyItemCallback {
        void onReplyItem(BlogReplyItemBean replyItemBean);
    }

    /**
     * Deletes one blog post by sys_blog_post_id for account_id and reports the outcome as a
     * boolean.
     */
    public static void deleteBlog(Context context, String account_id,
                      String sys_blog_post_id, BooleanResultCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    // True only when the server answered through onSuccess.
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        // False is sent before the "202" error is shown, so the caller can restore
                        // its UI first.
                        callback.onResult(false);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(false);
                    }

                    // A null or success code here still yields false, but without a message.
                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);
        // Both ids go to BlogApiParams.deleteBlogParams; the response body is not read.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.deleteBlogParams(account_id, sys_blog_post_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Adds or removes a "support" for the object objid of the given type: true calls
     * SupportApiParams.addSupport and false calls deleteSupport, with the same three arguments in
     * both cases.
     */
    public static void setSupport(Context context, String objid,
                               String type, String child_account_id, boolean predicate,
                               BlogRequests.BooleanResultCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    // The caller learns only whether the server accepted the change; no new count
                    // or state comes back.
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        // False on failure, followed by the "202" error.
                        callback.onResult(false);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(false);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // onError with a null code or the success code gives false and no message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);
        // With predicate true, addSupport parameters are sent. Every call sends exactly one
        // request, because the boolean has no third case.
        if (predicate) {
            request.request(context, ApiConfig.baseUrl, "/index.php", SupportApiParams.addSupport(objid, type, child_account_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else {
            // With predicate false, the delete parameters are built from the same objid, type and
            // child_account_id.
            request.request(context, ApiConfig.baseUrl, "/index.php", SupportApiParams.deleteSupport(objid, type, child_account_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * Loads reply statistics for a person, identified by account_id, identity_type and
     * parent_account_id. Unlike the list loaders, it hands over the whole
     * BlogReplyStatisticsRetBean, not a data field.
     */
    public static void loadPersonStatistics(Context context, String account_id,
                                            String identity_type, String parent_account_id,
                                            BlogReplyStatisticsCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<BlogReplyStatisticsRetBean>() {
            @Override
            public void onSuccess(BlogReplyStatisticsRetBean bean) {
                if (null != callback) {
                    // The whole bean goes to the caller, so any unpacking is done by the caller.
                    callback.onResult(bean);
                }
            }

            @Override
            public void onFailure(String code, BlogReplyStatisticsRetBean bean) {
                try {
                    if (null != callback) {
                        // Null is sent on failure, then the "202" error is shown.
                        callback.onResult(null);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, BlogReplyStatisticsRetBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(null);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // A present, non-success code is the only case in which onError shows a
                        // message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, BlogReplyStatisticsRetBean.class);
        // The three identity values go to getPersonInformationParams in the same order as this
        // method's parameters.
        request.request(context, ApiConfig.baseUrl, "/index.php", BlogApiParams.getPersonInformationParams(account_id, identity_type, parent_account_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Deletes one reply, by its id (the server knows its post).
     */
    public static void deleteReply(Context context, String account_id,
                               String sys_blog_post_id, String sys_blog_post_reply_id,
                                   BooleanResultCallback callback) {
        // The request parses EmptyResultBean, so the caller only learns whether the call
        // succeeded, as a boolean.
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    // True only from onSuccess.
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        // False first, then the "202" error, as in the other boolean requests.
                        callback.onResult(false);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(false);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // onError gives false in every case, but shows a message only for a
                        // present code other than ApiCodes.SUCCESS_CODE.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);
        // Builds its parameters with BlogApiParams.deleteReplyParams from account_id and
        // sys_blog_post_reply_id, the same builder toggleState uses.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.deleteReplyParams(account_id, sys_blog_post_reply_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Adds a teacher comment to the reply sys_blog_post_reply_id through teacherAddCommentParams
     * and reports the outcome as a boolean.
     */
    public static void updateStatus(Context context, String account_id,
                                    String sys_blog_post_reply_id, String teacher_comment,
                                    BooleanResultCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    // True means the server took the comment; nothing from the response body is
                    // returned.
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        // False on failure, before the "202" error is shown.
                        callback.onResult(false);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(false);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // A null or success code in onError gives false without a message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);
        // The last builder argument is always the constant "1", so callers of this method cannot
        // send any other value in that slot.
        request.request(context, ApiConfig.baseUrl, "/index.php", BlogApiParams.teacherAddCommentParams(account_id,
                sys_blog_post_reply_id, teacher_comment, "1"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Loads one page of comments on a reply (sys_bp_reply_id under sys_blog_post_id), limited by a
     * date range. The callback gets the comment list or null.
     */
    public static void loadComments(Context context, String account_id,
                                    String sys_blog_post_id, String sys_bp_reply_id,
                                    String pagesize, String page,
                                    String begindate, String enddate,
                                    BlogCommentListCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<BlogCommentRetBean>() {
            @Override
            public void onSuccess(BlogCommentRetBean bean) {
                if (null != callback) {
                    // The data list of BlogCommentRetBean goes to the caller unchanged.
                    callback.onResult(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, BlogCommentRetBean bean) {
                try {
                    if (null != callback) {
                        // Null on failure, then the "202" error.
                        callback.onResult(null);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, BlogCommentRetBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(null);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // onError shows a message only for a present code that is not the success
                        // code; the caller gets null either way.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, BlogCommentRetBean.class);
        // The seven filter and paging values go to getCommentsWithFloorParams in the same order as
        // this method's parameters.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.getCommentsWithFloorParams(account_id, sys_blog_post_id,
                        sys_bp_reply_id, pagesize, page, begindate, enddate), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * A null argument means the request failed or errored, not that the page was empty.
     */
    public interface BlogCommentListCallback {
        void onResult(List<BlogCommentBean> data);
    }

    /**
     * Loads one page of replies to a blog post; isLoading decides whether the request shows a
     * loading indicator. This is the only method here that sets a LoadingType, so the other
     * requests use whatever default ApiRequest applies.
     */
    public static void loadReplies(Context context, boolean isLoading, String sys_blog_post_id,
                                   String account_id, String flag,
                                   String pagesize, String page,
                                   String begindate, String enddate,
                                   BlogReplyListCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<BlogReplyRetBean>() {
            @Override
            public void onSuccess(BlogReplyRetBean bean) {
                if (null != callback) {
                    // Reads the list from getData(), while loadReplyItem reads getReply_data()
                    // from the same bean class.
                    callback.onResult(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, BlogReplyRetBean bean) {
                try {
                    if (null != callback) {
                        // Null on failure, before the "202" error is shown.
                        callback.onResult(null);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, BlogReplyRetBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(null);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // A null or success code here gives null and no message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, BlogReplyRetBean.class);
        // Has to run before request.request, because the loading type is set on the request object
        // that then gets sent.
        if (isLoading) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            // UNSHOW lets a caller refresh in the background, for example when loading the next
            // page, without a blocking indicator.
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // flag is passed through to getReplyListParams with the paging and date values; this class
        // never reads it.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.getReplyListParams(sys_blog_post_id,
                        account_id, flag, pagesize, page, begindate, enddate), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Gets the reply list from loadReplies, or null when the request failed or errored.
     */
    public interface BlogReplyListCallback {
        void onResult(List<BlogReplyItemBean> data);
    }

    /**
     * Used only by loadPersonStatistics; it takes the whole statistics bean, which is null on
     * failure or error.
     */
    public interface BlogReplyStatisticsCallback {
        void onResult(BlogReplyStatisticsRetBean bean);
    }

    /**
     * Loads one post's detail by systemBlogPostId for childAccountId and gives the caller the
     * whole BlogDetailInfoBean, or null.
     */
    public static void loadBlogDetail(Context context, String systemBlogPostId,
                                      String childAccountId, BlogDetailCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<BlogDetailInfoBean>() {
            @Override
            public void onSuccess(BlogDetailInfoBean bean) {
                if (null != callback) {
                    // The bean is passed on unchanged; no field is extracted.
                    callback.onResult(bean);
                }
            }

            @Override
            public void onFailure(String code, BlogDetailInfoBean bean) {
                try {
                    if (null != callback) {
                        // Null on failure, then the "202" error.
                        callback.onResult(null);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, BlogDetailInfoBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(null);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // A present code other than ApiCodes.SUCCESS_CODE is the only case in
                        // which onError shows a message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, BlogDetailInfoBean.class);
        // Only the post id and the child account id are sent.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.getBlogDetailParams(systemBlogPostId, childAccountId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * A null infoBean means the request did not succeed.
     */
    public interface BlogDetailCallback {
        void onResult(BlogDetailInfoBean infoBean);
    }

    /**
     * Loads the list of teaching organisations for account_id as ClassInfoBean items.
     */
    public static void loadClassList(Context context, String account_id, ClassInfoListCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<ClassInfoRetListBean>() {
            @Override
            public void onSuccess(ClassInfoRetListBean bean) {
                if (null != callback) {
                    // The data list is passed on as received.
                    callback.onResult(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, ClassInfoRetListBean bean) {
                // As in loadTagList, this failure path only shows the error and never calls the
                // callback, so the caller gets no result after a failure.
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, ClassInfoRetListBean bean) {
                try {
                    if (null != callback) {
                        // The error path does tell the caller, with null.
                        callback.onResult(null);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, ClassInfoRetListBean.class);
        // account_id is the only value sent, through getMyTeachingOrgListParams.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.getMyTeachingOrgListParams(account_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the class list on success and null from onError; a failure that reaches onFailure
     * produces no call.
     */
    public interface ClassInfoListCallback {
        void onResult(List<ClassInfoBean> data);
    }

    /**
     * Deletes the reply with the given id.
     */
    public static void toggleState(Context context, String token, String replyId,
                                   BooleanResultCallback callback) {
        // Sends the same request as deleteReply, built with deleteReplyParams, but takes its first
        // value as token and its second as replyId.
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    // True only from onSuccess.
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        // False before the "202" error is shown.
                        callback.onResult(false);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(false);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // A null or success code gives false and no message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);
        // token and replyId take the two positions that deleteReply fills with account_id and
        // sys_blog_post_reply_id.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.deleteReplyParams(token, replyId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Shared by every method here whose response is parsed as EmptyResultBean. bSuccess is true
     * only when onSuccess ran; both onFailure and onError report false.
     */
    public interface BooleanResultCallback {
        void onResult(boolean bSuccess);
    }

    /**
     * Posts a comment under a reply, optionally answering another comment through
     * sys_bp_comment_rep_id, with content, a status and a study_detail_id; the caller gets a
     * boolean.
     */
    public static void addComment(Context context, String sys_blog_post_id, String account_id,
                                  String sys_bp_reply_id, String sys_bp_comment_rep_id, String content,
                                  String status, String study_detail_id, BooleanResultCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    // True only when the server accepted the comment.
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        // False before the "202" error is shown.
                        callback.onResult(false);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(false);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // A null or success code in onError gives false without a message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);
        // The seven values go to BlogApiParams.addComment in the same order as this method's
        // parameters.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.addComment(sys_blog_post_id, account_id,
                        sys_bp_reply_id, sys_bp_comment_rep_id, content, status, study_detail_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Creates (reqType 0) or updates (reqType 1) a blog entry using the same comment-shaped fields
     * as addComment. blog_id is read only by the update branch, and any other reqType sends
     * nothing, so the callback is never called.
     */
    public static void editComment(Context context, int reqType, String sys_blog_post_id,
                                   String blog_id, String account_id, String sys_bp_reply_id,
                                   String sys_bp_comment_rep_id, String content, String status,
                                   String study_detail_id, BooleanResultCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    // True only from onSuccess, for either branch.
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        // False first, then the "202" error.
                        callback.onResult(false);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(false);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // onError shows a message only for a present code other than the success
                        // code.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);
        // reqType 0 uses addBlogParams, which does not take blog_id.
        if (reqType == 0) {
            request.request(context, ApiConfig.baseUrl,
                    "/index.php", BlogApiParams.addBlogParams(sys_blog_post_id, account_id,
                            sys_bp_reply_id, sys_bp_comment_rep_id, content, status, study_detail_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (reqType == 1) {
            // reqType 1 uses updateBlogParams, which takes blog_id right after sys_blog_post_id to
            // name the entry being changed.
            request.request(context, ApiConfig.baseUrl,
                    "/index.php", BlogApiParams.updateBlogParams(sys_blog_post_id, blog_id, account_id,
                            sys_bp_reply_id, sys_bp_comment_rep_id, content, status, study_detail_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * Adds a consultant from the operator's id and nickname, the bound organisation ids and name,
     * and a family email, and returns the server's AddConsultTeacherBean.
     */
    public static void addConsultTeacher(Context context, String operate_user_id, String operate_nick_name,
                                         String bind_org_ids, String org_name, String family_email,
                                         AddConsultTeacherCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<AddConsultTeacherBean>() {
            @Override
            public void onSuccess(AddConsultTeacherBean bean) {
                if (null != callback) {
                    // The whole response bean reaches the caller, so any id the server returns is
                    // read there.
                    callback.onResult(bean);
                }
            }

            @Override
            public void onFailure(String code, AddConsultTeacherBean bean) {
                try {
                    if (null != callback) {
                        // Null on failure, then the "202" error is shown.
                        callback.onResult(null);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, AddConsultTeacherBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(null);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // A null or success code here gives null without a message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, AddConsultTeacherBean.class);
        // The five values go to addAdvisoryUserParams in the same order as this method's
        // parameters.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.addAdvisoryUserParams(operate_user_id, operate_nick_name,
                        bind_org_ids, org_name, family_email), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the AddConsultTeacherBean on success, null otherwise.
     */
    public interface AddConsultTeacherCallback {
        void onResult(AddConsultTeacherBean bean);
    }

    /**
     * Adds a reply (a top-level comment) to a blog: its title, text and resource ids.
     */
    public static void removeItem(Context context, String operator_account_id, String account_id,
                                  String consultant_id, String family_email, String consultant_name,
                                  BooleanResultCallback callback) {
        // Sends BlogApiParams.addReplyParams built from the operator account, the account, the
        // consultant id, a family email and the consultant name, and reports a boolean.
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                if (null != callback) {
                    // True only from onSuccess.
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        // False before the "202" error.
                        callback.onResult(false);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(false);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // A null or success code in onError gives false and no message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, EmptyResultBean.class);
        // The five values go to addReplyParams in the same order as this method's parameters.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.addReplyParams(operator_account_id, account_id,
                        consultant_id, family_email, consultant_name), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Deletes the consultant whose id is account_id (operate_user_id is the token). The callback
     * gets null on failure or error.
     */
    public static void loadBlogBase(Context context, String operate_user_id, String account_id,
                                    BlogBaseResultCallback callback) {
        // Parses the response as BlogBaseResultBean, the same type postBlogResult uses, and passes
        // the whole bean on.
        ApiRequest request = new ApiRequest<>(new JsonCallback<BlogBaseResultBean>() {
            @Override
            public void onSuccess(BlogBaseResultBean bean) {
                if (null != callback) {
                    // The caller gets the bean and has to inspect it; this method does not turn it
                    // into a boolean.
                    callback.onResult(bean);
                }
            }

            @Override
            public void onFailure(String code, BlogBaseResultBean bean) {
                try {
                    if (null != callback) {
                        // Null on failure, then the "202" error.
                        callback.onResult(null);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, BlogBaseResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(null);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // onError shows a message only for a present code that is not
                        // ApiCodes.SUCCESS_CODE.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, BlogBaseResultBean.class);
        // This request goes to the alternative server address
        request.request(context, ApiConfig.getServerUrl(),
                "/index.php", BlogApiParams.deleteAdvisoryUserParams(operate_user_id, account_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Has the same signature as BlogPostResultCallback but is a distinct type, so a listener for
     * one cannot be passed where the other is expected.
     */
    public interface BlogBaseResultCallback {
        void onResult(BlogBaseResultBean bean);
    }

    /**
     * Loads a consultant's detail for account_id on behalf of operate_user_id and passes the whole
     * ConsultTeacherInfoBean on, or null.
     */
    public static void loadConsultTeacherInfo(Context context, String operate_user_id,
                                              String account_id, ConsultTeacherInfoCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<ConsultTeacherInfoBean>() {
            @Override
            public void onSuccess(ConsultTeacherInfoBean bean) {
                if (null != callback) {
                    // The bean is handed over unchanged.
                    callback.onResult(bean);
                }
            }

            @Override
            public void onFailure(String code, ConsultTeacherInfoBean bean) {
                try {
                    if (null != callback) {
                        // Null on failure, before the "202" error is shown.
                        callback.onResult(null);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, ConsultTeacherInfoBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(null);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // A null or success code gives null without a message.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, ConsultTeacherInfoBean.class);
        // Sent by GET, like loadBlogList; every other method here uses POST.
        request.request(context, ApiConfig.baseUrl,
                "/index.php", BlogApiParams.getAdvisoryUserDetailParams(operate_user_id, account_id), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * A null bean means the detail request did not succeed.
     */
    public interface ConsultTeacherInfoCallback {
        void onResult(ConsultTeacherInfoBean bean);
    }

    /**
     * Updates a consultant's name, bound organisation ids and relation_flag through
     * updateAdvisoryUserParams and returns the server's BlogBaseResultBean.
     */
    public static void postBlogResult(Context context, String operate_user_id, String account_id,
                                      String consultant_name, String bind_org_ids, String relation_flag, BlogPostResultCallback callback) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<BlogBaseResultBean>() {
            @Override
            public void onSuccess(BlogBaseResultBean bean) {
                if (null != callback) {
                    // The whole result bean reaches the caller.
                    callback.onResult(bean);
                }
            }

            @Override
            public void onFailure(String code, BlogBaseResultBean bean) {
                try {
                    if (null != callback) {
                        // Null on failure, then the "202" error.
                        callback.onResult(null);
                    }

                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onError(String code, BlogBaseResultBean bean) {
                try {
                    if (null != callback) {
                        callback.onResult(null);
                    }

                    if (code != null && !code.equals(ApiCodes.SUCCESS_CODE)) {
                        // onError shows a message only for a present code other than the success
                        // code; the caller gets null either way.
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, BlogBaseResultBean.class);
        // Like loadBlogBase, this goes to ApiConfig.getServerUrl() rather than ApiConfig.baseUrl.
        // The result type is also shared with loadBlogBase.
        request.request(context, ApiConfig.getServerUrl(),
                "/index.php", BlogApiParams.updateAdvisoryUserParams(operate_user_id, account_id,
                        consultant_name, bind_org_ids, relation_flag), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives postBlogResult's BlogBaseResultBean, or null when the request failed or errored.
     */
    public interface BlogPostResultCallback {
        void onResult(BlogBaseResultBean bean);
    }
}
