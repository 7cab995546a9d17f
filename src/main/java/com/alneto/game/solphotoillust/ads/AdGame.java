/*
 * Keeps the game-side ad state: when an interstitial is due after a stage, which rewarded-video
 * button a screen offers, and what reward a watched video grants. CheckAvailRvBtn maps a screen to
 * a compensation kind in curScreen and curCompKind. SetRvCompScreen snapshots them into
 * applyScreen and applyCompKind, SetVideoCompData() fills compensation from that snapshot, and
 * ResetRvCompScreen clears it. The total and daily video counts are held only in packed form
 * through Applet.cipherKey and reach storage through SaveData and LoadData, which must keep the
 * same order. StageClear and CheckPlay_StagePlay share limit_stagePlayCnt and the playTimeAds
 * timestamp.
 */
package com.alneto.game.solphotoillust.ads;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.canvas.data.View_RewardBox;
import com.alneto.game.solphotoillust.data.M_Compensation;
import com.alneto.game.solphotoillust.fbrconfig;
import com.alneto.game.solphotoillust.lib.ClbRms;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;

public class AdGame {

	/**
	 * Reward amount per compensation type, indexed by the COMP_TYPE_ constants; the item and
	 * diamond entries go both to compensation and to the button icon.
	 */
	public static final short[]		compCnt = { 1, 1, 3 };
	public static final int COMP_TYPE_REWARD_BOX             = 0;                           
	public static final int COMP_TYPE_ITEM_RAND				 = 1;                           
	public static final int COMP_TYPE_DIA					 = 2;                           
	public static final int COMP_TYPE_MAX                    = 3;
	public int								limit_stagePlayCnt;
	public int								limit_playItem;
	public int								limit_turnAdd;
	public int								limit_preItem;
	public int								limit_result;		
	/**
	 * Set by CheckAvailRvBtn; Init sets it to -1.
	 */
	public int								curScreen;			
	public static final int RV_SCREEN_NONE              = 0;
	public static final int RV_SCREEN_REWARD_BOX		= 1;
	public static final int RV_SCREEN_ITEM_RAND			= 2;
	public static final int RV_SCREEN_DIA				= 3;
	public static final int RV_SCREEN_MAX               = 4;
	public int								curCompKind;
	/**
	 * Snapshot of curScreen and curCompKind taken by SetRvCompScreen; the -1 set by
	 * ResetRvCompScreen makes SetVideoCompData() return false until the next snapshot.
	 */
	public int applyScreen;
	public int applyCompKind;
	
	/**
	 * Length of the reward-box cycle: the day counter is cleared once it reaches this, and the
	 * total counter picks one of this many table rows.
	 */
	public static final int VIDEO_DAY_BONUS_CNT	=	20;

	/**
	 * Both counters hold the PackValueCipher form, never the plain number, so read and write them
	 * only through the Get, Set and Add methods.
	 */
	private int videoRewardTotalCnt;
	private int videoDayRewardCnt;
	
	private long playTimeAds = 0;
	
	public M_Compensation	compensation	=	new M_Compensation();

	/**
	 * Zeroes the persisted video counters; Init below resets only the per-session limits and the
	 * timer.
	 */
	public void Initialize()
	{
		SetVideoRewardTotalCnt(0);
		SetVideoDayRewardCnt(0);
	}
	public void Init() {
		curScreen				= -1;
		curCompKind				= -1;
		// Starts at -2 so that one StageClear raises it to -1, which CheckPlay_StagePlay treats as
		// due whatever the threshold.
		limit_stagePlayCnt		= -2;
		limit_playItem			= 0;
		limit_preItem			= 0;
		limit_result			= 0;
		limit_turnAdd			= 0;
		// Starts the interval that CheckPlay_StagePlay compares against its time limit.
		playTimeAds	= ClbUtil.CurrentTimeMs();
	}
	
	public void StageStart() {}
	public void Update() {}

	public void ResetDay()
	{
		SetVideoDayRewardCnt(0);
		Applet.SaveFile(12, 0, 0);
	}

	public void IncreaseVideoRewardCnt(int cnt)
	{
		AddVideoRewardTotalCnt(cnt);
		// Only reward-box videos count toward the daily cycle; item and diamond videos raise just
		// the total.
		if(curCompKind == COMP_TYPE_REWARD_BOX)
			AddVideoDayRewardCnt(cnt);
		Applet.SaveFile(12, 0, 0);
		Applet.works.UpdateResult(5);

	}

	public void SaveData()
	{
		// Writes the packed values, total first and then day; LoadData must read them back in the
		// same order.
		ClbRms.writeInt(videoRewardTotalCnt);
		ClbRms.writeInt(videoDayRewardCnt);
	}

	public void LoadData()
	{
		// Reads the packed values as stored; they unpack correctly only with the same
		// Applet.cipherKey used when saving.
		videoRewardTotalCnt = ClbRms.readInt();
		videoDayRewardCnt = ClbRms.readInt();
	}

	
	public boolean SetVideoCompData()
	{
		if((applyCompKind < 0) || (applyCompKind >= COMP_TYPE_MAX))		return false;
		if((applyScreen < 0) || (applyScreen >= RV_SCREEN_MAX))		return false;
		return SetVideoCompData(applyCompKind);
	}
	
	/**
	 * Reward-box rows come from View_RewardBox.compensationVideo, three values per row, chosen by
	 * the total count: total 1 picks row 0 (entries 0 to 2), and total 21 gives idx 20 % 20 = 0,
	 * so it wraps back to row 0.
	 */
	public boolean SetVideoCompData(int compType)
	{
		if(compType < 0 || compType >= COMP_TYPE_MAX)	return false;
		
		switch(compType)
		{
		case COMP_TYPE_REWARD_BOX:
		{
			int idx	=	GetVideoRewardTotalCnt() - 1;
			idx	%=	VIDEO_DAY_BONUS_CNT;
			compensation.Set(View_RewardBox.compensationVideo[idx * 3], View_RewardBox.compensationVideo[idx * 3 + 1], View_RewardBox.compensationVideo[idx * 3 + 2]);
		}break;
		// Item and diamond kinds use fixed compensation kinds 3 and 0, with amounts taken from
		// compCnt.
		case COMP_TYPE_ITEM_RAND:
			compensation.Set(3, 0, compCnt[compType]);
			break;
		case COMP_TYPE_DIA:
			compensation.Set(0, 0, compCnt[compType]);
			break;
		}
		return true;
	}
	
	public void SetRvCompScreen() {
		applyCompKind = curCompKind;
		applyScreen = curScreen;
	}
	
	/**
	 * The day counter is cleared only once it has reached VIDEO_DAY_BONUS_CNT, but the two apply
	 * fields are reset to -1 on every call, not just when the counter is cleared.
	 */
	public void ResetRvCompScreen() {
		if(GetVideoDayRewardCnt() >= VIDEO_DAY_BONUS_CNT)
			SetVideoDayRewardCnt(0);		
			applyCompKind = -1;
			applyScreen = -1;
	}

	
	/**
	 * Counts one more clear toward the interstitial threshold and resets the per-stage limit
	 * counters.
	 */
	public void StageClear() {
		limit_stagePlayCnt++;	
		limit_playItem			= 0;
		limit_preItem			= 0;
		limit_result			= 0;
		limit_turnAdd			= 0;
	}

	/**
	 * Returns true when an interstitial is due. For example, config 3 with resultStar 1 gives 2;
	 * with over 10 clears and the time limit passed it drops to 1, so every call is due. The
	 * result is clamped to 1..2.
	 */
	public boolean CheckPlay_StagePlay(int resultStar) {
		int checkValue	=	fbrconfig.getFULL_ADS_RATE_CNT();
		int ads_timeStandard = fbrconfig.getADS_PLAY_TIME();

		int clearCnt	=	 Applet.themaManager.thema_photo.GetStageClearCntAll() + Applet.themaManager.thema_illust.GetStageClearCntAll();

		if(resultStar == 1)
			checkValue--;
		
		if(clearCnt > 10)
		{
			if(clearCnt > 700)
				ads_timeStandard -=2;
			else if(clearCnt > 50)
				ads_timeStandard -=1;
			
			// ads_timeStandard is in minutes and times 60000 gives milliseconds: config 5 with
			// over 700 clears gives 3 minutes, so a check more than 180000 ms after the previous
			// one lowers checkValue.
			if(ClbUtil.CurrentTimeMs() > playTimeAds + ads_timeStandard*60*1000)
				checkValue--;
		}
		// Updated on every check, so the interval runs from the last check, not from the last
		// shown ad.
		playTimeAds = ClbUtil.CurrentTimeMs();

		if(checkValue < 1)				checkValue	=	1;
		else if(checkValue > 2)			checkValue	=	2;
		
		// With checkValue 2, the counter is 0 after a show, 1 after one clear (not due) and 2
		// after the next clear (due, and reset to 0).
		if(limit_stagePlayCnt == -1 || limit_stagePlayCnt >= checkValue)
		{
			limit_stagePlayCnt	= 0;
			return true;
		}
		return false;
	}

	/**
	 * Records the screen and maps the reward-box, item and diamond screens to types 0, 1 and 2.
	 * Any other screen leaves curCompKind at -1 and returns false, so the short DrawRvBtn then
	 * draws nothing.
	 */
	public boolean CheckAvailRvBtn(int rvscreen, int value, int density) {
		curCompKind	=	-1;

		curScreen	=	rvscreen;
		switch(rvscreen)
		{
		case RV_SCREEN_REWARD_BOX:
			curCompKind	=	COMP_TYPE_REWARD_BOX;
			return true;
		case RV_SCREEN_ITEM_RAND:
			curCompKind	=	COMP_TYPE_ITEM_RAND;
			return true;
		case RV_SCREEN_DIA:
			curCompKind	=	COMP_TYPE_DIA;
			return true;
		}
		return false;
	}
	

	public void DrawRvBtn(int sx, int sy, int key, int focus, int curFocus, PixelOp pop) {
		DrawRvBtn(sx, sy, key, focus, curFocus, curCompKind, pop);
	}

	public void DrawRvBtn(int sx, int sy, int key, int focus, int curFocus, int rvKind, PixelOp pop) {
		// Only the button whose key matches Applet.moveValue while focus equals curFocus shifts, by
		// twice the negative move_tick.
		int move_off		= (Applet.move_tick < 0 && Applet.moveValue == key && focus == curFocus) ? Applet.move_tick << 1 : 0;
		
		// Unknown kinds, including -1, return without drawing.
		switch(rvKind)
		{
			case COMP_TYPE_ITEM_RAND:
			case COMP_TYPE_DIA:
			case COMP_TYPE_REWARD_BOX:
				break;
			default:
				return;
		}
		// The reward box draws another image variant and no icon; the other kinds draw their icon
		// 30 px to the right with their compCnt amount.
		if(rvKind == COMP_TYPE_REWARD_BOX)
			Graph.DrawImage(Applet.imgBtnReward, sx, sy + move_off, 0, 1, 0, 1, 1, 0, pop);
		else
		{
			Graph.DrawImage(Applet.imgBtnReward, sx, sy + move_off, 0, 0, 0, 1, 1, 0, pop);
			// icon kinds match the compensation kinds set in SetVideoCompData
			Applet.DrawCompensationIcon(sx + 30, sy + move_off, (rvKind == COMP_TYPE_ITEM_RAND) ? 3 : 0, 0, compCnt[rvKind]);
		}
	}
	
	public int GetVideoRewardTotalCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, videoRewardTotalCnt);
	}
	public void SetVideoRewardTotalCnt(int cnt) {
		this.videoRewardTotalCnt = ClbUtil.PackValueCipher(Applet.cipherKey,cnt);
	}
	public void AddVideoRewardTotalCnt(int cnt)
	{
		// Read-modify-write through unpack and repack, since no plain copy of the count is kept.
		SetVideoRewardTotalCnt(GetVideoRewardTotalCnt() + cnt);
	}
	
	public int GetVideoDayRewardCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, videoDayRewardCnt);
	}
	public void SetVideoDayRewardCnt(int cnt) {
		this.videoDayRewardCnt = ClbUtil.PackValueCipher(Applet.cipherKey,cnt);
	}
	public void AddVideoDayRewardCnt(int cnt)
	{
		SetVideoDayRewardCnt(GetVideoDayRewardCnt() + cnt);
	}

}
