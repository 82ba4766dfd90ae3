/*
 * Emoji edit text that only changes the keyboard's input connection, wrapping it in
 * ChatInputConnection; its three constructors pass straight to the superclass.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.rockerhieu.emojicon.EmojiconEditText;

public class ChatViewEditText extends EmojiconEditText {

	public ChatViewEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public ChatViewEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ChatViewEditText(Context context) {
		super(context);
	}
	
	
	@Override
	public InputConnection onCreateInputConnection(EditorInfo editorInfo)
	{
	    InputConnection ic = super.onCreateInputConnection(editorInfo);
	    // The wrapper receives this view and the original connection, so all keyboard input passes
	    // through it first.
	    ic = new ChatInputConnection(this, ic, true);
	    return ic;
	}

}
