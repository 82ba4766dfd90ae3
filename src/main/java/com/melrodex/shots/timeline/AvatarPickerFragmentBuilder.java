/*
 * Builds an AvatarPickerFragment with an arguments bundle. imagePath stores the path under
 * "avatarPath", the key the fragment's onCreate reads, so both spellings must stay identical.
 */
package com.melrodex.shots.timeline;

public final class AvatarPickerFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<AvatarPickerFragmentBuilder, com.melrodex.shots.timeline.PhotoSourceDialog> {

	@Override
	public com.melrodex.shots.timeline.PhotoSourceDialog build() {
		AvatarPickerFragment fragment_ = new AvatarPickerFragment();
		fragment_.setArguments(args);
		return fragment_;
	}

	public AvatarPickerFragmentBuilder imagePath(String avatarPath) {
		args.putString("avatarPath", avatarPath);
		return this;
	}

}
