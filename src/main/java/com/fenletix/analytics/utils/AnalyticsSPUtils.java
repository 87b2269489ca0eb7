package com.fenletix.analytics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Thin wrapper over one SharedPreferences file. Every write opens its own editor, so writes made
 * through separate calls are never batched together.
 */
public final class AnalyticsSPUtils{
	private SharedPreferences	sp;
	private static AnalyticsSPUtils spUtils;

	/**
	 * Uses the default file name in private mode.
	 */
	public static AnalyticsSPUtils getInstance(Context con) {
		return getInstance(con, "", Context.MODE_PRIVATE);
	}

	public static AnalyticsSPUtils getInstance(Context con, int mode) {
		return getInstance(con, "", mode);
	}

	public static AnalyticsSPUtils getInstance(Context con, String spName) {
		return getInstance(con, spName, Context.MODE_PRIVATE);
	}

	/**
	 * A null, empty or all-whitespace name falls back to the fixed default file. Every call builds
	 * a new wrapper and replaces the static reference, so callers holding an older wrapper keep
	 * their own SharedPreferences handle.
	 */
	public static AnalyticsSPUtils getInstance(Context con, String spName, int mode) {
		if (isSpace(spName)) spName = "airisdk_shared";
		spUtils = new AnalyticsSPUtils(con, spName, mode);
		return spUtils;
	}
	
	/**
	 * Returns true for null, "" and strings made only of whitespace, such as "  \t".
	 */
	private static boolean isSpace(String s) {
		if (s == null) return true;
		for (int i = 0, len = s.length(); i < len; ++i) {
			if (!Character.isWhitespace(s.charAt(i))) return false;
		}
		return true;
	}

	private AnalyticsSPUtils(Context con, String spName, int mode) {
		sp = con.getSharedPreferences(spName, mode);
	}
	
	/**
	 * After this call, every accessor on this wrapper throws NullPointerException because sp is
	 * null. Get a fresh wrapper through getInstance instead.
	 */
	public void release() {
		spUtils=null;
		sp = null;
	}
	
    /**
     * @param key							key
     * @param value							value
     */
    public void put(final String key, final String value) {
        put(key, value, false);
    }

    /**
     * @param key							key
     * @param value							value
     * @param isCommit						isCommit
     */
    public void put(final String key, final String value, final boolean isCommit) {
        // commit() writes synchronously on the calling thread, and its boolean result is discarded
        // here. apply() updates memory at once and writes to disk in the background. The same
        // choice applies to every put, remove and clear overload below.
        if (isCommit) {
            sp.edit().putString(key, value).commit();
        } else {
            sp.edit().putString(key, value).apply();
        }
    }

    /**
     * @param key							key
     * @return								String
     */
    public String getString(final String key) {
        return getString(key, "");
    }

    /**
     * @param key							key
     * @param defaultValue					defaultValue
     * @return								String
     */
    public String getString(final String key, final String defaultValue) {
        return sp.getString(key, defaultValue);
    }

	/**
     * @param key							key
     * @param value	     					value
     */
	public void put(final String key, final int value) {
		put(key, value, false);
	}

	/**
     * @param key							key
     * @param value							value
     * @param isCommit						isCommit
     */
	public void put(final String key, final int value, final boolean isCommit) {
		if (isCommit) {
			sp.edit().putInt(key, value).commit();
		} else {
			sp.edit().putInt(key, value).apply();
		}
	}

	/**
     * @param key							key
     * @return								int
     */
	public int getInt(final String key) {
		// The -1 default cannot be told apart from a stored -1. Use contains() when that
		// difference matters.
		return getInt(key, -1);
	}

	/**
     * @param key							key
     * @param defaultValue					defaultValue
     * @return								int
     */
	public int getInt(final String key, final int defaultValue) {
		return sp.getInt(key, defaultValue);
	}

	/**
     * @param key							key
     * @param value							value
     */
	public void put(final String key, final long value) {
		put(key, value, false);
	}

	/**
     * @param key							key
     * @param value							value
     * @param isCommit						isCommit
     */
	public void put(final String key, final long value, final boolean isCommit) {
		if (isCommit) {
			sp.edit().putLong(key, value).commit();
		} else {
			sp.edit().putLong(key, value).apply();
		}
	}

	/**
     * @param key							key
     * @return								long
     */
	public long getLong(final String key) {
		return getLong(key, -1L);
	}

	/**
     * @param key							key
     * @param defaultValue					defaultValue
     * @return								long
     */
	public long getLong(final String key, final long defaultValue) {
		return sp.getLong(key, defaultValue);
	}

	/**
     * @param key							key
     * @param value							value
     */
	public void put(final String key, final float value) {
		put(key, value, false);
	}

	/**
     * @param key							key
     * @param value							value
     * @param isCommit						isCommit
     */
	public void put(final String key, final float value, final boolean isCommit) {
		if (isCommit) {
			sp.edit().putFloat(key, value).commit();
		} else {
			sp.edit().putFloat(key, value).apply();
		}
	}

	/**
     * @param key							key
     * @return								float
     */
	public float getFloat(final String key) {
		return getFloat(key, -1f);
	}

	/**
     * @param key							key
     * @param defaultValue					defaultValue
     * @return								float
     */
	public float getFloat(final String key, final float defaultValue) {
		return sp.getFloat(key, defaultValue);
	}

	/**
     * @param key							key
     * @param value							value
     */
	public void put(final String key, final boolean value) {
		put(key, value, false);
	}

	/**
     * @param key							key
     * @param value							value
     * @param isCommit						isCommit
     */
	public void put(final String key, final boolean value, final boolean isCommit) {
		if (isCommit) {
			sp.edit().putBoolean(key, value).commit();
		} else {
			sp.edit().putBoolean(key, value).apply();
		}
	}

	/**
     * @param key							key
     * @return								boolean
     */
	public boolean getBoolean(final String key) {
		return getBoolean(key, false);
	}

	/**
     * @param key							key
     * @param defaultValue					defaultValue
     * @return								boolean
     */
	public boolean getBoolean(final String key, final boolean defaultValue) {
		return sp.getBoolean(key, defaultValue);
	}

	/**
     * @param key							key
     * @param value							value
     */
	public void put(final String key, final Set<String> value) {
		put(key, value, false);
	}

	/**
     * @param key							key
     * @param value							value
     * @param isCommit						isCommit
     */
	public void put(final String key, final Set<String> value, final boolean isCommit) {
		if (isCommit) {
			sp.edit().putStringSet(key, value).commit();
		} else {
			sp.edit().putStringSet(key, value).apply();
		}
	}

	/**
     * @param key							key
     * @return								Set
     */
	public Set<String> getStringSet(final String key) {
		// Callers must not modify the returned set; copy it before changing it and write the copy
		// back with put.
		return getStringSet(key, Collections.<String>emptySet());
	}

	/**
     * @param key							key
     * @param defaultValue					defaultValue
     * @return								Set<String>
     */
	public Set<String> getStringSet(final String key, final Set<String> defaultValue) {
		return sp.getStringSet(key, defaultValue);
	}

	/**
     * @return								Map<String, *>
     */
	public Map<String, ?> getAll() {
		return sp.getAll();
	}

	/**
     * @param key							key
     * @return								boolean
     */
	public boolean contains(final String key) {
		return sp.contains(key);
	}

	/**
     * @param key							key
     */
	public void remove(final String key) {
		remove(key, false);
	}

	/**
     * @param key							key
     * @param isCommit						isCommit
     */
	public void remove(final String key, final boolean isCommit) {
		if (isCommit) {
			sp.edit().remove(key).commit();
		} else {
			sp.edit().remove(key).apply();
		}
	}

	/**
     * 清除 Sharedpreference 的所有数据
     */
	public void clear() {
		clear(false);
	}

	/**
     * 清除 Sharedpreference 的所有数据
     * @param isCommit isCommit
     */
	public void clear(final boolean isCommit) {
		// Removes every key in this file, including ones written by other wrappers that use the
		// same file name.
		if (isCommit) {
			sp.edit().clear().commit();
		} else {
			sp.edit().clear().apply();
		}
	}
}
