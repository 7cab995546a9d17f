package com.alneto.game.solphotoillust.lib;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public class ClbUtil {
	private static final Random random = new Random();

	public static long CurrentTimeMs() {
		return System.currentTimeMillis();
	}
	public static void SystemGC() {
		System.gc();
	}
	/** 0..n-1 (0 when n <= 0). */
	public static int Rand(int n) {
		return n > 0 ? random.nextInt(n) : 0;
	}
	/** lo..hi-1, so Rand_2(1, 7) gives 1..6. */
	public static int Rand_2(int lo, int hi) {
		return lo + Rand(hi - lo);
	}

	public static void memset(int[] a, int v, int start, int count) {
		Arrays.fill(a, start, start + count, v);
	}
	public static void memset(short[] a, int v, int start, int count) {
		Arrays.fill(a, start, start + count, (short)v);
	}
	public static void memset(byte[] a, int v, int start, int count) {
		Arrays.fill(a, start, start + count, (byte)v);
	}

	/**
	 * Hit test of a w-by-h box anchored at (x, y) like TouchButton (0 left/top, 1 centre,
	 * 2 right/bottom).
	 */
	public static boolean CollisionRectPoint(int x, int y, int w, int h, int px, int py, int ancX, int ancY) {
		int left = x - (w * ancX >> 1);
		int top  = y - (h * ancY >> 1);
		return ClbMath.Collision_rect2point(left, top, left + w, top + h, px, py);
	}

	/**
	 * Today on the device calendar. Kind 1 is the date as yyyymmdd (20240131); kind 2 is the
	 * number of days since 1970-01-01 in the local time zone, so consecutive days differ by 1.
	 * Other kinds give 0.
	 */
	public static int GetCurrentDayTime(int kind) {
		Calendar c = Calendar.getInstance();
		if(kind == 1) {
			return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
		}
		if(kind == 2) {
			long local = c.getTimeInMillis() + TimeZone.getDefault().getOffset(c.getTimeInMillis());
			return (int)(local / (24L * 60 * 60 * 1000));
		}
		return 0;
	}

	/** Joins two path parts with one '/'; an empty part gives the other. */
	public static String DirectoryCombine(String dir, String name) {
		if(dir == null || dir.length() == 0) return name;
		if(name == null || name.length() == 0) return dir;
		if(dir.endsWith("/")) dir = dir.substring(0, dir.length() - 1);
		if(name.startsWith("/")) name = name.substring(1);
		return dir + "/" + name;
	}
	/** The asset path ClbLoader opens: '/' separators, no doubled or leading '/'. */
	public static String DirectoryCombine_FullPath(String relPath) {
		String p = relPath.replace('\\', '/');
		while(p.contains("//")) p = p.replace("//", "/");
		return p.startsWith("/") ? p.substring(1) : p;
	}

	// Value packing: values are XORed with a mask folded from the key, so Unpack(Pack(v)) == v
	// and the packed form depends on the key only.
	private static int KeyMask(byte[] key) {
		int k = 0x5A3C96E1;
		if(key != null) for(byte b : key) k = k * 31 + b;
		return k;
	}
	public static int PackValueCipher(byte[] key, int v) {
		return v ^ KeyMask(key);
	}
	public static byte PackValueCipher(byte[] key, byte v) {
		return (byte)(v ^ KeyMask(key));
	}
	public static int GetUnpackValueCipher(byte[] key, int packed) {
		return packed ^ KeyMask(key);
	}
	public static byte GetUnpackValueCipher(byte[] key, byte packed) {
		return (byte)(packed ^ KeyMask(key));
	}
	public static void PackCipherArrayMemset(byte[] key, byte[] arr, int v, int start, int count) {
		memset(arr, PackValueCipher(key, (byte)v), start, count);
	}
	public static void PackCipherShortArrayMemset(byte[] key, short[] arr, int v, int start, int count) {
		memset(arr, (short)(v ^ KeyMask(key)), start, count);
	}
	public static byte GetUnpackCipherByArrayIndex(byte[] key, byte[] arr, int idx) {
		return GetUnpackValueCipher(key, arr[idx]);
	}
	public static void SetPackCipherByArrayIndex(byte[] key, byte[] arr, int idx, byte v) {
		arr[idx] = PackValueCipher(key, v);
	}
	public static short GetUnpackCipherByShortArrayIndex(byte[] key, short[] arr, int idx) {
		return (short)(arr[idx] ^ KeyMask(key));
	}
	public static void SetPackCipherByShortArrayIndex(byte[] key, short[] arr, int idx, short v) {
		arr[idx] = (short)(v ^ KeyMask(key));
	}
}
