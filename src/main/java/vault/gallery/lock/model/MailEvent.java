/*
 * Carries a success flag and a message, both fixed at construction, with getters and no setters.
 */
package vault.gallery.lock.model;

public class MailEvent {
    private String Message;
    private boolean isSuccessful;

    public MailEvent(boolean isSuccessful, String message) {
        this.isSuccessful = isSuccessful;
        this.Message = message;
    }

    public final String getMessage() {
        return this.Message;
    }

    public final boolean isSuccessful() {
        return this.isSuccessful;
    }
}
