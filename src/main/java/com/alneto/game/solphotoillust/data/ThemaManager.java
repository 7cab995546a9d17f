/*
 * Routes theme and stage progress to one of two stores, one for photo mode and one for
 * illustration mode. Almost every accessor calls GetPhotoIllust on each call to choose the store,
 * so SetPhotoIllust redirects every later read and write of themes, stages, stars, scores, times
 * and clicks. Init and LoadDataAll act on both stores, while the LoadData, SaveData and
 * CheckValidThemaByIndex overloads also accept the mode explicitly. The mode is held only in
 * packed form under Applet.cipherKey, and out-of-range values become PI_PHOTO when written and
 * when read.
 */
package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.lib.ClbUtil;

public class ThemaManager { 

	
	/**
	 * Both stores are created in the constructor and never replaced, so forwarding never reaches a
	 * null store.
	 */
	public ThemaManager_Photo thema_photo;
	public ThemaManager_Illust thema_illust;

	public static final byte DATA_POS = 0;		
	public static final byte DATA_STEP = 4;		
	public static final byte DATA_PARAM = 8	;	 		

	/**
	 * PI_PHOTO is also the fallback for invalid modes, and PI_MAX is the exclusive upper bound, so
	 * valid modes are 0 and 1.
	 */
	public static final byte PI_PHOTO = 0;
	public static final byte PI_ILLUST = 1;
	public static final byte PI_MAX = 2;
	/**
	 * Kept only in packed form, keyed by Applet.cipherKey. Read and write it through
	 * GetPhotoIllust and SetPhotoIllust, never directly.
	 */
	private int photoIllust;
	 
	/**
	 * Unpacks on every call; any value outside 0..1 after unpacking reads as PI_PHOTO.
	 */
	public int GetPhotoIllust( ) {
		int ret;
		ret = ClbUtil.GetUnpackValueCipher(Applet.cipherKey, photoIllust);
		if(ret < 0 || ret >= PI_MAX) return PI_PHOTO;
		return ret;
	}
	/**
	 * For example, -1 or 5 is stored as PI_PHOTO, so a later GetPhotoIllust returns 0.
	 */
	public void SetPhotoIllust( int val ) {
		if(val < 0 || val >= PI_MAX) val= PI_PHOTO;

		photoIllust = ClbUtil.PackValueCipher(Applet.cipherKey, val);
	}
	public ThemaManager ( ) {
		thema_photo = new ThemaManager_Photo();
		thema_illust = new ThemaManager_Illust();
	}
	/**
	 * Resets both stores whatever the current mode is.
	 */
	public void Init( ){
		thema_photo.Init();
		thema_illust.Init();
	}
	/**
	 * Loads both stores, unlike LoadData(thema), which touches only the store for the current
	 * mode.
	 */
	public void LoadDataAll() {
		thema_photo.LoadDataAll();
		thema_illust.LoadDataAll();
	}
	public void LoadData(int thema) {		
		// Reads the mode at call time; switching modes afterwards does not change which store was
		// loaded.
		LoadData(this.GetPhotoIllust(), thema);
	}

	/**
	 * Any _pi other than PI_PHOTO, including invalid values, goes to the illustration store,
	 * whereas SetPhotoIllust maps invalid values to photo.
	 */
	public void LoadData(int _pi, int thema) {		
		if (_pi == PI_PHOTO) {			
			thema_photo.LoadData(thema);
		}
		else {			
			thema_illust.LoadData(thema);
		}
	}
	public void SaveData(int thema) {		
		SaveData(this.GetPhotoIllust(), thema);
	}
	/**
	 * Same routing as LoadData: only PI_PHOTO selects the photo store, and every other value
	 * selects illustration.
	 */
	public void SaveData(int _pi, int thema) {		
		if (_pi == PI_PHOTO) {				
			thema_photo.SaveData(thema);
		}
		else {			
			thema_illust.SaveData(thema);
		}
	}

	/************************************/
	public  int GetData( int slot){
		// Each overload pair forwards its arguments unchanged; the only choice made here is which
		// store receives them.
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetData(slot);
		else return thema_illust.GetData(slot);
	}
	
	public  int  GetData( int thema, int slot){
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetData(thema, slot);
		else return thema_illust.GetData(thema, slot);
	}
	
	

	/**
	 * A mode switch between a SetData and a later GetData sends the two calls to different stores.
	 */
	public void SetData( int slot, int value){
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetData(slot, value);
		else thema_illust.SetData(slot, value);
	}
	public void SetData( int thema, int slot, int value){
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetData(thema, slot, value);
		else thema_illust.SetData(thema, slot, value);
	}

	
	/**
	 * Forwarded unchanged to the store for the current mode, like SetData.
	 */
	public void AddData( int slot, int value){
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.AddData(slot, value);
		else thema_illust.AddData(slot, value);
	}
	public void AddData( int thema, int slot, int value){
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.AddData(thema, slot, value);
		else thema_illust.AddData(thema, slot, value);
	}

	/************************************/
	public int GetCurThema() {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetCurThema();
		else return thema_illust.GetCurThema();
	}	
	/**
	 * Each mode keeps its own current theme, so switching modes changes what GetCurThema returns
	 * without any SetCurThema call.
	 */
	public void SetCurThema(int value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetCurThema(value);
		else thema_illust.SetCurThema(value);
	}
	
	public boolean CheckValidThemaByIndex(int infocus_id) {
		return CheckValidThemaByIndex(this.GetPhotoIllust(), infocus_id); 
	}
	 
	/**
	 * Same rule as LoadData: any value other than PI_PHOTO checks the illustration store.
	 */
	public boolean CheckValidThemaByIndex(int _pi, int infocus_id) {
		if(_pi == PI_PHOTO) return thema_photo.CheckValidThemaByIndex(infocus_id);
		else return thema_illust.CheckValidThemaByIndex(infocus_id);
	}

	
	/*---------------------------------------------------*/
	
	public int GetCurStage() {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetCurStage();
		else return thema_illust.GetCurStage();
	}	
	/**
	 * Like the current theme, the current stage is held per mode.
	 */
	public void SetCurStage(int stage_id) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetCurStage(stage_id);
		else thema_illust.SetCurStage(stage_id);
	}	
	
	public int GetDeckStage() {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetDeckStage();
		else return thema_illust.GetDeckStage();
	}
	
	/**
	 * Takes theme and deck indexes explicitly, but the mode still comes from GetPhotoIllust.
	 */
	public int  GetDeckStage (int idx_thema, int idx_deck){
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetDeckStage(idx_thema, idx_deck);
		else return thema_illust.GetDeckStage(idx_thema, idx_deck);
	}
	

	public int GetStarCntTotal () {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetStarCntTotal( );
		else return thema_illust.GetStarCntTotal( );
	}
	
	/**
	 * The threshold is passed through untouched; its meaning lives in the chosen store.
	 */
	public int GetStarCntTotal (int threshold) {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetStarCntTotal(threshold);
		else return thema_illust.GetStarCntTotal(threshold);
	}

	public int GetStarCntThema ( int idx_thema) {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetStarCntThema(idx_thema);
		else return thema_illust.GetStarCntThema(idx_thema);
	}
	/**
	 * Mirrors GetStarCntTotal(threshold), but for one theme.
	 */
	public int GetStarCntThema ( int idx_thema, int threshold) {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetStarCntThema(idx_thema, threshold);
		else return thema_illust.GetStarCntThema(idx_thema, threshold);
	}

	public int GetStageClearCntAll() {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetStageClearCntAll();
		else return thema_illust.GetStageClearCntAll();
	}

	/**
	 * Counts for the current mode only; the two modes' totals are never combined here.
	 */
	public int GetStageClearCnt(int idx_thema) {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetStageClearCnt(idx_thema);
		else return thema_illust.GetStageClearCnt(idx_thema);
	}

	public byte GetStageStar() {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetStageStar();
		else return thema_illust.GetStageStar();
	}	
	public byte GetStageStar(int stage_id) {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetStageStar(stage_id);
		else return thema_illust.GetStageStar(stage_id);
	}
	
	/**
	 * The three GetStageStar overloads differ only in how many indexes they pass on.
	 */
	public byte GetStageStar(int idx_thema, int idx_stage) {
		if(this.GetPhotoIllust() == PI_PHOTO) return thema_photo.GetStageStar(idx_thema, idx_stage);
		else return thema_illust.GetStageStar(idx_thema, idx_stage);
	}

	public void SetStageStar(byte value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetStageStar(value);
		else thema_illust.SetStageStar(value);
	}
	public void SetStageStar(int stage_id, byte value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetStageStar(stage_id, value);
		else thema_illust.SetStageStar(stage_id, value);
	}
	/**
	 * Writes go to the current mode's store only, so the other mode's star data is left unchanged.
	 */
	public void SetStageStar(int idx_thema, int idx_stage, byte value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetStageStar(idx_thema, idx_stage, value);
		else thema_illust.SetStageStar(idx_thema, idx_stage, value);
	}

	/***************************************/

	public int GetStageScore() {
		if(this.GetPhotoIllust() == PI_PHOTO) return  thema_photo.GetStageScore();
		else return thema_illust.GetStageScore();
	}
	public int GetStageScore(int stage_id) {
		if(this.GetPhotoIllust() == PI_PHOTO) return  thema_photo.GetStageScore(stage_id);
		else return thema_illust.GetStageScore(stage_id);
	}
	
	public void SetStageScore(int value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetStageScore(value);
		else thema_illust.SetStageScore(value);
	}
	/**
	 * Scores, like stars, are stored per mode and stage.
	 */
	public void SetStageScore(int stage_id, int value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetStageScore(stage_id,value);
		else thema_illust.SetStageScore(stage_id,value);
	}
	/***************************************/

	public int GetStageTime() {
		if(this.GetPhotoIllust() == PI_PHOTO) return  thema_photo.GetStageTime();
		else return thema_illust.GetStageTime();
	}
	public int GetStageTime(int stage_id) {
		if(this.GetPhotoIllust() == PI_PHOTO) return  thema_photo.GetStageTime(stage_id);
		else return thema_illust.GetStageTime(stage_id);
	}

	public void SetStageTime(int value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetStageTime(value);
		else thema_illust.SetStageTime(value);
	}

	/**
	 * Times are stored per mode, just as scores are.
	 */
	public void SetStageTime(int stage_id, int value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetStageTime(stage_id,value);
		else thema_illust.SetStageTime(stage_id,value);
	}
	/***************************************/
	
	public int GetStageClick() {
		if(this.GetPhotoIllust() == PI_PHOTO) return  thema_photo.GetStageClick();
		else return thema_illust.GetStageClick();
	}
	public int GetStageClick(int stage_id) {
		if(this.GetPhotoIllust() == PI_PHOTO) return  thema_photo.GetStageClick(stage_id);
		else return thema_illust.GetStageClick(stage_id);
	}

	public void SetStageClick(int value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetStageClick(value);
		else thema_illust.SetStageClick(value);
	}

	/**
	 * Click counts follow the same per-mode routing as the other stage fields.
	 */
	public void SetStageClick(int stage_id, int value) {
		if(this.GetPhotoIllust() == PI_PHOTO) thema_photo.SetStageClick(stage_id,value);
		else thema_illust.SetStageClick(stage_id,value);
	}

}
