/*
 * Holds five card layouts. Each is a 4x4 grid of cells, and each cell carries a character index
 * and a pattern index; each card also keeps counts of how many cells use each character and each
 * pattern, the back chosen for the card and which card is selected. Every stored value passes
 * through ClbUtil's pack/unpack helpers with Applet.cipherKey, and the getters clamp what they
 * unpack, so callers go through the Get/Set/Add methods rather than the arrays. Init must run
 * first because it allocates the arrays, and Initialize, LoadData or the Copy/Reset methods then
 * fill them. The Calc methods rebuild the counts from the cells, and DrawCardChar paints the
 * selected card onto the first bitmap of imgCard.
 */
package com.alneto.game.solphotoillust.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbRms;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.ImgData;
import com.alneto.game.solphotoillust.lib.myImage;

public class CardChar_Photo 
{
	/**
	 * 카드별 16칸의 캐릭터 인덱스 (암호화되어 저장)
	 */
	private short[][]	cardCharMark;
	
	/**
	 * Per card, the pattern index of each of the 16 cells; only values 0..6 are counted by the
	 * Calc methods, and anything else is drawn as pattern 0.
	 */
	private byte[][] cardPatternMark;
	
	/**
	 * 캐릭터 인덱스별 사용 갯수
	 */
	private byte[][]	cardMarkCnt;
	
	/**
	 * 패턴별 사용 갯수
	 */
	private byte[][] cardPatternCnt;
	
	/**
	 * 현재 선택된 카드.
	 */
	private byte		curSelectCard;
	
	/**
	 * 카드 뒷면 종류
	 */
	private byte[] 	selectCardBack;
	
	/*
	 * 캐릭터 인덱스 0 ~ n개 
	 * */
	private int charCardOpen;
	
	public int applyCharCard = 0; 			// 적용 캐릭터 카드
	
	/**
	 * Drawing target: DrawCardChar paints onto the first bitmap of this image, so LoadResource
	 * must have created it first.
	 */
	public myImage	 imgCard;
	/**
	 * Slot i holds the image for character index i, loaded from resource 601 + i for i up to the
	 * open count; higher slots stay null.
	 */
	public myImage[] imgCharCard = new myImage[198]; 	// 크기를 최대로 만듬
	public myImage[] imgBigCharCard = new myImage[2]; 	// 내 차례때 비춰지는 캐릭터 카드 2장 
	public myImage		imgCardPattern;
	public myImage		imgBigCardPattern;
	public myImage		imgCardBack;
	public myImage		imgCardMark;
	public myImage		imgCardShape;
	
	
	/**
	 * Sets the open count to 3, which the counts of the default cells rest on, then gives every card
	 * back 0 and the default cell layout and selects card 0.
	 */
	public void Initialize()
	{
		SetCharCardOpen( 3 );
		
		for( int i = 0 ; i < 5 ; i++ )
		{
			SetSelectCardBack( i , (byte)0 );
			
			ClbUtil.PackCipherShortArrayMemset( Applet.cipherKey , cardCharMark[i] , 0 , 0 , 
					cardCharMark[i].length );
			
			ClbUtil.PackCipherArrayMemset( Applet.cipherKey , cardPatternMark[i] , 0 , 0 ,
					cardPatternMark[i].length );
			
			ClbUtil.PackCipherArrayMemset( Applet.cipherKey , cardMarkCnt[i] , 0 , 0 ,
					cardMarkCnt[i].length );
			
			ClbUtil.PackCipherArrayMemset( Applet.cipherKey , cardPatternCnt[i] , 0 , 0 ,
					cardPatternCnt[i].length );
			
			// Default layout per row: column 0 gets 0, column 1 gets 1, column 2 gets 2, column 3
			// gets 0, so cells 4..7 become 0, 1, 2, 0.
			SetCardCharMark( i , 1 , (short)1 );
			SetCardCharMark( i , 5 , (short)1 );
			SetCardCharMark( i , 9 , (short)1 );
			SetCardCharMark( i , 13 , (short)1 );
			
			SetCardCharMark( i , 2 , (short)2 );
			SetCardCharMark( i , 6 , (short)2 );
			SetCardCharMark( i , 10 , (short)2 );
			SetCardCharMark( i , 14 , (short)2 );
			
			// With open count 3 this leaves each card with character counts 8, 4, 4 for indices 0,
			// 1, 2 and a pattern count of 16 for pattern 0.
			Reset_CardMarkPattern( i );
		}
		
		SetCurSelectCard( (byte)0 ); // 0번째 것
	}
	
	
	/**
	 * Allocates the five backs, and per card 16 cells, 16 patterns, 198 character counts and 7
	 * pattern counts. Every other method indexes these arrays, so this must run first, followed by
	 * Initialize or LoadData to fill them.
	 */
	public void Init(){
		selectCardBack 	= new byte[5];
		cardCharMark 	= new short[5][];
		cardPatternMark = new byte[5][];	// 16개
		cardMarkCnt 	= new byte[5][];
		cardPatternCnt 	= new byte[5][];
		
		for(int cardIdx = 0; cardIdx < 5; cardIdx++){
			cardCharMark[cardIdx] = new short[16];
			cardPatternMark[cardIdx] = new byte[16];
			cardMarkCnt[cardIdx] = new byte[198];
			cardPatternCnt[cardIdx] = new byte[7];
		}
	}
	/**
	 * Writes the open count, then for each of the 5 cards the back array followed by that card's
	 * cells, patterns, character counts and pattern counts, then the selected card, all in packed
	 * form. LoadData must read the same order and lengths. Always returns 1.
	 */
	public int SaveData(){
		ClbRms.writeInt( charCardOpen );
		
		for( int i = 0 ; i < 5 ; i++ ){
			ClbRms.writeByteArray( selectCardBack , 0 , selectCardBack.length );
			ClbRms.writeShortArray( cardCharMark[i] , 0 , cardCharMark[i].length );
			ClbRms.writeByteArray( cardPatternMark[i] , 0 , cardPatternMark[i].length );			
			ClbRms.writeByteArray( cardMarkCnt[i] , 0 , cardMarkCnt[i].length );			
			ClbRms.writeByteArray( cardPatternCnt[i] , 0 , cardPatternCnt[i].length );			
		}
		
		ClbRms.writeByte( curSelectCard );
		
		return 1;
	}

	/**
	 * Reads back the record SaveData writes, in the same order, into the arrays Init allocated;
	 * the values stay packed until a getter unpacks them. Always returns 1.
	 */
	public int LoadData(){
		charCardOpen = ClbRms.readInt();
		
		for( int i = 0 ; i < 5 ; i++ ){
			ClbRms.readByteArray( selectCardBack , 0 , selectCardBack.length );						
			ClbRms.readShortArray( cardCharMark[i] , 0 , cardCharMark[i].length );
			ClbRms.readByteArray( cardPatternMark[i] , 0 , 	cardPatternMark[i].length );
			ClbRms.readByteArray( cardMarkCnt[i] , 0 , cardMarkCnt[i].length );
			ClbRms.readByteArray( cardPatternCnt[i] , 0 , 	cardPatternCnt[i].length );
		}
		
		curSelectCard = ClbRms.readByte();

		return 1;
	}

	/**
	 * Loads the card images once; while imgCard is non-null the call does nothing, so FreeResource
	 * must run before a reload.
	 */
	public void LoadResource(){
		if(imgCard == null)
		{
			// The flag is set only around imgCard and cleared straight after, so the other images
			// load with it off.
			ClbLoader.bImmutableImage = true;
			imgCard			= ClbLoader.CreateImage( 800 );
			ClbLoader.bImmutableImage = false;
			
			imgCardPattern	= ClbLoader.CreateImage( 600 , 255 , 0 );
									
			imgBigCardPattern	= ClbLoader.CreateImage( 400 , 255 , 0 );			
			
			imgCardBack		= ClbLoader.CreateImage( 816 , 255 , 0 );
			
			imgCardMark		= ClbLoader.CreateImage( 808 , 65535 , 0 );
			
			imgCardShape	= ClbLoader.CreateImage( 818 , 255 , 0 );
		

			ClbUtil.SystemGC();
		}
	}
	
	/**
	 * Nulling each field after freeing it, imgCard above all, is what lets LoadResource load
	 * again.
	 */
	public void FreeResource(){
		cons.SAFE_DELETE_IMAGE( imgCard );
		imgCard = null;

		cons.SAFE_DELETE_IMAGE( imgCardPattern );
		imgCardPattern = null;
		
		cons.SAFE_DELETE_IMAGE( imgBigCardPattern );
		imgBigCardPattern = null;
		cons.SAFE_DELETE_IMAGE( imgCardBack );
		imgCardBack = null;
		
		cons.SAFE_DELETE_IMAGE( imgCardMark );
		imgCardMark = null;
		
		cons.SAFE_DELETE_IMAGE( imgCardShape );
		imgCardShape = null;
		
		ClbUtil.SystemGC();
	}	
	
	/**
	 * Saves through Applet.SaveFile(15, 0, 0), redraws the selected card and marks applyCharCard
	 * as applied. Unlike DrawCardChar_LoadFree it does not load the character images, so
	 * imgCharCard must already hold them.
	 */
	public boolean ChangeCardChar(){
		Applet.SaveFile( 15, 0, 0 );
		
		DrawCardChar();
		
		applyCharCard = 0;	// 적용완료
		
		return true;
	}
	
	/**
	 * Returns false without loading when slot 0 is already filled. The bound is inclusive: with
	 * open count 3 it loads resources 601..604 into slots 0..3.
	 */
	public boolean LoadCardCharImageAll(){
		if( imgCharCard[0] != null ){
			return false;
		}
		
		int openCardChar = GetCharCardOpen();
		
		for( int i = 0 ; i <= openCardChar ; i++ ){
			imgCharCard[i] = ClbLoader.CreateImage( 601 + i); // 601 START
		}
		
		ClbUtil.SystemGC();
		
		return true;
	}

	/**
	 * Frees slots 0..open count using the count at call time, so it matches the load only if the
	 * count has not changed in between.
	 */
	public boolean FreeCardCharImageAll(){
		int openCardChar = GetCharCardOpen();
		
		for( int i = 0 ; i <= openCardChar ; i++ ){
			cons.SAFE_DELETE_IMAGE( imgCharCard[i] );
			imgCharCard[i] = null;
		}
		
		ClbUtil.SystemGC();
		
		return true;
	}

	/**
	 * Frees the current pair, then loads consecutive resources 401 + position + i. Example:
	 * position 5 and loadCnt 3 is clamped to 2 and loads 406 and 407; a loadCnt of 0 or less loads
	 * nothing and is returned unchanged.
	 */
	public int LoadBigCharCard_Continue( int position , int loadCnt ){
		if( loadCnt > 2 ){ // 최대까지만 지정
			loadCnt = 2;
		}
		
		FreeBigCharCard();
		
		for( int i = 0 ; i < loadCnt ; i++ ){
			imgBigCharCard[i] = ClbLoader.CreateImage( 401 + i + position );
		}
		
		return loadCnt;
	}
	
	/**
	 * Picks up to two distinct cells of the selected card at random and loads the big image of
	 * each cell's character, resource 401 + character index. A loadCnt of 0 or less returns 0
	 * before the current pair is freed. Two cells may carry the same character, so both slots can
	 * show one image.
	 */
	public int LoadBigCharCard_Random( int loadCnt ){
		short		cardCharIdx;
		
		
		  if( loadCnt <= 0 ){ 
			  return 0; 
			  }
		 
		if ( loadCnt > 2) loadCnt = 2;
		
		FreeBigCharCard();
		
		int[] ranArr = new int[2];
		boolean bSame;
		
		// -1 marks an unused entry so it never equals a cell index.
		ClbUtil.memset( ranArr , -1 , 0 , 2 );
		
		// 서로 다른 칸을 골라 큰 카드 이미지를 불러온다
		for( int i = 0 ; i < loadCnt ; ){
			int ranInt = ClbUtil.Rand( 16 );
			bSame = false;
			
			for( int j = 0 ; j < i ; j++ ){
				if( ranArr[j] == ranInt ){
					bSame = true;
					break;
				}
			}
			
			if( bSame == true ){
				continue;
			}
			
			cardCharIdx = GetCardCharMark( GetCurSelectCard() , ranInt );
			imgBigCharCard[i] = ClbLoader.CreateImage( cardCharIdx + 401 );
			ranArr[i] = ranInt;
			i++;
		}
		
		return loadCnt;
	}
	
	/**
	 * Clears both big-image slots whatever the last load filled; always returns true.
	 */
	public boolean FreeBigCharCard(){
		for( int i = 0 ; i < 2 ; i++ ){
			cons.SAFE_DELETE_IMAGE( imgBigCharCard[i] );
			imgBigCharCard[i] = null;
		}
		
		return true;
	}
	
	/**
	 * Copies the caller's arrays into the selected card. If any array is null or too short, it
	 * returns false and changes nothing. Out-of-range entries are skipped, so their current values
	 * stay. Characters must be 0..open count, patterns 0..6, counts 0..16.
	 */
	public boolean Copy_Receive( short[] paramCardMark ,
			 byte[] paramPatternMark , 
			 byte[] paramMarkCnt , 
			 byte[] paramPatternCnt )
	{
		int		i;
		
		byte	curSel = GetCurSelectCard();
		
		int curCharCard = GetCharCardOpen(); 
		
		// The lengths compared are the selected card's (16, 16, 198, 7); longer arrays pass and
		// only their leading entries are read.
		if (
					paramCardMark == null || 
					paramPatternMark == null ||
					paramMarkCnt == null || 
					paramPatternCnt == null ||
					//----------------------------------------
					paramCardMark.length < cardCharMark[curSel].length ||
					paramPatternMark.length < cardPatternMark[curSel].length ||
					paramMarkCnt.length < cardMarkCnt[curSel].length ||
					paramPatternCnt.length < cardPatternCnt[curSel].length
				)
		{
			return false;
		}
		
		for( i = 0 ; i < cardCharMark[curSel].length ; i++ )
		{
			// take only openned card
			if ( paramCardMark[i] < 0 || paramCardMark[i] > curCharCard )
			{	// card charac mark
				continue;
			}
			
			SetCardCharMark( curSel , i , paramCardMark[i] );
		}
		
		for( i = 0 ; i < cardPatternMark[curSel].length ; i++ )
		{
			if ( paramPatternMark[i] < 0 || paramPatternMark[i] >= 7 )
			{	// card pattern mark
				continue;
			}
						
			SetCardPatternMark( curSel , i , paramPatternMark[i] );
		}
		
		// Counts are stored as given, not rebuilt from the cells, so counts that disagree with the
		// received cells are kept as they are.
		for( i = 0 ; i < cardMarkCnt[curSel].length ; i++ )
		{
			if ( paramMarkCnt[i] < 0 || paramMarkCnt[i] > 16 )
			{	// 16ea
				continue;
			}
						
			SetCardMarkCnt( curSel , i , paramMarkCnt[i] );
		}
		
		for( i = 0 ; i < cardPatternCnt[curSel].length ; i++ )
		{
			if ( paramPatternCnt[i] < 0 || paramPatternCnt[i] > 16 )
			{	// 16ea
				continue;
			}
						
			SetCardPatternCnt( curSel , i , paramPatternCnt[i] );
		}
		
		return true;
	}
	
	/**
	 * Copies the selected card into the caller's arrays, the reverse of Copy_Receive, with the
	 * same null and length checks returning false before anything is written. Entries out of range
	 * are skipped, leaving the caller's value at that index.
	 */
	public boolean Copy_Send( short[] paramCardMark ,
				byte[] paramPatternMark , 
				byte[] paramMarkCnt , 
				byte[] paramPatternCnt )
	{
		int		i;
		
		byte	curSel = GetCurSelectCard();
		int curCharCard = GetCharCardOpen(); 

		if (
					paramCardMark == null || 
					paramPatternMark == null ||
					paramMarkCnt == null || 
					paramPatternCnt == null ||
					//----------------------------------------
					paramCardMark.length < cardCharMark[curSel].length ||
					paramPatternMark.length < cardPatternMark[curSel].length ||
					paramMarkCnt.length < cardMarkCnt[curSel].length ||
					paramPatternCnt.length < cardPatternCnt[curSel].length
				)
		{
			return false;
		}
		
		for( i = 0 ; i < cardCharMark[curSel].length ; i++ )
		{
			// GetCardCharMark already clamps to 0..197, so only the upper test against the open
			// count can skip a cell here.
			if ( GetCardCharMark( curSel , i ) < 0 || GetCardCharMark( curSel , i ) > curCharCard )
			{
				continue;
			}
			
			paramCardMark[i] = GetCardCharMark( curSel , i );
		}
		
		for( i = 0 ; i < cardPatternMark[curSel].length ; i++ )
		{
			if ( GetCardPatternMark( curSel , i ) < 0 || GetCardPatternMark( curSel , i ) >= 7 )
			{
				continue;
			}
						
			paramPatternMark[i] = GetCardPatternMark( curSel , i );
		}
		
		for( i = 0 ; i < cardMarkCnt[curSel].length ; i++ )
		{
			if ( GetCardMarkCnt( curSel , i ) < 0 || GetCardMarkCnt( curSel , i ) > 16 )
			{	// 16ea
				continue;
			}
						
			paramMarkCnt[i] = GetCardMarkCnt( curSel , i );
		}
		
		
		for( i = 0 ; i < cardPatternCnt[curSel].length ; i++ )
		{
			if ( GetCardPatternCnt( curSel , i ) < 0 || GetCardPatternCnt( curSel , i ) > 16 )
			{	// 16ea
				continue;
			}
						
			paramPatternCnt[i] = GetCardPatternCnt( curSel , i );
		}
		
		return true;
	}

	/**
	 * Rewrites one card to the default layout, with all cells and patterns 0 except characters 1
	 * and 2 in columns 1 and 2, then rebuilds its counts; an index outside 0..4 is ignored.
	 */
	public void Reset_CardMarkPattern( int cardIdx )
	{
		if(cardIdx < 0 || cardIdx >= 5)
			return;
		
		ClbUtil.PackCipherShortArrayMemset( Applet.cipherKey , cardCharMark[cardIdx] , 0 , 0 , 
				cardCharMark[cardIdx].length );
		
		ClbUtil.PackCipherArrayMemset( Applet.cipherKey , cardPatternMark[cardIdx] , 0 , 0 ,
				cardPatternMark[cardIdx].length );
		
		ClbUtil.PackCipherArrayMemset( Applet.cipherKey , cardMarkCnt[cardIdx] , 0 , 0 ,
				cardMarkCnt[cardIdx].length );
		
		ClbUtil.PackCipherArrayMemset( Applet.cipherKey , cardPatternCnt[cardIdx] , 0 , 0 ,
				cardPatternCnt[cardIdx].length );
		
		SetCardCharMark( cardIdx , 1 , (short)1 );
		SetCardCharMark( cardIdx , 5 , (short)1 );
		SetCardCharMark( cardIdx , 9 , (short)1 );
		SetCardCharMark( cardIdx , 13 , (short)1 );
		
		SetCardCharMark( cardIdx , 2 , (short)2 );
		SetCardCharMark( cardIdx , 6 , (short)2 );
		SetCardCharMark( cardIdx , 10 , (short)2 );
		SetCardCharMark( cardIdx , 14 , (short)2 );
		
		// Counts depend on the open count now: with open count 1 the cells holding 2 are not
		// counted, giving 8, 4 and 0 for characters 0, 1 and 2.
		Calc_CardMarkPattern( cardIdx );
	}
	
	/**
	 * Builds the default layout into the caller's arrays instead of a stored card, then counts it;
	 * stored cards are untouched and the selected card only sets the minimum lengths.
	 */
	public boolean Reset_CardMarkPattern( short[] paramCardMark ,
									 byte[] paramPatternMark , 
									 byte[] paramMarkCnt , 
									 byte[] paramPatternCnt )
	{
		byte	curSel = GetCurSelectCard();
		
		if (
					paramCardMark == null || 
					paramPatternMark == null ||
					paramMarkCnt == null || 
					paramPatternCnt == null ||
					//----------------------------------------
					paramCardMark.length < cardCharMark[curSel].length ||
					paramPatternMark.length < cardPatternMark[curSel].length ||
					paramMarkCnt.length < cardMarkCnt[curSel].length ||
					paramPatternCnt.length < cardPatternCnt[curSel].length
				)
		{
			return false;
		}
		
		ClbUtil.memset( paramCardMark , 0 , 0 , paramCardMark.length );
		ClbUtil.memset( paramPatternMark , 0 , 0 , paramPatternMark.length );
		ClbUtil.memset( paramMarkCnt , 0 , 0 , paramMarkCnt.length );
		ClbUtil.memset( paramPatternCnt , 0 , 0 , paramPatternCnt.length );
		
		paramCardMark[1] = 1;
		paramCardMark[2] = 2;
		paramCardMark[5] = 1;
		paramCardMark[6] = 2;
		paramCardMark[9] = 1;
		paramCardMark[10] = 2;
		paramCardMark[13] = 1;
		paramCardMark[14] = 2;
		
		// 		새롭게 계산한다
		return Calc_CardMarkPattern( paramCardMark , paramPatternMark , paramMarkCnt , paramPatternCnt );
	}
	
	/**
	 * Rebuilds one card's counts from its 16 cells; an index outside 0..4 returns false. A card in
	 * the default layout with all patterns 0 and open count 3 ends with counts 8, 4, 4 and pattern
	 * count 16.
	 */
	public boolean Calc_CardMarkPattern( int cardIdx ){
		if(cardIdx < 0 || cardIdx >= 5)
			return false;
		
		int curCharCard = GetCharCardOpen(); 
		
		// Cleared first because AddCardMarkCnt and AddCardPatternCnt add to what is stored.
		ClbUtil.PackCipherArrayMemset( Applet.cipherKey , cardMarkCnt[cardIdx] , 0 , 0 , 
				cardMarkCnt[cardIdx].length );
		
		ClbUtil.PackCipherArrayMemset( Applet.cipherKey , cardPatternCnt[cardIdx] , 0 , 0 , 
				cardPatternCnt[cardIdx].length );
		
		for( int i = 0 ; i < 16 ; i++ ){
			short cardMark = GetCardCharMark( cardIdx , i );
			
			if ( cardMark < 0 || cardMark > curCharCard ){
				continue;
			}
			
			AddCardMarkCnt( cardIdx , cardMark , (byte)1 );
		}
		
		// GetCardPatternMark clamps to 0..15, so cells holding 7..15 reach this check and are left
		// out.
		for( int i = 0 ; i < 16 ; i++ ){
			byte patternMark = GetCardPatternMark( cardIdx , i );
			
			if ( patternMark < 0 ||
					patternMark >= 7
				)
			{
				continue;
			}
						
			AddCardPatternCnt( cardIdx , patternMark , (byte)1 );
		}
		
		return true;
	}
	
	
	/**
	 * card mark count, pattern count 를 다시 계산한다       
	 * @param paramCardMark					card mark
	 * @param paramPatternMark				pattern
	 * @param paramMarkCnt					card mark count
	 * @param paramPatternCnt				pattern count
	 */
	public boolean Calc_CardMarkPattern( short[] paramCardMark ,
										 byte[] paramPatternMark , 
										 byte[] paramMarkCnt , 
										 byte[] paramPatternCnt ){
		
		int curCharCard = GetCharCardOpen();
		
		int curSel = GetCurSelectCard();
		
		if(
				paramCardMark == null || 
				paramPatternMark == null ||
				paramMarkCnt == null || 
				paramPatternCnt == null ||
				//----------------------------------------
				paramCardMark.length < cardCharMark[curSel].length ||
				paramPatternMark.length < cardPatternMark[curSel].length ||
				paramMarkCnt.length < cardMarkCnt[curSel].length ||
				paramPatternCnt.length < cardPatternCnt[curSel].length
			)
		{
			return false;
		}
		
		// Only the count arrays are cleared; cells and patterns are read as given and are not
		// clamped.
		ClbUtil.memset( paramMarkCnt , 0 , 0 , paramMarkCnt.length );
		ClbUtil.memset( paramPatternCnt , 0 , 0 , paramPatternCnt.length );
		
		for( int i = 0 ; i < 16 ; i++ ){
			if ((paramCardMark[i]  < 0) || (paramCardMark[i]  > curCharCard) ){
				continue;
			}
			
			// The index stays in bounds: the value is 0..open count, at most 197, and the array is
			// at least 198 long.
			paramMarkCnt[paramCardMark[i]]++;
		}
		
		for( int i = 0 ; i < 16 ; i++ ){
			if( paramPatternMark[i] < 0 || paramPatternMark[i] >= 7 ){
				continue;
			}
						
			paramPatternCnt[paramPatternMark[i]]++;
		}
		
		return true;
	}
	
	/**
	 * If slot 0 was already loaded the load is skipped, yet the images are still freed afterwards.
	 */
	public boolean DrawCardChar_LoadFree(){
		LoadCardCharImageAll();
		
		DrawCardChar();	
		
		FreeCardCharImageAll();
		
		return true;
	}
	
	
	
	/**
	 * Points Graph.gg at a new Canvas on the first bitmap of imgCard and draws the 16 cells and
	 * the back. Returns false only when that bitmap is null; an exception while drawing is caught
	 * and true is still returned.
	 */
	private boolean DrawCardChar(){
		// 이미지 핸들 & block 번호 지정
		Bitmap scr	= ( (ImgData) imgCard ).imgs[ 0 ];
		
		if( scr == null ){
			return false;
		}
		
		try{
			int i, x, y;
			
			Graph.gg = new Canvas( scr );
			
			int selectCard = GetCurSelectCard();
			
			short patternMark;
			short cardMark;
			
			for( i = 0 ; i < 16 ; i++ ){
				patternMark 	= GetCardPatternMark( selectCard , i );
				cardMark 		= GetCardCharMark( selectCard , i );
				
				if( patternMark < 0 ||
					patternMark >= 7 ){
					patternMark = 0;
				}
				
				if( cardMark < 0 ||
					cardMark >= 198 ){
					cardMark = (short)(i%3);
				}
				
				// Column-3 cells go down the left edge at x 0, the others in a block from x 980,
				// each cell 98 wide and 138 high. Cell 7 goes to (0, 138), cell 6 to (1176, 138).
				if( i%4 == 3 ){
					y			= i / 4 * 138;
					
					Graph.DrawImage( imgCardPattern , 0 , 	y , 0 , 
								patternMark , 0 , 0 , 0 , 0 , null );
					
					// Here characters 0..2 show the row's shape frame instead of a character
					// image; cell 11 with character 0 draws shape frame 2.
					if (cardMark < 3){
						Graph.DrawImage( imgCardShape , 0 , 	y , 0 , 
								i / 4 , 0 , 0 , 0 , 0 , null );
					}
					else{
						Graph.DrawImage( imgCharCard[cardMark] , 0 , 	 y , 0 , 
								0 , 0 , 0 , 0 , 0 , null );
					}
					
					
					// The mark frame is the cell number, so each cell has its own overlay.
					Graph.DrawImage( imgCardMark , 0 , y , 0 , 
									 i , 0 , 0 , 0 , 0 , null );
				}
				else{
	
					x			= ( i % 4 ) * 98 + 980;
					y			= ( i / 4 ) * 138;
					
					Graph.DrawImage( imgCardPattern , x , 	y , 0 , 
								patternMark , 0 , 0 , 0 , 0 , null );
					
					// Other columns always draw imgCharCard[cardMark], so every character used,
					// 0..2 included, needs its slot loaded.
					Graph.DrawImage( imgCharCard[cardMark] , x , y , 0 , 
									0 , 0 , 0 , 0 , 0 , null );
					
					Graph.DrawImage( imgCardMark , x , y , 0 , 
									i , 0 , 0 , 0 , 0 , null );				
				}
			}
			
			// The back goes at (98, 552), column 1 of a fifth row below the grid.
			int nBackIndex = GetSelectCardBack( selectCard );
			
			x			= 1 * 98;
			y			= 4 * 138;
			Graph.DrawImage( imgCardBack , x , 	y , 0 , 
					nBackIndex , 0 , 0 , 0 , 0 , null );
			
			// draw
			Graph.EndDrawImgBuffer();
		}catch( Exception e ){
			e.toString();
		}
		return true;
	}
	
	/**
	 * Clamps into 0..197, the length of imgCharCard and cardMarkCnt, so callers can index with the
	 * result; cardIdx and charIdx are not checked.
	 */
	public short GetCardCharMark( int cardIdx , int charIdx ){
		short charMark = ClbUtil.GetUnpackCipherByShortArrayIndex( Applet.cipherKey , cardCharMark[cardIdx] , charIdx );
		
		if ( charMark < 0 )
			return 0;
		
		else if ( charMark >= 198 ){
			return (short) 197;
		}
		
		return charMark;
	}

	public void SetCardCharMark( int cardIdx , int charIdx , short char_idx ){
		// modify card char mark
		ClbUtil.SetPackCipherByShortArrayIndex( Applet.cipherKey , cardCharMark[cardIdx] , charIdx , char_idx );
	}
	
	/**
	 * Adds to the clamped current value and stores the sum unclamped, so stored 197 plus 5 stores
	 * 202, which reads back as 197.
	 */
	public void AddCardCharMark( int cardIdx , int charIdx , short char_idx ){
		SetCardCharMark( cardIdx, charIdx , (short)( GetCardCharMark( cardIdx, charIdx ) + char_idx ) );
	}
	
	/**
	 * Clamps to 0..15, wider than the 7 patterns, so callers still test for 7 and above.
	 */
	public byte GetCardPatternMark( int cardIdx , int patternIdx ){
		byte patternMark = ClbUtil.GetUnpackCipherByArrayIndex( Applet.cipherKey , cardPatternMark[cardIdx] , patternIdx );
		
		if ( patternMark < 0 ){
			return 0;
		}else if ( patternMark >= 16 ){
			return 15;
		}
				
		return patternMark;
	}
	
	public void SetCardPatternMark( int cardIdx , int patternIdx , byte patternValue ){
		ClbUtil.SetPackCipherByArrayIndex( Applet.cipherKey , cardPatternMark[cardIdx] , patternIdx , patternValue );
	}
	
	public void AddCardPatternMark( int cardIdx , int patternIdx , byte patternValue ){
		SetCardPatternMark( cardIdx , patternIdx,  (byte)( GetCardPatternMark( cardIdx , patternIdx ) + patternValue) );
	}
	
	/**
	 * Unlike the mark getters, no clamping is applied.
	 */
	public byte GetCardMarkCnt( int cardIdx , int markIdx ){
		return ClbUtil.GetUnpackCipherByArrayIndex( Applet.cipherKey , cardMarkCnt[cardIdx] , markIdx );
	}
	
	public void SetCardMarkCnt( int cardIdx , int markIdx , byte markCnt ){
		ClbUtil.SetPackCipherByArrayIndex( Applet.cipherKey , cardMarkCnt[cardIdx] , markIdx , markCnt );
	}

	/**
	 * The byte cast wraps: a count of 127 plus 1 is stored as -128, which Copy_Send then skips as
	 * below 0.
	 */
	public void AddCardMarkCnt( int cardIdx , int markIdx , byte markCnt ){
		SetCardMarkCnt( cardIdx , markIdx , (byte)(GetCardMarkCnt( cardIdx , markIdx ) + markCnt) );
	}
	
	public byte GetCardPatternCnt( int cardIdx , int patternIdx ){
		return ClbUtil.GetUnpackCipherByArrayIndex( Applet.cipherKey , cardPatternCnt[cardIdx] , patternIdx );
	}
	
	public void SetCardPatternCnt( int cardIdx , int patternIdx , byte patternCnt )
	{
		ClbUtil.SetPackCipherByArrayIndex( Applet.cipherKey , cardPatternCnt[cardIdx] , patternIdx , patternCnt );
	}
	
	public void AddCardPatternCnt( int cardIdx , int patternIdx , byte patternCnt )
	{
		SetCardPatternCnt( cardIdx , patternIdx , (byte)(GetCardPatternCnt( cardIdx , patternIdx ) + patternCnt ) );
	}
	
	/**
	 * Anything outside 0..4 reads as card 0, so a bad stored value selects the first card.
	 */
	public byte GetCurSelectCard()
	{	
		byte result = ClbUtil.GetUnpackValueCipher( Applet.cipherKey , curSelectCard );
		
		if ( result < 0 || result >= 5 )
			return 0;
		
		return result;
	}

	public void SetCurSelectCard( byte cardIdx )
	{
		curSelectCard = ClbUtil.PackValueCipher( Applet.cipherKey , cardIdx );
	}

	/**
	 * Backs outside 0..6 read as 0.
	 */
	public byte GetSelectCardBack( int cardIdx )
	{	
	
		byte result = ClbUtil.GetUnpackCipherByArrayIndex( Applet.cipherKey , selectCardBack , cardIdx );
			
		if ( result < 0 || result >= 7 )
			return 0;
	
		return result;
	}

	public void SetSelectCardBack( int cardIdx , byte backIdx )
	{
		ClbUtil.SetPackCipherByArrayIndex( Applet.cipherKey , selectCardBack , cardIdx , backIdx );		
	}
	
	/**
	 * Caps the count at 197, the last slot of imgCharCard. It is not clamped below, so a negative
	 * count makes every character check fail and the load loops run zero times.
	 */
	public int GetCharCardOpen(){
		int curCharCard = ClbUtil.GetUnpackValueCipher( Applet.cipherKey , charCardOpen );
		
		if( curCharCard >= 198 ){
			return 197;
		}
				
		return curCharCard;
	}
	
	/**
	 * The count is inclusive wherever it is used: count n means characters 0..n.
	 */
	public void SetCharCardOpen( int iCard ){
		charCardOpen = ClbUtil.PackValueCipher(Applet.cipherKey, iCard );
	}
}
