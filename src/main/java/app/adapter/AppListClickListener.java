/*
 * Routes a click on an app-list row to the adapter's payload, cast to FakeIconHolder, which
 * receives the row's AppListModel, binding and position through onLockClick. The adapter, holder
 * and position are captured when the listener is built. The item is read from adapter.items only
 * at click time, so the stored index must still be valid then.
 */
package app.adapter;

import android.view.View;

import holders.FakeIconHolder;

import vault.gallery.lock.model.AppListModel;

public final class AppListClickListener implements View.OnClickListener {
    public final int type;
    public final MultiTypeAdapter adapter;
    public final int position;
    public final BindingViewHolder holder;

    public AppListClickListener(MultiTypeAdapter multiTypeAdapter, int position, BindingViewHolder bindingViewHolder, int type) {
        this.type = type;
        this.adapter = multiTypeAdapter;
        this.position = position;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        BindingViewHolder bindingViewHolder = this.holder;
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        // Both branches make the same call, so the type value never changes the outcome.
        switch (type) {
            case 0:
                FakeIconHolder fakeIconHolder = (FakeIconHolder) multiTypeAdapter.payload;
                fakeIconHolder.onLockClick((AppListModel) multiTypeAdapter.items.get(position), bindingViewHolder.binding, position);
                return;
            default:
                FakeIconHolder fakeIconHolder2 = (FakeIconHolder) multiTypeAdapter.payload;
                fakeIconHolder2.onLockClick((AppListModel) multiTypeAdapter.items.get(position), bindingViewHolder.binding, position);
                return;
        }
    }
}
