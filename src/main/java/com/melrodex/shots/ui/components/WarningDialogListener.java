package com.melrodex.shots.ui.components;

/**
 * Listener a WarningDialog may hold for its cancel button.
 */
public interface WarningDialogListener {
}
