/*
 * Reads a named asset in 512-byte chunks, XORs every byte with a fixed key to recover its text,
 * and returns it as a UTF-8 string, or null if opening or reading fails.
 */
package com.ralrenix.mergepay;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
	private static String TAG = "FileUtils";
	public static synchronized String readAssetsFileDecrypt(Context context,
			String filename) {
		String out = null;

		InputStream is = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			is = context.getAssets().open(filename);
			int len = -1;

			byte[] buf = new byte[512];

			// Each chunk is XORed in full but only the first len bytes are written, so a short
			// final read still gives the right length; XOR with the same key both encodes and
			// decodes.
			while ((len = is.read(buf)) != -1) {
				byte[] deByte = decrypt(buf);
				baos.write(deByte, 0, len);
			}

			out = new String(baos.toByteArray(), "utf-8");
			UIHelper.printLog("e",TAG + "readAssetsFileDecrypt", out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return out;
	}

	/**
	 * Works in place: the caller's array is changed and the same array is returned.
	 */
	public static byte[] decrypt(byte[] b) {
		for (int i = 0; i < b.length; i++) {
			b[i] ^= 23;
		}
		return b;
	}
}
