/*
 * Labelled, optional Screen reference. The label-only constructor leaves mode at MODE_PAGE with a
 * null screen, while the public three-argument constructor stores a screen and sets MODE_SCREEN.
 */
package com.melrodex.shots.timeline;

import com.melrodex.shots.Screen;

public final class ScreenReference {

	public Screen screen;
	public String label;
	public int mode = MODE_PAGE;
	private static final int MODE_SCREEN = 1;
	private static final int MODE_PAGE = 0;

	public ScreenReference(String label) {
		this.label = label;
	}

	private ScreenReference(Screen screen, String label) {
		this(label);
		this.screen = screen;
	}

	public ScreenReference(int hashTag, Screen screen, String label) {
		this(screen, label);
		mode = MODE_SCREEN;
	}

}
