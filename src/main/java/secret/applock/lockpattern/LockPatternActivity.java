/*
 * Runs the backup-pattern screen for several intent actions, which onCreate folds into three
 * flows: create a pattern, compare with the stored hash, or verify against a pattern passed in the
 * intent. The LockPatternView reports each finished drawing to onPatternDetected, which checks it
 * for the current flow; a mismatch shows the wrong state, and a delayed reset clears it. Creating
 * takes two drawings, and the first is kept in the activity's own intent between the steps. The
 * confirm button moves createStep from 1 to 2 and then saves the SHA-1 hash to private
 * preferences. The current flow is held as the intent's action, rewritten in onCreate and after a
 * matching old pattern.
 */
package secret.applock.lockpattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.misc.MultiRoleHandler;
import app.text.StringBuilderUtils;
import secret.applock.lockpattern.widget.LockPatternView;
import secret.applock.lockpattern.widget.LockPatternView.Cell;
import secret.applock.lockpattern.widget.LockPatternView.DisplayMode;
import vault.gallery.lock.R;

/**
 * Draws, confirms and stores the backup unlock pattern, or compares a drawing with the stored one.
 * Returns RESULT_OK when the pattern is saved or matches; back or cancel gives RESULT_CANCELED.
 */
public class LockPatternActivity extends AppCompatActivity implements LockPatternView.OnPatternListener, View.OnClickListener {

    /** Draw a new pattern twice and store it. */
    public static final String ACTION_CREATE_PATTERN = "secret.applock.lockpattern.action.CREATE_PATTERN";
    /** Draw the stored pattern. */
    public static final String ACTION_COMPARE_PATTERN = "secret.applock.lockpattern.action.COMPARE_PATTERN";
    /** Redraw the pattern given in EXTRA_PATTERN, which is replayed on screen. */
    public static final String ACTION_VERIFY_PATTERN = "secret.applock.lockpattern.action.VERIFY_PATTERN";
    /** Unlock a lock screen with the stored pattern. */
    public static final String ACTION_VERIFY = "secret.applock.lockpattern.action.VERIFY";
    /** Check the stored pattern before it is removed. */
    public static final String ACTION_CHECK_PATTERN = "secret.applock.lockpattern.action.CHECK_PATTERN";
    /** Set the pattern, first checking the old one when a pattern is already stored. */
    public static final String H = "secret.applock.lockpattern.action.SET_PATTERN";
    /**
     * Holds the first drawing between the two create steps, the pattern to match for
     * ACTION_VERIFY_PATTERN, and the saved cells in the result data.
     */
    public static final String EXTRA_PATTERN = "secret.applock.lockpattern.extra.PATTERN";

    private static final String PREFS = "lock_pattern";
    private static final String KEY_PATTERN = "pattern";
    /**
     * Fewest cells a new pattern may have; a three-cell drawing gets the connect-4-dots message
     * instead of being recorded.
     */
    private static final int MIN_CELLS = 4;
    /**
     * Milliseconds the wrong state stays on screen before resetRunnable clears it.
     */
    private static final long RESET_DELAY = 1200L;

    public LockPatternView patternView;
    public Button confirmButton;
    public TextView messageText;
    /**
     * 1 while drawing the new pattern and 2 while redrawing it to confirm; the confirm button's
     * text follows this value.
     */
    public int createStep = 1;
    /**
     * Set when H finds a stored pattern, so a matching drawing leads into creation instead of
     * finishing the screen.
     */
    public boolean changingPattern;
    /** The pattern is being checked before it is removed. */
    private boolean removingPattern;
    /**
     * Posted by showWrong on the pattern view. onPatternStart and onDestroy remove it, so it
     * cannot wipe a new drawing or run after the screen is gone.
     */
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
            onPatternCleared();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pattern);
        Intent intent = getIntent();
        String action = intent.getAction();
        // The compare-type actions share one flow; setting a pattern first checks an existing one.
        if (H.equals(action)) {
            // With a stored pattern, the old one must be drawn first (compare, then create);
            // without one, the screen goes straight to creating.
            if (getStoredPattern() != null) {
                changingPattern = true;
                intent.setAction(ACTION_COMPARE_PATTERN);
            } else {
                intent.setAction(ACTION_CREATE_PATTERN);
            }
        } else if (ACTION_VERIFY.equals(action) || ACTION_CHECK_PATTERN.equals(action) || action == null) {
            // A launch with no action is handled like ACTION_VERIFY; only ACTION_CHECK_PATTERN
            // marks the stored pattern for removal after a match.
            removingPattern = ACTION_CHECK_PATTERN.equals(action);
            intent.setAction(ACTION_COMPARE_PATTERN);
        }
        messageText = findViewById(R.id.tvPatternMessage);
        patternView = findViewById(R.id.lockPatternView);
        confirmButton = findViewById(R.id.btnPatternConfirm);
        Button cancelButton = findViewById(R.id.btnPatternCancel);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Zero means the extra was not given, and the default colour stays.
        int bgColor = intent.getIntExtra("bgColorCode", 0);
        int textColor = intent.getIntExtra("textColorCode", 0);
        int mainColor = intent.getIntExtra("mainColorCode", 0);
        if (bgColor != 0) {
            findViewById(R.id.patternRoot).setBackgroundColor(bgColor);
        }
        if (textColor != 0) {
            messageText.setTextColor(textColor);
            // The text colour becomes the idle dot colour and, when no main colour is given, also
            // the path colour; the wrong-path colour is fixed.
            patternView.setColors(textColor, mainColor != 0 ? mainColor : textColor, 0xFFFF4444);
        } else if (mainColor != 0) {
            patternView.setColors(0xFF9E9E9E, mainColor, 0xFFFF4444);
        }
        patternView.setInStealthMode(intent.getBooleanExtra("isStealthMode", false));
        patternView.setOnPatternListener(this);
        // Default result, so back or any finish other than a success reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        updateButtons();
        // Runs the cleared-pattern handling once for the empty starting grid.
        onPatternCleared();
    }

    private boolean isCreating() {
        return StringBuilderUtils.isAction(this, ACTION_CREATE_PATTERN);
    }

    private void updateButtons() {
        // The confirm button is only used while creating.
        confirmButton.setVisibility(isCreating() ? View.VISIBLE : View.GONE);
        confirmButton.setText(createStep == 1 ? R.string.alp_42447968_cmd_continue : R.string.alp_42447968_cmd_confirm);
    }

    @Override
    public void onPatternStart() {
        patternView.removeCallbacks(resetRunnable);
        if (isCreating()) {
            // Confirm is disabled while a new stroke is in progress; a long enough first drawing
            // or a matching second one enables it again.
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onPatternCleared() {
        new MultiRoleHandler(this, 23).checkPattern();
    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        if (isCreating()) {
            if (createStep == 1) {
                if (pattern.size() < MIN_CELLS) {
                    showWrong(R.string.alp_42447968_msg_connect_4dots);
                    return;
                }
                // The first drawing is kept in this activity's intent, so the second step and the
                // confirm click read it from there.
                getIntent().putParcelableArrayListExtra(EXTRA_PATTERN, new ArrayList<>(pattern));
                messageText.setText(R.string.alp_42447968_msg_pattern_recorded);
                confirmButton.setEnabled(true);
            } else {
                ArrayList<Cell> first = getIntent().getParcelableArrayListExtra(EXTRA_PATTERN);
                // Patterns match only when their cell-id strings are equal, so direction matters:
                // cells 0-1-2 give "012", but 2-1-0 gives "210".
                if (first != null && toKey(first).equals(toKey(pattern))) {
                    messageText.setText(R.string.alp_42447968_msg_your_new_unlock_pattern);
                    confirmButton.setEnabled(true);
                } else {
                    showWrong(R.string.alp_42447968_msg_try_again);
                }
            }
        } else if (StringBuilderUtils.isAction(this, ACTION_COMPARE_PATTERN)) {
            String stored = getStoredPattern();
            // Only the hash is stored, so the drawing is hashed before the comparison; when
            // nothing is stored, no drawing matches.
            if (stored != null && stored.equals(hash(toKey(pattern)))) {
                if (changingPattern) {
                    // The old pattern matched: go on to draw the new one.
                    changingPattern = false;
                    getIntent().setAction(ACTION_CREATE_PATTERN);
                    // createStep starts over, so the new pattern again needs two drawings.
                    createStep = 1;
                    updateButtons();
                    patternView.clearPattern();
                    onPatternCleared();
                } else {
                    if (removingPattern) {
                        // For ACTION_CHECK_PATTERN, the stored pattern is removed only after it
                        // has been drawn correctly.
                        getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(KEY_PATTERN).apply();
                    }
                    finishWithResult(RESULT_OK);
                }
            } else {
                showWrong(R.string.alp_42447968_msg_try_again);
            }
        } else if (StringBuilderUtils.isAction(this, ACTION_VERIFY_PATTERN)) {
            ArrayList<Cell> expected = getIntent().getParcelableArrayListExtra(EXTRA_PATTERN);
            if (expected != null && toKey(expected).equals(toKey(pattern))) {
                finishWithResult(RESULT_OK);
            } else {
                showWrong(R.string.alp_42447968_msg_try_again);
            }
        }
    }

    private void showWrong(int messageRes) {
        patternView.setDisplayMode(DisplayMode.Wrong);
        messageText.setText(messageRes);
        // The delay keeps the wrong path visible; a new touch cancels it through onPatternStart.
        patternView.postDelayed(resetRunnable, RESET_DELAY);
    }

    @Override
    public void onClick(View view) {
        // Any click that is not cancel comes from the confirm button, which is shown only while
        // creating.
        if (view.getId() == R.id.btnPatternCancel) {
            finishWithResult(RESULT_CANCELED);
            return;
        }
        if (createStep == 1) {
            // First confirm: the recorded drawing stays in the intent, and the grid is cleared for
            // the second drawing.
            createStep = 2;
            updateButtons();
            patternView.clearPattern();
            onPatternCleared();
        } else {
            ArrayList<Cell> pattern = getIntent().getParcelableArrayListExtra(EXTRA_PATTERN);
            if (pattern == null) {
                return;
            }
            // Second confirm: the first drawing's hash replaces any stored pattern, and the raw
            // cells go back to the caller in EXTRA_PATTERN.
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_PATTERN, hash(toKey(pattern))).apply();
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EXTRA_PATTERN, pattern);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (patternView != null) {
            patternView.removeCallbacks(resetRunnable);
        }
        super.onDestroy();
    }

    private String getStoredPattern() {
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        return prefs.getString(KEY_PATTERN, null);
    }

    /** Cell ids in drawing order, e.g. "0124". */
    private static String toKey(List<Cell> pattern) {
        // Cells (0,0), (0,1), (1,1), (2,2) have ids 0, 1, 4, 8 and give "0148"; each id is a
        // single digit from 0 to 8, so no two patterns share a key.
        StringBuilder builder = new StringBuilder();
        for (Cell cell : pattern) {
            builder.append(cell.getId());
        }
        return builder.toString();
    }

    /** SHA-1 of the pattern key as hex; the pattern itself is not stored. */
    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // SHA-1 gives 20 bytes, so the result is 40 lowercase hex digits; %02x prints a
                // negative byte as its two unsigned digits.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return key;
        }
    }
}
