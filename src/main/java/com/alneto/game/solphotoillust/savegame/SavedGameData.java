/*
 * Snapshots the game's global state held on Applet into eleven named lists of numbers, wraps them
 * in a versioned JSON envelope, keeps that text in the private SharedPreferences file "SavedGame",
 * and later applies such a snapshot back to the game. Saving runs SetSavedataByGamedata to fill
 * the shared savedata map, then toString (through SaveSharedPreference) to serialize it. Loading
 * runs loadFromJson to refill the map, then ApplyGameBySavedata to push each list into the game
 * objects and rewrite the game's files. Each section is a flat list read by position only, so the
 * append order when saving and the read order when applying must match entry for entry.
 */
package com.alneto.game.solphotoillust.savegame;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.R;
import com.alneto.game.solphotoillust.data.CardChar_Illust;
import com.alneto.game.solphotoillust.data.PlayData;
import com.alneto.game.solphotoillust.data.ThemaManager_Illust;
import com.alneto.game.solphotoillust.data.ThemaManager_Photo;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.ClbSound;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedGameData {
  /**
   * Keys of the savedata map, placed so that each SAVE_IDX_ constant indexes its own name, e.g.
   * SAVE_IDX_ADS (6) gives "ads". Renaming a key means saves written under the old name are
   * skipped on apply, because a missing key is passed over.
   */
  public static String[] SAVE_IDX_NAME = { "option", "gamedata", "cipher", "sdata", "works", "enter", "ads", "thema_photo", "thema_illust", "card_photo",
      "card_illust" };

  final public static int SAVE_IDX_OPTION          = 0;
  final public static int SAVE_IDX_GAMEDATA        = 1;
  final public static int SAVE_IDX_CIPHER          = 2;
  final public static int SAVE_IDX_SDATA           = 3;
  final public static int SAVE_IDX_WORKS           = 4;
  final public static int SAVE_IDX_ENTERBONUS      = 5;
  final public static int SAVE_IDX_ADS             = 6;
  final public static int SAVE_IDX_THEMA_PHOTO     = 7;
  final public static int SAVE_IDX_THEMA_ILLUST    = 8;
  final public static int SAVE_IDX_CARD_PHOTO      = 9;
  final public static int SAVE_IDX_CARD_ILLUST     = 10;
  /**
   * Number of sections the apply loop walks (indices 0 to 10); it has to equal the length of
   * SAVE_IDX_NAME, or the loop either skips sections or indexes past the array.
   */
  final public static int SAVE_IDX_MAXNUM          = 11;

  /**
   * Written as the envelope's "version" and compared by exact string on load; any other value
   * makes loadFromJson throw.
   */
  private static final String SERIAL_VERSION = "1.0";
  private static final String TAG            = "SavedGame";

  /**
   * Section name to list of numbers, shared by every method here: filled by SetSavedataByGamedata
   * or loadFromJson, read by toString and ApplyGameBySavedata. After a Jackson parse, JSON
   * integers in int range come back as Integer, which the (List<Integer>) casts in the apply step
   * rely on.
   */
  Map<String, Object> savedata               = new HashMap<>();

  public SavedGameData() {
  }

  /**
   * A missing key yields "", which loadFromJson treats as no save, leaving the map empty.
   */
  public SavedGameData(SharedPreferences sharedPref, String sharedKey) {
    loadFromJson(sharedPref.getString(sharedKey, ""));
  }

  public SavedGameData(String szSaveData) {
    if (szSaveData == null)
      return;
    loadFromJson(szSaveData);
  }

  /**
   * Decodes with the platform default charset, the same one toBytes encodes with, so a round trip
   * through bytes gives back the same text.
   */
  public SavedGameData(byte[] btSaveData) {
    if (btSaveData == null)
      return;
    loadFromJson(new String(btSaveData));
  }

  /**
   * Clears the map first, so every failure leaves it empty rather than holding an older save. The
   * text is parsed twice: the outer envelope with JSONObject, then its "data" field, which
   * toString stores as a JSON string rather than an object, with Jackson into the map. An outer
   * syntax error or a missing "version" or "data" key is a JSONException that is only logged; a
   * Jackson parse failure or a version other than "1.0" reaches the general catch and leaves as a
   * RuntimeException.
   */
  public void loadFromJson(String jsonData) {
    zero();
    // Null, empty or whitespace-only text means no save: the map stays empty and isZero returns
    // true.
    if (jsonData == null || jsonData.trim().equals("")) {
      return;
    }
    try {
      JSONObject json = new JSONObject(jsonData);

      String version = json.getString("version");
      if (version.equals(SERIAL_VERSION)) {
        savedata = new ObjectMapper().readValue(json.getString("data"), new TypeReference<Map<String, Object>>() {
        });
      }
      else {
        throw new RuntimeException("Unexpected loot format " + version);
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
      Log.e(TAG, "Save data has a syntax error: " + jsonData, e);
      savedata.clear();
    }
    catch (Exception e) {
      e.printStackTrace();
      // The version-mismatch exception thrown above lands here too, so callers see it wrapped in
      // this RuntimeException together with the whole input text.
      throw new RuntimeException("Save data has an invalid number in it: " + jsonData, e);
    }
  }

  @Override
  public String toString() {
    try {
      JSONObject obj = new JSONObject();
      ObjectMapper objMap = new ObjectMapper();

      obj.put("version", SERIAL_VERSION);

      SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      obj.put("time", sdf.format(new Date(System.currentTimeMillis())));

      // The description comes from the global Applet.savedGame instance rather than this object,
      // so that instance must exist whenever any save is serialized.
      obj.put("scription", Applet.savedGame.CurSavedGameDescription());

      String savedataJsonData = objMap.writeValueAsString(savedata);
      obj.put("data", savedataJsonData);
      return obj.toString();

    }
    catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException("Error converting save data to JSON.", e);
    }
  }

  /**
   * Default-charset bytes of the full envelope, the counterpart of the byte[] constructor.
   */
  public byte[] toBytes() {
    return toString().getBytes();
  }

  /**
   * Returns false and changes nothing when the map is empty. Otherwise each present section is
   * decoded by position into the game objects, and an absent one is skipped so that part of the
   * game keeps its current state. Every section has its own try, so a short or malformed list
   * stops only that section, with the values already set staying applied. Afterwards every game
   * file is rewritten, a toast is shown and true is returned.
   */
  public boolean ApplyGameBySavedata() {
    if (isZero())
      return false;

    for (int idx = 0; idx < SAVE_IDX_MAXNUM; idx++) {
      Object objData = savedata.get(SAVE_IDX_NAME[idx]);
      if (objData == null)
        continue;

      switch (idx) {
        case SAVE_IDX_OPTION: {
          try {
            // Layout: [sound volume, BGM volume, vibration, refresh index]. An empty list is
            // skipped; a list of one to three entries sets the leading values and then throws into
            // the catch.
            List<Integer> intData = (List<Integer>) objData;
            if (intData == null || intData.size() <= 0)
              break;
            Applet.soundVolume = intData.get(0);
            Applet.bgmVolume = intData.get(1);
            ClbSound.setVibration(intData.get(2));
            Applet.refreshIndex = intData.get(3);
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;
        case SAVE_IDX_GAMEDATA: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            for (int sIdx = 0; sIdx < intData.size(); sIdx++) {
              // Each Integer is unboxed and then narrowed; values saved from a byte array lie in
              // -128..127, so the cast gives back the same byte. The list length decides how many
              // bytes are written, and a list longer than gameData throws into the catch after
              // filling the array.
              Applet.gameData[sIdx] = (byte) (int) intData.get(sIdx);
            }
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;
        case SAVE_IDX_CIPHER: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            for (int sIdx = 0; sIdx < intData.size(); sIdx++) {
              // Same byte-by-byte restore as gamedata, into Applet.cData.
              Applet.cData[sIdx] = (byte) (int) intData.get(sIdx);
            }
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;
        case SAVE_IDX_SDATA: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            // Layout: diamonds, coins, item-use count, then PLAY_ITEM_CNT play-item counts, then
            // left/right and sceneChar, so the list holds 5 + PLAY_ITEM_CNT entries; iIdx starts
            // at 3 after the three fixed values.
            Applet.sdata.SetDiaCnt(intData.get(0));
            Applet.sdata.SetCoinCnt(intData.get(1));
            Applet.sdata.SetGameItemUseCnt(intData.get(2));
            int iIdx = 3;
            for (int sIdx = 0; sIdx < PlayData.PLAY_ITEM_CNT; sIdx++) {
              Applet.sdata.SetPlayItemCnt(sIdx, (short) (int) intData.get(iIdx++));
            }
            Applet.sdata.SetLeftRight((byte) (int) intData.get(iIdx++));
            Applet.sdata.sceneChar = (byte) (int) intData.get(iIdx);
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;

        case SAVE_IDX_WORKS: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            for (int sIdx = 0; sIdx < intData.size(); sIdx++) {
              // The list length sets how many worksStep bytes are restored, as in the gamedata
              // case.
              Applet.works.worksStep[sIdx] = (byte) (int) intData.get(sIdx);
            }
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;

        case SAVE_IDX_ENTERBONUS: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            int iIdx = 0;
            // Layout: last month, last day, days, total days, in the order SetSavedataByGamedata
            // appends them.
            Applet.enterBonus.SetLastMonth((byte) (int) intData.get(iIdx++));
            Applet.enterBonus.SetLastDay((byte) (int) intData.get(iIdx++));
            Applet.enterBonus.SetDays((short) (int) intData.get(iIdx++));
            Applet.enterBonus.SetTotalDays(intData.get(iIdx));
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;
        case SAVE_IDX_ADS: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            int iIdx = 0;
            // Layout: total video rewards, then the day's video rewards.
            Applet.netManager.adControl.adGame.SetVideoRewardTotalCnt(intData.get(iIdx++));
            Applet.netManager.adControl.adGame.SetVideoDayRewardCnt(intData.get(iIdx));
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;
        case SAVE_IDX_THEMA_PHOTO: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            int iIdx = 0;
            // The first entry is the theme count, then per theme: 100 data bytes, 2500 star
            // counts, 2500 scores, 2500 play times, 2500 clicks, 500 char-bonus flags and the
            // current stage, i.e. 10601 entries; two themes need 1 + 2 × 10601 = 21203 entries.
            // The count comes from the save, so one larger than the themas array throws into the
            // catch after the earlier themes are set.
            int totalThemaNum = intData.get(iIdx++);
            for (int themaIdx = 0; themaIdx < totalThemaNum; themaIdx++) {
              for (int sIdx = 0; sIdx < 100; sIdx++) {
                Applet.themaManager.thema_photo.themas[themaIdx].data[sIdx] = (byte) (int) intData.get(iIdx++);
              }
              for (int sIdx = 0; sIdx < 2500; sIdx++) {
                Applet.themaManager.thema_photo.themas[themaIdx].SetStarCnt(sIdx, (byte) (int) intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < 2500; sIdx++) {
                Applet.themaManager.thema_photo.themas[themaIdx].SetScore(sIdx, intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < 2500; sIdx++) {
                Applet.themaManager.thema_photo.themas[themaIdx].SetPlayTime(sIdx, intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < 2500; sIdx++) {
                Applet.themaManager.thema_photo.themas[themaIdx].SetPlayClick(sIdx, (short) (int) intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < 500; sIdx++) {
                Applet.themaManager.thema_photo.themas[themaIdx].SetCheckCharBonus(sIdx, (byte) (int) intData.get(iIdx++));
              }
              Applet.themaManager.thema_photo.themas[themaIdx].SetCurStage(intData.get(iIdx++));
            }
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;
        case SAVE_IDX_THEMA_ILLUST: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            int iIdx = 0;
            // Same idea as the photo themes but with STAGE_MAX stages, no char-bonus block, and a
            // stage-bonus step before the current stage: 102 + 4 × STAGE_MAX entries per theme
            // after the leading count.
            int totalThemaNum = intData.get(iIdx++);
            for (int themaIdx = 0; themaIdx < totalThemaNum; themaIdx++) {
              for (int sIdx = 0; sIdx < 100; sIdx++) {
                Applet.themaManager.thema_illust.themas[themaIdx].data[sIdx] = (byte) (int) intData.get(iIdx++);
              }
              for (int sIdx = 0; sIdx < ThemaManager_Illust.STAGE_MAX; sIdx++) {
                Applet.themaManager.thema_illust.themas[themaIdx].SetStarCnt(sIdx, (byte) (int) intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < ThemaManager_Illust.STAGE_MAX; sIdx++) {
                Applet.themaManager.thema_illust.themas[themaIdx].SetScore(sIdx, intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < ThemaManager_Illust.STAGE_MAX; sIdx++) {
                Applet.themaManager.thema_illust.themas[themaIdx].SetPlayTime(sIdx, intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < ThemaManager_Illust.STAGE_MAX; sIdx++) {
                Applet.themaManager.thema_illust.themas[themaIdx].SetPlayClick(sIdx, (short) (int) intData.get(iIdx++));
              }
              Applet.themaManager.thema_illust.themas[themaIdx].SetStageBonusStep((byte) (int) intData.get(iIdx++));
              Applet.themaManager.thema_illust.themas[themaIdx].SetCurStage(intData.get(iIdx++));
            }
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;

        case SAVE_IDX_CARD_PHOTO: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            int iIdx = 0;
            // Layout: the open-card value, then per card (5 of them) 1 back, 16 char marks, 16
            // pattern marks, 198 mark counts and 7 pattern counts, i.e. 238 entries, then the
            // selected card: 1 + 5 × 238 + 1 = 1192 entries.
            Applet.cardChar_photo.SetCharCardOpen(intData.get(iIdx++));
            for (int cardIdx = 0; cardIdx < 5; cardIdx++) {
              Applet.cardChar_photo.SetSelectCardBack(cardIdx, (byte) (int) intData.get(iIdx++));
              for (int sIdx = 0; sIdx < 16; sIdx++) {
                Applet.cardChar_photo.SetCardCharMark(cardIdx, sIdx, (short) (int) intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < 16; sIdx++) {
                Applet.cardChar_photo.SetCardPatternMark(cardIdx, sIdx, (byte) (int) intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < 198; sIdx++) {
                Applet.cardChar_photo.SetCardMarkCnt(cardIdx, sIdx, (byte) (int) intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < 7; sIdx++) {
                Applet.cardChar_photo.SetCardPatternCnt(cardIdx, sIdx, (byte) (int) intData.get(iIdx++));
              }
            }
            Applet.cardChar_photo.SetCurSelectCard((byte) (int) intData.get(iIdx));
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;

        case SAVE_IDX_CARD_ILLUST: {
          try {
            List<Integer> intData = (List<Integer>) objData;
            int iIdx = 0;
            // Unlike the photo cards there is no leading open-card value: per card 40 + MARK_CNT
            // entries (1 + 16 + 16 + MARK_CNT + 7), then the selected card last.
            for (int cardIdx = 0; cardIdx < 5; cardIdx++) {
              Applet.cardChar_illust.SetSelectCardBack(cardIdx, (byte) (int) intData.get(iIdx++));
              for (int sIdx = 0; sIdx < 16; sIdx++) {
                Applet.cardChar_illust.SetCardCharMark(cardIdx, sIdx, (short) (int) intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < 16; sIdx++) {
                Applet.cardChar_illust.SetCardPatternMark(cardIdx, sIdx, (byte) (int) intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < CardChar_Illust.MARK_CNT; sIdx++) {
                Applet.cardChar_illust.SetCardMarkCnt(cardIdx, sIdx, (byte) (int) intData.get(iIdx++));
              }
              for (int sIdx = 0; sIdx < 7; sIdx++) {
                Applet.cardChar_illust.SetCardPatternCnt(cardIdx, sIdx, (byte) (int) intData.get(iIdx++));
              }
            }
            Applet.cardChar_illust.SetCurSelectCard((byte) (int) intData.get(iIdx));
          }
          catch (Exception e) {
            e.toString();
          }
        }
          break;
        default:
          break;
      }
    }

    // 파일 쓰기
    Applet.SaveFile(0, 0, 0);
    // File ids 0 to 16 are written with 5 after 7; ids 13 and 14 take a theme index as second
    // argument, one call per theme. These writes run no matter which sections were present or
    // failed, so they persist whatever state the game holds at this point.
    Applet.SaveFile(1, 0, 0);
    Applet.SaveFile(2, 0, 0);
    Applet.SaveFile(3, 0, 0);
    Applet.SaveFile(4, 0, 0);
    Applet.SaveFile(6, 0, 0);
    Applet.SaveFile(7, 0, 0);
    Applet.SaveFile(5, 0, 0);
    Applet.SaveFile(8, 0, 0);

    Applet.SaveFile(9, 0, 0);
    Applet.SaveFile(10, 0, 0);

    Applet.SaveFile(11, 0, 0);
    Applet.SaveFile(12, 0, 0);
    // One file per photo theme, the index passed as the second argument; likewise for the illust
    // themes below.
    for (int idx = 0; idx < ThemaManager_Photo.THEMA_CNT; idx++) {
      Applet.SaveFile(13, idx, 0);
    }
    for (int idx = 0; idx < ThemaManager_Illust.THEMA_CNT; idx++) {
      Applet.SaveFile(14, idx, 0);
    }
    Applet.SaveFile(15, 0, 0);

    Applet.SaveFile(16, 0, 0);

    Applet.mainApp.DrawToast(LanguageGlobal.STR_SRC_SAVE_GAME[LanguageGlobal.STR_SG_LOAD_FINISH]);
    return true;
  }

  /**
   * Clears the map, then builds each section by appending to one reusable list and storing a clone
   * of it under the section's name. The clone is required: the same list is cleared and refilled
   * for the next section, so without it every key would end up sharing one list holding only the
   * illust card data. Entries are boxed Byte, Short or Integer as the getters and casts produce
   * them; Jackson writes them all as JSON numbers, which is why loading sees Integers. Always
   * returns true.
   */
  public boolean SetSavedataByGamedata() {
    zero();

    List intData = new ArrayList<>();
    intData.clear();
    intData.add(Applet.soundVolume);
    intData.add(Applet.bgmVolume);
    intData.add(ClbSound.getVibration());
    intData.add(Applet.refreshIndex);
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_OPTION], ((ArrayList) intData).clone());

    intData.clear();
    // A null or empty gameData adds nothing, so the key is stored with an empty list, which the
    // apply step reads as zero bytes.
    PutArrayInList(intData, Applet.gameData);
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_GAMEDATA], ((ArrayList) intData).clone());

    intData.clear();
    PutArrayInList(intData, Applet.cData);
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_CIPHER], ((ArrayList) intData).clone());

    intData.clear();
    intData.add(Applet.sdata.GetDiaCnt());
    intData.add(Applet.sdata.GetCoinCnt());
    intData.add(Applet.sdata.GetGameItemUseCnt());
    for (int idx = 0; idx < PlayData.PLAY_ITEM_CNT; idx++) {
      intData.add(Applet.sdata.GetPlayItemCnt(idx));
    }
    intData.add(Applet.sdata.GetLeftRight());
    intData.add(Applet.sdata.sceneChar);
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_SDATA], ((ArrayList) intData).clone());

    intData.clear();
    PutArrayInList(intData, Applet.works.worksStep);
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_WORKS], ((ArrayList) intData).clone());

    intData.clear();
    intData.add(Applet.enterBonus.GetLastMonth());
    intData.add(Applet.enterBonus.GetLastDay());
    intData.add(Applet.enterBonus.GetDays());
    intData.add(Applet.enterBonus.GetTotalDays());
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_ENTERBONUS], ((ArrayList) intData).clone());

    intData.clear();
    intData.add(Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt());
    intData.add(Applet.netManager.adControl.adGame.GetVideoDayRewardCnt());
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_ADS], ((ArrayList) intData).clone());

    intData.clear();
    // The count goes first so the apply step knows how many theme blocks follow; each block below
    // must match the read order in the THEMA_PHOTO case item for item.
    intData.add((byte) ThemaManager_Photo.THEMA_CNT);
    for (int idx = 0; idx < ThemaManager_Photo.THEMA_CNT; idx++) {
      // Appends at most 100 bytes, fewer if data is shorter; the apply step always reads exactly
      // 100, so data needs at least 100 entries for the following blocks to line up.
      PutArrayInList(intData, Applet.themaManager.thema_photo.themas[idx].data, 100);

      for (int sIdx = 0; sIdx < 2500; sIdx++) {
        intData.add(Applet.themaManager.thema_photo.themas[idx].GetStarCnt(sIdx));
      }
      for (int sIdx = 0; sIdx < 2500; sIdx++) {
        intData.add(Applet.themaManager.thema_photo.themas[idx].GetScore(sIdx));
      }
      for (int sIdx = 0; sIdx < 2500; sIdx++) {
        intData.add(Applet.themaManager.thema_photo.themas[idx].GetPlayTime(sIdx));
      }
      for (int sIdx = 0; sIdx < 2500; sIdx++) {
        intData.add(Applet.themaManager.thema_photo.themas[idx].GetPlayClick(sIdx));
      }
      for (int sIdx = 0; sIdx < 500; sIdx++) {
        intData.add(Applet.themaManager.thema_photo.themas[idx].GetCheckCharBonus(sIdx));
      }
      intData.add(Applet.themaManager.thema_photo.themas[idx].GetCurStage());
    }
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_THEMA_PHOTO], ((ArrayList) intData).clone());

    intData.clear();
    // Same count-first layout as the photo themes; the block must match the read order in the
    // THEMA_ILLUST case.
    intData.add((byte) ThemaManager_Illust.THEMA_CNT);
    for (int idx = 0; idx < ThemaManager_Illust.THEMA_CNT; idx++) {
      PutArrayInList(intData, Applet.themaManager.thema_illust.themas[idx].data, 100);

      for (int sIdx = 0; sIdx < ThemaManager_Illust.STAGE_MAX; sIdx++) {
        intData.add(Applet.themaManager.thema_illust.themas[idx].GetStarCnt(sIdx));
      }
      for (int sIdx = 0; sIdx < ThemaManager_Illust.STAGE_MAX; sIdx++) {
        intData.add(Applet.themaManager.thema_illust.themas[idx].GetScore(sIdx));
      }
      for (int sIdx = 0; sIdx < ThemaManager_Illust.STAGE_MAX; sIdx++) {
        intData.add(Applet.themaManager.thema_illust.themas[idx].GetPlayTime(sIdx));
      }
      for (int sIdx = 0; sIdx < ThemaManager_Illust.STAGE_MAX; sIdx++) {
        intData.add(Applet.themaManager.thema_illust.themas[idx].GetPlayClick(sIdx));
      }
      intData.add(Applet.themaManager.thema_illust.themas[idx].GetStageBonusStep());
      intData.add(Applet.themaManager.thema_illust.themas[idx].GetCurStage());
    }
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_THEMA_ILLUST], ((ArrayList) intData).clone());

    intData.clear();
    // Written first because the apply step reads it before the per-card blocks; the illust cards
    // below have no such value.
    intData.add(Applet.cardChar_photo.GetCharCardOpen());
    for (int cardIdx = 0; cardIdx < 5; cardIdx++) {
      intData.add(Applet.cardChar_photo.GetSelectCardBack(cardIdx));
      for (int sIdx = 0; sIdx < 16; sIdx++) {
        intData.add(Applet.cardChar_photo.GetCardCharMark(cardIdx, sIdx));
      }
      for (int sIdx = 0; sIdx < 16; sIdx++) {
        intData.add(Applet.cardChar_photo.GetCardPatternMark(cardIdx, sIdx));
      }
      for (int sIdx = 0; sIdx < 198; sIdx++) {
        intData.add(Applet.cardChar_photo.GetCardMarkCnt(cardIdx, sIdx));
      }
      for (int sIdx = 0; sIdx < 7; sIdx++) {
        intData.add(Applet.cardChar_photo.GetCardPatternCnt(cardIdx, sIdx));
      }
    }
    intData.add(Applet.cardChar_photo.GetCurSelectCard());
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_CARD_PHOTO], ((ArrayList) intData).clone());

    intData.clear();
    for (int cardIdx = 0; cardIdx < 5; cardIdx++) {
      intData.add(Applet.cardChar_illust.GetSelectCardBack(cardIdx));
      for (int sIdx = 0; sIdx < 16; sIdx++) {
        intData.add(Applet.cardChar_illust.GetCardCharMark(cardIdx, sIdx));
      }
      for (int sIdx = 0; sIdx < 16; sIdx++) {
        intData.add(Applet.cardChar_illust.GetCardPatternMark(cardIdx, sIdx));
      }
      for (int sIdx = 0; sIdx < CardChar_Illust.MARK_CNT; sIdx++) {
        intData.add(Applet.cardChar_illust.GetCardMarkCnt(cardIdx, sIdx));
      }
      for (int sIdx = 0; sIdx < 7; sIdx++) {
        intData.add(Applet.cardChar_illust.GetCardPatternCnt(cardIdx, sIdx));
      }
    }
    intData.add(Applet.cardChar_illust.GetCurSelectCard());
    savedata.put(SAVE_IDX_NAME[SAVE_IDX_CARD_ILLUST], ((ArrayList) intData).clone());

    return true;
  }

  /**
   * Empties the map; an empty map is what isZero reports and what ApplyGameBySavedata refuses to
   * apply.
   */
  public void zero() {
    savedata.clear();
  }

  public boolean isZero() {
    if (savedata.keySet().size() == 0)
      return true;
    else
      return false;
  }

  public void PutArrayInList(List valueList, byte[] byteArray) {
    if (valueList == null || byteArray == null || byteArray.length == 0)
      return;

    PutArrayInList(valueList, byteArray, byteArray.length);
  }

  public void PutArrayInList(List valueList, short[] shtArray) {
    if (valueList == null || shtArray == null || shtArray.length == 0)
      return;

    PutArrayInList(valueList, shtArray, shtArray.length);
  }

  public void PutArrayInList(List valueList, int[] intArray) {
    if (valueList == null || intArray == null || intArray.length == 0)
      return;

    PutArrayInList(valueList, intArray, intArray.length);
  }

  /**
   * Appends the elements as boxed values after anything already in the list. A null list or a null
   * or empty array appends nothing, and length is capped at the array size, so length 100 on a
   * 60-entry array adds 60 and a length of zero or less adds none. The three shorter overloads
   * pass the full array length.
   */
  public void PutArrayInList(List valueList, byte[] byteArray, int length) {
    if (valueList == null || byteArray == null || byteArray.length == 0)
      return;
    int len = length;
    if (len > byteArray.length)
      len = byteArray.length;

    for (int idx = 0; idx < len; idx++) {
      valueList.add(byteArray[idx]);
    }
  }

  public void PutArrayInList(List valueList, short[] shtArray, int length) {
    if (valueList == null || shtArray == null || shtArray.length == 0)
      return;
    int len = length;
    if (len > shtArray.length)
      len = shtArray.length;

    for (int idx = 0; idx < len; idx++) {
      valueList.add(shtArray[idx]);
    }
  }

  public void PutArrayInList(List valueList, int[] intArray, int length) {
    if (valueList == null || intArray == null || intArray.length == 0)
      return;
    int len = length;
    if (len > intArray.length)
      len = intArray.length;

    for (int idx = 0; idx < len; idx++) {
      valueList.add(intArray[idx]);
    }
  }

  /**
   * Both the preferences file and the key inside it are named "SavedGame"; every default overload
   * below uses the same pair.
   */
  public boolean SaveSharedPreference() {
    SharedPreferences sharedPref = Applet.mainApp.getSharedPreferences("SavedGame", Context.MODE_PRIVATE);
    return SaveSharedPreference(sharedPref, "SavedGame");
  }

  public boolean SaveSharedPreference(SharedPreferences sharedPref, String stringKey) {
    if (sharedPref == null)
      return false;
    // A map with fewer than two sections is refused before anything is written; one built by
    // SetSavedataByGamedata always has eleven, while an empty map returns false here.
    if (savedata == null || savedata.size() < 2)
      return false;

    SharedPreferences.Editor edit = sharedPref.edit();

    // toString stamps the current time and progress description into the stored text on each save.
    edit.putString(stringKey, toString());
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // the toast can appear before the file is written.
    edit.apply();

    Applet.mainApp.DrawToast(LanguageGlobal.STR_SRC_SAVE_GAME[LanguageGlobal.STR_SG_SAVE_FINISH_SHARED]);
    return true;
  }

  public String LoadSharedPreference() {
    SharedPreferences sharedPref = Applet.mainApp.getSharedPreferences("SavedGame", Context.MODE_PRIVATE);
    return LoadSharedPreference(sharedPref, "SavedGame");
  }

  /**
   * Null preferences or a missing key both give "", which loadFromJson treats as no save.
   */
  public String LoadSharedPreference(SharedPreferences sharedPref, String stringKey) {
    if (sharedPref == null)
      return ("");
    return sharedPref.getString(stringKey, "");
  }

  public boolean DeleteSharedPreference() {
    SharedPreferences sharedPref = Applet.mainApp.getSharedPreferences("SavedGame", Context.MODE_PRIVATE);
    return DeleteSharedPreference(sharedPref, "SavedGame");
  }

  public boolean DeleteSharedPreference(SharedPreferences sharedPref, String stringKey) {
    if (sharedPref == null)
      return false;
    SharedPreferences.Editor edit = sharedPref.edit();

    edit.remove(stringKey);
    // commit() writes synchronously, unlike the apply() used when saving.
    edit.commit();

    return true;
  }

  public boolean IsSharedPreference() {
    SharedPreferences sharedPref = Applet.mainApp.getSharedPreferences("SavedGame", Context.MODE_PRIVATE);
    return IsSharedPreference(sharedPref, "SavedGame");
  }

  /**
   * Counts a save as present when the stored text has at least two characters; the text is not
   * parsed, so a malformed save still reports true.
   */
  public boolean IsSharedPreference(SharedPreferences sharedPref, String stringKey) {
    if (sharedPref == null)
      return false;
    String szGameDataString = sharedPref.getString(stringKey, "");
    if (szGameDataString == null || szGameDataString.length() < 2)
      return false;
    return true;
  }

  /**
   * Parses only the outer envelope and returns its "time" field; "" when nothing is stored, the
   * text is not valid JSON or the field is missing.
   */
  public String GetSavedTimeByShared() {
    String szSavedGameString = LoadSharedPreference();
    if (szSavedGameString == null || szSavedGameString.length() < 2)
      return "";
    try {
      JSONObject json = new JSONObject(szSavedGameString);
      return (json.getString("time"));
    }
    catch (JSONException | NumberFormatException e) {
      return "";
    }
  }

  /**
   * Same lookup as GetSavedTimeByShared, for the "scription" field that toString fills from
   * CurSavedGameDescription.
   */
  public String GetSavedScriptionByShared() {
    String szSavedGameString = LoadSharedPreference();
    if (szSavedGameString == null || szSavedGameString.length() < 2)
      return "";
    try {
      JSONObject json = new JSONObject(szSavedGameString);
      return (json.getString("scription"));
    }
    catch (JSONException | NumberFormatException e) {
      return "";
    }
  }

  /**
   * The progress the save holds, shown when saving and stored as its "scription": the photo and
   * the illust stages cleared, formatted by the save-game text GAME_SAVE_CONTENT.
   */
  public String CurSavedGameDescription() {
    return String.format(LanguageGlobal.STR_SRC_SAVE_GAME[LanguageGlobal.STR_SG_GAME_SAVE_CONTENT],
        Applet.themaManager.thema_photo.GetStageClearCntAll(), Applet.themaManager.thema_illust.GetStageClearCntAll());
  }

  /** Saves the whole game on the device. */
  public boolean SaveSavedGameAll() {
    // Building the map first is required: SaveSharedPreference refuses a map with fewer than two
    // sections, and a freshly built one holds all eleven.
    SetSavedataByGamedata();
    return SaveSharedPreference();
  }

  /** Applies the game saved on the device; false when none is saved. */
  public boolean LoadSavedGameByPreference() {
    // With nothing stored the text is "", the map ends up empty and ApplyGameBySavedata returns
    // false; a malformed envelope also gives false, while a version mismatch throws out of this
    // method.
    loadFromJson(LoadSharedPreference());
    if (!ApplyGameBySavedata())
      return false;
    // What the start applies after loading: the volumes to the sound, the cards to their sheets.
    Applet.ApplyVolumes();
    Applet.cardChar_photo.LoadResource();
    Applet.cardChar_photo.DrawCardChar_LoadFree();
    Applet.cardChar_illust.LoadResource();
    Applet.cardChar_illust.DrawCardChar_LoadFree();
    return true;
  }

  /**
   * The cloud save needs a signed-in player; the sign-in stand-in never signs in, so the player
   * is told to sign in and nothing is loaded.
   */
  public void LoadSavedGameByCloud() {
    if (!Applet.mainApp.IsSignedIn()) {
      Applet.mainApp.DrawToast(Applet.mainApp.getString(R.string.please_sign_in));
    }
  }
}
