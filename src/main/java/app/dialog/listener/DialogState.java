/*
 * Bundles a ChoiceDialog, an int array of positions and a list as final fields set once in the
 * constructor.
 */
package app.dialog.listener;

import java.util.ArrayList;

public final class DialogState {
    public final ChoiceDialog adapter;
    public final int[]        positions;
    public final ArrayList    items;

    public DialogState(ChoiceDialog adapter, int[] positions, ArrayList items) {
        this.adapter = adapter;
        this.positions = positions;
        this.items = items;
    }
}
