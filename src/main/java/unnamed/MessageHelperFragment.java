/*
 * Shows a paged list of helper messages loaded from a URL passed as a fragment argument, and opens
 * a target for each tapped message. initView builds the list, the adapter and the listeners, and
 * initData sets the title and fetches the first page from the bare URL. Each load-more request
 * appends page and num=20 to that URL. Both loads share the page counter, which starts at 1 and
 * rises only after a successful response; an empty page or a failure ends load-more.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.core.AbstractBaseBetterToolbarFragment;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.view.BaseWebviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.adapter.MessageHelperAdapter;
import com.prilemex.openim.bean.MessageDataBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MessageHelperFragment extends AbstractBaseBetterToolbarFragment {

    /**
     * This list is handed to the adapter; responses are added here and then the adapter is
     * notified.
     */
    public List<MessageDataBean> messages;
    public RecyclerView recyclerView;
    public MessageHelperAdapter adapter;
    /**
     * Holds the next page number to request; after the first load it is 2, so the first load-more
     * asks for page=2.
     */
    public int page = 1;

    /**
     * The URL and title travel in the arguments bundle under KEY_URL and key_title, which initData
     * and loadMore read back.
     */
    public static MessageHelperFragment newInstance(String url,String title){
        MessageHelperFragment messageHelperFragment = new MessageHelperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL",url);
        bundle.putString("key_title",title);
        messageHelperFragment.setArguments(bundle);
        return messageHelperFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.message_helper_fragment;
    }

    @Override
    public void initData() {

        setTitle("消息助手");

        String url = getArguments().getString("KEY_URL","");

        // Replaces the title just set; when key_title is missing or null, the same default stays.
        setTitle(getArguments().getString("key_title","消息助手"));

        if(!TextUtils.isEmpty(url))
        {


            ApiClient4.getInstance(getContext()).get(this,url, new BaseObserver<List<MessageDataBean>>(getContext(),true){
                @Override
                public void onSuccess(List<MessageDataBean> messageDataBeans) {
                    // The list is cleared only while page is still 1, that is, before any
                    // successful response has advanced it.
                    if(page==1)
                    {
                        messages.clear();
                    }
                    messages.addAll(messageDataBeans);
                    adapter.notifyDataSetChanged();
                    // Called only after the first load; it keeps load-more from firing when the
                    // returned items do not fill the screen.
                    adapter.disableLoadMoreIfNotFullPage();

                    // An empty page marks the end of the data, so no further load-more requests
                    // start; a non-empty page lets the next scroll ask for more.
                    if(messageDataBeans.size()==0)
                    {
                        adapter.loadMoreEnd();
                    }
                    else {
                        adapter.loadMoreComplete();
                    }

                    // Advanced only on success; a failure leaves page unchanged and ends load-more
                    // instead.
                    page++;

                }

                @Override
                public void onFailure(String e, String errorCode) {
                    super.onFailure(e, errorCode);
                    adapter.loadMoreEnd();
                }
            });
        }

    }

    @Override
    public void initView(View view) {

        recyclerView = view.findViewById(R.id.message_helper_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list and adapter are created here, and the load callbacks in initData and loadMore
        // rely on both.
        messages = new ArrayList<>();
        adapter = new MessageHelperAdapter(messages);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view1, position) -> {

            // Uses the field through this.adapter because the lambda's own parameter is also named
            // adapter; position indexes the adapter's data.
            MessageDataBean messageDataBean = this.adapter.getData().get(position);

            // Taps on messages without detail_info are ignored. show_type picks the target: 1
            // opens a resource or a web page, 2 calls openEvaluateWxappPage, 0 dispatches an app
            // scheme, and any other value does nothing.
            if(messageDataBean.getDetail_info()!=null)
            {

                int show_type = messageDataBean.getDetail_info().getShow_type();

                String resource_type = messageDataBean.getDetail_info().getResource_type();
                if(show_type==1){

                    // The resource path needs both a resource_type and a resource_id; if either is
                    // empty, show_url opens with its title in BaseWebviewActivity.
                    if(!TextUtils.isEmpty(resource_type))
                    {
                        if(!TextUtils.isEmpty(messageDataBean.getDetail_info().getResource_id()))
                        {
                            // Type "0" calls startSkyDrive and ignores the id; any other type
                            // shows the detail for that resource id.
                            if("0".equals(messageDataBean.getDetail_info().getResource_type()))
                            {
                                ResourceHelper.startSkyDrive(requireContext());
                            }
                            else {
                                ResourceHelper resourceHelper = new ResourceHelper(getActivity());
                                resourceHelper.showResourceDetail(messageDataBean.getDetail_info().getResource_id(), 0);
                            }
                        }
                        else {
                            Intent intent = new Intent(getActivity(), BaseWebviewActivity.class);
                            SchemeParamsBean schemeParamsBean = new SchemeParamsBean();
                            schemeParamsBean.setUrl(messageDataBean.getDetail_info().getShow_url());
                            schemeParamsBean.setTitle(messageDataBean.getDetail_info().getTitle());
                            intent.putExtra("schema_info",schemeParamsBean);
                            intent.putExtra("keep_parent_intent",1);
                            getActivity().startActivity(intent);
                        }
                    }
                    else {
                        Intent intent = new Intent(getActivity(), BaseWebviewActivity.class);
                        SchemeParamsBean schemeParamsBean = new SchemeParamsBean();
                        schemeParamsBean.setUrl(messageDataBean.getDetail_info().getShow_url());
                        schemeParamsBean.setTitle(messageDataBean.getDetail_info().getTitle());
                        intent.putExtra("schema_info",schemeParamsBean);
                        intent.putExtra("keep_parent_intent",1);
                        getActivity().startActivity(intent);
                    }

                }else if(show_type==2){
                    // Passes the message's title and show_url; the numeric and boolean arguments
                    // are the same for every message.
                    ActivityNavigator2.openEvaluateWxappPage(getActivity(),0,messageDataBean.getDetail_info().getTitle(),messageDataBean.getDetail_info().getShow_url(),0L,0L,2,0,false);

                }else if(show_type==0){
                    // The static onAppScheme(Activity, String, ScanQrcodeHelper) on
                    // SchemeDispatcher is found by reflection. Any lookup or invoke failure is
                    // caught and printed, including a null result failing the boolean cast, and
                    // the tap then has no further effect.
                    String showSchema = messageDataBean.getDetail_info().getShow_schema();
                    if (TextUtils.isEmpty(showSchema)) {
                        return; // 如果 Scheme 为空，则不跳转
                    }
                    // 使用反射调用 SchemeDispatcher.onAppScheme
                    try {
                        // 获取 onAppScheme 方法的 Method 对象
                        Method onAppSchemeMethod = SchemeDispatcher.class.getMethod(
                                "onAppScheme",
                                Activity.class,
                                String.class,
                                ScanQrcodeHelper.class
                        );
                        // 调用静态方法
                        Object result = onAppSchemeMethod.invoke(
                                null, // static 方法，第一个参数为 null
                                getActivity(), // Activity
                                showSchema,   // Scheme 字符串
                                null          // ScanQrcodeHelper（传 null）
                        );
                        // 可选：根据返回值处理逻辑
                        boolean handled = (boolean) result; // 强制转换为 boolean
                    } catch (Exception e) {
                        // 处理异常
                        e.printStackTrace();
                    }
                }
            }


        });

        // Load-more is bound to recyclerView, and each request from the adapter calls loadMore for
        // the current page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                loadMore();
            }
        },recyclerView);
    }

    /**
     * Builds the URL by joining KEY_URL, page and num=20 with &, so KEY_URL must already carry a
     * query string; for example, list?type=1 becomes list?type=1&page=2&num=20.
     */
    public final void loadMore() {
        String url = getArguments().getString("KEY_URL","");
        url+="&page="+page+"&num=20";
        if(!TextUtils.isEmpty(url))
        {
            ApiClient4.getInstance(getContext()).get(this,url, new BaseObserver<List<MessageDataBean>>(getContext(),true){
                @Override
                public void onSuccess(List<MessageDataBean> messageDataBeans) {

                    // Unlike the first load, results are always appended and
                    // disableLoadMoreIfNotFullPage is not called.
                    messages.addAll(messageDataBeans);
                    adapter.notifyDataSetChanged();


                    if(messageDataBeans.size()==0)
                    {
                        adapter.loadMoreEnd();
                    }
                    else {
                        adapter.loadMoreComplete();
                    }

                    page++;

                }



                // A failed request calls loadMoreEnd, so paging stops at the page that failed.
                @Override
                public void onFailure(String e, String errorCode) {
                    super.onFailure(e, errorCode);
                    adapter.loadMoreEnd();
                }

            });
        }
    }
}
