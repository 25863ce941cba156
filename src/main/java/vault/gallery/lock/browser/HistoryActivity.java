/*
 * Shows the browsing history from HistoryDatabase and keeps the list, the database and the empty
 * label in step. onCreate reads the list once, gives it to HistoryAdapter, and uses one
 * HistoryRowHolder both in the adapter and as the ItemTouchHelper callback. The adapter's icon
 * callback calls removeItem, while taps on a row reach onItemClick. removeItem deletes the entry
 * from the list and from the database by address, then tells the adapter. The database is closed
 * in onDestroy.
 */
package vault.gallery.lock.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.adapter.HistoryAdapter;
import app.adapter.HistoryItemClickListener;
import app.adapter.HistoryItemListener;
import app.binding.CameraCaptureBinding;
import app.browser.HistoryBinding;
import app.browser.HistoryDatabase;
import app.browser.HistoryRowHolder;
import app.dialog.listener.ClearHistoryClickListener;
import app.dialog.listener.PromptDialog;
import app.misc.MultiRoleHandler;

import vault.gallery.lock.R;
import vault.gallery.lock.model.HistoryItem;

/**
 * Browsing history, newest first: a row opens its address, its icon or a swipe removes it, and
 * the clear button empties the history after a prompt.
 */
public final class HistoryActivity extends BrowserScreenActivity implements HistoryItemListener {
    public HistoryBinding binding;
    public HistoryDatabase historyDatabase;
    public ArrayList<HistoryItem> historyList;
    public HistoryAdapter historyAdapter;
    public View emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // screen must be set in onCreate, because the inherited onStart calls screen.start() and
        // would throw on null.
        screen = new BrowserScreen(this, 21);
        historyDatabase = new HistoryDatabase(this);
        // The adapter is given this same list object, so removing from historyList changes what it
        // shows.
        historyList = historyDatabase.getHistory();
        emptyView = binding.tvEmpty;
        // The label is decided once from the loaded list; afterwards only removeItem shows it,
        // when the last entry goes.
        emptyView.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);

        HistoryRowHolder rowHolder = new HistoryRowHolder(this);
        historyAdapter = new HistoryAdapter(historyList, this, rowHolder, new HistoryItemClickListener() {
            @Override
            public void onItemClick(HistoryItem historyItem) {
                removeItem(historyItem);
            }
        });
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHistory.setAdapter(historyAdapter);
        // The same rowHolder serves the adapter and the swipe handling, so a swipe and an icon tap
        // act on one row object.
        new ItemTouchHelper(rowHolder).attachToRecyclerView(binding.rvHistory);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ivClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the clear button does nothing, so no prompt appears.
                if (!historyList.isEmpty()) {
                    showClearDialog();
                }
            }
        });
    }

    /**
     * Prompt whose yes button runs ClearHistoryClickListener on this screen.
     */
    public final void showClearDialog() {
        // The Context constructor gives the plain yes/no prompt (the activity one builds exit cards).
        PromptDialog dialog = new PromptDialog((Context) this, 0);
        dialog.path = new MultiRoleHandler(this, 25);
        // This cast needs the plain prompt's binding; the Context constructor above is what makes
        // the binding this type.
        CameraCaptureBinding prompt = (CameraCaptureBinding) dialog.binding;
        prompt.tvDeleteTitle.setText(R.string.clear_all);
        prompt.tvMessage.setText(R.string.clear_history_msg);
        // The yes listener gets the dialog itself, with mode 1.
        prompt.tvYes.setOnClickListener(new ClearHistoryClickListener(dialog, 1));
        dialog.show();
    }

    public final void removeItem(HistoryItem item) {
        // indexOf matches by equals; an item that is not in the list returns -1 and nothing is
        // removed, and with equal duplicates only the first leaves the list.
        int position = historyList.indexOf(item);
        if (position < 0) {
            return;
        }
        historyList.remove(position);
        // The database entry is deleted by address, not by list position.
        historyDatabase.deleteHistory(item.url);
        // The position was taken before the removal, so the adapter drops exactly that row.
        historyAdapter.notifyItemRemoved(position);
        if (historyList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A browser tab that asked for a page gets it back; otherwise a new tab opens it.
     */
    @Override
    public final void onItemClick(HistoryItem item) {
        // getCallingActivity is non-null only when this screen was started for a result, so a
        // calling tab gets the address back under "url"; otherwise a new SafeBrowseActivity opens
        // it, and the screen finishes either way.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("url", item.url));
        } else {
            Intent intent = new Intent(this, SafeBrowseActivity.class);
            intent.putExtra("url", item.url);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        // The database is closed before super.onDestroy.
        historyDatabase.close();
        super.onDestroy();
    }
}
