package vault.gallery.lock.database.applock;

import java.util.ArrayList;

public interface appsDao {

    long insert(apps apps);

    void update(apps apps);

    void deleteByName(String name);

    apps findByName(String name);

    /**
     * Returns only names of rows whose state is 1.
     */
    ArrayList getAllNames();

    /** The locked apps are the rows with state 1, as getAllNames returns them. */
    default ArrayList getLockedApps() {
        return getAllNames();
    }

}
