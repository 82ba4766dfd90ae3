/*
 * Text field for captions that, once a prefix is set, rebuilds the text on each setText and
 * replaceText as a SpannableString with clickable typeface spans over user mentions, hashtags, web
 * URLs and top-level-domain URLs, then styles the prefix itself. The prefix is guarded by shared
 * state. onSelectionChanged pushes the cursor back to prefixEnd and sets prefixLocked and
 * ignoreChanges. ignoreChanges makes setText and replaceText do nothing, and either flag makes the
 * delete key be swallowed. Completions are spliced in around cursorPosition, which callers supply
 * through setCursorPosition.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.common.utils.TextPatterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class CaptionCompletedTextView extends com.rockerhieu.emojicon.b {

	/**
	 * Set only through setCursorPosition; replaceText splices around this value rather than the
	 * live selection, so it has to be current when a completion is chosen.
	 */
	private int cursorPosition;
	private AppFonts colors;

	/**
	 * While true, setText and replaceText return without touching the text and delete is
	 * swallowed; onSelectionChanged sets it when the cursor lands strictly inside the prefix.
	 */
	boolean ignoreChanges = false;
	boolean prefixLocked = false;
	/**
	 * A value of 0 makes onSelectionChanged treat the prefix as unlocked wherever the cursor is.
	 */
	int prefixEnd = 0;
	/**
	 * An empty prefix turns off both span decoration and cursor guarding.
	 */
	private CharSequence prefix = "";

	private List<CaptionStateHolder> linkSpans = new ArrayList<>();

    private String prefixTag = "";

	private SpannableString spannable;

	public CaptionCompletedTextView(Context context) {
		super(context);
		init();
	}
	public CaptionCompletedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public CaptionCompletedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	private void init(){
		colors = FontFactory.create(getContext());

		ignoreChanges = false;

		// Drop the auto-complete flag from the input type
		int clearFlags = getInputType();
		// Only the input-type bits change; setRawInputType leaves the rest of the view's input
		// state as it is.
		clearFlags &= ~InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
		setRawInputType(clearFlags);
	}

	public final void setPrefixEnd(int end){
		prefixEnd = end;
		prefixLocked = true;
	}

	public final void setIgnoreChanges(boolean ignore){
		this.ignoreChanges = ignore;
	}

	public final void setCursorPosition(int pos){
		cursorPosition = pos;
	}

	public final int getCursorPosition(){
		return cursorPosition;
	}

	protected void performFiltering(CharSequence text, int keyCode) {
		String filterText = text.toString();

		if(getSelectionStart() != -1){
			// Filter on the word right before the cursor
			int currentChar = Math.max(0, getSelectionStart() - 2);
			if(currentChar != filterText.length() - 1){
				// Get name to autocomplete
				if(getSelectionStart() >= filterText.length() - 1 || getSelectionStart() == 0)
					filterText = filterText.substring(currentChar + 1).trim();
				else
					filterText = filterText.substring(currentChar + 1, getSelectionStart()).trim();

				// A trimmed word shorter than the threshold leaves the full text as the filter
				// input.
				if(filterText.length() >= getThreshold())
					text = filterText;

			}
		}
		super.performFiltering(text, keyCode);
	}

	public void setText(CharSequence text, boolean force){		
		// While ignoreChanges is set the call is dropped entirely, so the superclass never
		// receives the text.
		if(!ignoreChanges){
			if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(prefix)){
                spannable = new SpannableString(text);
				if(!linkSpans.isEmpty()){
					linkSpans.clear();
				}
				// A range matched by several patterns gets one span per match, stacked in this
				// order.
				markPatterns(linkSpans, spannable, TextPatterns.USER_MENTION);
				markPatterns(linkSpans, spannable, TextPatterns.HASHTAG);
				markPatterns(linkSpans, spannable, TextPatterns.WEB_URL);
				markPatterns(linkSpans, spannable, TextPatterns.TOP_LEVEL_DOMAIN_URL);

                if(prefix != null) {
                    // The clickable span carries prefixTag over the whole prefix; the mention font
                    // covers the prefix and the tag font is laid over its first character.
                    spannable.setSpan(new NoUnderlineClickableSpan(this, prefixTag), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new TypefaceSpan(this, colors.mentionFont), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new TypefaceSpan(this, colors.tagFont), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    super.setText(spannable, force);
                } else{
                    super.setText(text, force);
                }
			}
			else{
				super.setText(text, force);
			}
		}
	}

	protected void replaceText(CharSequence text){
		if(!ignoreChanges){
			String currentText = getText().toString();
			String newText;

			/* Replace the last word with the text sent. Add one space behind the word*/
			if(getSelectionStart() != -1){
				// Keeps the first cursorPosition - 1 characters, dropping the one just before
				// cursorPosition; a cursorPosition below 1 makes startPos + 1 negative and
				// substring throws.
				int startPos = cursorPosition - 2;
				if (getSelectionStart() < currentText.length() - 1){
					// Example: "a b cd" with cursor and cursorPosition 3 and text "x" gives "a " +
					// "x" + " " + " cd" = "a x  cd".
					if(startPos + 2 <= currentText.length() - 1)
						newText = currentText.substring(0, startPos + 1) + text.toString() + " " + currentText.substring(startPos + 2);
					else if (startPos + 1 <= currentText.length() - 1)
						newText = currentText.substring(0, startPos + 1) + text.toString() + " " + currentText.substring(startPos + 1);
					else
						newText = currentText.substring(0, startPos + 1) + text.toString() + " " + currentText.substring(startPos);
				}
				else{
					// At the end the tail is dropped: "ab c" with cursorPosition 4 gives "ab " +
					// text + " ".
					newText = currentText.substring(0, startPos + 1) + text.toString() + " ";
				}
			}
			else{
				// Without a selection the completion replaces the whole text.
				newText = text.toString() + " ";
			}

			if(!TextUtils.isEmpty(newText) && !TextUtils.isEmpty(prefix)){
				spannable = new SpannableString(newText);
				if(!linkSpans.isEmpty()){
					linkSpans.clear();
				}
				markPatterns(linkSpans, spannable, TextPatterns.USER_MENTION);
				markPatterns(linkSpans, spannable, TextPatterns.HASHTAG);
				markPatterns(linkSpans, spannable, TextPatterns.WEB_URL);
				markPatterns(linkSpans, spannable, TextPatterns.TOP_LEVEL_DOMAIN_URL);

                if(prefix != null) {
                    spannable.setSpan(new NoUnderlineClickableSpan(this, prefixTag), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new TypefaceSpan(this, colors.mentionFont), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new TypefaceSpan(this, colors.tagFont), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    super.replaceText(spannable);
                } else{
                    super.replaceText(newText);
                }
			}
			else{
				super.replaceText(newText);
			}
		}
	}

	private void markPatterns(final List<CaptionStateHolder> linkSpans, final Spannable spannable, final TextPatterns pattern){
		// Match the pattern against the text
		final Matcher regexMatcher = pattern.getMatcher(spannable);
		while (regexMatcher.find()){
			int regExStart = regexMatcher.start();
			int regExEnd = regexMatcher.end();

			// Get the link for the span
			String link = spannable.subSequence(regExStart, regExEnd).toString();
			// Top-level-domain matches without a dot get neither a span nor a holder.
			if(pattern == TextPatterns.TOP_LEVEL_DOMAIN_URL && !link.contains("."))
				continue;

			// Holder that tracks the link
			CaptionStateHolder linkTo = new CaptionStateHolder(this);
			// Only a mention starting at index 0 gets the mention font; other mentions, hashtags
			// and URLs get the link font.
			boolean isMentionLink = pattern == TextPatterns.USER_MENTION && regExStart == 0;	//By now force the mention to be at the start of the text

			// Create the span with the typeface for the kind of link it is
			spannable.setSpan(new TypefaceClickableSpan(this, link, isMentionLink ? colors.mentionFont : colors.linkFont), regExStart, regExEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Add the position link holder to the list
			linkSpans.add(linkTo);
		}
	}

	public final void setPrefix(CharSequence pre, String preTag){
		prefix = pre;
		prefixTag = preTag;

		// Prepends to whatever is showing, so a second call shows the prefix twice; setText then
		// decorates because prefix is now non-empty.
		String newText = prefix + getText().toString();
		setText(newText, false);
		setSelection(newText.length());
	}

    protected final CharSequence getPrefix() {
        return prefix;
    }

	protected void onSelectionChanged(int selStart, int selEnd) {
		if (!TextUtils.isEmpty(this.prefix)) {
			// Example with prefixEnd 5: cursor 6 unlocks. Cursor 5 stays locked, so delete is
			// swallowed. Cursor 3 locks, sets ignoreChanges and is moved to 5, which clears
			// ignoreChanges again.
			if (selStart > prefixEnd || prefixEnd == 0) { //beyond the end cursor
				prefixLocked = false;
				ignoreChanges = false;
			}
			else{ // Inside the prefix text
				prefixLocked = true;

				if(selStart < prefixEnd){ // Inserting inside the prefix
					ignoreChanges = true;
				}

				if(prefixEnd <= length()){
					setSelection(prefixEnd);
					ignoreChanges = false;
				}
			}
		}
		super.onSelectionChanged(selStart, selEnd);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean success;
		if(event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
			// startTracking lets a held delete reach onKeyLongPress, which blocks it under the
			// same flags.
			if((ignoreChanges  || prefixLocked) && prefix.length() > 0){
				event.startTracking();
				success = false;
			}
			else{
				success = super.onKeyDown(keyCode, event);
			}
		}
		else{
			success = super.onKeyDown(keyCode, event);
		}

		return success;
	}

	public boolean onKeyLongPress(int keyCode, KeyEvent event){
		boolean success;
		if(event.getKeyCode() == KeyEvent.KEYCODE_DEL && prefix.length() > 0) {
			if((ignoreChanges  || prefixLocked)){
				success = false;
			}
			else{
				success = super.onKeyLongPress(keyCode, event);
			}
		}
		else{
			success = super.onKeyLongPress(keyCode, event);
		}

		return success;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo editorInfo)
	{
	    InputConnection ic = super.onCreateInputConnection(editorInfo);
	    // Every connection handed to the keyboard is wrapped, so its input reaches
	    // CaptionInputConnection first.
	    ic = new CaptionInputConnection(this, ic, true);
	    return ic;
	}
}
