/*
 * Lists meeting participants as rows with an avatar, a name and a status icon. Two lists are kept:
 * mMeetingPersonList is what the list shows, while mMeetingPers holds the full set and is written
 * only when setData gets isSave true. A later setData with isSave false can therefore narrow the
 * display without losing the full set, which the moid methods read. The organiser nickname, set
 * separately, decides which names get the creator colour. Every row bind fetches the avatar
 * through ContactManger and runs a new MeetingPersonDao query for status.
 */
package com.dallalix.truetouch.meeting.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.meeting.bean.MeetingPerson;
import com.dallalix.truetouch.meeting.dao.MeetingPersonDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.pc.utils.StringUtils;
import com.utils.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JoinConfPersonAdapter extends BaseAdapter {

    private Context mContext;
    
    
    //组织者昵称,与之同名的与会人员以不同颜色显示
    private String mOrganigerNickName;

    //会议中所有用户的集合,包括已在会议中和将要加入会议的
    private List<Contact> mMeetingPers;
    //当前显示的与会人员集合
    private List<Contact>        mMeetingPersonList;



    
    public String getmOrganigerNickName() {
        return mOrganigerNickName;
    }

    public void setmOrganigerNickName(String mOrganigerNickName) {
        this.mOrganigerNickName = mOrganigerNickName;
    }

    public JoinConfPersonAdapter(Context context, List<Contact> meetingPersons) {

        mContext = context;
        // mMeetingPers stays null until setData is called with isSave true, so getRealityData can
        // return null before then.
        mMeetingPersonList = new ArrayList<Contact>();
        
        if (meetingPersons != null && !meetingPersons.isEmpty()) {
            mMeetingPersonList.addAll(meetingPersons);
        }
    }

    public void setData(List<Contact> persons,boolean isSave) {
        // The shown list is replaced on every call; a null or empty input clears it.
        mMeetingPersonList.clear();
        if(persons != null && !persons.isEmpty()){
            mMeetingPersonList.addAll(persons);
        }
        //当为添加与会人员时,需要保存所有的数据以供筛选所用
        if (isSave) {
            if (mMeetingPers == null) {
                mMeetingPers = new ArrayList<Contact>();
            }
            mMeetingPers.clear();
            if (persons != null && !persons.isEmpty()) {
                mMeetingPers.addAll(persons);
            }
        }
    }

    public List<Contact> getData(){
        return mMeetingPersonList;
    }
    public List<Contact> getRealityData() {
        return mMeetingPers;
    }

    /**获取会议中的所有与会人员的moid*/
    public List<String> getALLConfPersonMoidList(){
        // Built fresh from the saved full set, not the shown list; empty moids are skipped and
        // duplicates are kept.
        List<String> moids = new ArrayList<String>();
        if (mMeetingPers != null && !mMeetingPers.isEmpty()) {
            for (Contact p : mMeetingPers) {
                if (p!= null) {
                    String moid = p.getMoId();
                    // 跳过moid为空的与会人员
                    if (!TextUtils.isEmpty(moid)) {
                        moids.add(moid);
                    }
                }
            }
        }
        return moids;
    }
    
    /**删除与会者时,删除已保存的集合(选择框专用)*/
    public List<String> delOneConfPersonMoid(Contact meetingPerson){
        // Works on a new list from getALLConfPersonMoidList, so the saved contacts stay as they
        // are, and every copy of the person's moid is dropped: ["a","b","a"] less "a" gives ["b"].
        List<String> moids = getALLConfPersonMoidList();
        if (moids != null && !moids.isEmpty() && meetingPerson !=null) {
            Iterator<String> iterator = moids.iterator();  
            while (iterator.hasNext()) {  
                String string = iterator.next();
                if (StringUtils.equals(string, meetingPerson.getMoId())) {
                    iterator.remove();  
                }
            }
        }
        return moids;
    }
    
    @Override
    public int getCount() {
        return mMeetingPersonList == null ? 0 : mMeetingPersonList.size();
    }

    @Override
    public Contact getItem(int position) {
    	Contact contact = null;
        try {
            // Any exception from get, such as an out-of-range position, is swallowed and null is
            // returned.
            contact = mMeetingPersonList.get(position);
        } catch (Exception e) {
        }
        return contact;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.meeting_join_conf_person_item, parent, false);
        }
        ImageView ivHead = ViewHolder.get(convertView, R.id.headPortrait);
        TextView tvNickName = ViewHolder.get(convertView, R.id.nickname);
        ImageView ivStatus = ViewHolder.get(convertView, R.id.status);
        final Contact meetingPerson = getItem(position);
        if (meetingPerson != null) {
            // When no head bitmap is found, the default online head image is used.
            Bitmap bmp = ContactManger.getHeadDrawableByMoid(meetingPerson.getMoId(), false, false);
            if (bmp != null) {
                ivHead.setImageBitmap(bmp);
            } else {
                ivHead.setImageResource(R.drawable.head_default_online);
            }
            tvNickName.setText(meetingPerson.getName());
            // Names are compared, not moids, so any participant with the organiser's nickname gets
            // the creator colour.
            if (StringUtils.isEquals(meetingPerson.getName(), mOrganigerNickName)) {
                tvNickName.setTextColor(mContext.getResources().getColor(R.color.blue_creator));
            } else {
                tvNickName.setTextColor(mContext.getResources().getColor(R.color.color_8a));
            }
            
            // A database query runs on each bind. With no stored record for the moid, the status
            // icon is made invisible but keeps its space.
            MeetingPerson meetingPer = new MeetingPersonDao().queryByMoid(meetingPerson.getMoId());
            if (meetingPer != null) {
                ivStatus.setImageResource(MeetingManager.getStatusResource(mContext, meetingPer));
                ivStatus.setVisibility(View.VISIBLE);
            } else {
                ivStatus.setVisibility(View.INVISIBLE);
            }
        }
        // For a null contact the view is returned as it was, so a recycled row can still show an
        // earlier person.
        return convertView;
    }
}
