/*
 * Watches caption edits when a link prefix is shown. It tells the caption view to ignore changes
 * that start inside the prefix, marks the caption as changed, updates the action label, and trims
 * the text once it wraps past six lines.
 */
package com.melrodex.shots.app.camera.preview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.shots.android.R;

final class CaptionTextWatcher2 implements TextWatcher {
    private ShareCaptionActivity owner;
    private int selectionLength;

    CaptionTextWatcher2(ShareCaptionActivity owner, int selectionLength){
        this.owner = owner;
        this.selectionLength = selectionLength;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // selectionLength is the prefix length. With a 5-character prefix, an edit starting at
        // index 3 sets ignoreChanges, and one starting at index 5 clears it.
        if (start < selectionLength) {
            owner.captionView.setIgnoreChanges(true);
        } else{
            owner.captionView.setIgnoreChanges(false);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.editMode) {
                owner.secondaryTitleView.setText(owner.doneLabel);
                owner.captionChanged = true;
        } else {
            owner.secondaryTitleView.setText(owner.cancelLabel);
            owner.captionChanged = true;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (owner.captionView.getLayout().getLineCount() > 6) {
            String self = owner.captionView.getText().toString();
            int endIndex = self.toString().lastIndexOf("\n");
            // When the text has a newline, everything from the last newline on is cut. Without
            // one, only the last character is dropped. The cursor then moves to the end.
            if (endIndex == -1) {
                endIndex = self.length() - 1;
            }

            owner.captionView.setText(self.subSequence(0, endIndex), false);
            owner.captionView.setSelection(owner.captionView.getText().length());
            Toast.makeText(owner, R.string.caption_max_lines_alert, 0).show();
        }
    }
}
