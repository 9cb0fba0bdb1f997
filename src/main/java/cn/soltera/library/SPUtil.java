/*
 * Stores and reads the user's chosen language and language type in the "language_setting"
 * preferences file. A single shared instance is reached through getInstance, and both values use
 * fixed keys.
 */
package cn.soltera.library;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private final String SP_NAME = "language_setting";
    private final String TAG_LANGUAGE = "language_select";
    private final String LANGUAGE_TYPE = "language_type";
    private static volatile SPUtil instance;
    private final SharedPreferences mSharedPreferences;

    public SPUtil(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        mSharedPreferences = context.getSharedPreferences(SP_NAME, 0);
    }

    public void saveLanguage(String language) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(TAG_LANGUAGE, language);
        // apply writes to disk in the background. A read made right after still sees the new
        // value, because the in-memory map changes at once.
        editor.apply();
    }

    public void saveLanguageType(String type) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LANGUAGE_TYPE, type);
        editor.apply();
    }

    public String getSelectLanguageType() {
        // Returns "default" until saveLanguageType has stored a value.
        return mSharedPreferences.getString(LANGUAGE_TYPE, "default");
    }

    public String getSelectLanguage() {
        // Falls back to "zh" when no language has been saved.
        return mSharedPreferences.getString(TAG_LANGUAGE, "zh");
    }

    /**
     * Double-checked locking relies on the volatile field so that other threads never see a
     * half-built instance. Only the first caller's context is used, and contexts passed in later
     * calls are ignored.
     */
    public static SPUtil getInstance(Context context) {

        if (instance == null) {
            synchronized (SPUtil.class) {
                if (instance == null) {
                    instance = new SPUtil(context);
                }
            }
        }
        return instance;
    }


}
