/*
 * Shows a bottom-anchored dialog that lists conference terminals applying for chair or speaker,
 * and lets the user grant one or refuse them all. newInstance packs the first applicant into the
 * arguments. onCreateView rebuilds mApplyPersonInfos, mAlias and mAliasString from those
 * arguments, and onViewCreated shows a horizontal list in landscape or a picker in portrait,
 * either of which writes the choice into currMember. Later applicants arrive through
 * updataApplyDialog, which appends to the same collections and posts WHAT_ADDMEMBER to refresh the
 * visible widget. A handler started in onResume releases both apply dialogs through
 * ApplyDialogManager after DELAY_TIME, and each new applicant restarts that countdown.
 */
package com.dallalix.truetouch.vconf.modle;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TMTEntityInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.vconf.controller.VConfAudioUI;
import com.dallalix.truetouch.vconf.controller.VConfFunctionFragment;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.pc.app.dialog.v4.PcDialogFragmentV4;
import com.pc.ui.listview.x.HorizontalListView;
import com.pc.ui.widget.numberpicker.NumberPickerText;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplyDialogFragment extends PcDialogFragmentV4{
	
	/**
	 * Argument keys, written by newInstance and read back in onCreateView.
	 */
	private static final String EXTRA_TITLE 		     = "TITLE";
	
	private static final String EXTRA_IS_LANDSCAPE 		 = "IS_LANDSCAPE";
	
    private static final String EXTRA_IS_APPLYCHAIRMAN   = "IS_APPLYCHAIRMAN";
    
    private static final String EXTRA_ENTITY_INFO        = "ENTITY_INFO";
    
    private String title;
    
    private boolean isLandscape;
    
    private boolean isApplyChairMan;
    
    /**
     * Alias of the selected applicant; the OK handler maps it back to an entry of
     * mApplyPersonInfos by matching aliases.
     */
    private String currMember;
    
    private NumberPickerText mMembersPickerText;
    
    private HorizontalListView hListView;
    
    private ApplyHorizontalListViewAdapter hListViewAdapter;
    
    /**
     * Applicants in arrival order; addMtInfo appends to this list and mAlias together, so the same
     * index refers to the same terminal in both.
     */
    private List<TMTEntityInfo> mApplyPersonInfos;
    
    private List<String> mAlias;
    
    /**
     * Array snapshot of mAlias, rebuilt after every add because the picker takes a String[].
     */
    private String[] mAliasString;
    
    private final int WHAT_RELEASE = 1;
    
    private final int WHAT_ADDMEMBER = 2;
    
    /**
     * Milliseconds passed to sendEmptyMessageDelayed, so the dialog closes itself 10 seconds after
     * it resumes or after the last new applicant.
     */
    private final int DELAY_TIME = 10000;
    
    private Handler mHandler;

    /**
     * The entity goes into the arguments as JSON so it survives fragment recreation; mtInfo must
     * not be null because toJson is called on it.
     */
    public static final ApplyDialogFragment newInstance(String title, boolean isApplyChairMan, TMTEntityInfo mtInfo, boolean isLandscape) {
        ApplyDialogFragment f = new ApplyDialogFragment();
        Bundle bundle = new Bundle(4);
        bundle.putString(EXTRA_TITLE, title);
        bundle.putBoolean(EXTRA_IS_APPLYCHAIRMAN, isApplyChairMan);
        bundle.putString(EXTRA_ENTITY_INFO, mtInfo.toJson());
        bundle.putBoolean(EXTRA_IS_LANDSCAPE, isLandscape);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog builds the dialog, or the theme is
        // not applied.
        setStyle(STYLE_NORMAL, R.style.My_Dialog_Theme);
        Dialog d = super.onCreateDialog(savedInstanceState);
        if(d != null){
        	PcDialogUtil.setAttributes4PupfromBottom(getActivity(), d);
        }
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);  
        // Touch-outside and back are both disabled, so the dialog closes only through its buttons,
        // the timeout or ApplyDialogManager.
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        return d;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Bundle bundle = getArguments();
    	TMTEntityInfo mtInfo = null;
    	if(bundle != null){
    		title           = bundle.getString(EXTRA_TITLE);
        	isApplyChairMan = bundle.getBoolean(EXTRA_IS_APPLYCHAIRMAN);
        	mtInfo = new TMTEntityInfo().fromJson(bundle.getString(EXTRA_ENTITY_INFO));
        	isLandscape     = bundle.getBoolean(EXTRA_IS_LANDSCAPE);
    	}
    	// The lists start with exactly the one applicant from the arguments; mtInfo and its alias
    	// are dereferenced here, so the arguments must be present.
    	mApplyPersonInfos = new ArrayList<TMTEntityInfo>();
    	mApplyPersonInfos.add(mtInfo);
    	
    	mAlias = new ArrayList<String>();
    	mAlias.add(mtInfo.tMtAlias.getAlias());
    	mAliasString = mAlias.toArray(new String[mAlias.size()]);
    	// The initial selection is the first applicant, which matches the index 0 preselected in
    	// landscape.
    	currMember = mtInfo.tMtAlias.getAlias();
    	
        return inflater.inflate(R.layout.alert_dialog_apply_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        TextView title = (TextView)view.findViewById(R.id.title);
        ImageView leftImg = (ImageView)view.findViewById(R.id.left_img);
        ImageView rightImg = (ImageView)view.findViewById(R.id.right_img);
        TextView cancelClick = (TextView)view.findViewById(R.id.refuseAll);
        TextView okClick = (TextView)view.findViewById(R.id.ok);
        mMembersPickerText   = (NumberPickerText)getView().findViewById(R.id.member_selector);
        hListView   = (HorizontalListView)getView().findViewById(R.id.horizon_listview);
        
        // Finds the running video or audio conference screen and closes the popup of its bottom
        // function bar so it does not stay over this dialog; if both screens exist, the audio one
        // is used because it is assigned last.
        VConfVideoUI  vActivity = (VConfVideoUI)AppGlobal.getActivity(VConfVideoUI.class);
        VConfAudioUI aActivity = (VConfAudioUI)AppGlobal.getActivity(VConfAudioUI.class);
    	VConfFunctionFragment functionView = null;
        if(vActivity != null){
        	functionView = vActivity.getVConfContentFrame().getBottomFunctionFragment();
        }
        if(aActivity != null){
        	functionView = aActivity.getVConfContentFrame().getBottomFunctionFragment();
        }
        if(functionView != null){
        	functionView.dissPopWin();
        }
        
        if(!TextUtils.isEmpty(this.title)){
        	title.setText(this.title);
        }
        // Landscape uses the horizontal list with the arrow images passed in for scrolling; the
        // picker stays hidden.
        if(isLandscape){
        	hListViewAdapter = new ApplyHorizontalListViewAdapter(mAlias);
        	hListViewAdapter.setSelectIndex(0);
    		hListView.setImgViews(leftImg, rightImg);
    		hListView.setAdapter(hListViewAdapter);
    		hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    				
    				// A tap moves the highlight and the selection together, then redraws the rows.
    				hListViewAdapter.setSelectIndex(position);
    				currMember = hListViewAdapter.getItem(position);
    				hListViewAdapter.notifyDataSetChanged();
    				
    			}
    		});
        }else{
        	// Portrait uses the picker, whose range is 0 to length-1; for example, three aliases
        	// give a maximum of 2.
        	hListView.setVisibility(View.GONE);
        	mMembersPickerText.setVisibility(View.VISIBLE);
        	mMembersPickerText.setDisplayedValues(mAliasString);
        	mMembersPickerText.setMinValue(0);
        	mMembersPickerText.setMaxValue(mAliasString.length - 1);
        	// Selects the picker entry for currMember; if any exception occurs, it falls back to
        	// the first entry.
        	try {
        		int index = indexOfArr(mAliasString, currMember);
				if(index >= 0){
					mMembersPickerText.setValue(index);
				}
			} catch (Exception e) {
				mMembersPickerText.setValue(0);
			}
        	// Both listeners keep currMember in step: one through the new index into mAliasString,
        	// the other with the text shown once scrolling ends.
        	mMembersPickerText.setOnValueChangedListener(new NumberPickerText.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPickerText picker, int oldVal, int newVal) {
					currMember = String.valueOf(mAliasString[newVal]);
				}
			});
        	mMembersPickerText.setOnValueChangeFinishedListener(new NumberPickerText.OnValueChangeFinishedListener() {
				@Override
				public void onValueChangeFinished(NumberPickerText picker, CharSequence valStr) {
					currMember = valStr.toString();
				}
			});
        }
        //同意
        okClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finds currMember's index, then scans every applicant for the same alias; if
				// aliases repeat, the last match wins. Chair dialogs send confChairSpecNewChairCmd
				// and speaker dialogs send confChairSpecSpeakerCmd, each with the terminal's MCU
				// and terminal ids.
				if(!StringUtils.isNULL(currMember)){
					//发送指定speaker和chair
					int index = indexOfArr(mAliasString, currMember);
					if(mAliasString.length == 0 || index < 0 || mApplyPersonInfos.size() == 0){
						return;
					}
					TMTEntityInfo info = null;
					for (int i = 0; i < mApplyPersonInfos.size(); i++) {
						if(StringUtils.equals(mAliasString[index], mApplyPersonInfos.get(i).tMtAlias.getAlias())){
							info = mApplyPersonInfos.get(i);
						}
					}
					if(info != null){
						if(isApplyChairMan){
							ConfLibCtrl.confChairSpecNewChairCmd(new TMtId(info.dwMcuId, info.dwTerId));
						}else{
							ConfLibCtrl.confChairSpecSpeakerCmd(new TMtId(info.dwMcuId, info.dwTerId));
						}
					}
				}
				// Whether or not a command was sent, both dialogs are released through the
				// manager, which also clears its static references; any exception is ignored.
				try {
					ApplyDialogManager.releaseApplyChairDialog();
					ApplyDialogManager.releaseApplySpeakDialog();
				} catch (Exception e) {}
			}
		});
        //全部拒绝
        cancelClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Refusing sends no command; it only dismisses the dialog and releases both
				// manager dialogs.
				ApplyDialogFragment.this.dismissAllowingStateLoss();
				try {
					ApplyDialogManager.releaseApplyChairDialog();
					ApplyDialogManager.releaseApplySpeakDialog();
				} catch (Exception e) {}
			}
		});
        
        
    }
    
    @Override
	public void onResume() {
		super.onResume();
		// The earlier handler's pending timeout is removed before it is replaced, so a second
		// resume does not leave a stale release queued.
		if(mHandler != null){
			mHandler.removeMessages(WHAT_RELEASE);
		}
		// A new handler is created on every resume, bound to the main thread's looper because
		// onResume runs there.
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg != null){
					switch (msg.what) {
					//关闭Dialog
					case WHAT_RELEASE:
						try {
							ApplyDialogManager.releaseApplyChairDialog();
							ApplyDialogManager.releaseApplySpeakDialog();
						} catch (Exception e) {}
					//添加成员	
					case WHAT_ADDMEMBER:
						// WHAT_ADDMEMBER refreshes the widget from collections that
						// updataApplyDialog has already updated. In portrait it reloads the values
						// and range, then reselects currMember so the selection does not move to a
						// different applicant.
						if(isLandscape){
							if(hListViewAdapter != null){
								hListViewAdapter.notifyDataSetChanged();
							}
						}else{
							mMembersPickerText.setDisplayedValues(mAliasString);
				        	mMembersPickerText.setMinValue(0);
				        	mMembersPickerText.setMaxValue(mAliasString.length - 1);
				        	try {
				        		int index = indexOfArr(mAliasString, currMember);
								if(index >= 0){
									mMembersPickerText.setValue(index);
								}
							} catch (Exception e) {
								mMembersPickerText.setValue(0);
							}
						}
						break;
					}
				}
			}
		};
		mHandler.removeMessages(WHAT_RELEASE);
		// Starts or restarts the countdown to closing on each resume.
		mHandler.sendEmptyMessageDelayed(WHAT_RELEASE, DELAY_TIME);
		// Recomputes the bottom-popup window size, for example after a rotation.
		PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(), getDialog());
	}
    
    public void addMtInfo(TMTEntityInfo mtInfo){
    	// Skips null and any entity already in the list by contains. It rebuilds mAliasString so
    	// the picker array includes the new alias.
    	if(mtInfo != null && !mApplyPersonInfos.contains(mtInfo)){
    		mApplyPersonInfos.add(mtInfo);
    		mAlias.add(mtInfo.tMtAlias.getAlias());
        	mAliasString = mAlias.toArray(new String[mAlias.size()]);
    	}
    }
    
    public void updataApplyDialog(TMTEntityInfo mtInfo){
    	// Ignores null entities, entities without an alias, and aliases already shown, so repeated
    	// applications from one terminal add no rows. The adapter keeps its own copy of the
    	// aliases, so it has to be updated separately before WHAT_ADDMEMBER triggers a redraw.
    	if(mtInfo != null && mtInfo.tMtAlias != null && !mAlias.contains(mtInfo.tMtAlias.getAlias())){
    		addMtInfo(mtInfo);
    		if(mHandler != null){
    			mHandler.removeMessages(WHAT_RELEASE);
    			mHandler.sendEmptyMessageDelayed(WHAT_RELEASE, DELAY_TIME);
    		}
    		if(isLandscape && hListViewAdapter != null){
    			hListViewAdapter.addAlias(mtInfo.tMtAlias.getAlias());
    		}
    		mHandler.sendEmptyMessage(WHAT_ADDMEMBER);
    	} 
    }
    
    public void release(){
    	// Cancels the pending timeout so it cannot fire after release, asks the host activity to
    	// close its current dialog fragment, and empties both collections.
    	if(mHandler != null){
    		mHandler.removeMessages(WHAT_RELEASE);
		}
    	if(this.getActivity() != null && this.getActivity() instanceof TTBaseActivity){
    		((TTBaseActivity)this.getActivity()).closeCurrDialogFragment();
    	}
    	if(mApplyPersonInfos != null){
    		mApplyPersonInfos.clear();
    	}
    	if(mAlias != null){
    		mAlias.clear();
    	}
    }
    
    /**
     * Linear search with equals that returns -1 for a null array or no match; for example,
     * ["A","B"] and "B" give 1.
     */
    private int indexOfArr(String[] arr, String currMember){
		if(arr != null){
			for (int i = 0; i < arr.length; i++) {
	    		if(arr[i].equals(currMember)){
	    			return i;
	    		}
	    	}
			return -1;
		} else{
			return -1;
		}
	}
}
