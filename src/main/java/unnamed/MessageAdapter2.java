/*
 * Shows a list of MessageBean rows, each with avatar, name and content, plus either an
 * agree/refuse button bar or a receipt text, and turns a tap on agree or refuse into a server
 * request. getView binds a recycled row and wires both buttons to agree or refuse with that row's
 * position. Those two methods first mark the shared messages entry as handled (status "2" plus a
 * receipt text) and refresh the list, then pick a request by msg_type and msg_subtype.
 * sendAddGroupUser, confirmFriend and dealClassMsg post to the same endpoint through ApiRequest
 * and show a toast on success. submitAction instead goes through ApiClient4, using params from
 * buildParams and the listener activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.EmptyBean;
import com.prilemex.openim.huanxin.bean.MessageBean;

import java.util.List;
import java.util.Map;

/**
 * 消息适配器
 */
public class MessageAdapter2 extends BaseAdapter {

	/** list */
	public List<MessageBean> messages;

	/** 上下文对象 */
	public Context context;

	/**
	 * Image loader options built once in the constructor and reused for every row's avatar.
	 */
	public DisplayImageOptions displayOptions = null;

	/**
	 * Only submitAction passes this on, to ApiClient4.execute; the ApiRequest paths use context
	 * instead.
	 */
	public BaseLogActivity listener;

	/**
	 * 构造
	 * 
	 * @param context
	 *            上下文对象
	 * @param messages
	 *            消息列表
	 * @param listener
	 *            提交处理结果时传入请求的对象
	 */
	public MessageAdapter2(Context context,
			List<MessageBean> messages, BaseLogActivity listener) {
		this.context = context;
		this.messages = messages;
		// The default avatar drawable id is passed as all three arguments of createScaledOptions.
		int imageSize = R.drawable.default_avatar;
		displayOptions = ImageLoaderHelper.createScaledOptions(imageSize,
				imageSize, imageSize);
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation and the findViewById lookups run only for a new row view; a recycled view
		// already carries its ViewHolder in its tag.
		if (convertView == null) {
			convertView = (LinearLayout) inflater.inflate(
					R.layout.message_item, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.logoView = (CircularImageView) convertView
					.findViewById(R.id.logo_civ);
			holder.descTv = (TextView) convertView.findViewById(R.id.desc_tv);
			holder.funcLayout = (LinearLayout) convertView
					.findViewById(R.id.func_ll);
			holder.refuseTv = (TextView) convertView
					.findViewById(R.id.refuse_tv);
			holder.agreeTv = (TextView) convertView.findViewById(R.id.agree_tv);

			holder.detailTv = (TextView) convertView
					.findViewById(R.id.detail_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// The bean is read on every bind, because a recycled view may now show a different
		// position.
		final MessageBean messageBean = messages.get(position);

		ImageLoader.getInstance().displayImage(messageBean.getUser_logo(),
				holder.logoView, displayOptions);
		holder.nameTv.setText(messageBean.getUser_name());
		holder.descTv.setText(messageBean.getMsg_content());
		holder.detailTv.setText(messageBean.getMsg_receipt());

		// Both listeners are reattached on every bind, so a recycled row acts on its current
		// position and not on the one it was created for.
		holder.refuseTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refuse(position);
			}
		});

		holder.agreeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				agree(position);
			}
		});

		// Subtype "0" that is not yet handled shows the buttons; otherwise the receipt text shows.
		// Example: subtype "0" with status "1" shows buttons, and after agree sets status "2" the
		// same row shows "已同意".
		if (messageBean.getMsg_subtype().equals("0")
				&& !messageBean.getStatus().equals("2")) {

			holder.funcLayout.setVisibility(View.VISIBLE);
			holder.detailTv.setVisibility(View.GONE);
		} else {
			holder.funcLayout.setVisibility(View.GONE);
			holder.detailTv.setVisibility(View.VISIBLE);

		}
		// 未处理的 subtype 为 5 的消息也显示操作栏
		if (!messageBean.getStatus().equals("2")
				&& messageBean.getMsg_subtype().equals("5")) {

			holder.funcLayout.setVisibility(View.VISIBLE);
			holder.detailTv.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * cmd carries "1" from agree or "2" from refuse; both callers pass msg and to_uid as empty
	 * strings and the message id as msg_id.
	 */
	public final void sendAddGroupUser(String token, String gid, String uid, String msg, String cmd, String to_uid, String msg_id) {
		ApiRequest<EmptyBean> apiReq = new ApiRequest<EmptyBean>(new JsonCallback<EmptyBean>() {
			@Override
			public void onError(String code, EmptyBean eb) {
				try {
					// A non-null code other than ApiConstants.SUCCESS is wrapped with "201" and
					// reported through ErrorHandler; a null or success code is ignored.
					if (code != null && !code.equals(ApiConstants.SUCCESS)) {
						throw new ServerFailedException(
								"201", code);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
				}
			}

			@Override
			public void onFailure(String msg, EmptyBean eb) {
				try {
					// Every failure callback is wrapped with "202" and reported through
					// ErrorHandler.
					throw new ServerFailedException(
							"202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(context, e);
				}
			}

			@Override
			public void onSuccess(EmptyBean eb) {
				// The row was already changed in agree or refuse before the request, so a failed
				// request still leaves the row shown as handled.
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();

			}
		}, EmptyBean.class);

		apiReq.request(context, ApiConfig.baseUrl, "/index.php", RequestParams2.addGroupUser(token, gid, uid, msg, cmd, to_uid, msg_id),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * The local row is updated before any request, so the button bar hides on the next bind.
	 * Routing then goes by msg_type: "1" to confirmFriend, "2" to submitAction for subtype "5" and
	 * to sendAddGroupUser otherwise, "8" to dealClassMsg; any other type changes only the local
	 * row.
	 */
	public void agree(int position) {
		MessageBean messageBean = messages.get(position);
		messages.get(position).setStatus("2");
		messages.get(position).setMsg_receipt("已同意");
		this.notifyDataSetChanged();
		if (messageBean.getMsg_type().equals("1")) {
			confirmFriend(UserSession.getInstance().getToken(),messageBean.getSend_uid(), "1");
		} else if (messageBean.getMsg_type().equals("2")) {
			// 群组消息：同意
			if(messageBean.getMsg_subtype().equals("5")) {
				submitAction(messageBean.getSend_uid(), messageBean.getMsg_resource().getTarget_id(), "1", messageBean.getId());
			} else {
				sendAddGroupUser(UserSession.getInstance().getToken(), messageBean.getMsg_resource().getTarget_id(), messageBean.getSend_uid(), "", "1", "", messageBean.getId());
			}
		} else if (messageBean.getMsg_type().equals("8")) {
			dealClassMsg(UserSession.getInstance().getToken(),messageBean.getId(), "1");
		}

	}

	/** 确认添加好友 */
	public final void confirmFriend(String authToken, String fuid, String flag) {
		// flag is "1" when called from agree and "2" from refuse; error handling and the success
		// toast match sendAddGroupUser.
		ApiRequest<EmptyBean> apiReq = new ApiRequest<EmptyBean>(new JsonCallback<EmptyBean>() {
			@Override
			public void onError(String code, EmptyBean eb) {
				try {
					if (code != null && !code.equals(ApiConstants.SUCCESS)) {
						throw new ServerFailedException(
								"201", code);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
				}
			}

			@Override
			public void onFailure(String msg, EmptyBean eb) {
				try {
					throw new ServerFailedException(
							"202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(context, e);
				}
			}

			@Override
			public void onSuccess(EmptyBean eb) {
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();

			}
		}, EmptyBean.class);

		apiReq.request(context, ApiConfig.baseUrl, "/index.php", RequestParams2.confirmFriendRequest(authToken, fuid, flag),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Identifies the item by message id alone rather than by user or group ids; flag follows the
	 * same "1"/"2" convention.
	 */
	public final void dealClassMsg(String authToken, String msgId, String flag) {
		ApiRequest<EmptyBean> apiReq = new ApiRequest<EmptyBean>(new JsonCallback<EmptyBean>() {
			@Override
			public void onError(String code, EmptyBean eb) {
				try {
					if (code != null && !code.equals(ApiConstants.SUCCESS)) {
						throw new ServerFailedException(
								"201", code);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
				}
			}

			@Override
			public void onFailure(String msg, EmptyBean eb) {
				try {
					throw new ServerFailedException(
							"202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(context, e);
				}
			}

			@Override
			public void onSuccess(EmptyBean eb) {
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();

			}
		}, EmptyBean.class);

		apiReq.request(context, ApiConfig.baseUrl, "/index.php", RequestParams2.dealClassMsg(authToken, msgId, flag),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Mirrors agree, with receipt "已拒绝" and "2" as the action code on every request path.
	 */
	public void refuse(int position) {
		MessageBean messageBean = messages.get(position);
		messages.get(position).setStatus("2");
		messages.get(position).setMsg_receipt("已拒绝");
		this.notifyDataSetChanged();
		if (messageBean.getMsg_type().equals("1")) {
			confirmFriend(UserSession.getInstance().getToken(),messageBean.getSend_uid(), "2");
		} else if (messageBean.getMsg_type().equals("2")) {
			// 群组消息：拒绝
			if(messageBean.getMsg_subtype().equals("5")) {
				submitAction(messageBean.getSend_uid(), messageBean.getMsg_resource().getTarget_id(), "2", messageBean.getId());
			} else {
				sendAddGroupUser(UserSession.getInstance().getToken(), messageBean.getMsg_resource().getTarget_id(), messageBean.getSend_uid(), "", "2", "", messageBean.getId());
			}
		} else if (messageBean.getMsg_type().equals("8")) {
			dealClassMsg(UserSession.getInstance().getToken(), messageBean.getId(), "2");
		}

	}

	@Override
	public int getCount() {
		// Reads the shared list directly, so changes made by agree, refuse or the caller appear
		// after notifyDataSetChanged.
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds a row's child views in its tag, so getView skips the lookups on recycled rows.
	 */
	public final class ViewHolder {
		public TextView nameTv = null;
		public TextView descTv = null;
		public LinearLayout funcLayout = null;
		public TextView refuseTv;
		public TextView agreeTv;

		public TextView detailTv;
		public CircularImageView logoView = null;
	}

	/**
	 * Starts from BaseParams.getBaseParams() and adds uid, gid, msg_id and the action under "cmd";
	 * a base entry with the same key would be replaced.
	 */
	public final Map<String, String> buildParams(String uid, String gid, String status, String msg_id) {
		Map<String, String> params = BaseParams.getBaseParams();
		params.put("uid", uid);
		params.put("gid", gid);
		params.put("cmd", status);
		params.put("msg_id", msg_id);
		return params;
	}

	public final void submitAction(String uid, String gid, String status, String msg_id) {
		ApiClient4.with(context)
				.execute(this.listener, buildParams(uid, gid, status, msg_id), new NoBaseObserver<BaseResult2>() {
					@Override
					public void onSuccess(BaseResult2 o) {
						// Success is judged by error_code in the body: anything other than "0"
						// shows the server's error_msg, and "0" shows nothing.
						if (!"0".equals(o.getError_code())) {
							ToastUtil.show(context, o.getError_msg());
						}
					}

				});
	}
}
