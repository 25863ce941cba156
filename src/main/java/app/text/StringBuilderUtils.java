package app.text;

import android.app.Activity;


/**
 * String outlines shared by toString, path and query builders.
 */
public final class StringBuilderUtils {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String concat(StringBuilder sb, String first, String second, String third) {
        return sb.append(first).append(second).append(third).toString();
    }

    public static String append(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendAndClose(StringBuilder sb, int value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendToString(StringBuilder sb, int value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendWithSuffix(StringBuilder sb, int value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /**
     * True when the activity was started with the given action.
     */
    public static boolean isAction(Activity activity, String action) {
        return action.equals(activity.getIntent().getAction());
    }

    /**
     * Null check on an enum stored as its ordinal + 1, where 0 stands for null.
     */
    public static void checkType(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: method , parameter " + name);
        }
    }

    /** Runs the confirm callback kept by a prompt dialog; nothing when none is set. */
    public static void notifyListener(Object listener) {
        if (listener instanceof app.dialog.listener.DialogActionHandler) {
            ((app.dialog.listener.DialogActionHandler) listener).onConfirm();
        } else if (listener instanceof app.dialog.listener.ConfirmListener) {
            ((app.dialog.listener.ConfirmListener) listener).onConfirm();
        }
    }
}
