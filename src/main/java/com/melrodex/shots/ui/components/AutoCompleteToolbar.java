/*
 * Search bar built from the l_filter_view layout: a back icon, an autocomplete text field and a
 * clear icon, all tinted dark gray at creation. Callers supply suggestions through setAdapter and
 * setThreshold, and receive back-key and back-icon events through the two listener setters. Text
 * changes, suggestion picks and clear taps go to FilterTextWatcher, SuggestionClickListener and
 * ClearTextClickListener, each of which is given this toolbar. clearText empties the field, closes
 * the suggestions, drops focus and hides the soft keyboard.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.shots.android.R;

public class AutoCompleteToolbar extends RelativeLayout {

  private static String TAG = AutoCompleteToolbar.class.getSimpleName();

  BackCatchingAutoCompleteTextView textView;
  ImageView clearButton;
  private Context context;
  private ImageView backButton;
  private int tintColor;

  public AutoCompleteToolbar(Context context) {
    super(context);
    // Unlike the three-argument constructor, this one does not look up the hint attribute.
    initViews(context);
  }

  public AutoCompleteToolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoCompleteToolbar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // The views must exist before the hint below can be set on textView.
    initViews(context);

    // Only android:hint is read from the XML attributes; if the hint is missing, getText(0) yields
    // null.
    int[] attributeIds = new int[] {android.R.attr.hint};
    TypedArray a = context.obtainStyledAttributes(attrs, attributeIds, 0, 0);
    try {
      CharSequence hint = a.getText(0);
      textView.setHint(hint);
    } finally {
      // Recycling in finally releases the TypedArray even if setting the hint throws.
      a.recycle();
    }

  }

  private void initViews(Context context) {
    this.context = context;

    tintColor = context.getResources().getColor(R.color.dark_gray);

    LayoutInflater inflater =
        (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this as the parent attaches the inflated children to the toolbar itself, so root is
    // the toolbar.
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.l_filter_view, this);

    backButton = (ImageView) root.findViewById(R.id.search_back);
    backButton.setColorFilter(tintColor);

    textView = (BackCatchingAutoCompleteTextView) root.findViewById(R.id.text_view);
    // The suggestion list spans the full screen width in pixels rather than the width of the
    // field.
    textView.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
    textView.addTextChangedListener(new FilterTextWatcher(this));
    textView.setOnItemClickListener(new SuggestionClickListener(this));

    clearButton = (ImageView) root.findViewById(R.id.clear_button);
    clearButton.setImageResource(R.drawable.x_cerulean);
    clearButton.setColorFilter(tintColor);

    clearButton.setOnClickListener(new ClearTextClickListener(this));
  }

  public final void setHintColor(int colorId) {
    if (textView != null) {
      textView.setHintTextColor(colorId);
    }
  }

  public final void setTextColor(int colorId) {
    if (textView != null) {
      textView.setTextColor(colorId);
      // The text color is also applied as a tint to both icons, replacing the initial dark gray.
      backButton.setColorFilter(colorId);
      clearButton.setColorFilter(colorId);
    }
  }

  public final void setTypeface(Typeface typeface) {
    if (textView != null) {
      textView.setTypeface(typeface);
    }
  }

  public final <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
    textView.setAdapter(adapter);
  }

  public final void setThreshold(int letters) {
    textView.setThreshold(letters);
  }

  public final void clearText() {
    textView.setText("");
    textView.dismissDropDown();
    textView.clearFocus();
    hideKeyboard();
  }

  public final void focusText() {
    textView.requestFocus();
  }

  private void hideKeyboard() {
    InputMethodManager inputManager =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the keyboard for whichever window currently holds the field.
    IBinder binder = textView.getWindowToken();
    inputManager.hideSoftInputFromWindow(binder, 0);
  }

  public final void setBackListener(BooleanCallback listener) {
    textView.setBackListener(listener);
  }

  public final void setBackClickListener(View.OnClickListener listener) {
    backButton.setOnClickListener(listener);
  }

}
