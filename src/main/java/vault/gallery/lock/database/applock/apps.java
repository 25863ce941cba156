/*
 * Serializable apps row; appId is filled from the table's id column.
 */
package vault.gallery.lock.database.applock;

import java.io.Serializable;

public class apps implements Serializable {
    public int appId;

    public int state;

    public String name;
}
