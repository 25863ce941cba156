/*
 * Three plain constants, DEFAULT, DELETE and UPDATE, with no fields or behaviour.
 */
package vault.gallery.lock.database.file;

public enum File_Type {
    DEFAULT,DELETE,UPDATE
}
