/*
 * Lists a fixed set of site shortcuts by name. A tap opens the matching address in
 * SafeBrowseActivity through its "url" extra, and the back icon simply closes the list.
 */
package vault.gallery.lock.browser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;


import vault.gallery.lock.R;

/**
 * A short list of everyday sites; a row opens its site in a browser tab.
 */
public final class QuickUseActivity extends BrowserScreenActivity {
    /**
     * NAMES and URLS are parallel arrays: the tapped row position in NAMES is used as the index
     * into URLS. Both must keep the same length and order, e.g. row 4 "Wikipedia" opens the fifth
     * address.
     */
    public static final String[] NAMES = {"Google News", "Weather", "Maps", "Translate", "Wikipedia", "YouTube"};
    public static final String[] URLS = {"https://news.google.com", "https://www.google.com/search?q=weather",
            "https://www.google.com/maps", "https://translate.google.com", "https://www.wikipedia.org", "https://m.youtube.com"};


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_use);
        screen = new BrowserScreen(this, 23);
        ListView listView = findViewById(R.id.lvQuickLinks);
        // simple_list_item_1 shows each name as one text row in array order, which keeps row
        // positions equal to array indexes.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QuickUseActivity.this, SafeBrowseActivity.class);
                intent.putExtra("url", URLS[position]);
                startActivity(intent);
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
