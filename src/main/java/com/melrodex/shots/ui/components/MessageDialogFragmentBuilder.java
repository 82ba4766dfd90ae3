/*
 * Fluent builder that puts dialog texts and a package name into the args Bundle inherited from
 * FragmentBuilder. build attaches that bundle as the arguments of a new
 * InjectedMessageDialogFragment, which reads the same keys back in its onCreate. Every setter
 * returns this so calls can be chained.
 */
package com.melrodex.shots.ui.components;

public final class MessageDialogFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<MessageDialogFragmentBuilder, MessageDialogFragment>
{
  public final MessageDialogFragment build()
  {
    // The injected subclass is returned because only its onCreate copies these arguments into
    // fields before the dialog is built.
    InjectedMessageDialogFragment localInjectedMessageDialogFragment = new InjectedMessageDialogFragment();
    localInjectedMessageDialogFragment.setArguments(this.args);
    return localInjectedMessageDialogFragment;
  }

  public final MessageDialogFragmentBuilder setPositiveButton(CharSequence paramCharSequence)
  {
    // These key strings must stay identical to those read in
    // InjectedMessageDialogFragment.onCreate; a mismatch leaves the field null and the dialog part
    // missing.
    this.args.putCharSequence("positiveButton", paramCharSequence);
    return this;
  }

  public final MessageDialogFragmentBuilder setPackageName(String paramString)
  {
    this.args.putString("packageName", paramString);
    return this;
  }

  public final MessageDialogFragmentBuilder setNegativeButton(CharSequence paramCharSequence)
  {
    this.args.putCharSequence("negativeButton", paramCharSequence);
    return this;
  }

  public final MessageDialogFragmentBuilder setTitle(CharSequence paramCharSequence)
  {
    this.args.putCharSequence("title", paramCharSequence);
    return this;
  }

  public final MessageDialogFragmentBuilder setMessage(CharSequence paramCharSequence)
  {
    this.args.putCharSequence("message", paramCharSequence);
    return this;
  }
}
