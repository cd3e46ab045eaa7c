/*
 * Shows the members of the current video conference in a grid, with add, delete and blank tiles,
 * and lets the user leave, open the member list screen or a member's contact details. A
 * VConfInfoAsyncTask loads the items and its callback hands them to showData, which creates the
 * adapter on first load and swaps its data afterwards; refresh reruns the load on the UI thread.
 * Avatar redraws wait while the grid scrolls: updateHead queues keys and the scroll listener
 * flushes them when scrolling stops. Deleting a member sends a drop command, shows a dialog and
 * arms a 10-second failure timer.
 */
package com.dallalix.truetouch.vconf.controller;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.meeting.controller.MeetingPersonEditUI;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.vconf.bean.ConfDetailInfo;
import com.dallalix.truetouch.vconf.bean.VConfGridItem;
import com.dallalix.truetouch.vconf.dao.ConfDetailInfoDao;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.modle.TaskListener;
import com.dallalix.truetouch.vconf.modle.VConfInfoAsyncTask;
import com.dallalix.truetouch.vconf.modle.VConfInfoGridAdapter;
import com.pc.app.view.ioc.IocView;
import com.pc.imgs.download.PcImageDownloadedCacheListener;
import com.pc.imgs.download.PcImageDownloadedListener;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogUtil;
import com.pc.utils.imgs.EmImageOperationType;
import com.pc.utils.network.NetWorkUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class VConfInfoUI extends TTActivity implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
    /**
     * Delete-mode flag read by onItemClick and passed to the adapter; being static, it is shared
     * by every instance of this class rather than tied to one screen.
     */
    public static boolean isClickDelete = false;
    @IocView(id = R.id.gridview)
    private GridView mGridview;
    /**
     * True in customH323 login mode; decides where the own ids and the conference title and number
     * are read from.
     */
    private boolean isH323Modle;
    private VConfInfoAsyncTask mVConfInfoAsyncTask;
    private VConfInfoGridAdapter mAdapter;
    /**
     * Own E164 number; used to keep the chair from dropping themself and passed to the member list
     * screen.
     */
    private String myE164;
    private String myMoid;
    /**
     * Conference number taken from the "e164Num" launch extra.
     */
    private String mVconfE164;
    @IocView(id = R.id.titleBtnLeftImage)
    private ImageView mBackImg;
    @IocView(id = R.id.tv_conf_person_num)
    private TextView mTvConfPersonNum;
    /**
     * Created on the first portrait download and reused for later ones.
     */
    private PcImageDownloader mPcImageDownloader;

    /**
     * 更新列表没有就绪状态
     */
    private boolean isReadyUpdateList = true;
    /**
     * Keys whose avatar redraw was postponed during scrolling; a set, so a key queued twice is
     * redrawn once.
     */
    private Set<String> mUpdateHeadKey = new HashSet<String>();
    private Dialog mDialog;
    private TMtId chairManTMtId;
    /**
     * Pending delete timeout, or null when no delete is waiting; cancelTimer stops it and clears
     * the field.
     */
    private Timer mDeleteMemberTimer;
    /**
     * 10 * 1000 = 10000 ms before a member delete is reported as failed.
     */
    private final long DELETE_MEMBER_TIME = 10 * 1000;//毫秒;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vconf_info_layout);
        onViewCreated();
        // The listener passes the loaded items to showData; the empty String array means the task
        // receives no parameters, and unlike refresh no executor is given here.
        mVConfInfoAsyncTask = new VConfInfoAsyncTask(new TaskListener() {

            @Override
            public void getData(List<VConfGridItem> result) {
                showData(result);
            }
        });
        mVConfInfoAsyncTask.execute(new String[0]);
    }

    @Override
    protected void onViewCreated() {
        // initExtras runs before super.onViewCreated, so the login mode, own ids and conference
        // number are already set when the base step runs.
        initExtras();
        super.onViewCreated();
        TextView titeName = (TextView) VConfInfoUI.this.findViewById(R.id.titleName);
        titeName.setText(R.string.vconf_info_title);

    }

    @Override
    public void initExtras() {
        isH323Modle = TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323;
        if (isH323Modle) {
            // In customH323 mode only the E164 number is available, so it also serves as the moid.
            myE164 = new ClientAccountInformationH323().getE164("");
            myMoid = myE164;
        } else {
            ClientAccountInformation clientAccountInformation = new ClientAccountInformation();
            myMoid = clientAccountInformation.getMoid();
            myE164 = clientAccountInformation.getE164();
        }
        super.initExtras();

        mVconfE164 = getExtra().getString("e164Num");
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        // INVISIBLE, not GONE, so the hidden right button still keeps its space in the title bar.
        findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
        mBackImg.setVisibility(View.VISIBLE);
        chairManTMtId = VConferenceManager.getChairMan();
        TextView vconfTitle = (TextView) findViewById(R.id.vconf_title);//会议名
        TextView confNum = (TextView) findViewById(R.id.vconf_num_text);//会议号
        // customH323 reads both texts from VConferenceManager.mConfInfo; other modes prefer the
        // stored detail for the called peer's E164 and fall back to mConfInfo. If neither exists,
        // both views keep their layout text.
        if(isH323Modle){
            if(VConferenceManager.mConfInfo!=null) {
                vconfTitle.setText(VConferenceManager.mConfInfo.achConfName);
                confNum.setText(VConferenceManager.mConfInfo.achConfE164);
            }
        }else {
            ConfDetailInfoDao infoDao = new ConfDetailInfoDao();
            ConfDetailInfo info = infoDao.queryByE164(VConferenceManager.mCallPeerE164Num);
            if (info != null) {
                vconfTitle.setText(info.getConfName());
                confNum.setText(info.getShortNum());
            } else if(VConferenceManager.mConfInfo!=null) {
                vconfTitle.setText(VConferenceManager.mConfInfo.achConfName);
                confNum.setText(VConferenceManager.mConfInfo.achConfE164);
            }
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.send_message_text).setOnClickListener(this);
        mBackImg.setOnClickListener(this);
        mTvConfPersonNum.setOnClickListener(this);
        if (mGridview != null) {
            // While the grid moves, isReadyUpdateList is false and updateHead only queues keys
            // instead of redrawing.
            mGridview.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        // The flag must be set before the loop: with it still false, updateHead
                        // would add to the very set being iterated. With it true, each queued key
                        // is applied at once and the set is then cleared.
                        isReadyUpdateList = true;
                        if (!mUpdateHeadKey.isEmpty()) {
                            for (String key : mUpdateHeadKey) {
                                updateHead(key);
                            }
                            mUpdateHeadKey.clear();
                        }
                    } else {
                        isReadyUpdateList = false;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {

                }
            });
            mGridview.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                // The back image and the send-message text both call stopReturnVconfService before
                // closing the screen.
                case R.id.titleBtnLeftImage:
                case R.id.send_message_text:
                    TruetouchApplication.getApplication().stopReturnVconfService();
                    finish();
                    break;
                case R.id.tv_conf_person_num:
                    // Opens the member list screen with isConfPersons true and the own E164, using
                    // request code 0.
                    Bundle b = new Bundle();
                    b.putBoolean("isConfPersons", true);
                    b.putString("myE164", myE164);
                    ActivityUtils.openActivity(VConfInfoUI.this, MeetingPersonEditUI.class, b, 0);
                    break;
                default:
                    break;
            }


        }
    }

    /**
     * 数据为流的情况，头像更新后刷新列表
     *
     * @param moid
     */
    public void updateHead(String moid) {
        // Nothing happens for a null or empty key or before the adapter exists. While scrolling
        // the key is only queued; otherwise that key's cached head is dropped and the whole grid
        // redrawn.
        if (!StringUtils.isNull(moid)) {
            if (mAdapter != null) {
                if (!isReadyUpdateList) {//不就绪
                    if (!mUpdateHeadKey.contains(moid)) {
                        mUpdateHeadKey.add(moid);
                    }

                } else {
                    mAdapter.clearmHeadCache(moid);
                    mAdapter.notifyDataSetChanged();
                }

            }
        }
    }


    /**
     * 下载头像
     */
    public void updatePortraitUrl(final MemberInfo memberInfo) {
        if (memberInfo == null) {
            return;
        }
        // Works only on a loaded, non-empty grid, and downloads only when
        // mAdapter.updatePortraitUrl returns true for this member.
        if (mAdapter != null && !mAdapter.isEmpty()) {
            if (mAdapter.updatePortraitUrl(memberInfo)) {
                // The downloader is set up once: circular display, no animation, original image,
                // files kept in the head directory.
                if (null == mPcImageDownloader) {
                    mPcImageDownloader = new PcImageDownloader(getApplicationContext());
                    mPcImageDownloader.setCircleAtDisplay(true);
                    mPcImageDownloader.setAnimation(false);
                    mPcImageDownloader.setType(EmImageOperationType.ORIGINALIMG);
                    mPcImageDownloader.setDir(new TTPathManager().getHeadDir());
                }
                // No ImageView is passed, so the picture reaches the grid only by clearing the
                // member's cached head under both moid and E164 and redrawing. The first listener
                // handles fresh downloads and the second handles cache hits that return a bitmap;
                // runOnUiThread keeps notifyDataSetChanged on the UI thread whichever thread calls
                // back.
                mPcImageDownloader.display(null, memberInfo.portrait64, new PcImageDownloadedListener() {
                    @Override
                    public void update(ImageView imageView, Bitmap bitmap, String url, boolean downloaded) {
                        if (downloaded) {// 下载更新的
                            mAdapter.clearmHeadCache(memberInfo.moId);
                            mAdapter.clearmHeadCache(memberInfo.e164);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }, new PcImageDownloadedCacheListener() {
                    @Override
                    public void update(ImageView imageView, Bitmap bitmap, String url) {
                        if (bitmap != null) {
                            mAdapter.clearmHeadCache(memberInfo.moId);
                            mAdapter.clearmHeadCache(memberInfo.e164);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });

            }
        }

    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Teardown stops any delete timeout, dismisses the dialog, cancels the current load task
        // and drops every cached head.
        cancelTimer();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mVConfInfoAsyncTask != null) {
            mVConfInfoAsyncTask.cancel(true);
        }
        if (mAdapter != null) {
            mAdapter.clearmHeadCache();
        }
        super.onDestroy();
    }


    public void refresh() {
        // Starts a new load on the UI thread. The old task reference is replaced without being
        // cancelled, so onDestroy cancels only the latest task.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVConfInfoAsyncTask = new VConfInfoAsyncTask(new TaskListener() {

                    @Override
                    public void getData(List<VConfGridItem> result) {
                        showData(result);
                    }
                });
                // Each refresh runs its task on a newly created cached thread pool.
                mVConfInfoAsyncTask.execute(Executors.newCachedThreadPool(), new String[0]);
            }
        });
    }


    /**
     * 删除会议成员
     */
    private void deleteMember(short mcuId, short ter) {
        // Without a network connection nothing happens: no timer, no dialog, no command.
        boolean isNetWorkOK = NetWorkUtils.isAvailable(this);
        if (isNetWorkOK) {
            /**
             * 设置删除成员定时器
             */
            cancelTimer();
            // Any older timeout is cancelled first, so at most one is pending. If nothing calls
            // cancelTimer within DELETE_MEMBER_TIME, the task clears the timer, closes the dialog
            // and shows the failure toast.
            mDeleteMemberTimer = new Timer();
            mDeleteMemberTimer.schedule(new TimerTask() {
                public void run() {
                    cancelTimer();
                    closeDialog();
                    showShortToast(R.string.delete_vcon_member_fail);
                }
            }, DELETE_MEMBER_TIME);
            deleteMemberDialog();
            // The terminal is addressed by MCU number and terminal number. Success is not handled
            // here; the timeout only stops when something calls cancelTimer.
            ConfLibCtrl.confDropConfTerCmd(new TMtId(mcuId, ter));
        }
    }

    public boolean cancelTimer() {
        // Returns false when no timeout is pending, true after cancelling one; nulling the field
        // makes a second call return false.
        if (mDeleteMemberTimer == null)
            return false;
        mDeleteMemberTimer.cancel();
        mDeleteMemberTimer = null;
        return true;
    }

    private void deleteMemberDialog() {
        // A dialog that is still showing is cancelled before the new one replaces it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        mDialog = PcDialogUtil.loadDialog(this, getString(R.string.text_delete_member));
        mDialog.show();
    }

    /**
     * Can be called from the Timer thread: the dialog is cancelled and the field cleared inside a
     * Runnable posted to the UI thread.
     */
    public synchronized void closeDialog() {
        if (mDialog != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    mDialog = null;
                }
            });
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row id serves as the adapter index, so it must lie in [0, getCount()); any other id
        // just leaves delete mode.
        if (id >= 0 && mAdapter != null && id < mAdapter.getCount()) {
            VConfGridItem dataItem = mAdapter.getItem((int) id);
            if (dataItem != null) {
                switch (dataItem.viewType) {
                    case 0:// 成员
                        if (isClickDelete) {// 在主持人删除时，不能删除自己
                            if (VConferenceManager.isChairMan()) {
                                if (StringUtils.isEquals(dataItem.e164, myE164)) {//自己不能删除
                                    return;
                                }
                            }
                            // Numbers are cast to short, and the drop is sent only when both are
                            // non-negative.
                            short mcuID = (short) dataItem.byMcuNo;
                            short ter = (short) dataItem.byTerNo;
                            if (mcuID >= 0 && ter >= 0) {
                                deleteMember(mcuID, ter);
                            }
                        } else {
                            // Outside delete mode, contact details open only in non-customH323
                            // logins and never for telephone members.
                            if ((TruetouchApplication.getApplication().currLoginModle() != EmModle.customH323)) {
                                if (dataItem.memberType == EmMtMemberType.EM_MEMBER_TELEPHONE) {
                                    return;
                                }
                                String moid = dataItem.moid;
                                String name = dataItem.name;
                                ContactManger.openDetailsData(this, moid, name, false, false, false, false);
                            }
                        }
                        break;
                    case 1:// 增加
                        // In delete mode the add tile only leaves delete mode; otherwise it starts
                        // the invite dialog.
                        if (isClickDelete) {//返回无删除状态
                            isClickDelete = false;
                            mAdapter.notifyDataSetChanged(isClickDelete);
                        } else {
                            VConferenceManager.inviteVConfWayDialog(VConfInfoUI.this);//增加成员
                        }
                        break;

                    case 2:// 删除
                        // The delete tile toggles delete mode; the adapter redraws with the new
                        // flag.
                        if (isClickDelete) {//返回无删除状态
                            isClickDelete = false;
                            mAdapter.notifyDataSetChanged(isClickDelete);
                        } else {
                            isClickDelete = true;//删除状态
                            mAdapter.notifyDataSetChanged(isClickDelete);
                        }

                        break;
                    case 3:// 空白
                        // A blank tile only leaves delete mode and does nothing otherwise.
                        if (isClickDelete) {//返回无删除状态
                            isClickDelete = false;
                            mAdapter.notifyDataSetChanged(isClickDelete);
                        }

                        break;

                    default:
                        break;
                }
            }

        } else {
            isClickDelete = false;
            mAdapter.notifyDataSetChanged(isClickDelete);
        }
    }

    /**
     * 显示数据
     *
     * @param result
     */
    public void showData(List<VConfGridItem> result) {
        //加载数据
        if (result != null) {
            // A null result leaves the screen unchanged. The count includes only viewType 0 items,
            // so add, delete and blank tiles are not counted.
            mTvConfPersonNum.setText(getString(R.string.chatroom_all_members, getConfPersonNum(result)));
            // The first result creates the adapter; later results replace its data and redraw it
            // in the current delete mode.
            if (mAdapter == null) {
                mAdapter = new VConfInfoGridAdapter(this, result);
                mGridview.setAdapter(mAdapter);
            } else {
                mAdapter.setVConfGridData(result);
                mAdapter.notifyDataSetChanged(isClickDelete);
            }

            // An empty adapter hides the grid with GONE.
            if (mAdapter.isEmpty()) {
                mGridview.setVisibility(View.GONE);
            } else {
                mGridview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Example: items with viewTypes 0, 0, 0, 1, 2 give 3; a null list gives 0.
     */
    public int getConfPersonNum(List<VConfGridItem> result) {
        int count = 0;
        if (result != null) {
            for (VConfGridItem item : result) {
                if (item.viewType == 0) {
                    count++;
                }
            }
        }

        return count;
    }

}
