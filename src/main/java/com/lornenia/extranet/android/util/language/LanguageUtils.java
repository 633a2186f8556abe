package com.lornenia.extranet.android.util.language;

import android.content.res.Resources;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Provides a list of available languages within the application and also a logic for selecting
 * a new language for the application.
 *
 * @see Resources
 *
 */
public class LanguageUtils {

	/**
	 * Null until initLanguages() runs. Every lookup below dereferences it, so initLanguages() must
	 * come first.
	 */
	private static Map<String, String> languages;

	/**
	 * Looks up the language code for a language name, defaulting to en_GB.
	 *
	 * @param languageName name of the language
	 *
	 * @return language code for the specified language name
	 */
	public static String getLanguageCodeForName(String languageName) {
		String code = "en_GB";
		if (languageName != null) {
			// The scan does not stop early, so if two codes shared a name the last one in
			// insertion order would win. "French" gives "fr_FR"; an unknown name keeps "en_GB".
			for (String key : languages.keySet()) {
				code = (languages.get(key).equals(languageName)) ? key : code;
			}
		}
		return code;
	}

	/**
	 * Initializes the list of available languages to work with. The format of the map is the
	 * following: value stands for language name and key for language code. Currently supported
	 * languages:
	 *
	 * <ul>
	 * 	<li>English (en_GB)</li>
	 * 	<li>French (fr_FR)</li>
	 * </ul>
	 */
	public static void initLanguages() {
		languages = new LinkedHashMap<>();
		// Names come from string resources, so they are in the language active when this runs.
		// Lookups by name assume that same language.
		languages.put("en_GB", ExtranetApplication.instance.getString(R.string.language_english));
		languages.put("fr_FR", ExtranetApplication.instance.getString(R.string.language_french));
	}

	/**
	 * Looks up the language name for a language code, defaulting to the name of en_GB.
	 *
	 * @param languageCode code of the language
	 *
	 * @return language name for the specified language code
	 */
	public static String getLanguageName(String languageCode) {
		// Starts from the en_GB name, so an unknown code such as "de_DE" returns the English name.
		String name = languages.get("en_GB");
		for (String key : languages.keySet()) {
			name = languageCode.equals(key) ? languages.get(key) : name;
		}
		return name;
	}

	/**
	 * Gets the list of available languages within the application.
	 *
	 * @return {@link List} of {@link String} containing the language names
	 */
	public static List<String> getLanguageNames() {
		return new ArrayList<>(languages.values());
	}

	/**
	 * Checks whether the specified language is supported by the application.
	 *
	 * @param language the language code to check
	 *
	 * @return <b>true</b>, if the specified language is supported, and <b>false</b> otherwise
	 */
	public static boolean isSupportedLanguage(String language) {
		return languages.containsKey(language);
	}

	/**
	 * Applies the specified language as the main language of the application.
	 *
	 * @param language the language to set for the application
	 *
	 * @see Resources
	 */
	public static void applyLanguage(String language) {
		Resources res = ExtranetApplication.instance.getResources();
		// Unsupported codes fall back to en_GB. Every supported key has the form xx_YY, so the
		// split below always yields two parts, e.g. "fr_FR" gives Locale("fr", "FR").
		language = (isSupportedLanguage(language)) ? language : "en_GB";
		String[] locale = language.split("_");
		Locale myLocale = new Locale(locale[0], locale[1]);
		res.getConfiguration().locale = myLocale;
		// The resources configuration is updated before the JVM default, so both report the same
		// locale afterwards.
		res.updateConfiguration(res.getConfiguration(), res.getDisplayMetrics());
		Locale.setDefault(myLocale);
		// The chosen language is stored only when getComponent() is non-null.
		if (ExtranetApplication.instance.getComponent() != null) {
			ExtranetApplication.instance.getComponent().setLanguage(language);
		}
	}
}
