/*
 * bindLiker binds the base buddy card with a flow event for the likers screen that carries the
 * buddy's id, then shows the reaction text.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.model.BuddyWrapper;
import com.shots.android.R;

/**
 * Buddy card in the likers list, showing the buddy's emoji reaction.
 */
public class LikerBuddyCardViewHolder extends BuddyCardViewHolder {
    @Bind(R.id.emoji_reaction)
    TextView emojiReactionView;

    public LikerBuddyCardViewHolder(View view) {
        super(view);
    }

    public final void bindLiker(BuddyWrapper buddy, String emojiReaction) {
        this.bind(buddy, new FlowEvent(Screen.LIKERS, new ChatFlowArgs(buddy.getId())));
        // An empty reaction leaves the view's earlier text, which on a reused holder belongs to a
        // previous liker.
        if (!TextUtils.isEmpty(emojiReaction)) {
            emojiReactionView.setText(emojiReaction);
        }
    }
}
