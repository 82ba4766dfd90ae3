/*
 * Timeline card that lays out keyboard commands as a grid of buttons. setKeyboardRows clears the
 * table, then for each entry finds or inflates the row for its row index and inserts a button at
 * its column index.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.api.data.repo.greendao.KeyboardDb;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

import java.util.List;

public class KeyboardCardViewHolder extends TimelineViewHolder {
    @Bind(R.id.root_table)
    LinearLayout rootTable;

    public KeyboardCardViewHolder(View view) {
        super(view);
        Log.v("into", "keyboard card view holder created");
    }

    @Override
    protected final void initViews() {
    }

    public final void setKeyboardRows(List<KeyboardDb> keyboardDbs) {
        // Clearing first lets a reused holder rebuild the grid instead of appending to the
        // previous keyboard.
        this.rootTable.removeAllViews();
        for (KeyboardDb keyboard : keyboardDbs) {
            LinearLayout rowView;
            // A row is inflated when the table has fewer children than row+1: entries with rows 0,
            // 0, 1 create row 0, reuse child 0, then create row 1.
            if (this.rootTable.getChildCount() < keyboard.getRow() + 1) {
                rowView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.l_keyboard_row, null);
                this.rootTable.addView(rowView);
            } else {
                rowView = (LinearLayout) this.rootTable.getChildAt(keyboard.getRow());
            }

            TextView command = (TextView) LayoutInflater.from(this.context).inflate(R.layout.l_keyboard_button, null);
            // An entry with an empty display command still adds a button, but with no text and no
            // click listener.
            if (!TextUtils.isEmpty(keyboard.getDisplayCommand())) {
                command.setText(keyboard.getDisplayCommand());
                command.setVisibility(View.VISIBLE);
                command.setOnClickListener(new KeyboardCommandClickListener(this, keyboard));
            }

            // Width 0 with weight 1 and WRAP_CONTENT height gives each button an equal share of
            // the row's width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.small_padding);
            layoutParams.setMargins(padding, padding, padding, padding);
            rowView.addView(command, keyboard.getColumn(), layoutParams);
        }
    }
}
