/*
 * Keeps a fixed-capacity registry of scene events in parallel static arrays that share one index:
 * speech scripts, animation containers and simple speech bubbles. AddLoad builds the object from a
 * file id, and AddObj takes an object that is already built; both append at eventCnt + 1.
 * KeyControl, Update and Paint then walk the entries and choose what to do from event_kind. When
 * an animation finishes or a speech's Run returns a negative value, DeleteIndex frees it and
 * shifts the later entries down, so those loops step idx back to revisit the slot. Call init
 * before the first add, because a static int starts at 0, not at the empty marker -1.
 */
package com.alneto.game.solphotoillust.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.lib.AniContainer;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.KeyAniManager;

public class SceneEventManage {
	public static final int REG_EVT_KIND_SPEECH = 0;
	public static final int REG_EVT_KIND_ANI = 1;
	public static final int REG_EVT_KIND_SIMPLE_SPEECH = 2;
	
	/**
	 * Capacity shared by the four arrays below; an entry's kind, params and object all sit at the
	 * same index.
	 */
	public static final int REG_EVENT_MAXNUM = 10;

	public static int[] event_kind = new int [REG_EVENT_MAXNUM];
	public static int[] event_param1 = new int [REG_EVENT_MAXNUM];
	public static int[] event_param2 = new int [REG_EVENT_MAXNUM];
	public static Object[] event_obj = new Object [REG_EVENT_MAXNUM];
	/**
	 * Index of the last live entry, not a count: -1 means empty and 0 means one entry.
	 */
	public static int eventCnt;

	/**
	 * Only the index is reset; array contents stay as they are until later adds overwrite them.
	 */
	public static void init() {
		eventCnt = -1;
	}
	/**
	 * Returns 0 and registers nothing when the load fails, otherwise 1; a kind other than speech
	 * or animation also returns 1 but adds no entry.
	 */
	public static int AddLoad(int kind, int fileNameId) {
		if(kind == SceneEventManage.REG_EVT_KIND_SPEECH) {
			SceneSpeech speechObj = new SceneSpeech();
			if(speechObj.LoadBinary(fileNameId) == false) {
				return 0;
			}
			// The pre-increment turns the last index into the new slot (for example -1 becomes 0
			// on the first add), and it runs only after a successful load, so a failed load leaves
			// no empty slot.
			int idx = ++SceneEventManage.eventCnt;
			SceneEventManage.event_kind[idx] = kind;
			SceneEventManage.event_obj[idx] = speechObj;  
		}
		else if (kind == SceneEventManage.REG_EVT_KIND_ANI) {
			AniContainer ani = ClbLoader.CreateAniContainer(fileNameId);
			if(ani == null) return 0;
			int idx = ++SceneEventManage.eventCnt;
			SceneEventManage.event_kind[idx] = kind;
			SceneEventManage.event_obj[idx] = ani;  
		}
		return 1;
	}
	/**
	 * The only shown way to register REG_EVT_KIND_SIMPLE_SPEECH, since AddLoad does not build that
	 * kind.
	 */
	public static void AddObj(int kind, Object obj) {
		int idx = ++SceneEventManage.eventCnt;
		SceneEventManage.event_kind[idx] = kind;
		SceneEventManage.event_obj[idx] = obj;
	}
	
	/**
	 * Returns false only when idx is past the last entry; otherwise it frees the object according
	 * to its kind and closes the gap.
	 */
	public static boolean DeleteIndex(int idx) {
		if(idx > SceneEventManage.eventCnt) return false;

		int kind = SceneEventManage.event_kind[idx];
		if(kind == SceneEventManage.REG_EVT_KIND_ANI) {
			cons.SAFE_DELETE_ANICONTAINER((AniContainer)SceneEventManage.event_obj[idx]);
			SceneEventManage.event_obj[idx] = null;
		}
		else if (kind == SceneEventManage.REG_EVT_KIND_SPEECH) {
			((SceneSpeech)SceneEventManage.event_obj[idx]).Free(true);
			SceneEventManage.event_obj[idx] = null;
		}
		else if (kind == SceneEventManage.REG_EVT_KIND_SIMPLE_SPEECH) {
			((SimpleSpeechObj)SceneEventManage.event_obj[idx]).Free();
			SceneEventManage.event_obj[idx] = null;
		}
		
		// shift the remaining entries down by one
		if(idx < SceneEventManage.eventCnt) {
			// Moves eventCnt - idx elements; for example, with eventCnt 3 and idx 1, entries 2..3
			// move to 1..2.
			System.arraycopy(SceneEventManage.event_kind, idx+1, SceneEventManage.event_kind, idx, SceneEventManage.eventCnt - idx);
			System.arraycopy(SceneEventManage.event_param1, idx+1, SceneEventManage.event_param1, idx, SceneEventManage.eventCnt - idx);
			System.arraycopy(SceneEventManage.event_param2, idx+1, SceneEventManage.event_param2, idx, SceneEventManage.eventCnt - idx);
		
			System.arraycopy(SceneEventManage.event_obj, idx+1, SceneEventManage.event_obj, idx, SceneEventManage.eventCnt - idx);
		}
		// After the shift the last slot holds a duplicate, or the freed slot itself when idx was
		// last, so it is cleared before the index shrinks.
		SceneEventManage.event_obj[SceneEventManage.eventCnt] = null;
		SceneEventManage.eventCnt--;
		 
		
		return true;
	}
	public static void DeleteAll() {
		// Deleting from the end means each call removes the last entry, so no shifting takes
		// place.
		for(int idx=SceneEventManage.eventCnt; idx >=0 ; idx--) {
			SceneEventManage.DeleteIndex(idx);
		}
	}
	
	/**
	 * Animation entries ignore keys, and any kind that is not ANI or SPEECH is cast to
	 * SimpleSpeechObj; the result is always 0.
	 */
	public static int KeyControl(int key) {
		for(int idx=0; idx<=eventCnt;  idx++) {
			if(event_obj[idx] == null) continue;
			if(event_kind[idx] == REG_EVT_KIND_ANI) {
			}
			else if(event_kind[idx] == REG_EVT_KIND_SPEECH) {
				((SceneSpeech)event_obj[idx]).KeyControl(key); 
			}
			else {
				((SimpleSpeechObj)event_obj[idx]).KeyControl(key);
			}
		}
		return 0;
	}

	/**
	 * Advances each entry once per call; the return value is the last live index, so -1 means
	 * every event has ended.
	 */
	public static int Update() {
		for(int idx=0; idx<=eventCnt;  idx++) {
			if(event_obj[idx] == null) continue;
			if(event_kind[idx] == REG_EVT_KIND_ANI) {
				// A positive result from AniContainer.Update ends the animation; decrementing idx
				// makes the loop revisit the slot the next entry was shifted into.
				if(AniContainer.Update((AniContainer)event_obj[idx]) > 0) {
					DeleteIndex(idx);
					idx--;
					continue;
				}
			}
			else if(event_kind[idx] == REG_EVT_KIND_SPEECH) {
				if(((SceneSpeech)event_obj[idx]).Run() < 0) {
					DeleteIndex(idx);
					idx--;
					continue;
				}
			}
			else {
				if(((SimpleSpeechObj)event_obj[idx]).Run() < 0) {
					DeleteIndex(idx);
					idx--;
					continue;
				}
			}
		}
		return SceneEventManage.eventCnt;
	}
	/**
	 * Animations are painted using their own tick with event_param1 and event_param2, and are
	 * removed when the painter returns a positive value.
	 */
	public static void Paint() {
		for(int idx=0; idx<=eventCnt; idx++) {
			if(event_obj[idx] == null) continue;
			if(event_kind[idx] == REG_EVT_KIND_ANI) {
				if(KeyAniManager.Paint_OP_Container_Ani((AniContainer)event_obj[idx], ((AniContainer)event_obj[idx]).tick, event_param1[idx],  event_param2[idx], 0, 100, 100, 0, 0, 0, 0, 0) > 0) { 
					DeleteIndex(idx);
					idx--;
				}
			}
			else if(event_kind[idx] == REG_EVT_KIND_SPEECH) {
				// Each speech entry registers itself with Applet.script just before its own Draw,
				// so the script always sees the speech being drawn.
				Applet.script.SetCurFileSpeechObj((SceneSpeech)event_obj[idx]);
				((SceneSpeech)event_obj[idx]).Draw();
			}
			else {
				((SimpleSpeechObj)event_obj[idx]).Draw();
			}
		}
		return;
	}
}
