/*
 * An emoji-capable text field. Each of its three constructors attaches a SingleLineTextWatcher to
 * the field's own text changes.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import com.rockerhieu.emojicon.EmojiconEditText;

public class SingleLineEditText extends EmojiconEditText {
    
    public SingleLineEditText(Context context) {
        super(context);
        setupTextWatcher();
    }
    
    public SingleLineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTextWatcher();
    }
    
    public SingleLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }
    
    /**
     * Called exactly once from each constructor, so each instance gets one watcher, whichever
     * constructor built it.
     */
    private void setupTextWatcher() {
        addTextChangedListener(new SingleLineTextWatcher(this));
    }
    
}
