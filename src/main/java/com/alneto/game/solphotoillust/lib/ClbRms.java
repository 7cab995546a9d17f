package com.alneto.game.solphotoillust.lib;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Record store: one file per record name in dir. Writes are buffered and land in a temp file that
 * replaces the record only when CloseWrite succeeds, so a failed save leaves the old record.
 * Reads past the end give 0 and leave arrays unchanged.
 */
public class ClbRms {
	/** Folder of the records; set at start (the app's files dir). */
	public static File dir;

	private static String                writeName;
	private static ByteArrayOutputStream writeBuf;
	private static DataOutputStream      out;
	private static ByteBuffer            in;

	public static boolean OpenWrite(String name) {
		writeName = name;
		writeBuf  = new ByteArrayOutputStream();
		out       = new DataOutputStream(writeBuf);
		return true;
	}
	/** Stores the record; false (old record kept) when it cannot be written. */
	public static boolean CloseWrite() {
		if(out == null) return false;
		byte[] data = writeBuf.toByteArray();
		out = null;
		writeBuf = null;
		File tmp = new File(dir, writeName + ".tmp");
		try(FileOutputStream f = new FileOutputStream(tmp)) {
			f.write(data);
			f.getFD().sync();
		} catch(IOException e) {
			tmp.delete();
			return false;
		}
		return tmp.renameTo(new File(dir, writeName));
	}
	/** False when the record does not exist or cannot be read. */
	public static boolean OpenRead(String name) {
		in = null;
		File f = new File(dir, name);
		if(!f.isFile()) return false;
		byte[] data = new byte[(int)f.length()];
		try(FileInputStream s = new FileInputStream(f)) {
			int n = 0;
			while(n < data.length) {
				int r = s.read(data, n, data.length - n);
				if(r < 0) break;
				n += r;
			}
			in = ByteBuffer.wrap(data, 0, n);
		} catch(IOException e) {
			return false;
		}
		return true;
	}
	public static void CloseRead() {
		in = null;
	}

	public static void writeInt(int v) {
		try { if(out != null) out.writeInt(v); } catch(IOException e) { }
	}
	public static void writeByte(byte v) {
		try { if(out != null) out.writeByte(v); } catch(IOException e) { }
	}
	public static void writeByteArray(byte[] a, int off, int len) {
		try { if(out != null) out.write(a, off, len); } catch(IOException e) { }
	}
	public static void writeShortArray(short[] a, int off, int len) {
		try { if(out != null) for(int i = off; i < off + len; i++) out.writeShort(a[i]); } catch(IOException e) { }
	}

	/** True when n more bytes are left; else the rest is skipped, so later reads give 0 too. */
	private static boolean Has(int n) {
		if(in == null) return false;
		if(in.remaining() >= n) return true;
		in.position(in.limit());
		return false;
	}
	public static int readInt() {
		return Has(4) ? in.getInt() : 0;
	}
	public static byte readByte() {
		return Has(1) ? in.get() : 0;
	}
	public static void readByteArray(byte[] a, int off, int len) {
		if(Has(len)) in.get(a, off, len);
	}
	public static void readShortArray(short[] a, int off, int len) {
		if(!Has(len * 2)) return;
		for(int i = off; i < off + len; i++) a[i] = in.getShort();
	}
}
