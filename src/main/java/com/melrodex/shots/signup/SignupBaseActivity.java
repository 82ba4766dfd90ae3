/*
 * Shared base for signup screens: it holds the logo, the hint, the divider and the sign-in prompt,
 * and closes the screen when a login broadcast arrives. refreshLabels sets fonts, turns the end of
 * the welcome text into a login link, and asks the subclass for its hint through updateHintText.
 * While the soft keyboard is up, the logo, prompt and divider are hidden. When it closes they come
 * back, but the prompt and divider only when footerVisible is true.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.ToolbarActivity;
import com.melrodex.shots.model.UserSession;
import com.shots.android.R;

public abstract class SignupBaseActivity extends ToolbarActivity {
    ImageView logoView;
    TextView hintText;
    View divider;
    TextView signinPrompt;
    /**
     * When false, the sign-in prompt and divider stay hidden, even after the keyboard closes.
     */
    boolean footerVisible = true;
    private BroadcastReceiver finishReceiver = new FinishActivityReceiver(this);

    public SignupBaseActivity(boolean hasBackButton, boolean hasTitle, boolean hasSecondaryTitle) {
        super(hasBackButton, hasTitle, hasSecondaryTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so any broadcast matching
        // UserSession.loginIntentFilter closes the screen for as long as it exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.finishReceiver, UserSession.loginIntentFilter());
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
        super.onDestroy();
    }

    protected abstract void updateHintText();

    final void refreshLabels() {
        if (this.signinPrompt != null) {
            this.signinPrompt.setTypeface(this.typefaces.mainTypeface);
            String text = getResources().getString(R.string.welcome_signin);
            SpannableString linkified = new SpannableString(text);
            // The link starts after the last question mark and the space that follows it
            int indexOfHighlight = 0;
            if (text.contains("?")) {
                // For "Have an account? Sign in" the last question mark is at index 15, so the
                // link runs from 17 to the end and covers "Sign in"; with no question mark the
                // whole text is linked.
                indexOfHighlight = text.lastIndexOf("?") + 2;
            }
            int endOfHighlight = text.length();
            // No span is added when the question mark is at or near the end, since the start would
            // reach or pass the text's length.
            if (indexOfHighlight < endOfHighlight) {
                linkified.setSpan(new OpenLoginClickSpan(this, getResources().getColor(R.color.shots_blue)), indexOfHighlight, endOfHighlight, 0);
            }
            this.signinPrompt.setText(linkified);
            // With the footer hidden, the prompt and divider are removed from the layout (8).
            if (!this.footerVisible) {
                this.signinPrompt.setVisibility(8);
                if (this.divider != null) {
                    this.divider.setVisibility(8);
                }
            }
        }
        if (this.hintText != null) {
            this.hintText.setTypeface(this.typefaces.mainTypeface);
            updateHintText();
        }
        attachLayoutListener();
    }

    @Override
    protected final void onKeyboardShown(int keyboardHeightPixels) {
        // The logo, prompt and divider are removed (8) while the keyboard is up, so they don't
        // take up screen space.
        super.onKeyboardShown(keyboardHeightPixels);
        if (this.logoView != null) {
            this.logoView.setVisibility(8);
        }
        if (this.signinPrompt != null) {
            this.signinPrompt.setVisibility(8);
        }
        if (this.divider != null) {
            this.divider.setVisibility(8);
        }
    }

    @Override
    protected final void onKeyboardHidden() {
        super.onKeyboardHidden();
        if (this.logoView != null) {
            this.logoView.setVisibility(0);
        }
        // The logo always returns, but the prompt and divider return only when the footer is meant
        // to be visible.
        if (this.footerVisible && this.signinPrompt != null) {
            this.signinPrompt.setVisibility(0);
        }
        if (this.footerVisible && this.divider != null) {
            this.divider.setVisibility(0);
        }
    }
}
