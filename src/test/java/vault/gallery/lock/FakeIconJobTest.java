package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.billing.PremiumFeature;
import app.billing.TrialClickListener;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import vault.gallery.lock.activity.FakeIconActivity;

/** Disguising the launcher icon switches the enabled launcher component. */
@RunWith(RobolectricTestRunner.class)
public class FakeIconJobTest {
    private static final String PACKAGE = "vault.gallery.lock";
    private ActivityController<FakeIconActivity> screen;

    @Before
    public void setUp() throws Exception {
        TestProcess.start(RuntimeEnvironment.getApplication());
    }

    /**
     * The screen observes the shared purchase state, so each test's screen is destroyed before
     * the next opens and no earlier screen's observer runs in a later test.
     */
    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private FakeIconActivity open() {
        screen = Robolectric.buildActivity(FakeIconActivity.class).setup();
        return screen.get();
    }

    private static int state(PackageManager pm, String name) {
        return pm.getComponentEnabledSetting(new ComponentName(PACKAGE, name));
    }

    /** Binds the row as the list does and taps it. */
    private static void tapRow(FakeIconActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvFakeIconList);
        RecyclerView.ViewHolder row = Rows.bound(list, position);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChosenIconNeedsPremiumOrTrialAndThenReplacesTheLauncherEntry() {
        FakeIconActivity activity = open();
        PackageManager pm = activity.getPackageManager();
        String calc = activity.getString(R.string.companent_calc);
        String launcher = activity.getString(R.string.companent_default);

        // Without premium or a trial the calculator icon (row 3) stays off.
        tapRow(activity, 3);
        assertTrue(state(pm, calc) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        // The app's own trial flow unlocks the icon replacement.
        Dialog dialog = new Dialog(activity);
        new TrialClickListener(activity, PremiumFeature.REPLACE_ICON, new Ref.BooleanRef(), dialog, f -> Unit.INSTANCE).onClick(null);
        assertTrue(PremiumFeature.REPLACE_ICON.isTrialActive());

        tapRow(activity, 3);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(pm, calc));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(pm, launcher));
    }

    /** The row's selection mark, bound as the list binds it. */
    private static boolean marked(FakeIconActivity activity, int position) {
        return Rows.bound(activity.findViewById(R.id.rvFakeIconList), position).itemView.findViewById(R.id.ivSelectAll).isSelected();
    }

    /** The list marks the launcher icon in use, the app's own at first, then the chosen one. */
    @Test
    public void theListMarksTheIconInUse() {
        FakeIconActivity activity = open();
        assertTrue(marked(activity, 0));
        assertFalse(marked(activity, 3));

        new TrialClickListener(activity, PremiumFeature.REPLACE_ICON, new Ref.BooleanRef(), new Dialog(activity), f -> Unit.INSTANCE).onClick(null);
        tapRow(activity, 3);
        assertTrue(marked(activity, 3));
        assertFalse(marked(activity, 0));
    }
}
