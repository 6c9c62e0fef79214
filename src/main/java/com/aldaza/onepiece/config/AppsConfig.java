/*
 * Holds the player's profile as public static fields that other classes read directly, such as
 * gamepoint and rmb in the info widget. Constructing it with an Activity opens the private
 * preferences file, registers itself for change callbacks and loads the fields. After that, a
 * preference change reloads all the fields unless the changed key equals the current GUID value.
 * VIPTIME() turns vipTime and Endviptime into a display string. Until an instance is built, the
 * statics keep Java defaults of 0 and null.
 */
package com.aldaza.onepiece.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppsConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

	
	
	/**
	 * Kept so the change callback reloads from the same file it was registered on.
	 */
	private final SharedPreferences prefs;

	/** 日志TAG */
	private static final String TAG = "InfiniteOnePieceOnLine";
	public static int mainDialog;
	/** 用户id **/
	public static int userid;
	/** 用户 */
	public static String appid;
	/** 用户 */
	public static String GUID;
	/** 职业 */
	public static int type;
	/** 等级 */
	public static int LEVEL;
	/** 用户名 */
	public static String Name;
	/** HP */
	public static int hp;
	/** MP */
	public static int mp;
	/** 升级所需经验 */
	public static long NextExp;
	/** 经验 */
	public static long curexp;
	/** 体力 */
	public static int MaxHp;
	/** 魔法 */
	public static int MaxMp;

	/** 贝利 */
	public static int gamepoint;
	/** 金币 */
	public static int rmb;
	/** 饥饿度 */
	public static int hungry;
	/** 剩余属性点 */
	public static int left;
	/** vip结束时间 */
	public static long Endviptime;
	/** vip类型 */
	public static int vipTime;

	/** Max_magic_attack */
	public static int Max_magic_attack;
	/** Max_magic_defense */
	public static int Max_magic_defense;
	/** Max_physics_attack */
	public static int Max_physics_attack;
	/** Max_physics_defense */
	public static int Max_physics_defense;
	/** Min_magic_attack */
	public static int Min_magic_attack;
	/** Min_magic_defense */
	public static int Min_magic_defense;
	/** Min_physics_attack */
	public static int Min_physics_attack;
	/** Min_physics_defense */
	public static int Min_physics_defense;

	public AppsConfig(Activity prefsSet) {
		prefs = prefsSet.getSharedPreferences("byonepiece", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		loadPrefs(prefs);
	}

	/***
	 * vip到期时间，格式yyyy-MM-dd，没有vip时返回“无”
	 */
	public static String VIPTIME() {
		// Returns 无 when Endviptime is -1, or when vipTime is outside 1 to 4. Otherwise it formats
		// Endviptime as milliseconds in the default time zone, for example vipTime 3 gives a
		// yyyy-MM-dd date string.
		String tip = "无";
		// 如果Endviptime为-1，则显示无
		if (AppsConfig.Endviptime != -1) {
			double d = 1;
			// 给出不同类型的vip所享有的收益是什么
			if (AppsConfig.vipTime == 1 || AppsConfig.vipTime == 2) {// 初级Vip
				d = 1.1;
			} else
			// 高级vip
			if (AppsConfig.vipTime == 3 || AppsConfig.vipTime == 4) {
				d = 1.2;
			}
			// 把有效期格式化
			if (d == 1.0 || AppsConfig.vipTime == 0) {
				tip = "无";
			} else {
				Date date = new Date(AppsConfig.Endviptime);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				tip = sdf.format(date);
			}
		}

		return tip;
	}

	/***
	 * 加载prefs,存入到static中
	 */
	private void loadPrefs(SharedPreferences prefs) {
		// Missing keys fall back to null for strings and 0 for numbers.
		appid = prefs.getString("appid", null);
		GUID = prefs.getString("GUID", null);
		type = prefs.getInt("TYPE", 0);
		LEVEL = prefs.getInt("LEVEL", 0);
		Name = prefs.getString("NAME", null);
		hp = prefs.getInt("HP", 0);
		mp = prefs.getInt("MP", 0);
		MaxHp = prefs.getInt("MaxHp", 0);
		MaxMp = prefs.getInt("MaxMp", 0);
		gamepoint = prefs.getInt("Gamepoint", 0);
		rmb = prefs.getInt("Rmb", 0);
		curexp = prefs.getLong("Curexp", 0);
		NextExp = prefs.getLong("Exp", 0);
		
		Max_magic_attack = prefs.getInt("Max_magic_attack", 0);
		Max_magic_defense = prefs.getInt("Max_magic_defense", 0);
		Max_physics_attack = prefs.getInt("Max_physics_attack", 0);
		Max_physics_defense = prefs.getInt("Max_physics_defense", 0);
		Min_magic_attack = prefs.getInt("Min_magic_attack", 0);
		Min_magic_defense = prefs.getInt("Min_magic_defense", 0);
		Min_physics_attack = prefs.getInt("Min_physics_attack", 0);
		Min_physics_defense = prefs.getInt("Min_physics_defense", 0);
		// Read with getInt, so the stored value must be an int; it is widened into the long field.
		Endviptime = prefs.getInt("Endviptime", 0);
		vipTime = prefs.getInt("vipTime", 0);
		// userid mirrors GUID parsed as a number. When GUID is null or not numeric, the exception
		// is swallowed and userid keeps its previous value.
		try {
			userid = Integer.parseInt(GUID);
		} catch (Exception e) {
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Log.i(TAG, "onSharedPreferenceChanged(): " + key);
		// Any changed key reloads every field, except the player's map position, which Home_UI
		// keeps under the GUID's value: the session keys are never written, so a reload clears it.
		if (!key.equals(GUID)) {
			loadPrefs(prefs);
		}

	}
}
