/*
 * A popup for choosing one of five card-design sets for the illustration cards, shown over a
 * dimmed screen. init() enters STATE_START, which loads the board image and all card images; the
 * popup slides in for 16 frames and then accepts input. A set button stores the choice in
 * Applet.cardChar_illust and flags it. The back button starts STATE_END, which slides out, applies
 * the flagged change, frees the images and returns 1 from Update.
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

public class View_CardSelect_Illust
{
	/**
	 * Screen phases. STATE_START and STATE_END are timed slides, and STATE_OUT has no behaviour in
	 * this class.
	 */
	public static final int STATE_START 	= 0;							
	public static final int STATE_RUN 		= 1;							
	public static final int STATE_OUT 		= 2;							
	public static final int STATE_END 		= 3;							
	
	public int		state;
	/**
	 * Frames since the last ChangeState. Paint uses it to position the slide animation.
	 */
	public int 	tick;
	
	public myImage imgBoard;
	
	public View_CardSelect_Illust()
	{

	}
	
	public void init()
	{
		ChangeState(STATE_START);
	}
	
	public void Load()
	{
		// Paint draws this board, so Load must run first; Free releases it and nulls the field.
		imgBoard = ClbLoader.CreateImage(807, 15, 0);
		Applet.cardChar_illust.LoadCardCharImageAll();
		
		ClbUtil.SystemGC();
	}
	
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard = null;
		Applet.cardChar_illust.FreeCardCharImageAll();

		ClbUtil.SystemGC();
	}
	
	// (0) 초기 click association
	public void TouchSetting(int a, int b)
	{
		// (-1) 공통 절차
		TouchScreen.initTouch(); 													// 터치 click association들을 초기화
		
		// (0) 개별 절차		
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, 760, 80, 80, 1, 1, 0, 0);
		// The touch ids here are the ones InputKey tests: 17 is back, 10 is confirm and 11 is the
		// five set buttons. Each set button carries its index 0..4 as a parameter, so ii=2 sits at
		// lcd_cw+74 and passes 2 through TouchScreen.paramStore.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw+260, 580, 120, 60, 1, 1, 0, 0);
		for(int ii=0; ii<5; ii++)
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_cw-10+(ii*42), 580, 42, 60, 1, 1, 0, ii);

	}
	
	public void InputKey(int keyVal)
	{		
		// Zero means there is no input this frame.
		if( keyVal == 0 )		return;
		
		if( state == STATE_RUN )
		{
			// (0) 뒤로 가기 key association
			if( Applet.KeyPressCheck(17) )
			{
				// A negative move tick starts the press animation for the given id; Paint enlarges
				// the confirm button while moveValue is 10.
				Applet.ChangeMoveTick(-5, 17);
				ChangeState(STATE_END);
			}	
			// (0) 확인 key association
			else if( Applet.KeyPressCheck(10) )
			{
				Applet.ChangeMoveTick(-5, 10);
				// Confirm goes straight to screen 18, so this path does not pass through
				// STATE_END.
				Applet.changeNextScreenDirect(18, 1, 0, 0);
			}
			else if( Applet.KeyPressCheck(11) )
			{
				Applet.ChangeMoveTick(-5, 11, TouchScreen.paramStore);
				// The index is narrowed to byte, and the flag makes Update call ChangeCardChar on
				// exit.
				Applet.cardChar_illust.SetCurSelectCard((byte)TouchScreen.paramStore);
				Applet.cardChar_illust.applyCharCard = 1;		
			}
			
			// Clears the handled key so that one press acts once.
			Applet.KeyPressReset();
		}
	}
		
	public int Update()
	{
		tick++;
		switch(state)
		{
		case	STATE_START 	:
			// With tick starting at 0, the switch happens on the 16th Update call. State is
			// assigned directly, not through ChangeState.
			if( tick > 15 )							state = STATE_RUN;
			break;
		case	STATE_END 		:
			// Returns 1 once, after the slide-out, so the caller knows the popup closed and its
			// images are freed; every other frame returns 0.
			if( tick > 15 )
			{
				if( Applet.cardChar_illust.applyCharCard > 0 )						// 설정된 건이 있으면>
					Applet.cardChar_illust.ChangeCardChar();						
				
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
		int cx = Graph.lcd_cw;
		int i;
		
		switch(state)
		{
		// PopupMoveTick gives a horizontal offset over 15 frames, with 1 for slide-in and 2 for
		// slide-out; STATE_RUN stays centred.
		case	STATE_START 	:									cx += Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 1);				break;
		case	STATE_END 		:									cx += Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 2);				break;
		}
		
		// Covers the whole screen with black at alpha 240 before drawing the popup.
		PixelOp.set( Applet.gPixelOp, 1, 240, 0xff000000 );
		Graph.FillRect_Ex( 0, 0,  Graph.lcd_w, Graph.lcd_h, 0, 0, 0,  Applet.gPixelOp );
		
		Graph.DrawImage(imgBoard, cx, 510, 0, 1, 0, 1, 1, 0, null);
	
		byte nn = Applet.cardChar_illust.GetCurSelectCard();
		byte cPattern; short cChar;
		// There are 16 slots 35 px apart, from cx-280 for slot 0 to cx+245 for slot 15. On slots
		// 3, 7, 11 and 15, a pattern of 0 with a char mark below 3 draws shape frame i/4 (0..3)
		// instead of the char image.
		for(i=0; i<16; i++)
		{
			xx = cx-280+(i*35);
			cPattern = Applet.cardChar_illust.GetCardPatternMark(nn, i);											// get pattern mark;
			cChar = Applet.cardChar_illust.GetCardCharMark(nn, i);												// get char mark
			
			Graph.DrawImage(Applet.cardChar_illust.imgCardPattern, xx, 477, 0, cPattern, 0, 1, 1, 0, null);	// draw card pattern.
			Graph.DrawImage(Applet.cardChar_illust.imgCardMark, xx, 477, 0, i, 0, 1, 1, 0, null);		// draw 카드 눈금 표시..
			
			if( (i%4) == 3 )
			{
				if(cPattern == 0 && cChar < 3)							// 카드바닥이면서 배경과 동정이 없을때>
				{
					Graph.DrawImage(Applet.cardChar_illust.imgCardShape, xx, 477, 0, (i/4), 0, 1, 1, 0, null);		// draw card shadow...	
				}
				else																												Graph.DrawImage(Applet.cardChar_illust.imgCharCard[cChar], xx, 477, 0, 0, 0, 1, 1, 0, null);		// draw char
			}
			else			Graph.DrawImage(Applet.cardChar_illust.imgCharCard[cChar], xx, 477, 0, 0, 0, 1, 1, 0, null);		// draw char
		}
	
		// (2) card back
		nn = Applet.cardChar_illust.GetSelectCardBack(nn);
		// The loop leaves i at 16, so the card back lands one slot further right, at cx+280.
		Graph.DrawImage(Applet.cardChar_illust.imgCardBack, cx-280+(i*35), 477, 0, nn, 0, 1, 1, 0, null);
		
		// (0) 5 set button
		nn = Applet.cardChar_illust.GetCurSelectCard();		
		xx = cx-10;
		yy = 579;
		for(i=0; i<5; i++)
		{
			// Buttons step 42 px to match the touch areas. The selected one gets the highlight
			// frame and an orange number.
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
		
		// While confirm is pressed the button grows; move_tick -5 gives 65+10 = 75.
		int btnSize = (Applet.move_tick < 0 && (Applet.moveValue == 10)? 65-(Applet.move_tick*2) : 65);
		Graph.DrawImageScale(Applet.imgBtnComm, xx, yy, 0, 1, 0, btnSize, btnSize, 1, 1, 0, 0, null);
	 	// The font type is picked from the language index.
	 	int fontType = ((Applet.language == 6 || Applet.language == 11 || Applet.language == 13)? 3 : 
	 				 ((Applet.language == 7 || Applet.language == 10)? 2 : 4) );																				Applet.DrawOutlineString(xx, yy, 1, 1, 0xffffffffL, 0xff000000L, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TXT_EDIT], 2, fontType);
				
		// (5) 되돌아가기		
		xx = cx;
		yy = 760;
		
		// The back button is scaled by the move tick when id 17 is active.
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, xx, yy, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
	}
}
