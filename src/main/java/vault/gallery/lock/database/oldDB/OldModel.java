/*
 * Declares an empty class with no fields or methods.
 */
package vault.gallery.lock.database.oldDB;

public class OldModel {
}
