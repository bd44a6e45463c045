/*
 * Forces the Locale held in the static targetLocale onto a context's resources, either by updating
 * them in place or by wrapping the context in one with an overridden configuration.
 */
package app.vpn.service;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleUtils {

	public static Locale targetLocale;

	public static void applyLocale(Context context) {
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		Locale currentLocale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			currentLocale = configuration.getLocales().get(0);
		else
			currentLocale = configuration.locale;
		// Compares by reference, so the early return happens only when the same Locale object is
		// already current.
		if (currentLocale == targetLocale)
			return;
		// A copy is changed, so the live configuration is altered only through
		// updateConfiguration.
		configuration = new Configuration(resources.getConfiguration());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			configuration.setLocale(targetLocale);
		else
			configuration.locale = targetLocale;
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	public static Context wrapContext(Context context) {
		// With no target set, the context is returned untouched and the JVM default locale is not
		// changed.
		if (targetLocale == null)
			return context;
		Locale.setDefault(targetLocale);
		Resources resources = context.getResources();
		Configuration configuration = new Configuration(resources.getConfiguration());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			configuration.setLocale(targetLocale);
			// From API 17 the result is a new context, so callers must use the returned one. Older
			// versions update the shared resources in place and return the same context.
			context = context.createConfigurationContext(configuration);
		} else {
			configuration.locale = targetLocale;
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return context;
	}

}
