package app.adapter;

/** Marker for the option-item callbacks held by the intruder log adapter. */
public interface OptionItemCallback {
}
