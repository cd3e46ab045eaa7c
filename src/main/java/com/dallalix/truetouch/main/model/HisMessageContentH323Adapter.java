/*
 * Backs a list of H.323 call-history records: the adapter keeps its own list, which callers
 * refill, extend or trim, and it renders each record as a row. Each row shows an icon chosen from
 * the record's audio, connected and caller flags, the alias, a duration or disconnect-reason text,
 * and the call time. The list-changing methods do not refresh the view, so callers must follow
 * them with one of the notifyDataSetChanged methods, which first report the current count to the
 * OnItemDelListener. Row buttons pass their clicks, with position and record, to the
 * IOnBackViewListener. A private collapse animation can remove a row's record when it ends and
 * flags that row view so it is not reused.
 */
package com.dallalix.truetouch.main.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageH323;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.ui.animations.AnimationController;
import com.pc.utils.StringUtils;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HisMessageContentH323Adapter extends BaseAdapter
{    
    /**
     * The adapter's own list: the constructor and resetMessages copy entries into it, so later
     * changes to a caller's list are not seen here, although the record objects are shared.
     */
    private List<HistoryMessageH323> messageList;
    private Context context;
      
    /**
     * Passed by deleteItemView to hideShowItemView as the collapse length.
     */
    private final int ANIMATION_DURATION = 200;  //动画时长，单位是毫秒。
    private AnimationController animationController;   //动画控制类
    
    private OnItemDelListener onItemDelListener;
    
    private boolean animFlag;  //删除动画标志
    
    private IOnBackViewListener onBackViewListener;
    
    
    /**
     * A null or empty input list leaves the adapter with an empty list rather than null.
     */
    public HisMessageContentH323Adapter(Context context, List<HistoryMessageH323> messageList)
    {
        this.context = context;    
        this.animationController = new AnimationController();
        this.messageList = new ArrayList<HistoryMessageH323>();
        if (messageList != null && !messageList.isEmpty())
        {
            this.messageList.addAll(messageList);
        }
    }

    
    public OnItemDelListener getOnItemDelListener()
    {
        return onItemDelListener;
        
    }


    public void setOnItemDelListener(OnItemDelListener mOnItemDelListener)
    {
        this.onItemDelListener = mOnItemDelListener;
    }
    
    
    public void setOnBackViewListener(IOnBackViewListener onBackViewListener)
    {
        this.onBackViewListener = onBackViewListener;
    }
    
    
    
    /**
     * Clears the existing list instead of replacing it, so the same list object keeps being used;
     * a null or empty argument leaves the adapter empty.
     */
    public void resetMessages(List<HistoryMessageH323> messageList)
    {
       if (this.messageList == null)
       {
           this.messageList = new ArrayList<HistoryMessageH323>();
       }
       else
       {
           this.messageList.clear();
       }
       
       if (messageList != null && !messageList.isEmpty())
       {
           this.messageList.addAll(messageList);
       }
    }

    
    
    /**
     * Adds all given records at the end with no duplicate check, unlike the single-record
     * overloads.
     */
    public void appendTo(List<HistoryMessageH323> messageList)
    {
        if (messageList != null && !messageList.isEmpty())
        {
            if (this.messageList == null)
            {
                this.messageList = new ArrayList<HistoryMessageH323>();
            }
            this.messageList.addAll(messageList);
        }
    }
    
    
    /**
     * Skips a record the list already contains by equals; location must be from 0 to the current
     * size, or List.add throws IndexOutOfBoundsException.
     */
    public void appendTo(HistoryMessageH323 message, int location)
    {
        if (message != null)
        {
            if (this.messageList == null)
            {
                this.messageList = new ArrayList<HistoryMessageH323>();
            }
            if (!this.messageList.contains(message))
            {
                this.messageList.add(location, message);
            } 
        }
    }
    
    
    
    /**
     * Appends at the end, skipping a record the list already contains by equals.
     */
    public void appendTo(HistoryMessageH323 message)
    {
        if (message != null)
        {
            if (this.messageList == null)
            {
                this.messageList = new ArrayList<HistoryMessageH323>();
            }
            if (!this.messageList.contains(message))
            {
                this.messageList.add(message);
            } 
        }
    }
    
    
    
    /**
     * Removes only the first record whose alias matches. Breaking right after the removal avoids
     * reading the shifted indices; a null or empty alias, as judged by StringUtils.isNull, changes
     * nothing.
     */
    public void deleteMessageByAlias(String alias)
    {
        if (!StringUtils.isNull(alias))
        {
            for(int i = 0; i < messageList.size(); i++)
            {
                HistoryMessageH323 message = messageList.get(i);
                if (message != null)
                {
                    if(alias.equals(message.getAlias())){
                        messageList.remove(i);
                        break;
                    }
                }
            }
        }
    }
    
    
    
    /**
     * Removes the first record equal to the argument; any exception from the removal is caught and
     * ignored.
     */
    public void delItem(HistoryMessageH323 message)
    {
        if (messageList != null && !messageList.isEmpty())
        {
            try
            {
                messageList.remove(message);
            }
            catch (Exception e)
            {
                
            }
        }
    }
    
    
    @Override
    public int getCount()
    {
        if(messageList == null || messageList.isEmpty()){
            return 0;
        }
        else
        {
            return messageList.size();
        }
        
    }

    @Override
    public HistoryMessageH323 getItem(int position) 
    {
        if(messageList == null || messageList.isEmpty())
        {
            return null;
        }
        else
        {
            // A position outside 0 to size-1 yields null instead of throwing; getView relies on
            // this null check.
            if (position >= 0 && position <= messageList.size() - 1)
            {
                return messageList.get(position);
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * The position is the id; an empty list gives 0.
     */
    @Override
    public long getItemId(int position) 
    {
        if(messageList == null || messageList.isEmpty()){
            return 0;
        }else{
            return position;
        }
    }

    
    /**
     * 删除会话后回调此方法
     * 处理会话对应数据
     */
    public void notifyDataSetChanged()
    {
        // A null record here tells the listener that this is a plain refresh, not the animated
        // delete, which passes the removed record.
        if(onItemDelListener != null){
            onItemDelListener.OnItemDelete(getCount(), null);
        }
        super.notifyDataSetChanged();
    }
    
    
    /**
     * 更新会话
     * 如果是删除会话、数据切勿更改数据源
     */
    public void notifyDataSetChanged(boolean needRest,List<HistoryMessageH323> messageList) 
    {
        // With needRest false the data source stays untouched and only the refresh and the
        // listener call happen.
        if(needRest){
            resetMessages(messageList);
        }
        notifyDataSetChanged();
    }
    
    
    @SuppressLint("InflateParams") 
    @Override
    public View getView(final int position, View view, ViewGroup groupView) 
    {
        HistoryViewHolder viewHolder = null;
        
        // A recycled view is reused only if its tag is a holder not marked needInflate, because a
        // view collapsed by the delete animation has had its height and visibility changed.
        if(view == null || view.getTag() == null ||((HistoryViewHolder)(view.getTag())).needInflate)
        {           
            // Inflating with a null parent drops the layout's root layout params, hence the
            // SuppressLint on this method.
            view = LayoutInflater.from(context).inflate(R.layout.hismessage_list_item_h323, null);                 
            viewHolder = setViewHolder(view);
        }
        else
        {      
            viewHolder = (HistoryViewHolder) view.getTag();
        }
        
        // If no record exists for this position, the row keeps whatever a recycled view last
        // showed.
        final HistoryMessageH323 hisMessage = HisMessageContentH323Adapter.this.getItem(position);
        if(hisMessage != null)
        {
            // Example: audio, connected, not caller gives vconf_audio_callincoming; any record
            // that did not connect gets the missed icon of its type, whatever its caller flag.
            int imgRes = 0x00;
            
            if (hisMessage.isAudio())
            {
                //音频类型
                if (hisMessage.isConnected())
                {
                    //接通
                    if (hisMessage.isCaller())
                    {
                        //呼出
                        imgRes = R.drawable.vconf_audio_call;
                    }
                    else
                    {
                        //呼入
                        imgRes = R.drawable.vconf_audio_callincoming;
                    }
                    
                }
                else
                {
                    //未接通
                    imgRes = R.drawable.vconf_audio_missed;
                }
            }
            else
            {
                //视频类型
                if (hisMessage.isConnected())
                {
                    //接通
                    if (hisMessage.isCaller())
                    {
                        //呼出
                        imgRes = R.drawable.vconf_video_call;
                    }
                    else
                    {
                        //呼入
                        imgRes = R.drawable.vconf_video_callincoming;
                    }
                }
                else
                {
                    //未接通
                    imgRes = R.drawable.vconf_video_missed; 
                }
            }
            
            viewHolder.vconfTypeImg.setImageResource(imgRes);
            
            if(!StringUtils.isNull(hisMessage.getAlias()))
            {
                viewHolder.nameTextView.setVisibility(View.VISIBLE);
                viewHolder.nameTextView.setText(hisMessage.getAlias());
            }
            else
            {
                // INVISIBLE rather than GONE keeps the name's space in the row layout.
                viewHolder.nameTextView.setVisibility(View.INVISIBLE);
            }

            // Connected calls show their duration; other calls show text built from the stored
            // disconnect reason converted to EmMtCallDisReason.
            if (hisMessage.isConnected())
            {
                viewHolder.messageTextView.setText(VConferenceManager.getVConfDuration(TruetouchApplication.getContext(), 
                        true, hisMessage.isAudio(), hisMessage.getDuration()));
            }
            else
            {
                viewHolder.messageTextView.setText(VConferenceManager.getVConReasonFromEndVConf(null, hisMessage.isCaller(), hisMessage.isAudio(),
                        true, EmMtCallDisReason.toEmMtCallDisReason(hisMessage.getDisReason(), null)));
            }
            
            viewHolder.sendTimeTextView.setText(TimeUtils.toCustomTime(TruetouchApplication.getContext(), hisMessage.getTime()));
            // Listeners are set again on every bind so that a recycled view reports this row's
            // position and record, not those of its previous row.
            viewHolder.moreText.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(onBackViewListener != null){
                        onBackViewListener.onClickMoreListener(v, position, hisMessage);
                    }
                    
                }
            });
            
            viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(onBackViewListener != null){
                        onBackViewListener.onClickDeleListener(v, position, hisMessage);
                    }
                    
                }
            });
        }
        return view;
    }
    
    
    
    /**
     * Builds the holder and stores it as the view's tag so that getView can reuse the view; the
     * "more" text is hidden from the start. A null view gives a null holder.
     */
    private HistoryViewHolder setViewHolder(View view)
    {
         HistoryViewHolder viewHolder = null;
        
         if (view != null)
         {
             viewHolder = new HistoryViewHolder();
             viewHolder.nameTextView = (TextView)view.findViewById(R.id.history_name);
             viewHolder.vconfTypeImg = (ImageView)view.findViewById(R.id.vconf_type_img);
             viewHolder.messageTextView = (TextView)view.findViewById(R.id.message);
             viewHolder.sendTimeTextView = (TextView)view.findViewById(R.id.history_sendtime);
             viewHolder.moreText = (TextView)view.findViewById(R.id.more_text);
             viewHolder.deleteText = (ImageView) view.findViewById(R.id.delete_text);
             viewHolder.moreText.setVisibility(View.GONE);
             view.setTag(viewHolder);
         }
         return viewHolder;
    }
    
    
    
     /**
      * 正常编辑状态下动画
      */
     public void setShowEditAnimation(boolean anim){
         animFlag = anim;
     }
     
     
     
     
     /**
      * Collapses the row view and, when the animation ends, removes the record at index and tells
      * the listener about it. The record is fetched before the animation so that it can be passed
      * on after the removal.
      */
     private void deleteItemView(final View v, final int index)
     {
         final HistoryMessageH323 hisMessage = getItem(index);
         Animation.AnimationListener al = new Animation.AnimationListener()
         {
             @Override  
             public void onAnimationEnd(Animation arg0) 
             {
                 if(HisMessageContentH323Adapter.this.messageList != null&& !HisMessageContentH323Adapter.this.messageList.isEmpty())
                 {
                     HisMessageContentH323Adapter.this.messageList.remove(index);
                 }
                 if(HisMessageContentH323Adapter.this.messageList != null && !HisMessageContentH323Adapter.this.messageList.isEmpty() && HisMessageContentH323Adapter.this.messageList.size() == 0)
                 {
                                 // 暂无记录的情况
                     
                 }
                 ((HistoryViewHolder)(v.getTag())).needInflate = true;
                 if(onItemDelListener != null){
                     onItemDelListener.OnItemDelete(getCount(), hisMessage);
                 }
                 
                 // Calls the base refresh directly, because the overridden notifyDataSetChanged
                 // would fire OnItemDelete a second time with a null record.
                 HisMessageContentH323Adapter.super.notifyDataSetChanged();
             }
             @Override
             public void onAnimationRepeat(Animation arg0) {
             }
             @Override
             public void onAnimationStart(Animation arg0) {
             }
         };  
         hideShowItemView(v, al, 0, false, ANIMATION_DURATION);
     }
     
     
     
     
     /**
      * A measureHeight of 0 means the view's current measured height is used as the full height.
      */
     private void hideShowItemView(final View v, final Animation.AnimationListener al, final int measureHeight, final boolean show, int ainmTime) 
     {
         if(v != null)
         {
             final int heightMeasure = measureHeight == 0 ? v.getMeasuredHeight() : measureHeight;
             final Animation anim = new Animation()
             {
                 @Override
                 protected void applyTransformation(float interpolatedTime, Transformation transformation) 
                 {
                     if (interpolatedTime == 1)
                     {
                         v.setVisibility(show ? View.VISIBLE : View.GONE);
                     } 
                     else 
                     {
                         // Example with height 120 at interpolatedTime 0.25: hiding sets 120 - 30
                         // = 90 and showing sets 30. At time 1 only the visibility is set and the
                         // height is left as it was.
                         int height = show ? (int)(heightMeasure * interpolatedTime) : heightMeasure - (int)(heightMeasure * interpolatedTime);
                         v.getLayoutParams().height = height;
                         v.requestLayout();
                     }
                 }
                 @Override
                 public boolean willChangeBounds() {
                     // Returning true tells the framework that the animation changes the view's
                     // bounds while it runs.
                     return true;
                 }
             };
             
             if (al != null) 
             {
                 anim.setAnimationListener(al);
             }
             anim.setDuration(ainmTime);
             v.startAnimation(anim);
         }
     }
     

     
     
    /**
     * Caches the row's child views. needInflate is set once a delete animation has collapsed the
     * view.
     */
    class HistoryViewHolder
    {
        private TextView nameTextView;
        private ImageView vconfTypeImg;
        private TextView messageTextView;
        private TextView sendTimeTextView;
        private TextView moreText;
        private ImageView deleteText;
        private boolean needInflate;
    }
    
    
    /**
     * itemCount is the count after the change; hisMessage is null for a plain refresh and is the
     * removed record after an animated delete.
     */
    public interface OnItemDelListener
    {
        public void OnItemDelete(int itemCount,HistoryMessageH323 hisMessage); 
    }
    
    
    /**
     * Receives row-button clicks together with the row's position and record, as captured at bind
     * time.
     */
    public interface IOnBackViewListener
    {
        public void onClickMoreListener(View v, int pos, HistoryMessageH323 hisMessage);
        
        public void onClickDeleListener(View v, int pos, HistoryMessageH323  hisMessage);
        
    }
    
     
}
