/*
 * Backs the participant-management list of a conference: each row shows one terminal from a shared
 * list of `TMTEntityInfo`, its mute and quiet state from a status map keyed by `TMtId`, and a head
 * image from a contact map keyed by E164 alias. `getView` inflates or reuses an expandable row
 * through `createChildConvertView`, then opens or closes it to match the selected terminal id. It
 * fills the row through `initViewHolder` and attaches click listeners that send mute, quiet, view
 * and speaker commands through `ConfLibCtrl`. Callers change the maps, the expanded id and the
 * viewed terminal through the synchronized mutators, then call `notifyDataSetChanged` to redraw.
 */
package com.dallalix.truetouch.vconf.modle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.dallalix.kdv.mt.mtapi.bean.TMTEntityInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtEntityStatus;
import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.controller.VConfParticipantsManageUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.PcAppStackManager;
import com.pc.imgs.download.PcImageDownloader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipantsManageListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * When true, `initViewHolder` leaves the head image untouched, so no contact lookup or image
	 * download happens.
	 */
	private boolean isH323Modle = false;
	/**
	 * Held by reference from `setData`, not copied; its order gives the row positions, and while
	 * null the list shows no rows.
	 */
	private List<TMTEntityInfo> mtInfoList;
	/**
	 * Statuses are only merged in or removed one by one, never cleared; a terminal with no entry
	 * is drawn as neither muted nor quiet.
	 */
	private Map<TMtId, TMtEntityStatus> mEntityStatusMap;
	/**
	 * Contacts keyed by E164 alias; a row whose alias has no entry gets the default online head
	 * drawable.
	 */
	private Map<String, Contact> mContactMap;
	protected PcImageDownloader mImageDownloader;
	/**
	 * Terminal id of the row to show expanded; starts at -1 and is compared against each row's
	 * `dwTerId` on every bind.
	 */
	private int mShowContentViewChildTerId = -1;
	/**
	 * Terminal currently being viewed; it decides the scene icon and whether the scene button
	 * cancels viewing or views that terminal.
	 */
	private TMtId mSendThisTer;

	public ParticipantsManageListAdapter(Context context, boolean isH323Modle) {
		mContext = context;
		this.isH323Modle = isH323Modle;
		mEntityStatusMap = new HashMap<TMtId, TMtEntityStatus>();
		mContactMap = new HashMap<String, Contact>();
		mImageDownloader = new PcImageDownloader(context);
	}

	/**
	 * Replaces the row list but merges both maps with `putAll`, so entries from earlier calls
	 * survive unless overwritten by the same key.
	 */
	public void setData(List<TMTEntityInfo> tMtInfoList, Map<TMtId, TMtEntityStatus> mEntityStatusMap, Map<String, Contact> mContactMap) {
		mtInfoList = tMtInfoList;
		this.mEntityStatusMap.putAll(mEntityStatusMap);
		this.mContactMap.putAll(mContactMap);
	}

	public synchronized void setEntityStatusMap(Map<TMtId, TMtEntityStatus> mEntityStatusMap) {
		this.mEntityStatusMap.putAll(mEntityStatusMap);
	}

	public synchronized void setContactMap(Map<String, Contact> contactMap) {
		mContactMap.putAll(contactMap);
	}

	public synchronized void setmShowContentViewPos(int terId) {
		this.mShowContentViewChildTerId = terId;
	}

	/**
	 * Skips a status equal to one already stored (`containsValue` scans every value); otherwise
	 * stores it under its own `TMtId`, replacing any older one. Returns true only when the map
	 * changed.
	 */
	public synchronized boolean putEntityStatus(TMtEntityStatus mEntityStatus) {
		boolean result = false;
		if (mEntityStatus != null && !mEntityStatusMap.containsValue(mEntityStatus)) {
			mEntityStatusMap.put(mEntityStatus.getTMtId(), mEntityStatus);
			result = true;
		}
		return result;
	}

	/**
	 * Removes by the status's `TMtId`, so any stored status for that terminal goes, even if it
	 * differs from the one passed.
	 */
	public synchronized boolean removeEntityStatus(TMtEntityStatus mEntityStatus) {
		boolean result = false;
		if (mEntityStatus != null && mEntityStatusMap.containsKey(mEntityStatus.getTMtId())) {
			mEntityStatusMap.remove(mEntityStatus.getTMtId());
			result = true;
		}
		return result;
	}

	/**
	 * Ignores null arguments, and stores the contact only when `VConferenceManager` returns no MT
	 * info for that E164.
	 */
	public synchronized void putContact(String e164, Contact contact) {
		if (e164 != null && contact != null) {
			if (VConferenceManager.getMtInfoByE164(e164) == null) {
				mContactMap.put(e164, contact);
			}
		}
	}

	/**
	 * Returns true only when the stored terminal changes. Stored null and given null gives false.
	 * Stored A and given B, or given null, stores the new value and gives true. Stored A and given
	 * an equal A gives false.
	 */
	public synchronized boolean setSendThisTer(TMtId tmtId) {
		boolean result = false;
		if (mSendThisTer == null && tmtId == null) {
			result = false;
		} else {
			if (mSendThisTer == null || !mSendThisTer.equals(tmtId)) {
				result = true;
				mSendThisTer = tmtId;
			}
		}
		return result;
	}
	
	public TMtId getSendThisTer(){
		return mSendThisTer;
	}

	@Override
	public synchronized void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mtInfoList == null ? 0 : mtInfoList.size();
	}

	@Override
	public TMTEntityInfo getItem(int position) {
		// No bounds check; positions come from the list view within `getCount`.
		return mtInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View view = createChildConvertView(convertView, parent);
		if (view == null) {
			return view;
		}

		final TMTEntityInfo tMTEntityInfo = getItem(position);
		// The holder is attached as the tag when the row is inflated, so recycled rows bring their
		// holder with them.
		ParticipantsViewHolder viewHolder = (ParticipantsViewHolder) view.getTag();
		if (tMTEntityInfo == null || viewHolder == null) {
			return view;
		}

		// Recycled rows may still be open from another terminal, so every bind opens or closes the
		// row. When opening, the icon strip is hidden and the row is passed to the
		// participant-management activity, if that activity is on the stack. When closing, the
		// icon strip is shown again.
		if (tMTEntityInfo.dwTerId == mShowContentViewChildTerId) {
			boolean isOpened = ((ExpandableLayout) view).isOpened();
			if (!isOpened) {
				((ExpandableLayout) view).showThen();
				viewHolder.iconFrame.setVisibility(View.INVISIBLE);
				VConfParticipantsManageUI vConfParticipantsManageUI = ((VConfParticipantsManageUI) PcAppStackManager.Instance()
						.getActivity(VConfParticipantsManageUI.class));
				if (vConfParticipantsManageUI != null) {
					vConfParticipantsManageUI.setmShowContentView((ExpandableLayout) view);
				}
			}
		} else {
			boolean isOpened = ((ExpandableLayout) view).isOpened();
			if (isOpened) {
				((ExpandableLayout) view).hideThen();
				viewHolder.iconFrame.setVisibility(View.VISIBLE);
			}
		}

		// May be null, which the binding and the listeners below treat as neither muted nor quiet.
		final TMtEntityStatus tMtEntityStatus = mEntityStatusMap.get(tMTEntityInfo.getTMtId());
		initViewHolder(viewHolder, tMTEntityInfo, tMtEntityStatus, false);

		viewHolder.headImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		if (viewHolder.microphoneAction != null) {
			// Uses the status captured at bind time: if it shows muted, it sends unmute, otherwise
			// mute. Under an H323 login it also asks for that terminal's status.
			viewHolder.microphoneAction.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (tMtEntityStatus != null && tMtEntityStatus.tStatus.bIsMute) {
						ConfLibCtrl.confSetTerMuteCmd(new TMtId(tMTEntityInfo.dwMcuId, tMTEntityInfo.dwTerId), false);
					} else {
						ConfLibCtrl.confSetTerMuteCmd(new TMtId(tMTEntityInfo.dwMcuId, tMTEntityInfo.dwTerId), true);
					}

					if (EmModle.isH323(TruetouchApplication.getApplication().currLoginModle())) {
						ConfLibCtrl.confGetSpecTerStatusCmd(new TMtId(tMTEntityInfo.dwMcuId, tMTEntityInfo.dwTerId));
					}
				}
			});
		}

		if (viewHolder.loudspeakerAction != null) {
			// Same pattern as the microphone: quiet is turned off if the bound status shows quiet,
			// otherwise turned on, with a status request under H323.
			viewHolder.loudspeakerAction.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (tMtEntityStatus != null && tMtEntityStatus.tStatus.bIsQuiet) {
						ConfLibCtrl.confSetTerQuiteCmd(new TMtId(tMTEntityInfo.dwMcuId, tMTEntityInfo.dwTerId), false);
					} else {
						ConfLibCtrl.confSetTerQuiteCmd(new TMtId(tMTEntityInfo.dwMcuId, tMTEntityInfo.dwTerId), true);
					}

					if (EmModle.isH323(TruetouchApplication.getApplication().currLoginModle())) {
						ConfLibCtrl.confGetSpecTerStatusCmd(new TMtId(tMTEntityInfo.dwMcuId, tMTEntityInfo.dwTerId));
					}
				}
			});
		}

		if (viewHolder.sceneAction != null) {
			// Reads `mSendThisTer` at click time, not bind time. If this row is being viewed, it
			// cancels viewing; otherwise it views this terminal.
			viewHolder.sceneAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (tMTEntityInfo.getTMtId().equals(mSendThisTer)) {
						ConfLibCtrl.confCancelSeeTerCmd();
					} else {
						ConfLibCtrl.confSeeSpecTerCmd(new TMtId(tMTEntityInfo.dwMcuId, tMTEntityInfo.dwTerId));
					}
				}
			});
		}

		if (viewHolder.speakerAction != null) {
			// Checks the conference's current speaker at click time: the current speaker is
			// cancelled, and any other terminal is made speaker.
			viewHolder.speakerAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (VConferenceManager.mConfInfo.isSpeaker(tMTEntityInfo.getTMtId())) {
						ConfLibCtrl.confChairCancelSpeakerCmd();
					} else {
						ConfLibCtrl.confChairSpecSpeakerCmd(tMTEntityInfo.getTMtId());
					}
				}
			});
		}

		return view;
	}

	/**
	 * Only a null `convertView` inflates a row and builds its holder, without attaching the row to
	 * `parent`; a recycled view is returned as is.
	 */
	protected View createChildConvertView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			ParticipantsViewHolder viewHolder = new ParticipantsViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vconf_participants_list_item_expandable, parent, false);
			viewHolder.headImg = (ImageView) convertView.findViewById(R.id.headPortrait);
			viewHolder.nickName = (TextView) convertView.findViewById(R.id.nickname);
			viewHolder.iconFrame = convertView.findViewById(R.id.icon_frame);
			viewHolder.microphoneIcon = (ImageView) convertView.findViewById(R.id.microphone_icon);
			viewHolder.loudspeakerIcon = (ImageView) convertView.findViewById(R.id.loudspeaker_icon);
			viewHolder.sceneIcon = (ImageView) convertView.findViewById(R.id.scene_icon);
			viewHolder.speakerIcon = (ImageView) convertView.findViewById(R.id.speaker_icon);
			viewHolder.microphoneAction = (ImageView) convertView.findViewById(R.id.microphone_action);
			viewHolder.loudspeakerAction = (ImageView) convertView.findViewById(R.id.loudspeaker_action);
			viewHolder.sceneAction = (ImageView) convertView.findViewById(R.id.scene_action);
			viewHolder.speakerAction = (ImageView) convertView.findViewById(R.id.speaker_action);
			convertView.setTag(viewHolder);
		}
		return convertView;
	}

	/**
	 * The `animation` flag only reaches the contact head drawable, and `getView` always passes
	 * false. Each action button shows the drawable matching the state it will change, for example
	 * the microphone selector when the terminal is muted.
	 */
	protected void initViewHolder(ParticipantsViewHolder viewHolder, TMTEntityInfo tMTEntityInfo, TMtEntityStatus tMtEntityStatus, boolean animation) {
		if (viewHolder == null || tMTEntityInfo == null) {
			return;
		}

		viewHolder.nickName.setText(tMTEntityInfo.tMtAlias.getAlias());

		// The head image is only set outside H323 mode.
		if (viewHolder.headImg != null && !isH323Modle) {
			Contact itemContact = mContactMap.get(tMTEntityInfo.tMtAlias.getAliasE164());
			if (itemContact == null) {
				viewHolder.headImg.setImageResource(R.drawable.head_default_online);
			} else {
				itemContact.displayHeadDrawable(mImageDownloader, viewHolder.headImg, true, animation);
			}
		}

		if (tMtEntityStatus != null && tMtEntityStatus.tStatus.bIsMute) {
			viewHolder.microphoneIcon.setImageResource(R.drawable.participants_manage_mute_icon);
			viewHolder.microphoneAction.setImageResource(R.drawable.participants_manage_microphone_selector);
		} else {
			viewHolder.microphoneIcon.setImageResource(R.drawable.participants_manage_microphone_icon);
			viewHolder.microphoneAction.setImageResource(R.drawable.participants_manage_microphone_off_selector);
		}

		if (tMtEntityStatus != null && tMtEntityStatus.tStatus.bIsQuiet) {
			viewHolder.loudspeakerIcon.setImageResource(R.drawable.participants_manage_quit_icon);
			viewHolder.loudspeakerAction.setImageResource(R.drawable.participants_manage_loudspeaker_selector);
		} else {
			viewHolder.loudspeakerIcon.setImageResource(R.drawable.participants_manage_loudspeaker_icon);
			viewHolder.loudspeakerAction.setImageResource(R.drawable.participants_manage_quit_selector);
		}

		// The scene icon is shown only on the row of the terminal being viewed.
		if (tMTEntityInfo.getTMtId().equals(mSendThisTer)) {
			viewHolder.sceneIcon.setVisibility(View.VISIBLE);
			viewHolder.sceneAction.setImageResource(R.drawable.participants_manage_scene_stop_selector);
		} else {
			viewHolder.sceneIcon.setVisibility(View.GONE);
			viewHolder.sceneAction.setImageResource(R.drawable.participants_manage_scene_selector);
		}

		// Runs after the scene step and overrides it: on the chairman's row, or in a non-video
		// conference, both the scene icon and the scene button are hidden.
		if (tMTEntityInfo.getTMtId().equals(VConferenceManager.getChairMan())
				|| !EmNativeConfType.isVideo(VConferenceManager.nativeConfType)) {
			viewHolder.sceneIcon.setVisibility(View.GONE);
			viewHolder.sceneAction.setVisibility(View.GONE);
		} else {
			viewHolder.sceneAction.setVisibility(View.VISIBLE);
		}

		// The speaker icon is shown only for the conference's current speaker, and the button
		// switches to the cancel drawable.
		if (VConferenceManager.mConfInfo.isSpeaker(tMTEntityInfo.getTMtId())) {
			viewHolder.speakerIcon.setVisibility(View.VISIBLE);
			viewHolder.speakerAction.setImageResource(R.drawable.participants_manage_speaker_cancel_selector);
		} else {
			viewHolder.speakerIcon.setVisibility(View.GONE);
			viewHolder.speakerAction.setImageResource(R.drawable.participants_manage_speaker_selector);
		}
	}

	/**
	 * Caches the row's child views, so `findViewById` runs only once per inflated row.
	 */
	protected class ParticipantsViewHolder {
		ImageView headImg;
		TextView nickName;
		View iconFrame;
		ImageView microphoneIcon;
		ImageView loudspeakerIcon;
		ImageView sceneIcon;
		ImageView speakerIcon;
		ImageView microphoneAction;
		ImageView loudspeakerAction;
		ImageView sceneAction;
		ImageView speakerAction;
	}
}
