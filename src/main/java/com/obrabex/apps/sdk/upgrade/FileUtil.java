package com.obrabex.apps.sdk.upgrade;

import java.io.File;

public class FileUtil {
	/**
	 * Deletes a file, or a directory with everything below it.
	 */
	public static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}
	
	public static boolean makeDirs(File dir) {
		return dir.isDirectory() || dir.mkdirs();
	}
}
