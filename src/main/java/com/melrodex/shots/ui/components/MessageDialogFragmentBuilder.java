package com.melrodex.shots.ui.components;

/**
 * Writes options under the keys InjectedMessageDialogFragment reads back; the key strings must
 * match on both sides.
 */
public final class MessageDialogFragmentBuilder extends org.androidannotations.a.a.c<MessageDialogFragmentBuilder, MessageDialogFragment>
{
  /**
   * Always returns the injected subclass, since only it copies the bundle into fields.
   */
  public final MessageDialogFragment a()
  {
    InjectedMessageDialogFragment localInjectedMessageDialogFragment = new InjectedMessageDialogFragment();
    localInjectedMessageDialogFragment.e(this.a);
    return localInjectedMessageDialogFragment;
  }

  public final MessageDialogFragmentBuilder positiveText(CharSequence paramCharSequence)
  {
    this.a.putCharSequence("positiveButton", paramCharSequence);
    return this;
  }

  public final MessageDialogFragmentBuilder packageName(String paramString)
  {
    this.a.putString("packageName", paramString);
    return this;
  }

  public final MessageDialogFragmentBuilder negativeText(CharSequence paramCharSequence)
  {
    this.a.putCharSequence("negativeButton", paramCharSequence);
    return this;
  }

  public final MessageDialogFragmentBuilder title(CharSequence paramCharSequence)
  {
    this.a.putCharSequence("title", paramCharSequence);
    return this;
  }

  public final MessageDialogFragmentBuilder message(CharSequence paramCharSequence)
  {
    this.a.putCharSequence("message", paramCharSequence);
    return this;
  }
}
