/*
 * Loads system.properties from app assets into one static Properties shared by load, store and
 * get. get returns null until a load has succeeded. store changes that shared set and writes all
 * of it through a FileOutputStream opened on the same file name.
 */
package com.valvovo.pacman.system;

import android.content.res.AssetManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SystemProperties {

	private static String PROPERTIES_FILE = "system.properties";

	private static Properties properties = null;

	public static Properties load(AssetManager assetManager) {
		try {
			// The shared set is replaced only after the asset opens, so a failed open returns the
			// earlier set, or null before any load has succeeded.
			InputStream inputStream = assetManager.open(PROPERTIES_FILE);
			properties = new Properties();
			properties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return properties;
	}

	/**
	 * Returns 0 on success, 1 on an invalid argument, 2 on an I/O error.
	 */
	public static int store(String key, String value) {
		int result = 0;

		try {
			properties.setProperty(key, value);
			FileOutputStream outputStream = new FileOutputStream(PROPERTIES_FILE);
			properties.store(outputStream, null);
			outputStream.close();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			result = 1;
		} catch (IOException e) {
			e.printStackTrace();
			result = 2;
		}

		return result;
	}

	public static String get(String key) {
		String value = null;

		if (properties != null) {
			value = properties.getProperty(key);
		}

		return value;
	}
}
