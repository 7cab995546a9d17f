/*
 * A popup for choosing one of five card-design sets for the photo cards, using the same state flow
 * as the illustration picker: STATE_START loads images and slides in, and STATE_RUN takes touch
 * input. STATE_END slides out, applies a flagged change, frees images and returns 1 from Update.
 * In addition, Paint shows up to three bonus icons looked up in cons.PhotoCharCardCondition by the
 * number of opened character cards. The selection and its apply flag live in
 * Applet.cardChar_photo, which Paint reads back each frame.
 */
package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;

public class View_CardSelect_Photo
{
	/**
	 * STATE_START and STATE_END drive 16-frame slides, and STATE_OUT does nothing here.
	 */
	public static final int STATE_START 	= 0;							
	public static final int STATE_RUN 		= 1;							
	public static final int STATE_OUT 		= 2;							
	public static final int STATE_END 		= 3;							
	
	public int		state;
	/**
	 * Reset to 0 by ChangeState and read by Update and Paint for timing.
	 */
	public int 	tick;
	
	public myImage imgBoard;
	
	
	
	public void init()
	{
		ChangeState(STATE_START);
	}
	
	public void Load()
	{
		// Paint draws this board, so Load must run first.
		imgBoard = ClbLoader.CreateImage(807, 15, 0);		// (0) board...
		Applet.cardChar_photo.LoadCardCharImageAll();
		
		ClbUtil.SystemGC();
	}
	
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard = null;
		Applet.cardChar_photo.FreeCardCharImageAll();
		
		// The big character card images are released here as well, unlike in the illustration
		// picker.
		Applet.cardChar_photo.FreeBigCharCard();
		
		ClbUtil.SystemGC();
	}
	
	// (0) 초기 click association
	public void TouchSetting(int a, int b)
	{
		// (-1) 공통 절차
		TouchScreen.initTouch(); 													// 터치 click association들을 초기화
		
		// (0) 개별 절차		
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, 760, 80, 80, 1, 1, 0, 0);
		// The ids match InputKey: 17 is back, 10 is confirm and 11 is the set buttons. The set
		// buttons sit 42 px apart and pass their index 0..4 through TouchScreen.paramStore.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw+260, 580, 120, 60, 1, 1, 0, 0);
		for(int ii=0; ii<5; ii++)
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_cw-10+(ii*42), 580, 42, 60, 1, 1, 0, ii);

	}
	
	public void InputKey(int keyVal)
	{		
		// Zero means there is no input.
		if( keyVal == 0 )		return;
		
		if( state == STATE_RUN )
		{
			// (0) 뒤로 가기 key association
			if( Applet.KeyPressCheck(17) )
			{
				// The negative tick starts the press animation for the pressed id.
				Applet.ChangeMoveTick(-5, 17);
				ChangeState(STATE_END);
			}	
			// (0) 확인 key association
			else if( Applet.KeyPressCheck(10) )
			{
				Applet.ChangeMoveTick(-5, 10);
				// Confirm moves directly to screen 18 and skips STATE_END.
				Applet.changeNextScreenDirect(18, 1, 0, 0);
			}
			else if( Applet.KeyPressCheck(11) )
			{
				Applet.ChangeMoveTick(-5, 11, TouchScreen.paramStore);
				// Records the set index and flags that Update must apply it when leaving.
				Applet.cardChar_photo.SetCurSelectCard((byte)TouchScreen.paramStore);
				Applet.cardChar_photo.applyCharCard = 1;		
			}
			
			// Consumed so that the same press is not handled twice.
			Applet.KeyPressReset();
		}
	}
		
	public int Update()
	{
		tick++;
		switch(state)
		{
		case	STATE_START 	:
			// The switch comes on the 16th Update call, and tick keeps counting afterwards.
			if( tick > 15 )							state = STATE_RUN;
			break;
		case	STATE_END 		:
			// After the slide-out, applies the flagged change, frees images and reports 1;
			// otherwise Update returns 0.
			if( tick > 15 )
			{
				if( Applet.cardChar_photo.applyCharCard > 0 )						// 설정된 건이 있으면>
					Applet.cardChar_photo.ChangeCardChar();						
				
				Free();																// memory를 모두 remove한다.
				return 1;		
			}
			break;
		}
		
		return 0;
	}	
				
	public void ChangeState(int type)
	{
		state = type;
		tick = 0;
		
		switch( state )
		{
		case	STATE_START 	:
			Load();
			break;
		case	STATE_RUN 		:
			Applet.TouchSetting(0, 0);
			break;
		case	STATE_OUT 		:
			break;
		case	STATE_END 		:
			break;		
		}					
	}	
	
	public void Paint()
	{
		int xx, yy;
		int char_num = Applet.cardChar_photo.GetCharCardOpen();
		// The opened-card count is halved to pick the condition row, so 7 opened cards select row
		// 3.
		int condition = char_num/2;
		
		int cx = Graph.lcd_cw;
		int i, condValue;
		
		switch(state)
		{
		// The slide offset over 15 frames uses mode 1 to enter and mode 2 to leave.
		case	STATE_START 	:									cx += Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 1);				break;
		case	STATE_END 		:									cx += Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 2);				break;
		}
		
		// Dims the full screen with alpha-240 black.
		PixelOp.set( Applet.gPixelOp, 1, 240, 0xff000000 );
		Graph.FillRect_Ex( 0, 0,  Graph.lcd_w, Graph.lcd_h, 0, 0, 0,  Applet.gPixelOp );
		
		Graph.DrawImage(imgBoard, cx, 510, 0, 1, 0, 1, 1, 0, null);
	
		byte nn = Applet.cardChar_photo.GetCurSelectCard();
		byte cPattern; short cChar;
		// Slot i is drawn at cx-280+35i. On every fourth slot, an empty pattern with a char mark
		// below 3 shows shape frame i/4 instead of the char image.
		for(i=0; i<16; i++)
		{
			xx = cx-280+(i*35);
			cPattern = Applet.cardChar_photo.GetCardPatternMark(nn, i);												// get pattern mark;
			cChar = Applet.cardChar_photo.GetCardCharMark(nn, i);												// get char mark
			
			Graph.DrawImage(Applet.cardChar_photo.imgCardPattern, xx, 477, 0, cPattern, 0, 1, 1, 0, null);	// draw card pattern.
			Graph.DrawImage(Applet.cardChar_photo.imgCardMark, xx, 477, 0, i, 0, 1, 1, 0, null);		// draw 카드 눈금 표시..
			
			if( (i%4) == 3 )
			{
				if(cPattern == 0 && cChar < 3)							// 카드바닥이면서 배경과 동정이 없을때>
				{
					Graph.DrawImage(Applet.cardChar_photo.imgCardShape, xx, 477, 0, (i/4), 0, 1, 1, 0, null);		// draw card shadow...
				}
				else																								Graph.DrawImage(Applet.cardChar_photo.imgCharCard[cChar], xx, 477, 0, 0, 0, 1, 1, 0, null);		// draw char
			}
			else			Graph.DrawImage(Applet.cardChar_photo.imgCharCard[cChar], xx, 477, 0, 0, 0, 1, 1, 0, null);		// draw char
		}
	
		// (2) card back
		nn = Applet.cardChar_photo.GetSelectCardBack(nn);
		// After the loop i is 16, so the back is drawn at cx+280.
		Graph.DrawImage(Applet.cardChar_photo.imgCardBack, cx-280+(i*35), 477, 0, nn, 0, 1, 1, 0, null);		
		
		// (0) condition icons
		xx = cx - 300;
		yy = 579;

		// Only columns with a positive value are drawn, and each drawn icon moves the next one 90
		// px right, so gaps close up. Column 0 is shown divided by 1000 with integer division, so
		// 2500 shows "+2"; the other columns show the raw value.
		for(i=0; i<3; i++)
		{
			condValue = cons.PhotoCharCardCondition[condition][i];
			if( condValue > 0 )
			{
				Graph.DrawImageScale(Applet.imgConditionIcon, xx, yy, i+1, 0, 0, 50, 50, 1, 1, 0, 0, null);
				if( i == 0 )		Applet.tempString = "+"+(condValue/1000);
				else				Applet.tempString = "+"+(condValue);
				Applet.DrawOutlineString(xx+15, yy+5, 0, 1, 0xff87DEEBL | 0xffffffff00000000L, 0xff00253BL | 0xffffffff00000000L, Applet.tempString, 2);
				xx += 90;				
			}			
		}

		// (0) 5 set button
		nn = Applet.cardChar_photo.GetCurSelectCard();		
		xx = cx-10;
		yy = 579;
		for(i=0; i<5; i++)
		{
			// The 42 px step matches the touch buttons. The selected set is highlighted with an
			// orange number.
			xx += (i!=0? 42:0);
			Graph.DrawImage(Applet.imgCheckCircle, xx, yy, 0, 0, 0, 1, 1, 0, null);		// (0) base circle
			if( i== nn )
			{					
				Graph.DrawImage(Applet.imgCheckCircle, xx, yy, 1, 0, 0, 1, 1, 0, null);
				Graph.SetColor(0xffFF7800);
			}
			else																	Graph.SetColor(0xff0CAFE7);
			Graph.DRAWSTRING(xx, yy+2, 1, 1, ""+(i+1));									// draw number
		}
		
		// (0) 확인 button		
		xx = cx + 260;
		yy = 579;
		
		// The confirm button grows while pressed; move_tick -5 gives size 75.
		int btnSize = (Applet.move_tick < 0 && (Applet.moveValue == 10)? 65-(Applet.move_tick*2) : 65);
		Graph.DrawImageScale(Applet.imgBtnComm, xx, yy, 0, 1, 0, btnSize, btnSize, 1, 1, 0, 0, null);
	 	// The font type depends on the language index.
	 	int fontType = ((Applet.language == 6 || Applet.language == 11 || Applet.language == 13)? 3 : 
	 				 ((Applet.language == 7 || Applet.language == 10)? 2 : 4) );																				Applet.DrawOutlineString(xx, yy, 1, 1, -1L, -16777216L, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TXT_EDIT], 2, fontType);
				
		// (5) 되돌아가기		
		xx = cx;
		yy = 760;
		
		// The back button is scaled by the move tick for id 17.
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, xx, yy, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
	}
}
