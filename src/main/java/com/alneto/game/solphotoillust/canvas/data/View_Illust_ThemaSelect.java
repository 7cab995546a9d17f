/*
 * A theme-selection screen: a vertically scrolling list with one row per theme, a bottom bar of
 * six menu icons and a back button at the top right. Start calls changeRunState(STATE_START),
 * which loads images; Update counts ticks, moves to STATE_RUN, and after an exit state's
 * transition frees the images and returns a code. TouchClick and InputKey act only in STATE_RUN.
 * Scroll position is shared through Applet.store_mainmenu_list_pos_y,
 * Applet.store_mainmenu_init_list_pos_y and drag area 0 of TouchScreen; those fields keep the list
 * where it was when the screen is left and entered again.
 */
package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.ThemaManager;
import com.alneto.game.solphotoillust.data.ThemaManager_Illust;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbMath;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;

public class View_Illust_ThemaSelect
{
	/**
	 * STATE_START plays the entry transition, STATE_RUN accepts input, and each STATE_GO_* state
	 * plays the exit transition before Update returns 1, 2 or 3.
	 */
	public final static int STATE_START = 0;
	public final static int STATE_RUN = 1;
	public final static int STATE_GO_MAINMENU = 2;
	public final static int STATE_GO_GALLERY = 3;
	public final static int STATE_GO_BACK = 4;

	public final static int CHAR_VISIBLE_CNT = 5;

	public int runState;
	/**
	 * Counts Update calls since the last changeRunState; InputKey ignores keys until it reaches 5.
	 */
	public int tick;
	public int moveY;

	public myImage imgIcons;
	public myImage imgListBar;
	public myImage imgStageGage;
	public myImage imgStarGage;
	public myImage imgBtnPlay;
	public myImage imgNumStage;
	public myImage imgIconTrans;
	/**
	 * Pixel distance between consecutive rows; Paint, TouchClick, InputKey and init all step by
	 * it.
	 */
	public int list_contents_height;
	/**
	 * Y of row 0 when the list is not scrolled.
	 */
	public int list_start_y;
	
	/**
	 * Each index is a bottom-bar button param set in TouchSetting, the frame of imgIcons drawn for
	 * it in Paint, and a case in InputKey.
	 */
	public final static int ITEM_MAINBOTTOM_MAXNUM =  6;
	public final static int ITEM_MAINBOTTOM_GALLERY =  0;
	public final static int ITEM_MAINBOTTOM_CHAR_CARD =  1;
	public final static int ITEM_MAINBOTTOM_WORKS =  2;
	public final static int ITEM_MAINBOTTOM_MESSAGE =  3;
	public final static int ITEM_MAINBOTTOM_OPTION =  4;
	public final static int ITEM_MAINBOTTOM_BONUS =  5;

	public View_Illust_ThemaSelect()
	{
		
	}	
	
	/**
	 * The scroll saved on leaving the screen wins over the jump to the next stage; it is used
	 * once, because the one-shot slot is then cleared.
	 */
	public void init(boolean b)
	{
		list_contents_height = 205;
		list_start_y = 210;
		
		moveY = 0;
		
		if( Applet.store_mainmenu_init_list_pos_y != 0 )
		{
			Applet.store_mainmenu_list_pos_y = Applet.store_mainmenu_init_list_pos_y;
			Applet.store_mainmenu_init_list_pos_y = 0;
			return;
		}
		
		
		// When stage_pos is 4 or less, the stored list position is left as it was.
		int stage_pos = Applet.themaManager.thema_illust.CheckStagePos();
		
		if( stage_pos > 4 )
		{
			// Scroll so the next stage to play sits four rows down. Example: stage_pos 7 gives -(3 *
			// 205) = -615.
			Applet.store_mainmenu_list_pos_y = -1 * ( ( stage_pos - 4 ) * list_contents_height );
		}
	}
	
	/**
	 * With bInit false, the scroll set up by init is kept and only the entry transition restarts.
	 */
	public void Start(boolean bInit)
	{
		if( bInit )
		{
			init(bInit);
		}
		
		
		changeRunState(STATE_START);
	}

	/**
	 * Images load only while imgIcons is null, and Free sets it back to null, so each Load after a
	 * Free reloads them. The icon sheet depends on Applet.language: 0, 2 and all other values each
	 * get their own sheet.
	 */
	public void Load()
	{
		Applet.MakeBackImage(5,0,0);
		

		if( imgIcons == null )
		{
			if( Applet.language == 0 )
			{
				imgIcons = ClbLoader.CreateImage( 1200,255,0 );				
			}
			else
			if( Applet.language == 2 )
			{
				imgIcons = ClbLoader.CreateImage( 1211,255,0 );				
			}
			else
			{
				imgIcons = ClbLoader.CreateImage( 1212,255,0 );								
			}
			imgListBar = ClbLoader.CreateImage( 36,15,0 );			
			imgStageGage = ClbLoader.CreateImage( 38,15,0 );			
			imgStarGage = ClbLoader.CreateImage( 39,15,0 );	
			imgBtnPlay = ClbLoader.CreateImage( 1011,15,0 );
			imgNumStage = ClbLoader.CreateImage( 4017,0,0 );
			imgIconTrans = ClbLoader.CreateImage( 44,0,0 );
			
			for( int i=0; i<ThemaManager_Illust.THEMA_CNT; i++ )
			{
				imgThema[i] = ClbLoader.CreateImage( 1440 + i );
			}
			
			ClbUtil.SystemGC();
		}
	}
	
	/**
	 * One image per theme, filled from consecutive ids starting at 1440; row i draws imgThema[i].
	 */
	public myImage imgThema[] = new myImage[ThemaManager_Illust.THEMA_CNT];
	
	
	/**
	 * Update calls this when an exit transition ends; every field is nulled so that the next Load
	 * reloads.
	 */
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE( imgIcons );
		imgIcons = null;

		cons.SAFE_DELETE_IMAGE( imgListBar );
		imgListBar = null;

		cons.SAFE_DELETE_IMAGE( imgStageGage );
		imgStageGage = null;
		cons.SAFE_DELETE_IMAGE( imgStarGage );
		imgStarGage = null;
		cons.SAFE_DELETE_IMAGE( imgBtnPlay );
		imgBtnPlay = null;
		cons.SAFE_DELETE_IMAGE( imgNumStage );
		imgNumStage = null;

		cons.SAFE_DELETE_IMAGE( imgIconTrans );
		imgIconTrans = null;
		
		for( int i=0; i<ThemaManager_Illust.THEMA_CNT; i++ )
		{
			cons.SAFE_DELETE_IMAGE( imgThema[i] );
			imgThema[i] = null;
		}
		
		ClbUtil.SystemGC();
	}

	/**
	 * Bottom buttons use id 13 with param i and are spaced 115 px apart from lcd_cw - 285; for
	 * example, i = 2 sits at lcd_cw - 55. The back button uses id 17.
	 */
	public void TouchSetting(int param1,int param2)
	{
		TouchScreen.initTouch();
		
		Applet.SetTouchMenuPay(0);

		for( int i=0; i<ITEM_MAINBOTTOM_MAXNUM; i++ )
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 13, Graph.lcd_cw - 285 +i*115, Graph.lcd_h - 55, 100, 110, 1, 1, 0, i ); 		
		}		

        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17,Graph.lcd_w-60,40,60, 60,1,1,0,0);
                
        TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0,0,90,Graph.lcd_w,1080,0,0,0,0); 

        // TouchClick, InputKey and Paint read drag area 0; these limits let the list scroll up by
        // as much as 8000 px.
        TouchScreen.mTouchArea[0].minmax_height.x = -8000;
        TouchScreen.mTouchArea[0].minmax_height.y = 0;

	}	
	

	/**
	 * Returns false outside STATE_RUN and true otherwise, whether or not a row was hit.
	 */
	public boolean TouchClick(int mx,int my)
	{
		if( runState != STATE_RUN )
		{
			return false;	
		}
		
		
		if( TouchScreen.touchArea_value == 0 )
		{
			// A pending stored scroll is moved into the drag area once, so the drag offset takes
			// over from it in later touches and in Paint.
			if( Applet.store_mainmenu_list_pos_y != 0 )
			{
				TouchScreen.mTouchArea[0].touchDragMove.y = Applet.store_mainmenu_list_pos_y;
				Applet.store_mainmenu_list_pos_y = 0;
				
				TouchScreen.mTouchArea[0].curDrag.y = TouchScreen.mTouchArea[0].touchDragMove.y;
			}
			
			// list row under the touch point
			int row = my - TouchScreen.mTouchArea[0].curDrag.y - list_start_y;
			// Adding half of list_start_y (105, about half a row) makes each row span from 105 px
			// above its anchor to 100 px below it. Example: no drag and my = 600 give (600 - 210 +
			// 105) / 205 = 2.
			row += ( list_start_y / 2 );
			row /= list_contents_height;
			my -= TouchScreen.mTouchArea[0].curDrag.y + list_start_y; 
			
			// Rejects touches above row 0's anchor and rows past the last theme.
			if( my >= 0 && row >= 0 && row < ThemaManager_Illust.THEMA_CNT ) {}
			else
			{
				return true;	
			}
			
			// y relative to the row's own position
			my -= ( row * list_contents_height );
			
			// A 100 by 60 box measured from the row anchor; it matches where Paint draws the play
			// button, at start_x + 275 and start_y + 50.
			if( ClbMath.Collision_rect2point( Graph.lcd_cw + 230, 20, Graph.lcd_cw + 330, 80, mx, my ) )
			{
				int next_play_stageNum = Applet.themaManager.thema_illust.CheckStagePos();
				// Example: with the next stage at 3, rows 0 to 3 start play, rows 4 to 7 open
				// screen 41 with storeValue set to the row, and taps on row 8 or later do nothing.
				int open_count = next_play_stageNum + 5;
				
				if( row <= next_play_stageNum )
				{
					Applet.ChangeMoveTick( -5, 16, row );
					Applet.themaManager.SetCurThema(row);
					Applet.playMode = 0;
					
					changeRunState(STATE_GO_MAINMENU);
					
					// Stored in both fields, so init restores this scroll when the screen starts
					// again.
					Applet.store_mainmenu_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
					Applet.store_mainmenu_init_list_pos_y = Applet.store_mainmenu_list_pos_y;
				}
				else if( row < open_count )
				{
					Applet.ChangeMoveTick( -5, 16, row, false );
					Sound.SetEf( 28 );
					
					Applet.storeValue = row;
					
					Applet.changeNextScreenDirect( 41, 1,0,3,false );

					Applet.store_mainmenu_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
					Applet.store_mainmenu_init_list_pos_y = Applet.store_mainmenu_list_pos_y;
					
				}
			}
			
	   	}
		
		return true;	
	}	
	
	
	/**
	 * Keys are checked in a fixed priority order; KeyPressReset runs on every path that gets past
	 * the early returns, and the result is always 0.
	 */
	public int InputKey(int keyCode) 
	{
		if( keyCode == 0 ) return 0;
		
		if( runState != STATE_RUN )
		{
			return 0;	
		}

		if( tick < 5 )
		{
			return 0;	
		}
		
		// While the pay menu is up, this only saves the current scroll.
		if( Applet.CheckTouchMenuPay() )
		{
			if( TouchScreen.mTouchArea[0].curDrag.y != 0 )
			{
				Applet.store_mainmenu_init_list_pos_y = Applet.store_mainmenu_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
			}
		}		
		else 
		if( Applet.KeyPressCheck( 17 ) )
		{
			Applet.ChangeMoveTick(-5,17);
			changeRunState(STATE_GO_BACK);
		}		
		else
		if( Applet.KeyPressCheck( 13 ) )
		{
			Applet.ChangeMoveTick(-5,13,TouchScreen.paramStore);
			
			if( TouchScreen.mTouchArea[0].curDrag.y != 0 )
			{
				Applet.store_mainmenu_init_list_pos_y = Applet.store_mainmenu_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
			}
			
			// paramStore holds the index i that TouchSetting gave the bottom button.
			switch( TouchScreen.paramStore )
			{
				default:
				break;
				case ITEM_MAINBOTTOM_GALLERY:
					changeRunState(STATE_GO_GALLERY);
				break;
				case ITEM_MAINBOTTOM_MESSAGE:
					Applet.changeNextScreenDirect( 13, 1,0,0,false );
				break;
				case ITEM_MAINBOTTOM_OPTION:
					Applet.changeNextScreenDirect( 7, 1,0,0,false );
					break;
				case ITEM_MAINBOTTOM_BONUS:
					Applet.netManager.adControl.ShowOfferwall();
					Applet.bonusPageOpenCnt++;
					break;
					
				case ITEM_MAINBOTTOM_WORKS:
					Applet.changeNextScreenDirect( 10, 1,0,0,false );
					break;
				case ITEM_MAINBOTTOM_CHAR_CARD:
					Applet.changeNextScreenPush( 19, 1,0,0,false );
					break;
			}
		}		
		else
		if( Applet.KeyPressCheck( 1 ) )
		{
			// Moves one row toward the top, but only when the list is more than 100 px down, and
			// clamps at 0. Example: -150 + 205 = 55, which becomes 0.
			if( TouchScreen.paramStore == 0 )
			{
				if( TouchScreen.mTouchArea[0].touchDragMove.y < -100 )
				{
					Applet.ChangeMoveTick( -5, 1,TouchScreen.paramStore );
					
					TouchScreen.mTouchArea[0].touchDragMove.y += list_contents_height;
					if( TouchScreen.mTouchArea[0].touchDragMove.y > 0 )
					{
						TouchScreen.mTouchArea[0].touchDragMove.y = 0;
					}				
				}
			}
			else
			if( TouchScreen.paramStore == 1 )
			{
				// Moves one row down while more than 200 px remains above the lower limit (-8000),
				// and clamps at that limit.
				if( TouchScreen.mTouchArea[0].touchDragMove.y > TouchScreen.mTouchArea[0].minmax_height.x + 200 )
				{
					Applet.ChangeMoveTick(-5,1,TouchScreen.paramStore);
					
					TouchScreen.mTouchArea[0].touchDragMove.y -= list_contents_height;
					if( TouchScreen.mTouchArea[0].touchDragMove.y < TouchScreen.mTouchArea[0].minmax_height.x )
					{
						TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].minmax_height.x;
					}				
				}
			}
		}
		
		Applet.KeyPressReset();
		
		return 0;
	}

	/**
	 * Returns 0 until an exit transition ends. Because tick is incremented before the switch, the
	 * first call after changeRunState sees tick 1 and starts the sound. The list becomes
	 * interactive at tick 18. An exit state frees the images and returns its code from tick 16 on.
	 */
	public int Update()
	{
		int goResult = 0;
		
		
		tick++;
		
		switch( runState )
		{
			case STATE_START:
				if( tick == 1 )
				{
					Sound.SetEf( 3,0 );
				}
				else
				if( tick > 17 )
				{
					runState = STATE_RUN;
				}
				break;
				
			case STATE_GO_GALLERY:
			case STATE_GO_MAINMENU:
			case STATE_GO_BACK:
				if( tick == 1 )
				{
					Sound.SetEf( 3,0 );
				}
				else
				if( tick > 15 )
				{
					Free();					
					
					if( runState == STATE_GO_MAINMENU )
					{
						goResult = 1;
					}
					else if( runState == STATE_GO_GALLERY )
					{
						goResult = 2;
					}
					else 
					{
						goResult = 3;
					}
				}
				break;
		}
		
		return goResult;
	}
	
	/**
	 * Starts the new state at tick 0.
	 */
	public void changeRunState(int newState)
	{
		changeRunState(newState,0);
	}
	
	
	/**
	 * startTick is the starting tick value.
	 */
	public void changeRunState(int newState,int startTick)
	{
		// Resetting tick restarts the timing in Update and the popup offsets in Paint.
		runState = newState;
		tick = startTick;

		switch( runState )
		{
			case STATE_START:
				Load();
				break;
				
			case STATE_RUN:
				Applet.TouchSetting(0,0);
				break;
		}

		
		
	}

	/**
	 * Rows up to stage_pos are drawn in full, with a star gauge and a stage gauge. Rows after it,
	 * up to stage_pos + 4, are greyed through gPixelOp_2 and show only a dimmed number. Later rows
	 * show a lock icon. Looping to THEMA_CNT inclusive draws one closing bar after the last theme.
	 */
	public void Paint()
	{
		int stage_pos = Applet.themaManager.thema_illust.CheckStagePos();
		int count = stage_pos + 5;
		
		int control_vibrate = 0;
		
		int start_x = Graph.lcd_cw;
		// A stored position not yet handed to the drag area takes priority over the drag offset.
		int start_y = list_start_y + ( Applet.store_mainmenu_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : Applet.store_mainmenu_list_pos_y );

		
		// Keeps the openable range inside the theme array.
		if( count > ThemaManager_Illust.THEMA_CNT ) count = ThemaManager_Illust.THEMA_CNT;

		PixelOp.set( Applet.gPixelOp_2,6,Graph.ALPHA_MAX,0xff000000 );
		
		for( int i=0; i<=ThemaManager_Illust.THEMA_CNT; i++ )
		{
			// Rows above the screen are skipped but still advance start_y, so the rows that follow
			// keep their positions.
			if( start_y < -30 )
			{
				start_y += list_contents_height;
				continue;	
			}
			
			// Stops once rows are more than a full row below the screen.
			if( start_y > Graph.lcd_h + list_contents_height )
			{
				break;
			}
			
			if( i < count )
			{
				Graph.DrawImage( imgListBar,start_x, start_y,0,0,0,1,1,0,null );
				
				PixelOp mode = null;
				
				int btn_mode = 1;
				
				if( i > stage_pos )
				{
					mode = Applet.gPixelOp_2;	
					btn_mode = 0;
				}
				
				control_vibrate = 0;
				
				if( Applet.move_tick < 0 && Applet.moveValue == 16 )
				{
					if( Applet.moveParam == i )
					{
						// move_tick is negative while a press animation runs; for example, -5
						// gives 15, which scales the play button of the pressed row to 115%.
						control_vibrate = 0 - ( Applet.move_tick * 3 );			
					}
				}
				
				Graph.DrawImage( imgThema[i],start_x, start_y - 4,0,0,0,1,1,0, mode );
				
				if( btn_mode == 1 )
				{
					Graph.DrawNum( imgNumStage, start_x + 320, start_y - 70, 0,i+1,2,1,0,false );

					Applet.DrawOutlineString(start_x + 320, start_y - 25,2,1,0xff00cef3,0xff00161f,ThemaManager_Illust.ThemaTitleName[i],2,4);					

					int total_cnt = Applet.themaManager.GetStarCntThema(i);
					// 720 stars fill 200 px; for example, 360 stars give 100 px.
					int width = total_cnt * 200 / 720; 
					
					
					Graph.DrawImage( imgStarGage,start_x - 15, start_y - 13, 0,1,0,0,0,0,null );
					Graph.DrawImagePart( imgStarGage,start_x - 10, start_y + 15, width,21,0, 0,0,0,0,0,1,0,null );

					Applet.tempString = "" + total_cnt + "/" + "720" ;
					Applet.DrawOutlineString(start_x + 182, start_y + 16,2,1,0xffffffff,0xff000000,Applet.tempString,2,1);
					
					
					// Stage progress is the stored position plus one, scaled to 200 px over
					// STAGE_MAX.
					total_cnt = Applet.themaManager.GetData(i,ThemaManager.DATA_POS) + 1;
					
					int gauge_y = start_y + 60;
					width = total_cnt * 200 / ThemaManager_Illust.STAGE_MAX;					
					
					Graph.DrawImage( imgStageGage,start_x - 5, start_y + 34, 0,1,0,0,0,0,null );
					
					int font_add_y = 0; 
					
					if( Applet.language == 1 )
					{
						font_add_y = 2;
					}
					else
					if( Applet.language == 12 || Applet.language == 13 )
					{
						font_add_y = -1;
					}

					Applet.DrawOutlineString(start_x + 10, start_y + 34 + font_add_y,0,2,0xff27a4f4,0xff000000,LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TXT_STAGE],2,1);
				
					Graph.DrawImagePart( imgStarGage,start_x, gauge_y, width,21,0, 0,0,0,0,0,1,0,null );
					
					Applet.tempString = "" + total_cnt + "/" + "240" ;
					Applet.DrawOutlineString(start_x + 192, start_y + 61 ,2,1,0xffffffff,0xff000000,Applet.tempString,2,1);
				}
				else
				{
					Graph.DrawNum_Ex( imgNumStage, start_x + 320, start_y - 70, 0,i+1,2,1,100,100,0,false,0,Applet.gPixelOp_2 );
				}

				// When the localized word is "PLAY" in any case, frame 0 of the button image is
				// drawn alone; otherwise frame 1 is drawn and the word is written over it, in grey
				// colours on greyed rows.
				if( "PLAY".equalsIgnoreCase( LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_PLAY] ) )
				{
					Graph.DrawImageScale( imgBtnPlay, start_x + 275,start_y + 50,0,0,0,100+control_vibrate,100+control_vibrate,1,1,0,0,mode );				
				}
				else
				{
					int font_x = start_x + 275;
					int font_y = start_y + 50;
					
					Graph.DrawImageScale( imgBtnPlay, font_x,font_y,0,1,0,100+control_vibrate,100+control_vibrate,1,1,0,0,mode );				

					long font_color;
					long outline_color;
					
					int font_opt = 3;

					if( Applet.language == 11 )
					{
						font_opt = 1;
					}
					else
					if( Applet.language == 12 )
					{
						font_opt = 2;
					}
					else
					if( Applet.language == 14 )
					{
						font_opt = 4;
					}
					
					if( btn_mode == 1 )
					{
						font_color = 0xffad2900;
						outline_color = 0xffffe380;
					}
					else
					{
						font_color = 0xff4c4c4c;
						outline_color = 0xffdbdbdb;
					}
					

					Applet.DrawOutlineString(font_x,font_y,1,1,font_color,outline_color,LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_PLAY],3,font_opt);
				}
				
				start_y += list_contents_height;
			}
			else
			{
				// Only the bar after the last theme reaches this, and it ends the list.
				if( i >= ThemaManager_Illust.THEMA_CNT )
				{
					Graph.DrawImage( imgListBar,start_x, start_y,0,1,0,1,1,0,null );
					break;
				}
				else
				{
					Graph.DrawImage( imgListBar,start_x, start_y,0,1,0,1,1,0,null );
					Graph.DrawNum( imgNumStage, start_x + 320, start_y - 60, 0,i+1,2,1,0,false );

					Graph.DrawImage( Applet.imgKeyLockIcon,start_x - 305, start_y - 50,0,0,0,1,1,0,null );
					
					start_y += list_contents_height;			
				}
				
			}

		}
		
		// PopupMoveTick uses mode 2 during exit states and 0 otherwise; the top button moves up by
		// the result and the bottom board moves down by it.
		int bar_move = Applet.PopupMoveTick(12, 15, tick, runState == STATE_GO_MAINMENU||runState == STATE_GO_GALLERY||runState == STATE_GO_BACK  ? 2:0); 
		
		Applet.DrawButtonPlus(0, -bar_move );

		Applet.DrawImageScaleByMoveTick( Applet.imgBtnPause,Graph.lcd_w - 60,40 - bar_move,0,0,0,1,1,0,null,17,0,0,4,0 );
		
		bar_move = Applet.PopupMoveTick(14, 15, tick, runState == STATE_GO_MAINMENU||runState == STATE_GO_GALLERY||runState == STATE_GO_BACK  ? 2:0); 

		Graph.DrawImage( Applet.imgUiBottomBoard,start_x,7 + Graph.lcd_h + bar_move,0,0,0,1,2,0,null );
		
		for( int i=0; i<ITEM_MAINBOTTOM_MAXNUM; i++ )
		{
			int size = 100;
			
			// The bottom icon being pressed is drawn at 95% height.
			if( Applet.move_tick < 0 && Applet.moveValue == 13 )
			{
				if( Applet.moveParam == i )
				{
					size = 95;
				}
			}			
			
			Graph.DrawImage( imgIconTrans, start_x - 285 +1 +i*115, Graph.lcd_h - 113 + bar_move, 0, 0, 0, 1, 0, 0, null );
			Graph.DrawImageScale( imgIcons, start_x - 285 + 1 + i*115,3 + Graph.lcd_h + bar_move, 0, i, 0, 100, size, 1, 2 , 0, 0, null );
			
			int add_y = -33;
			
			// Text labels are drawn only for language values other than 0 and 2.
			if( Applet.language != 0 && Applet.language != 2 )
			{
				if( i == ITEM_MAINBOTTOM_GALLERY || i == ITEM_MAINBOTTOM_CHAR_CARD || i== ITEM_MAINBOTTOM_BONUS )
				{
					Applet.DrawOutlineString( start_x - 285 + 0 +i*115, Graph.lcd_h + add_y + bar_move, 1, 1 , 0xfffffef1,0xff772403,LanguageGlobal.STR_SRC_MAINMENU[i],4,2 );					
				}
				else
				{
					int opt = ( Applet.language == 5 || Applet.language == 10 ? 1 : 2);
					
					Applet.DrawOutlineString( start_x - 285 + 0 +i*115, Graph.lcd_h + add_y + bar_move, 1, 1 , 0xfff1fdff,0xff034a77,LanguageGlobal.STR_SRC_MAINMENU[i],4,opt );
				}
			}
	
			
			int value = 0;
			
			// Only the message button gets a count badge: the sum of three gift lists, drawn when
			// it is positive.
			if( i == ITEM_MAINBOTTOM_MESSAGE )
			{
				value = Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt() + Applet.messageBox.friendGift.GetListCnt() ;
			}
			
			if( value > 0 )
			{
				
				Graph.DrawImage( Applet.imgIconRedBall, start_x - 285 + 30 +i*115, Graph.lcd_h - 103 + bar_move, 0, 0, 0, 1, 1, 0, null );
				Graph.DrawNum( Applet.imgNumber_Micro, start_x - 285 +30+i*115, Graph.lcd_h -107 +bar_move, 0,value,1,1,-1,false );
			}
		}

	}	
}
