/*
 * Rejects an edit whose text can no longer fit in the owning BubbleEditText. Before each change it
 * saves the old text and the start index of the edit. After the change it measures the view's
 * content box and asks the view's sizer whether the text fits at the rounded minimum size. If it
 * doesn't, the edit is rolled back.
 */
package com.melrodex.shots.ui.components;

import android.text.Editable;
import android.text.TextWatcher;

final class BubbleEditTextWatcher implements TextWatcher
{
    private int previousSelection;
    private String previousText;
    private BubbleEditText editText;
    
    BubbleEditTextWatcher(final BubbleEditText editText) {
        this.editText = editText;
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int previousSelection, final int count, final int after) {
        // Saved before the edit so afterTextChanged can put it back; the start of the changed
        // range becomes the caret position on rollback.
        this.previousText = charSequence.toString();
        this.previousSelection = previousSelection;
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
    
    // Restores the previous text when the new text no longer fits even at the minimum size.
    @Override
    public final void afterTextChanged(final Editable editable) {
        final int availableHeight = this.editText.getMeasuredHeight() - this.editText.getCompoundPaddingBottom() - this.editText.getCompoundPaddingTop();
        // contentWidth is stored in the shared BubbleEditText field, which BubbleTextFitter reads
        // as its layout width; e.g. a measured width of 300 with 16 px compound padding per side
        // gives 268.
        this.editText.contentWidth = this.editText.getMeasuredWidth() - this.editText.getCompoundPaddingLeft() - this.editText.getCompoundPaddingRight();
        // Zero or less means the view hasn't been measured yet, so no check runs and the edit
        // stays.
        if (this.editText.contentWidth > 0) {
            this.editText.textBounds.right = this.editText.contentWidth;
            this.editText.textBounds.bottom = availableHeight;
            if (this.editText.sizer.measureRect(Math.round(this.editText.minSize), this.editText.textBounds) > 0) {
                // Detaching first keeps setText from firing this watcher again and recursing into
                // another check.
                this.editText.removeTextChangedListener(this);
                this.editText.setText(this.previousText);
                this.editText.setSelection(this.previousSelection);
                this.editText.addTextChangedListener(this);
            }
        }
    }
}
