/*
 * Backs a sectioned contact list: each User row is drawn through a ViewHolder according to a
 * marker username or a numeric type, and rows are grouped under header letters. Two lists are
 * kept: users, which the list shows and the filter rewrites in place, and allUsers, a full
 * snapshot that UserFilter searches. getSections builds the maps that getPositionForSection and
 * getSectionForPosition read, so it must run before either of them. notifyDataSetChanged refreshes
 * the snapshot from users, except while the filter is publishing, so a filtered subset never
 * replaces the full list.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.domain.User;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends ArrayAdapter<User>
        implements SectionIndexer
{
    /**
     * The section titles and both position maps are filled only by getSections, and they stay null
     * until it runs.
     */
    public List<String> sectionHeaders;
    public SparseIntArray sectionPositions, positionToSection;
    public LayoutInflater inflater;
    public int layoutResId;
    public List<User> users;
    /**
     * Full copy of the contacts, which UserFilter searches; users may hold only a filtered subset.
     */
    public List<User> allUsers;
    public UserFilter contactFilter;
    public Context context;
    /**
     * Set only around the notifyDataSetChanged call in publishResults, so that call skips
     * refreshing allUsers from the filtered users.
     */
    public boolean filtering;
    public DisplayImageOptions avatarOptions = null;

    public ContactAdapter(Context context, int resource, List<User> objects)
    {
        // ArrayAdapter keeps this same list, so getItem reads the list that users points to right
        // after construction.
        super(context, resource, objects);
        layoutResId = resource;
        this.users = objects;
        // A separate list rather than the same reference, because publishResults clears users and
        // then refills it from the filter results.
        allUsers = new ArrayList<>();
        allUsers.addAll(users);

        this.context = context;
        inflater = LayoutInflater.from(context);
        int imageResOnUriLoading = R.drawable.default_avatar;
        int imageResForEmptyUri = R.drawable.default_avatar;
        int imageResOnLoading = R.drawable.default_avatar;
        avatarOptions = ImageLoaderHelper.createScaledOptions(imageResOnUriLoading, imageResForEmptyUri, imageResOnLoading);
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycles convert views only among rows of the same view type, so every
        // User.getType() value returned by getItemViewType must lie between 0 and 29.
        return 30;
    }

    @Override
    public int getCount()
    {
        if (users == null)
            return 0;
        return users.size();
    }

    @Override
    public Filter getFilter()
    {
        // Created once on the first request and reused after that; the filter only logs the list
        // passed in and searches allUsers instead.
        if (contactFilter == null)
            contactFilter = new UserFilter(users);
        return contactFilter;
    }

    @Override
    public int getItemViewType(int position) {
        // Base value, kept if reading the row's type throws, for example when position is outside
        // users.
        int viewType = super.getItemViewType(position);
        try {
            User user = users.get(position);
            viewType = user.getType();;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return viewType;
    }

    @Override
    public Object[] getSections()
    {
        // Rebuilt from scratch on each call, so the maps reflect users as it is at that moment.
        sectionPositions = new SparseIntArray();
        positionToSection = new SparseIntArray();
        int count = getCount();
        sectionHeaders = new ArrayList<String>();


        // Position 0 is always treated as the search row, with its own section 0, so the loop
        // starts at 1.
        sectionHeaders.add(getContext().getString(R.string.search_header));
        sectionPositions.put(0, 0);
        positionToSection.put(0, 0);

        for (int i = 1; i < count; i++)
        {
            String letter = getItem(i).getHeader();
            LogUtil.debug("ContactAdapter","contactadapter getsection getHeader:" + letter + " name:" + getItem(i).getUsername());
            int section = sectionHeaders.size() - 1;
            // A new section starts whenever the header differs from the last title. Example:
            // headers A, A, B at positions 1 to 3 give the titles [search, A, B], sectionPositions
            // {0:0, 1:1, 2:3} and positionToSection {0:0, 1:1, 2:1, 3:2}.
            if (sectionHeaders.get(section) != null && !sectionHeaders.get(section).equals(letter))
            {
                sectionHeaders.add(letter);
                section++;
                sectionPositions.put(section, i);
            }
            positionToSection.put(i, section);
        }

        String[] sections = new String[sectionHeaders.size()];

        return sectionHeaders.toArray(sections);
    }

    @Override
    public int getPositionForSection(int section)
    {
        // Needs getSections to have run first; SparseIntArray.get returns 0 for an unknown
        // section, which points at the top row.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position)
    {
        return positionToSection.get(position);
    }

    @Override
    public User getItem(int position) {
        return super.getItem(position);
    }

    public void setUsers(List<User> users) {
        // Replaces only the reference used by getCount, getItemViewType and the filter; the list
        // ArrayAdapter holds for getItem is not changed.
        this.users = users;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever filtering reorders or removes
        // rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
    	ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(layoutResId, null);
            holder.avatar = (CircularImageView) convertView.findViewById(R.id.avatar);
            holder.unreadCount = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.nickname = (TextView) convertView.findViewById(R.id.name);
            holder.header = (TextView) convertView.findViewById(R.id.header);
            holder.phone = (TextView) convertView.findViewById(R.id.row_contact_tel);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.user_rl);
            holder.searchLayout = (LinearLayout) convertView.findViewById(R.id.search_ll);
            holder.signature = (TextView)convertView.findViewById(R.id.signature);

            // These visibility defaults are set only when a view is first built. Because views are
            // recycled only within one view type, a type 5 row keeps its search layout and other
            // rows keep their content layout.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.searchLayout.setVisibility(View.GONE);

            // The signature view is optional in the row layout, so it is null-checked here and
            // again in the type 2 branch.
            if ( holder.signature != null)
                holder.signature.setVisibility(View.GONE);

            convertView.setTag(holder);
        }
        else
        {
        	holder = (ViewHolder) convertView.getTag();
        }

        
        final User user = getItem(position);
        if (user == null) {
        	LogUtil.debug("ContactAdapter","" + position);
        }
        String username = user.getUsername();
        String headerName = user.getHeader();
        // A header is shown on the first row and wherever the header text changes from the row
        // above. For example, headers A, A, B show a header on rows 0 and 2 only. An empty header
        // stays hidden even at a change.
        if (position == 0 || (headerName != null && !headerName.equals(getItem(position - 1).getHeader())))
        {
        	if (TextUtils.isEmpty(headerName))
        	{
        		holder.header.setVisibility(View.GONE);
        	}
        	else
        	{
        		holder.header.setVisibility(View.VISIBLE);
        		holder.header.setText(headerName);
        	}
            
        }
        else
        {
            holder.header.setVisibility(View.GONE);
        }

        // Fixed entries are recognised by their marker usernames before the numeric type is
        // checked, so a marker row never reaches the type branches.
        if (username.equals("item_new_friends"))
        {
        	holder.nickname.setText(user.getNick());
        	// INVISIBLE rather than GONE keeps the badge's space in the row layout.
        	if (user.getUnreadMsgCount() > 0) {
        		holder.unreadCount.setVisibility(View.VISIBLE);
                holder.unreadCount.setText("" + user.getUnreadMsgCount());
            } else {
            	holder.unreadCount.setVisibility(View.INVISIBLE);
            }
        	holder.phone.setVisibility(View.GONE);
        }
        else if (username.equals("item_groups"))
        {
        	holder.nickname.setText(user.getNick());
        	holder.phone.setVisibility(View.GONE);
        }
        else if(username.equals("item_chatroom"))
        {
            holder.nickname.setText(user.getNick());
            holder.phone.setVisibility(View.GONE);
        }
        else if(username.equals("item_robots"))
        {
            holder.nickname.setText(user.getNick());
            holder.phone.setVisibility(View.GONE);
        }
        else if(user.getType() == 1)
        {
            holder.phone.setVisibility(View.VISIBLE);
            holder.nickname.setText(user.getNick());
            ImageLoader.getInstance().displayImage(user.getAvatar(), holder.avatar,avatarOptions);

            final ViewHolder clickHolder = holder;
        	holder.phone.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                	ContactAdapter.this.showCallDialog(clickHolder.phone, user.getTelNum());
                }
            });

            if (holder.unreadCount != null)
            {
                holder.unreadCount.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(user.getTelNum()))
            {
                holder.phone.setVisibility(View.GONE);
            }
        }
        else if (user.getType() == 2)
        {
            holder.phone.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(user.getAvatar(), holder.avatar,avatarOptions);
        	holder.nickname.setText(user.getNick());
            if (holder.signature != null)
            {
                holder.signature.setVisibility(View.VISIBLE);
                // Compares the session uid with the admin uid as strings. The label reads "created
                // by me" when they match and "joined by me" otherwise.
                if(UserSession.getInstance().getUid().equals(""+ user.getAdminUid()))
                {
                    holder.signature.setText("我创建的");
                }
                else
                {
                    holder.signature.setText("我参与的");
                }
            }

        }
        else if (user.getType() == 5)
        {
            // Type 5 swaps the row to its search layout and hides the normal content.
            holder.phone.setVisibility(View.GONE);
            holder.searchLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
        }
        else if (user.getType() == 3)
        {
            // Types 3 and 4 show fixed local icons instead of loading an avatar.
            holder.phone.setVisibility(View.GONE);
            holder.avatar.setImageResource(R.drawable.im_add_contact_icon);
            holder.nickname.setText(user.getNick());
        }
        else if (user.getType() == 4)
        {
            holder.phone.setVisibility(View.GONE);
            holder.avatar.setImageResource(R.drawable.im_school_contact_icon);
            holder.nickname.setText(user.getNick());
        }

        return convertView;
    }
    
    public final void showCallDialog(View v, final String phone)
	{
		// context must be an Activity, because it is cast for both the popup and the call. The two
		// buttons read "cancel" and "call".
		DialogUtil.showDetailedPopup(v, (Activity)context, R.drawable.global_tel_logo_icon, phone, "取消", "呼叫", new ConfirmDialogListener.DialogClickListener()
		{
			@Override
			public void onConfirm()
			{
				// Only the confirm button dials; onCancel does nothing further here.
				PhoneActionHelper.callPhone((Activity) context, phone);
			}
			
			@Override
			public void onCancel()
			{
				
			}
		});
	}
    
    public static class ViewHolder
    {
        public CircularImageView avatar;
        public TextView unreadCount;
        public TextView nickname;
        public TextView header;
        public TextView phone;
        public RelativeLayout contentLayout;
        public LinearLayout searchLayout;
        public TextView signature;
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        if (!filtering)
        {
            allUsers.clear();
            allUsers.addAll(users);
        }
    }

    public class UserFilter extends Filter
    {
        public List<User> filterSource;
        public UserFilter(List<User> source)
        {
            filterSource = source;
        }

        @Override
        public synchronized FilterResults performFiltering(CharSequence constraint)
        {
            FilterResults results = new FilterResults();

            // A null source is replaced by an empty list, so the size log below cannot fail.
            if (filterSource == null)
                filterSource = new ArrayList<User>();
            LogUtil.debug("ContactAdapter","contacts original size: " + filterSource.size());
            LogUtil.debug("ContactAdapter","contacts copy size: " + allUsers.size());
            // An empty query returns the full snapshot unchanged.
            if (constraint == null || constraint.length() == 0)
            {
                results.values = allUsers;
                results.count = allUsers.size();
            }
            else
            {
                String prefixString = constraint.toString();
                int count = allUsers.size();
                List<User> newValues = new ArrayList<User>();

                for (int i = 0; i < count; i++)
                {
                    User contact = allUsers.get(i);
                    String username = contact.getUsername();
                    // The match is case-sensitive and checks the username, either at its start or
                    // at the start of any space-separated word. For example, "cd" matches "ab cd"
                    // through its second word but does not match "ab Cd".
                    if(username.startsWith(prefixString))
                    {
                        newValues.add(contact);
                    }
                    else
                    {
                        final String[] words = username.split(" ");
                        final int wordCount = words.length;
                        for (int k = 0; k < wordCount; k++)
                        {
                            if (words[k].startsWith(prefixString))
                            {
                                newValues.add(contact);
                                break;
                            }
                        }
                    }
                }
                
                results.values = newValues;
                results.count = newValues.size();
            }
            LogUtil.debug("ContactAdapter","contacts filter results size: " + results.count);
            return results;
        }

        @Override
        public synchronized void publishResults(CharSequence constraint, FilterResults results)
        {
            // Rewrites users in place. allUsers is a separate list, so refilling users from it
            // after the clear keeps every row.
            users.clear();
            users.addAll((List<User>) results.values);
            LogUtil.debug("ContactAdapter","publish contacts filter results size: " + results.count);
            // When there are matches, notifyDataSetChanged runs with filtering set, so the
            // snapshot is not cut down to the subset. When there are none, the list is
            // invalidated, and allUsers, left untouched, still holds every contact for the next
            // query.
            if (results.count > 0)
            {
                filtering = true;
                notifyDataSetChanged();
                filtering = false;
            }
            else
            {
                notifyDataSetInvalidated();
            }
        }
    }

}
