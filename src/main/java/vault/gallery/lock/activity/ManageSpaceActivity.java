/*
 * Opens MainLockActivity in a new task, then tries to start the launcher alias whose class name is
 * saved under the cmpName preference. It passes that alias a display label and the incoming
 * fromBackGalleryLock flag. The label is derived from the saved name: the clock, radio, whether,
 * calc and news aliases map to string resources, and any other name gets Gallery Photo Lock. If
 * the saved alias cannot be started, it walks a fixed list of aliases and starts the first one the
 * package manager reports as enabled. When none is enabled, it shows two toasts and finishes.
 */
package vault.gallery.lock.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.callbacks2.BaseActivity;

import vault.gallery.lock.R;

public final class ManageSpaceActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = this.getApplicationContext();
        // This start does not depend on the alias launch below, so MainLockActivity is opened even
        // when that launch fails and the fallback runs.
        Intent mainIntent = new Intent(applicationContext, MainLockActivity.class);
        mainIntent.putExtra("appName", "Gallery Lock");
        mainIntent.putExtra("fromBackGalleryLock", this.getIntent().getBooleanExtra("fromBackGalleryLock", false));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags the intent
        // already had.
        mainIntent.setFlags(268435456);
        this.startActivity(mainIntent);
        // When nothing is stored, this defaults to the plain MainLockActivity class. The value
        // must name a component inside this package, because it is paired with getPackageName
        // below.
        String componentName = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("cmpName", "vault.gallery.lock.activity.MainLockActivity");

        try {
            Intent launchIntent = new Intent();
            String packageName = this.getPackageName();
            Intrinsics.checkNotNull(componentName);
            launchIntent.setComponent(new ComponentName(packageName, componentName));
            String appName;
            // The hash selects a candidate alias and equals confirms it, so a different string
            // that happens to share a hash still gets the default label. For example, a stored
            // MainLockActivity_calc yields the calculator string, while an unknown class name
            // reaches default and gets Gallery Photo Lock.
            switch (componentName.hashCode()) {
                case -1612510937:
                    // The equals result is not needed here, because this alias gets the default
                    // label whether or not it matches.
                    componentName.equals("vault.gallery.lock.activity.MainLockActivity");
                    appName = "Gallery Photo Lock";
                    break;
                case -1198682378:
                    if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_clock")) {
                        appName = "Gallery Photo Lock";
                        break;
                    }
                    appName = this.getString(R.string.clock);
                    Intrinsics.checkNotNullExpressionValue(appName, "getString(\n             \u2026g.clock\n                )");
                    break;
                case -1185167645:
                    if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_radio")) {
                        appName = "Gallery Photo Lock";
                        break;
                    }
                    appName = this.getString(R.string.radio);
                    Intrinsics.checkNotNullExpressionValue(appName, "getString(\n             \u2026g.radio\n                )");
                    break;
                case -435570499:
                    if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_whether")) {
                        appName = "Gallery Photo Lock";
                        break;
                    }
                    appName = this.getString(R.string.weather);
                    Intrinsics.checkNotNullExpressionValue(appName, "getString(\n             \u2026weather\n                )");
                    break;
                case 2039532141:
                    if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_calc")) {
                        appName = "Gallery Photo Lock";
                        break;
                    }
                    appName = this.getString(R.string.calculator);
                    Intrinsics.checkNotNullExpressionValue(appName, "getString(\n             \u2026culator\n                )");
                    break;
                case 2039864043:
                    if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_news")) {
                        appName = "Gallery Photo Lock";
                        break;
                    }
                    appName = this.getString(R.string.news);
                    Intrinsics.checkNotNullExpressionValue(appName, "getString(\n             \u2026ng.news\n                )");
                    break;
                default:
                    appName = "Gallery Photo Lock";
                    break;
            }

            launchIntent.putExtra("appName", appName);
            launchIntent.putExtra("fromBackGalleryLock", this.getIntent().getBooleanExtra("fromBackGalleryLock", false));
            // finishWithAds is called before the alias start. It has therefore already been called
            // if startActivity throws and the catch below takes over.
            this.finishWithAds();
            this.startActivity(launchIntent);
        } catch (ActivityNotFoundException exception) {
            // The stored alias is not launchable: try the first enabled launcher alias instead
            String[] aliases = new String[]{"vault.gallery.lock.activity.MainLockActivity_clock", "vault.gallery.lock.activity.MainLockActivity_calc", "vault.gallery.lock.activity.MainLockActivity_whether", "vault.gallery.lock.activity.MainLockActivity_news", "vault.gallery.lock.activity.MainLockActivity_radio", "vault.gallery.lock.activity.MainLockActivity"};
            // The array order sets the priority: clock, calc, whether, news, radio, and finally
            // the plain MainLockActivity.
            for (int index = 0; index < 6; index++) {
                String alias = aliases[index];
                PackageManager packageManager = this.getPackageManager();
                String packageName = this.getPackageName();
                // 2 is COMPONENT_ENABLED_STATE_DISABLED and 1 is COMPONENT_ENABLED_STATE_ENABLED.
                // Any other value, such as the default 0, falls through to the manifest state
                // looked up below.
                int enabledSetting = packageManager.getComponentEnabledSetting(new ComponentName(packageName, alias));
                boolean enabled;
                resolved: {
                    notFound: {
                        if (enabledSetting != 2) {
                            if (enabledSetting == 1) {
                                enabled = true;
                                break resolved;
                            }
                            try {
                                // 527 combines GET_ACTIVITIES, GET_RECEIVERS, GET_SERVICES,
                                // GET_PROVIDERS and GET_DISABLED_COMPONENTS. Components disabled
                                // in the manifest are therefore listed too, and their own enabled
                                // flag decides the result.
                                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 527);
                                ArrayList components = new ArrayList<>();
                                ActivityInfo[] activities = packageInfo.activities;
                                if (activities != null) {
                                    Collections.addAll(components, activities);
                                }

                                ServiceInfo[] services = packageInfo.services;
                                if (services != null) {
                                    Collections.addAll(components, services);
                                }

                                ProviderInfo[] providers = packageInfo.providers;
                                if (providers != null) {
                                    Collections.addAll(components, providers);
                                }

                                // This is a linear search by fully qualified class name. Running
                                // out of components breaks to notFound, which leaves enabled
                                // false, the same outcome as a NameNotFoundException.
                                Iterator iterator = components.iterator();
                                ComponentInfo info;
                                do {
                                    if (!iterator.hasNext()) {
                                        break notFound;
                                    }
                                    info = (ComponentInfo) iterator.next();
                                } while (!info.name.equals(alias));

                                // ComponentInfo.isEnabled is true only when both the component and
                                // its application are enabled.
                                enabled = info.isEnabled();
                                break resolved;
                            } catch (PackageManager.NameNotFoundException notFoundException) {
                                // treated as disabled
                            }
                        }
                    }
                    enabled = false;
                }

                if (enabled) {
                    Intent aliasIntent = new Intent();
                    String aliasPackageName = this.getPackageName();
                    aliasIntent.setComponent(new ComponentName(aliasPackageName, alias));
                    String aliasAppName;
                    // The label comes from the stored componentName, not from the alias being
                    // launched. For example, if the stored calc alias failed and the clock alias
                    // is the first enabled one, the clock alias is started with the calculator
                    // label.
                    if (componentName != null) {
                        switch (componentName.hashCode()) {
                            case -1612510937:
                                componentName.equals("vault.gallery.lock.activity.MainLockActivity");
                                aliasAppName = "Gallery Photo Lock";
                                break;
                            case -1198682378:
                                if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_clock")) {
                                    aliasAppName = "Gallery Photo Lock";
                                    break;
                                }
                                aliasAppName = this.getString(R.string.clock);
                                Intrinsics.checkNotNullExpressionValue(aliasAppName, "getString(\n             \u2026                        )");
                                break;
                            case -1185167645:
                                if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_radio")) {
                                    aliasAppName = "Gallery Photo Lock";
                                    break;
                                }
                                aliasAppName = this.getString(R.string.radio);
                                Intrinsics.checkNotNullExpressionValue(aliasAppName, "getString(\n             \u2026                        )");
                                break;
                            case -435570499:
                                if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_whether")) {
                                    aliasAppName = "Gallery Photo Lock";
                                    break;
                                }
                                aliasAppName = this.getString(R.string.weather);
                                Intrinsics.checkNotNullExpressionValue(aliasAppName, "getString(\n             \u2026                        )");
                                break;
                            case 2039532141:
                                if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_calc")) {
                                    aliasAppName = "Gallery Photo Lock";
                                    break;
                                }
                                aliasAppName = this.getString(R.string.calculator);
                                Intrinsics.checkNotNullExpressionValue(aliasAppName, "getString(\n             \u2026                        )");
                                break;
                            case 2039864043:
                                if (!componentName.equals("vault.gallery.lock.activity.MainLockActivity_news")) {
                                    aliasAppName = "Gallery Photo Lock";
                                    break;
                                }
                                aliasAppName = this.getString(R.string.news);
                                Intrinsics.checkNotNullExpressionValue(aliasAppName, "getString(\n             \u2026                        )");
                                break;
                            default:
                                aliasAppName = "Gallery Photo Lock";
                                break;
                        }
                    } else {
                        aliasAppName = "Gallery Photo Lock";
                    }

                    aliasIntent.putExtra("appName", aliasAppName);
                    aliasIntent.putExtra("fromBackGalleryLock", this.getIntent().getBooleanExtra("fromBackGalleryLock", false));
                    // Unlike the try path, this path does not call finishWithAds before returning.
                    this.startActivity(aliasIntent);
                    return;
                }
            }

            // Reached only when no alias in the list is enabled. 1 is Toast.LENGTH_LONG, and the
            // second toast is shown after the first rather than replacing it.
            Toast.makeText(this, this.getResources().getString(R.string.error_launching_app), 1).show();
            Toast.makeText(this, this.getResources().getString(R.string.start_from_managespace), 1).show();
            this.finishWithAds();
        }
    }
}
