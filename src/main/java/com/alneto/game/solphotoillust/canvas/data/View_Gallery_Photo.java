/*
 * Runs a photo gallery screen in two layouts, picked by whether the current theme uses the
 * calendar style: a scrolling strip of twelve month cards, or a grid of character tiles. Step 0
 * shows that list and step 1 shows a full-screen viewer with three picture slots (previous,
 * current, next) that slide on swipes or arrow keys. init fills the per-character picture lists,
 * then ChangeStep and ChangeState(STATE_START) load images and touch areas. Update advances the
 * state and step timers and the slide animation, and Paint draws whichever layout and step is
 * active. TouchClick and InputKey start the transitions.
 */
package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.CharacterManager_Photo;
import com.alneto.game.solphotoillust.data.ThemaManager;
import com.alneto.game.solphotoillust.data.ThemaManager_Photo;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;

public class View_Gallery_Photo {
	public static final int STATE_START = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_OUT = 2;
	public static final int STATE_END = 3;
	public static final int ICON_PAGE_HORZ_CNT = 5;
	
	/**
	 * Face images are indexed by character; Load creates one only for characters that have at
	 * least one opened picture.
	 */
	public myImage[] imgFace;
	public myImage imgCalendar;
	public myImage imgCalendarCircle;
	public myImage imgNumDay;
	public myImage imgStage;
	public myImage imgIconV;
	/**
	 * Three viewer slots: 0 holds the previous picture, 1 the current one and 2 the next. In
	 * calendar step 0, slot 0 alone holds the selected month's cover.
	 */
	public myImage[] imgPicture;
	public myImage imgGalleryBack;
	public myImage imgWeek;
	
	/**
	 * Frames since the last ChangeState; STATE_START and STATE_END each last until it passes 15.
	 */
	public int tick;
	public int state;
	public int step;
	/**
	 * Frames since the last ChangeStep. A negative value is a countdown: Update switches to the
	 * other step when it reaches -1, and input is ignored while it is below zero.
	 */
	public int step_tick;
	public int thema;
	/**
	 * Entry 0 holds a horizontal strip offset that TouchSetting loads into the drag area once and
	 * then clears; PaintWestern uses it directly while it is non-zero.
	 */
	public int[] list_pos_x = new int[2];
	public int calendar_start_x;
	public int calendar_width;
	public int nextGallery = -1;
	public int maxMonth;
	public int curMonth;
	public int galleryIndex;

	public int albumMoveTick = 0;
	public int curCharacter;
	/**
	 * Number of opened pictures for each character, filled by init for the non-calendar layout.
	 */
	public byte openCharPictureCnt[] = new byte[100]; 
	/**
	 * Row per character listing the resource ids of its opened pictures in theme order. It is
	 * allocated once as 100 by 100 and reused by later init calls.
	 */
	public int[][] openPictureRid = null;
	/**
	 * Extra x shift applied after a slide finishes; set to -10, then halved each frame as -10, -5,
	 * -2, -1, 0 because Java division truncates.
	 */
	public int albumMoveOffset = 0;
	
	/**
	 * Slide distance per frame, indexed by the size of albumMoveTick and doubled when drawn. A
	 * forward slide moves from 180 pixels at tick 9 to 730 at tick 1.
	 */
	public int[] AlbumMovePlus = {
			362, 365, 365, 360, 340, 310, 270, 220, 160, 90
	};
	
	public View_Gallery_Photo() {
		imgPicture = new myImage[3];
		imgFace = new myImage[100];
	}
	
	/**
	 * Must run before Load, since Load reads the counts built here.
	 */
	public void init() {
		thema = Applet.themaManager.GetCurThema();
		if(openPictureRid == null) {
			openPictureRid = new int[100][];
			for(int i=0; i<100; ++i) {
				openPictureRid[i] = new int[100];
			}
		}
		final int dayCount;
		calendar_width = 180;
		// Works out to lcd_cw - 270, the centre of the first month card.
		calendar_start_x = (Graph.lcd_cw)-(calendar_width<<1)+(calendar_width>>1);
		list_pos_x[1] = list_pos_x[0] = 0;
		if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리스트 
			// The theme's progress value divided by 5 gives the number of days unlocked, used
			// throughout as dayCount.
			dayCount = Applet.themaManager.GetData(thema, ThemaManager.DATA_POS) / 5;
			maxMonth = CharacterManager_Photo.GetMonthByDayCnt(dayCount);			
			curMonth = maxMonth;
			// Moves the strip so the latest unlocked month comes into view; with maxMonth 5 the
			// offset is -(5-2)*180 = -540.
			if(maxMonth > 2) {
				list_pos_x[0] -= (maxMonth - 2)*calendar_width;
			}
		}
		else {
			dayCount = Applet.themaManager.GetData(thema, ThemaManager.DATA_POS) / 5;
			// Counts are rebuilt from zero on each init, but old rid rows are overwritten in
			// place.
			ClbUtil.memset(openCharPictureCnt, 0, 0, openCharPictureCnt.length);
			
			// Appends each unlocked picture to its character's list. If the first three pictures
			// belong to models 2, 0 and 2, row 2 gets start+0 and start+2 and row 0 gets start+1.
			for(int i=0; i<dayCount; i++) {
				final int model = Applet.themaManager.thema_photo.GetModelIndexByResInt(ThemaManager_Photo.PhotoResInt[thema][i]);
				openPictureRid[model][openCharPictureCnt[model]] = ThemaManager_Photo.ThemaResourceStartIndex[thema]+i;
				openCharPictureCnt[model]++;
			}
		}
		// Starting with no character means the first tap on a tile only selects it.
		this.curCharacter = -1;
		// ChangeStep(0) loads the month cover for curMonth, which must already be set above;
		// ChangeState then loads the layout images.
		ChangeStep(STATE_START);
		ChangeState(STATE_START);
	}
	
	/**
	 * The images loaded depend on both the layout and Applet.language, and Free releases the same
	 * set chosen by thema.
	 */
	public void Load() {
		if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리스트
			if(Applet.language == 0) {
				imgCalendar = ClbLoader.CreateImage(200,  0xfffff, 0);
			} else {
				imgCalendar = ClbLoader.CreateImage(210,  0xfffff, 0);
			}
			if(Applet.language == 0) {
				imgWeek = ClbLoader.CreateImage(201);
			} else if(Applet.language == 2 || Applet.language == 1) {
				imgWeek = ClbLoader.CreateImage(209);
			}
			imgNumDay = ClbLoader.CreateImage(202,  15, 0);
			imgCalendarCircle = ClbLoader.CreateImage(203);
		}
		else {
			// Setting the kind to -1 before MakeBackImage makes sure the background is rebuilt for
			// this screen.
			Applet.m_BackImage_kind = -1;
			Applet.MakeBackImage(4, 0, 0);
			
			imgStage = ClbLoader.CreateImage(206,  0xff, 0);
			imgIconV = ClbLoader.CreateImage(207,  0xff, 0);
			
			for(int i=0; i<ThemaManager_Photo.ThemaCharacterCnt[thema]; i++) {
				if(openCharPictureCnt[i] <= 0) continue;
				imgFace[i] = ClbLoader.CreateImage(ThemaManager_Photo.FaceResourceStartIndex[thema]+i);
			}
		}
		ClbUtil.SystemGC();
	}
	
	/**
	 * Checks the same layout test as Load, so thema must not change between the two calls.
	 */
	public void Free() {
		for(int i=0;i<3;i++) {
			cons.SAFE_DELETE_IMAGE(imgPicture[i]);
			imgPicture[i] = null;
		}

		if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리스트
			cons.SAFE_DELETE_IMAGE(imgCalendar);
			imgCalendar = null;
			cons.SAFE_DELETE_IMAGE(imgWeek);
			imgWeek = null;
			cons.SAFE_DELETE_IMAGE(imgNumDay);
			imgNumDay = null;
			cons.SAFE_DELETE_IMAGE(imgCalendarCircle);
			imgCalendarCircle = null;
		}
		else {
			cons.SAFE_DELETE_IMAGE(imgStage);
			imgStage = null;
			cons.SAFE_DELETE_IMAGE(imgIconV);
			imgIconV = null;
			for(int i=0; i<ThemaManager_Photo.ThemaCharacterCnt[thema]; i++) {
				cons.SAFE_DELETE_IMAGE(imgFace[i]);
				imgFace[i] = null;
			}
		}
		ClbUtil.SystemGC();
	}
	
	/**
	 * Rebuilds every touch area and button for the current layout and step; ChangeStep and the
	 * switch to STATE_RUN both call it through Applet.TouchSetting.
	 */
	public void TouchSetting(int dx, int dy) {
		TouchScreen.initTouch();
		if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리스트
			if(step == 0) {
				TouchScreen.mTouchArea[0].SetTouchDragArea(0, 
															0, 
															Graph.lcd_h, 
															Graph.lcd_w, 
															350, 
															0,
															2, 0, 0);
				TouchScreen.touchArea_count = 1;
				// The month strip can be dragged from 0 leftward to -1500.
				TouchScreen.mTouchArea[0].minmax_width.x = -1500;
				TouchScreen.mTouchArea[0].minmax_width.y = 0;
				
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 
																			Graph.lcd_w-30, 
																			30, 
																			60, 
																			60, 
																			1, 1, 0, 0);
				// Carries a strip position saved on leaving step 0, or the one set by init, into
				// the drag state, so the strip reopens where it was.
				if(list_pos_x[0] != 0) {
					TouchScreen.mTouchArea[0].touchDragMove.x = TouchScreen.mTouchArea[0].curDrag.x = list_pos_x[0];
					list_pos_x[0] = 0;
				}
			}
			else if(step == 1) {
				TouchScreen.mTouchArea[1].SetTouchDragArea(1, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
				TouchScreen.touchArea_count = 2;
				
				// The viewer drag is bounded to half a screen each way; Update turns a drag past
				// 60 pixels into a slide.
				TouchScreen.mTouchArea[1].minmax_width.x = -Graph.lcd_cw;
				TouchScreen.mTouchArea[1].minmax_width.y = Graph.lcd_cw;
				
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 
																			Graph.lcd_w-30, 
																			30, 
																			60, 
																			60, 
																			1, 1, 0, 0);
				final int dayCount;
				int w_cnt;
				int x, y;
				
				dayCount = Applet.themaManager.GetData(thema, ThemaManager.DATA_POS) / 5;
				CharacterManager_Photo.GetDayByDayCnt(dayCount);
				
				// Day buttons start at the weekday column of the month's first day. Each day moves
				// 33 pixels right, and on reaching column 21 the row wraps to x 30 and moves 35
				// pixels down. For a first day in column 3, day 17 ends the first row.
				w_cnt = CharacterManager_Photo.GetWeekByMonthDay(curMonth, 0);
				x = 30+w_cnt*33;
				y = Graph.lcd_h-55;
				// 각 날짜 터치 영역, 한 줄에 21일
				for(int day=0;day<CharacterManager_Photo.dayCntByMonth[curMonth];day++) {
					// Button code 16 carries the zero-based day as its parameter, which InputKey
					// reads back through TouchScreen.paramStore.
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, x, y, 
																				34, 34, 
																				1, 1, 0, day);
					x += 33;
					w_cnt++;
					if(w_cnt == 21) {
						x = 30;
						y += 35;
					}
				}
			}
		}
		else {
			if(step == 0) {
				TouchScreen.mTouchArea[0].SetTouchDragArea(0, 
															Graph.lcd_cw, 
															100, 
															Graph.lcd_w, 
															Graph.lcd_h-100, 
															1, 0, 0, 0);
				TouchScreen.touchArea_count = 1;
				
				// The character grid scrolls vertically from 0 up to -1200.
				TouchScreen.mTouchArea[0].minmax_height.x = -1200;
				TouchScreen.mTouchArea[0].minmax_height.y = 0;
			
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 
																			Graph.lcd_w-60, 
																			39, 
																			80, 
																			80, 
																			1, 1, 0, 0);
			}
			else if(step == 1) {
				TouchScreen.mTouchArea[1].SetTouchDragArea(1, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
				TouchScreen.touchArea_count = 2;
				
				TouchScreen.mTouchArea[1].minmax_width.x = -Graph.lcd_cw;
				TouchScreen.mTouchArea[1].minmax_width.y = Graph.lcd_cw;
				
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 
																			Graph.lcd_w-30, 
																			30, 
																			60, 
																			60, 
																			1, 1, 0, 0);
			}
		}
	}
	
	/**
	 * Handles taps on the list in step 0 only, and always returns false.
	 */
	public boolean TouchClick(int dx, int dy) {
		if(this.state != STATE_RUN) return false;
		if(step_tick < 0) return false;
		
		if(step == STATE_START) {
			if(TouchScreen.touchArea_value == 0) {
				// A hit on a button such as close leaves clk_value non-negative, so the tap is not
				// also treated as a list pick.
				if(TouchScreen.clk_value >= 0) return false;
				if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리스트 
					if(dy > Graph.lcd_h-180) {
						final int month;
						// The left edge of the first card lies half a card left of its centre,
						// plus the current drag. A tap 400 pixels right of that edge gives month
						// 400/180 = 2.
						final int first_card_x = calendar_start_x -(calendar_width>>1)+TouchScreen.mTouchArea[0].curDrag.x;
						month = (dx - first_card_x)/calendar_width;
						if(month < 0 || month >= 12) return false;
						// A month beyond the latest unlocked one only plays the refusal sound and
						// the press animation.
						if(month > maxMonth) {
							Sound.SetEf(28);
							Applet.ChangeMoveTick(-5, 16, month, false);
						} 
						else {
							// A second tap on the selected month opens its viewer after a 15-frame
							// countdown and saves the strip offset for the way back.
							if(month == curMonth) {
								Applet.ChangeMoveTick(-5, 16, month);
								step_tick = -15;
								list_pos_x[0] = TouchScreen.mTouchArea[0].curDrag.x;
							}
							else {
								curMonth = month;
								Applet.ChangeMoveTick(-5, 16, month);
								LoadGalleryCharacterResourceByMonth(curMonth);
							}
						}
					}
				} else {
					final int row, col;
					final int minmax_x_start, minmax_y_start;
					final int id;
					
					id = Applet.themaManager.GetCurThema();
					final int charCnt = ThemaManager_Photo.ThemaCharacterCnt[id];
					// The tile column and row bounds are 65 and 90 pixels before the tile centres
					// drawn in PaintNotWestern, since tiles are 130 by 180. A tap 270 right and
					// 200 below those starts gives column 2, row 1, so select 7.
					minmax_x_start = (Graph.lcd_cw-325);
					minmax_y_start = (Graph.lcd_ch-520)+TouchScreen.mTouchArea[0].curDrag.y;
					
					row = (dy - minmax_y_start)/180;
					if(row < 0 || row > charCnt/ICON_PAGE_HORZ_CNT) return false;
	
					col = (dx - minmax_x_start)/130;
					if(dx - minmax_x_start < 0 || col < 0 || col >= ICON_PAGE_HORZ_CNT) return false;
					
					final int select = (row*ICON_PAGE_HORZ_CNT)+col;
					if(select < 0 || select > charCnt) return false;
					Applet.ChangeMoveTick(-5, 16, select, false);
					// Index charCnt is the extra tile after the last character, drawn as a stage
					// image with no pictures, so it and characters with nothing opened are
					// refused.
					if(select == charCnt || openCharPictureCnt[select] == 0) {
						Sound.SetEf(28);
						return false;
					}

					// First tap selects a character and second tap opens its viewer at the first
					// picture after a 10-frame countdown.
					if(curCharacter == select) {
						galleryIndex = 0;
						step_tick = -10;
						LoadGalleryCharacterThree();				
						Sound.SetEf(4);
					}
					else {
						curCharacter = select;
						Sound.SetEf(4);
					}
				}
			}
		}
		return false;
	}
	
	public void InputKey(int keys) {
		if(keys == 0) return;
		if(state != STATE_RUN) return;
		
		if(step_tick < 0) return;
		// Key 17 is the close button. In step 0 it ends the screen, and in step 1 it returns to
		// the list: directly in calendar mode, or through a 10-frame countdown otherwise.
		if(state == STATE_RUN) {
			if(step == 0) {
				if(Applet.KeyPressCheck(17)) {
					Applet.ChangeMoveTick(-5, 17);
					ChangeState(STATE_END);
				}
			}
			else if(step == 1) {
				if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {
					if(Applet.KeyPressCheck(17)) {
						Applet.ChangeMoveTick(-5, 17);
						ChangeStep(0);
					}
					else if(Applet.KeyPressCheck(14)) {	// 오른쪽 스크롤
						if(albumMoveTick == 0) {
							final int dayCount;
							final int stackDayCount;
							
							dayCount = Applet.themaManager.GetData(thema, ThemaManager.DATA_POS) / 5;
							stackDayCount = CharacterManager_Photo.GetStackDayByMonth(curMonth);
							
							// Moves forward only while the next day exists in this month and the
							// current day's absolute position (days before this month plus
							// galleryIndex) is below dayCount.
							if(galleryIndex < CharacterManager_Photo.dayCntByMonth[curMonth]-1 && stackDayCount+galleryIndex < dayCount) {
								albumMoveTick = 10;
								Applet.ChangeMoveTick(-5, 14, 0, false);
								Sound.SetEf(2, 1);
							}
						}
					}	
					else if(Applet.KeyPressCheck(15)) {	// 왼쪽 스크롤
						if(albumMoveTick == 0) {
							if(galleryIndex > 0) {
								albumMoveTick = -10;
								Applet.ChangeMoveTick(-5, 15, 0, false);
								Sound.SetEf(2, 1);
							}
						}
					}
					else if(Applet.KeyPressCheck(16)) {
						// A day button in the current progress month that lies past today's day
						// shows a not-cleared notice instead of opening the picture.
						if(TouchScreen.paramStore >= 0 && TouchScreen.paramStore <= CharacterManager_Photo.dayCntByMonth[curMonth]) {
							final int dayCount;
							final int day, month;
							
							dayCount = Applet.themaManager.GetData(thema, ThemaManager.DATA_POS) / 5;
							day = CharacterManager_Photo.GetDayByDayCnt(dayCount);
							month = CharacterManager_Photo.GetMonthByDayCnt(dayCount);
							
							if(curMonth == month && TouchScreen.paramStore > day) {
								Sound.SetEf(28);
								Applet.noticeStringCount = 0;
								Applet.AddNoticeString(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_NOT_CLEAR_GALLERY], 
														4, 
														60);
							}
							else {
								Sound.SetEf(4);
								galleryIndex = TouchScreen.paramStore;
								// Jumps straight to the tapped day, reloading all three slots
								// without sliding.
								LoadGalleryCharacterThree(false);
							}
						}
					}
				} else {
					if(Applet.KeyPressCheck(17)) {
						Applet.ChangeMoveTick(-5, 17);
						step_tick = -10;
					}
					else if(Applet.KeyPressCheck(14)) {	// 오른쪽 스크롤
						if(albumMoveTick == 0 && galleryIndex < openCharPictureCnt[curCharacter]-1) {
							albumMoveTick = 10;
							Applet.ChangeMoveTick(-5, 14, 0, false);
							Sound.SetEf(2, 1);
						}
					}
					else if(Applet.KeyPressCheck(15)) {	// 왼쪽 스크롤
						if(albumMoveTick == 0 && galleryIndex > 0) {
							albumMoveTick = -10;
							Applet.ChangeMoveTick(-5, 15, 0, false);
							Sound.SetEf(2, 1);
						}
					}
				}
			}
		}
		// Clears the key state so one press is handled only once.
		Applet.KeyPressReset();
	}
	
	/**
	 * Returns 1 once the end state has run for 15 frames and all images have been freed, and 0 on
	 * every other frame.
	 */
	public int Update() {
		boolean bFree;
		bFree = false;
		tick++;
		step_tick++;
		// Ends a countdown started by TouchClick or InputKey by toggling between step 0 and step
		// 1.
		if(step_tick == -1) ChangeStep((step+1)%2);
		
		switch(state) {
			case STATE_START:
				if(tick > 15) {
					state = STATE_RUN;
				}
				break;
			case STATE_END:
				if(tick > 15) {
					bFree = true;
				}
				break;
			case STATE_RUN:
				if(step == 1) {
					if(TouchScreen.bTouch == true) {
						// A drag of more than 60 pixels becomes one slide and consumes the touch.
						// Dragging right goes to the previous picture and dragging left goes to
						// the next.
						if(cons.ABS(TouchScreen.mTouchArea[1].curDrag.x) > 60) {
							TouchScreen.mTouchArea[1].initVector();
							TouchScreen.bTouch = false;
							if(TouchScreen.mTouchArea[1].curDrag.x > 0) {
								if(galleryIndex > 0) {
									albumMoveTick = -10;
									Sound.SetEf(2, 0);
								}
							}
							else {
								if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리스트 
									final int dayCount;
									final int stackDayCount;
									
									dayCount = Applet.themaManager.GetData(thema, ThemaManager.DATA_POS) / 5;
									stackDayCount = CharacterManager_Photo.GetStackDayByMonth(curMonth);
									
									if(galleryIndex < CharacterManager_Photo.dayCntByMonth[curMonth]-1 && stackDayCount+galleryIndex < dayCount) {
										albumMoveTick = 10;
										Sound.SetEf(2, 0);
									}
								}
								else {
									if(galleryIndex < openCharPictureCnt[curCharacter]-1) {
										albumMoveTick = 10;
										Sound.SetEf(2, 0);
									}
								}
							}
						}
					}
					else {
						// After release the drag eases back toward zero by halving each frame, as
						// 80, 40, 20 and so on down to 0.
						if(TouchScreen.mTouchArea[1].curDrag.x != 0) {
							TouchScreen.mTouchArea[1].curDrag.x /= 2;
							TouchScreen.mTouchArea[1].touchDragMove.x = TouchScreen.mTouchArea[1].curDrag.x;
						}
					}
				
					// albumMoveTick moves one step toward zero each frame; on reaching zero the
					// index changes, the slots reload, and the small rebound offset starts.
					if(albumMoveTick != 0) {
						if(albumMoveTick > 0) {
							albumMoveTick--;
							if(albumMoveTick == 0) {
								galleryIndex++;
								if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리슷 
									LoadGalleryCharacterThree(false);
								} else {
									LoadGalleryCharacterThree();
								}
								albumMoveOffset = -10;
							}
						} else if(albumMoveTick < 0) {
							albumMoveTick++;
							if(albumMoveTick == 0) {
								galleryIndex--;
								if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리슷 
									LoadGalleryCharacterThree(false);
								} else {
									LoadGalleryCharacterThree();
								}
								albumMoveOffset = -10;
							}
						}
					}
					if(albumMoveOffset != 0) {
						albumMoveOffset /= 2;
					}
				}
				break;
		}
		if(bFree) {
			Free();
			return 1;
		}
		return 0;
	}
	
	/**
	 * The month is clamped to 0..11, and the cover of its first day goes into slot 0 while the
	 * other slots are emptied.
	 */
	public boolean LoadGalleryCharacterResourceByMonth(int month) {
		final int resourceId;
		
		if(month < 0) 
			month = 0;
		else if(month > 11)
			month = 11;
		
		resourceId = Applet.themaManager.thema_photo.GetResIdByMonthDay(Applet.themaManager.GetCurThema(), month, 0);
		
		for(int i=0; i<3; i++) {
			cons.SAFE_DELETE_IMAGE(imgPicture[i]);			
			imgPicture[i] = null;
		}
		imgPicture[0] = ClbLoader.CreateImage(resourceId, 0, 0);

		return true;
	}	

	/**
	 * Fills the three slots around galleryIndex from the month's absolute day positions and leaves
	 * a slot empty outside the month. With bFirst set it starts at today's day in the latest
	 * month, or at day 0 in earlier months.
	 */
	public boolean LoadGalleryCharacterThree(boolean bFirst) {
		final int dayCount;

		int i, pos;
		
		dayCount = Applet.themaManager.GetData(thema, ThemaManager.DATA_POS) / 5;
		
		if(bFirst == true) {
			if(maxMonth == curMonth) galleryIndex = CharacterManager_Photo.GetDayByDayCnt(dayCount);
			else galleryIndex = 0;
		}
		for(i=-1; i<2; i++) {
			final int resourceId;
				
			cons.SAFE_DELETE_IMAGE(imgPicture[i+1]);
			imgPicture[i+1] = null;
		
			if(galleryIndex+i < 0) continue;
			if(galleryIndex+i >= CharacterManager_Photo.dayCntByMonth[curMonth]) continue;
			
			pos = CharacterManager_Photo.GetStackDayByMonth(curMonth)+galleryIndex+i; 
			resourceId = Applet.themaManager.thema_photo.GetRidByPos(Applet.themaManager.GetCurThema(), pos);

			imgPicture[i+1] = ClbLoader.CreateImage(resourceId, 0, 0);
		}
		
		return true;
	}	


	/**
	 * Fills the three slots around galleryIndex from the selected character's list of opened
	 * resource ids, leaving a slot empty past either end.
	 */
	public boolean LoadGalleryCharacterThree() {
		for(int i=-1; i<2; i++)
		{
			final int resourceId;
			
			cons.SAFE_DELETE_IMAGE(imgPicture[i+1]);
			imgPicture[i+1] = null;
		
			if(galleryIndex+i < 0) continue;
			if(galleryIndex+i >= openCharPictureCnt[curCharacter]) continue;
			resourceId = openPictureRid[curCharacter][galleryIndex+i]; 
			imgPicture[i+1] = ClbLoader.CreateImage(resourceId, 0, 0);
		}
		return true;
	}	
	
	/**
	 * Entering STATE_START loads the images and entering STATE_RUN builds the touch areas; other
	 * states only reset tick.
	 */
	public void ChangeState(final int change) {
		this.state = change;
		tick = 0;
		
		switch(change) {
		case STATE_START:
			Load();
			break;
		case STATE_RUN:
			Applet.TouchSetting(0, 0);
			break;
		}
	}
	
	/**
	 * Resets the step timer, loads the pictures that step shows, and rebuilds the touch areas for
	 * it.
	 */
	public void ChangeStep(int change)
	{
		this.step = change;
		step_tick = 0;
		
		if(step == 0) 
		{ 
			if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리슷 
				LoadGalleryCharacterResourceByMonth(curMonth);
			}
		}
		else if(step == 1) 
		{
			if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리슷 
				LoadGalleryCharacterThree(true);
			} 
			else {
				LoadGalleryCharacterThree();
			}
		}
		
		Applet.TouchSetting(0, 0);
	}

	public void Paint() {
		if(Applet.themaManager.thema_photo.CheckCalendarThemaStyle(thema)) {		// 캘린더 스타일의 갤러리 리스트 
			PaintWestern();
		} 
		else {
			PaintNotWestern();
		}
	}
	
	public void PaintWestern() {
		final int start_x = Graph.lcd_cw, start_y = Graph.lcd_h;
		if(step == 0) {
			int card_y;
			Applet.DrawPictureFull(imgPicture[0], start_x, start_y, 1, 2, null);
			if(curMonth < 12) {
				for(int i=0; i<ThemaManager_Photo.western_char_month_idx[curMonth].length; i++) {
					Applet.DrawOutlineString(start_x-340, 
												start_y-1255+i*30, 
												0, 
												1, 
												-1L, 
												-11184811L, 
												ThemaManager_Photo.charName[thema][ThemaManager_Photo.western_char_month_idx[curMonth][i]], 
												2, 
												4);
				}
			}
			
			// Cards slide in at start or after a step change during step_tick 1..14, and slide out
			// at the end or during a countdown. Each case adds an offset from
			// Applet.PopupMoveTick.
			card_y = start_y-90;
			if(state == STATE_START) card_y += Applet.PopupMoveTick(20, 15, tick, 1);
			else if(step_tick > 0 && step_tick < 15) card_y += Applet.PopupMoveTick(20, 15, step_tick, 1);
			else if(state == STATE_END) card_y += Applet.PopupMoveTick(25, 15, tick, 2);
			else if(step_tick < 0 && step_tick > -15) card_y += Applet.PopupMoveTick(25, 15, step_tick+15, 2);
			
			final int calendarStartX;
			// While a saved offset is still pending, it is used instead of the drag position.
			if(list_pos_x[0] == 0) calendarStartX = calendar_start_x +TouchScreen.mTouchArea[0].touchDragMove.x;
			else calendarStartX = list_pos_x[0]+calendar_start_x;
			
			PixelOp.set(Applet.gPixelOp_2, 6, Graph.ALPHA_MAX, -16777216L);
			for(int i=0; i<12; i++) {
				final int x = calendarStartX+(i*calendar_width);
				// Cards more than half a width off the left are skipped; since x grows with i, the
				// first card past the right edge ends the loop.
				if(x < -(calendar_width>>1)) continue;
				if(x > Graph.lcd_w+(calendar_width>>1)) break;
				
				int lift_y = 0;
				if(i == curMonth) lift_y = -15;
				// The pressed card sinks with the press animation that TouchClick started with
				// code 16 and this month as its parameter.
				if(Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == i) {
					lift_y += Applet.move_tick<<2;
				}
				if(i<=maxMonth) {
					Graph.DrawImage(imgCalendar, x, card_y+lift_y, 0, i, 0, 1, 1, 0, null);
					if(Applet.language != 0) {
						Applet.DrawOutlineString(x, 
													card_y-63+lift_y, 
													1, 
													1, 
													-1388872L, 
													-12639470L, 
													ThemaManager_Photo.MonthString[i], 
													2, 
													2);
					}
				} else {
					// Months beyond maxMonth are drawn through gPixelOp_2, set just before the
					// loop, and their labels use dimmer colours.
					Graph.DrawImage(imgCalendar, x, card_y+lift_y, 0, i, 0, 1, 1, 0, Applet.gPixelOp_2);
					if(Applet.language != 0) {
						Applet.DrawOutlineString(x, 
													card_y-63+lift_y, 
													1, 
													1, 
													-2763307L, 
													-14606047L, 
													ThemaManager_Photo.MonthString[i], 
													2, 
													2);
					}
				}
				if(i == maxMonth) {
					final int day = Applet.themaManager.GetData(thema, ThemaManager.DATA_POS) / 5;
					
					int index;
					// The circle marks today on the latest month's card at column index%7 and row
					// index/7. Day index 10 with first weekday 3 gives index 13, so column 6 and
					// row 1, which is 52 right of x-56 and 13 down.
					index = CharacterManager_Photo.GetDayByDayCnt(day);
					index += CharacterManager_Photo.GetWeekByMonthDay(i, 0);
					int circle_x = x-56+(index%7)*18;
					int circle_y = card_y+lift_y-5+(index/7)*13;
					// The circle's alpha cycles every 40 ticks, from 350 at tick%40 == 0 down to
					// 150 at 20.
					PixelOp.set(Applet.gPixelOp, 1, cons.ABS(20-tick%40)*10+150, -16777216L);
					Graph.DrawImageScale(imgCalendarCircle, 
											circle_x, 
											circle_y, 
											0, 
											0, 
											0, 
											50, 
											50, 
											1, 
											1, 
											0, 0, 
											Applet.gPixelOp);
				}
			}
			Applet.DrawMoveArrow(4,
					15, 
					Graph.lcd_h-160, 
					1);
			Applet.DrawMoveArrow(3, 
					Graph.lcd_w-15, 
					Graph.lcd_h-160, 
					1);
			
			Applet.DrawImageScaleByMoveTick(Applet.imgBtnClr_2, 
					Graph.lcd_w-30, 
					30, 
					0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
		}
		else if(step == 1) {
			// While sliding, the pictures shift away from the centre by the table amount, so after
			// the index changes the next picture sits back at the centre.
			int x_new = start_x+TouchScreen.mTouchArea[1].touchDragMove.x+albumMoveOffset;
			if(albumMoveTick != 0) {
				if(albumMoveTick > 0) {
					x_new -= AlbumMovePlus[albumMoveTick]*2;
				} else {
					x_new += AlbumMovePlus[-1*albumMoveTick]*2;
				}
			}
			for(int i=-1; i<2; i++) {
				Applet.DrawPictureFull(imgPicture[i+1], x_new+i*Graph.lcd_w, start_y, 1, 2, null);
			}
			
			// 그림자 
			PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
			// Dark 2-pixel strips mark the left and right edges of the centre picture.
			for(int i=0; i<2; i++) {
				Graph.FillRect_Ex(x_new-Graph.lcd_cw+Graph.lcd_w*i, 
									0, 
									2, 
									Graph.lcd_h, 
									1, 0, 0, Applet.gPixelOp);
			}
			if(imgWeek != null) {
				PixelOp.set(Applet.gPixelOp, 1, 120, -16743169L);
				Graph.FillRect_Ex(0, Graph.lcd_h-110, Graph.lcd_w, 35, 0, 0, 0, Applet.gPixelOp);
			}
			PixelOp.set(Applet.gPixelOp, 1, 100, -16777216L);
			Graph.FillRect_Ex(0, Graph.lcd_h-78, Graph.lcd_w, 78, 0, 0, 0, Applet.gPixelOp);
			int x_w;
			int y_w = Graph.lcd_h-92;
			x_w = 30;
			// Repeats the seven weekday images three times to head the 21 day columns laid out by
			// TouchSetting.
			for(int j=0;j<3;j++) {
				for(int i=0;i<7;i++) {
					Graph.DrawImage(imgWeek, x_w, y_w, i, 0, 0, 1, 1, 0, null);
					x_w += 33;
				}
			}
			
			final int day = Applet.themaManager.GetData(thema, ThemaManager.DATA_POS) / 5;
			final int day_stack = CharacterManager_Photo.GetDayByDayCnt(day);
			int x_n;
			x_w = CharacterManager_Photo.GetWeekByMonthDay(curMonth, 0);
			y_w = Graph.lcd_h-55;
			x_n = 30+x_w*33;
			
			for(int i=0;i<CharacterManager_Photo.dayCntByMonth[curMonth];i++) {
				final int color = CharacterManager_Photo.GetColorDayByMonthDay(curMonth, i);
				Graph.DrawNum(imgNumDay, x_n, y_w, color, i+1, 1, 1, 0, false);
				// Today's day in the latest month gets a full circle, and the day being viewed
				// gets a half-transparent one.
				if(curMonth == maxMonth &&  i == day_stack) Graph.DrawImage(imgCalendarCircle, x_n-1, y_w, 0, 0, 0, 1, 1, 0, null);
				else if(i == galleryIndex) {
					PixelOp.set(Applet.gPixelOp, 1, 120, -16777216L);
					Graph.DrawImage(imgCalendarCircle, x_n-1, y_w, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				}
				x_n += 33;
				x_w++;
				if(x_w == 21) {
					y_w += 35;
					x_n = 30;
				}
			}
			Applet.DrawMoveArrow(4,
					15, 
					Graph.lcd_ch+20, 
					1);
			Applet.DrawMoveArrow(3, 
					Graph.lcd_w-15, 
					Graph.lcd_ch+20, 
					1);
			
			Applet.DrawImageScaleByMoveTick(Applet.imgBtnClr_2, 
					Graph.lcd_w-30, 
					30, 
					0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
			
		}			
	}

	public void PaintNotWestern() {
		final int start_x = Graph.lcd_cw, start_y = Graph.lcd_h;
		final int id;
		
		id = Applet.themaManager.GetCurThema();
		// Nothing is drawn until Load has created the stage image.
		if(imgStage == null) return;
		if(step == 0) 
		{
			// The frame-buffer copy serves as the backdrop, and the clip keeps scrolled tiles
			// inside the area below y 100.
			Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);
			final int grid_y = Graph.lcd_ch-430+TouchScreen.mTouchArea[0].touchDragMove.y;
			Graph.SetClip(Graph.lcd_cw, 
							100, 
							Graph.lcd_w, 
							Graph.lcd_h-130, 
							1, 0);
			
			// The loop runs to ThemaCharacterCnt inclusive so it also draws the extra tile that
			// TouchClick refuses.
			for(int i=0; i<=ThemaManager_Photo.ThemaCharacterCnt[id]; i++) {
				final int x, y;
				
				x = Graph.lcd_cw-260 + (i%ICON_PAGE_HORZ_CNT)*130;
				y = grid_y+(i/ICON_PAGE_HORZ_CNT)*180;
								
				int plus = 0;
				int scale = 100;
				if(Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == i) {
					plus = Applet.move_tick<<1;
					scale = 100-(Applet.move_tick<<2);
				}
				
				if(i == ThemaManager_Photo.ThemaCharacterCnt[id]) {
					if(Applet.language == 2) {
						Graph.DrawImage(imgStage, x, y+plus, 0, 4, 0, 1, 1, 0, null);
					} else {
						Graph.DrawImage(imgStage, x, y+plus, 0, 3, 0, 1, 1, 0, null);
					}
				} 
				else if(openCharPictureCnt[i] > 0) {
					if(i == curCharacter) {
						// The selected tile bobs between -5 and +5 pixels with a 20-tick period.
						plus += cons.ABS(10-Applet.tick%20)-5;
						Graph.DrawImage(imgStage, x, y+plus, 0, 1, 0, 1, 1, 0, null);
						 
						Applet.DrawOutlineString(x, 
													y+63+plus, 
													1, 1, 
													-1L, 
													-16777216L, 
													ThemaManager_Photo.charName[id][i],  
													1, 2);
					}
					else {
						Graph.DrawImage(imgStage, x, y+plus, 0, 0, 0, 1, 1, 0, null);
						Applet.DrawOutlineString(x, 
													y+65+plus, 
													1, 1, -1L, 
													-16777216L, 
													ThemaManager_Photo.charName[id][i],  
													1, 1);
					}
					Graph.DrawImage(Applet.imgNumber_itemPack, x, y-58+plus, 13, 0, 0, 1, 1, 0, null);
					// The counter shows opened pictures against the character's maximum, and the
					// check icon appears once the count reaches that maximum.
					Graph.DrawNum(Applet.imgNumber_itemPack, x+9, 
							y-58+plus, 
							0, 
							ThemaManager_Photo.ThemaCharacterMax[id][i], 0, 1, -2, false);
					Graph.DrawNum(Applet.imgNumber_itemPack, x-5, 
							y-58+plus, 
							0, 
							openCharPictureCnt[i], 2, 1, -2, false);
					Graph.DrawImageScale(imgFace[i], x, y-1+plus, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
					if(openCharPictureCnt[i] >= ThemaManager_Photo.ThemaCharacterMax[id][i]) {
						Graph.DrawImage(imgIconV, x+48, y-60+plus, 0, 2, 0, 1, 1, 0, null);
					}
				} 
				else {
					// Characters with no opened picture show a locked frame with their one-based
					// number.
					Graph.DrawImage(imgStage, x, y+plus, 0, 2, 0, 1, 1, 0, null);
					Graph.DrawNum(Applet.imgNumber_itemPack, x, 
							y-48+plus, 
							0, 
							i+1, 1, 1, -2, false);
				}
			}
			Graph.ResetClip();
			Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, 
					Graph.lcd_w-60, 
					40, 
					0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
		}
		else if(step == 1) {
			int x_new = start_x+TouchScreen.mTouchArea[1].touchDragMove.x+albumMoveOffset;
			if(albumMoveTick != 0) {
				if(albumMoveTick > 0) {
					x_new -= AlbumMovePlus[albumMoveTick]*2;
				} else {
					x_new += AlbumMovePlus[-1*albumMoveTick]*2;
				}
			}
			for(int i=-1; i<2; i++) {
				Applet.DrawPictureFull(imgPicture[i+1], x_new+i*Graph.lcd_w, start_y, 1, 2, null);
			}
			
			// 그림자 
			PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
			for(int i=0; i<2; i++) {
				Graph.FillRect_Ex(x_new-Graph.lcd_cw+Graph.lcd_w*i, 
									0, 
									2, 
									Graph.lcd_h, 
									1, 0, 0, Applet.gPixelOp);
			}
			// Shows the one-based position within the character's opened pictures, such as 2/5.
			Applet.DrawOutlineString(start_x-345, 
										start_y-1260, 
										0, 
										1, 
										-1L, 
										-11184811L, 
										(galleryIndex+1)+"/"+openCharPictureCnt[curCharacter], 
										2, 3
										);
			Applet.DrawMoveArrow(4, 
					15, 
					Graph.lcd_ch+20, 
					1);
			Applet.DrawMoveArrow(3, 
					Graph.lcd_w-15, 
					Graph.lcd_ch+20, 
					1);
			Applet.DrawImageScaleByMoveTick(Applet.imgBtnClr_2, 
					Graph.lcd_w-30, 
					30, 
					0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
		}
	}
}
