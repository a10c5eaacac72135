package teldavik.com.util;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Configuration files kept as XML under one directory, read and written like shared preferences.
 */
public class UserConfigManager {
	private final String configDir;

	public UserConfigManager(String configDir) {
		this.configDir = configDir;
	}

	/** The file <configDir>/<name>.xml; mode is kept for the callers and not used. */
	public XmlConfig getXmlConfig(String name, int mode) {
		return new XmlConfig(new File(configDir, name + ".xml"));
	}

	public static class XmlConfig {
		private final File file;
		private final Properties values = new Properties();

		XmlConfig(File file) {
			this.file = file;
			if (file.exists()) {
				InputStream in = null;
				try {
					in = new FileInputStream(file);
					values.loadFromXML(in);
				} catch (IOException e) {
					values.clear();
				} finally {
					close(in);
				}
			}
		}

		public int getInt(String key, int defValue) {
			String value = values.getProperty(key);
			if (value == null) {
				return defValue;
			}
			try {
				return Integer.parseInt(value);
			} catch (NumberFormatException e) {
				return defValue;
			}
		}

		public String getString(String key, String defValue) {
			return values.getProperty(key, defValue);
		}

		public SharedPreferences.Editor edit() {
			return new Editor();
		}

		private boolean save() {
			OutputStream out = null;
			try {
				File dir = file.getParentFile();
				if (dir != null && !dir.exists() && !dir.mkdirs()) {
					return false;
				}
				out = new FileOutputStream(file);
				values.storeToXML(out, null, "UTF-8");
				return true;
			} catch (IOException e) {
				return false;
			} finally {
				close(out);
			}
		}

		private static void close(java.io.Closeable c) {
			if (c != null) {
				try {
					c.close();
				} catch (IOException e) {
				}
			}
		}

		private class Editor implements SharedPreferences.Editor {
			private final Properties pending = new Properties();
			private final java.util.Set<String> removed = new java.util.HashSet<String>();

			@Override
			public SharedPreferences.Editor putString(String key, String value) {
				pending.setProperty(key, value);
				removed.remove(key);
				return this;
			}

			@Override
			public SharedPreferences.Editor putStringSet(String key, java.util.Set<String> values) {
				throw new UnsupportedOperationException();
			}

			@Override
			public SharedPreferences.Editor putInt(String key, int value) {
				return putString(key, Integer.toString(value));
			}

			@Override
			public SharedPreferences.Editor putLong(String key, long value) {
				return putString(key, Long.toString(value));
			}

			@Override
			public SharedPreferences.Editor putFloat(String key, float value) {
				return putString(key, Float.toString(value));
			}

			@Override
			public SharedPreferences.Editor putBoolean(String key, boolean value) {
				return putString(key, Boolean.toString(value));
			}

			@Override
			public SharedPreferences.Editor remove(String key) {
				pending.remove(key);
				removed.add(key);
				return this;
			}

			@Override
			public SharedPreferences.Editor clear() {
				pending.clear();
				removed.addAll(values.stringPropertyNames());
				return this;
			}

			@Override
			public boolean commit() {
				for (String key : removed) {
					values.remove(key);
				}
				values.putAll(pending);
				removed.clear();
				pending.clear();
				return save();
			}

			@Override
			public void apply() {
				commit();
			}
		}
	}
}
