/*
 * A SwitchCompat subclass whose constructors each look up two non-public SwitchCompat methods by
 * reflection, cancelPositionAnimator and setThumbPosition(float), and make them accessible. If a
 * lookup fails, the error is logged and a field whose lookup failed stays null. Any code that
 * invokes these fields must allow for null.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.Log;

import java.lang.reflect.Method;

public class SwitchCompatCorrection extends SwitchCompat {

	/**
	 * Null until loadHiddenMethods finds the method.
	 */
	private Method cancelPositionAnimatorMethod = null;
	private Method setThumbPositionMethod = null;

	public SwitchCompatCorrection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		loadHiddenMethods();
	}

	public SwitchCompatCorrection(Context context, AttributeSet attrs) {
		super(context, attrs);

		loadHiddenMethods();
	}

	public SwitchCompatCorrection(Context context) {
		super(context);

		loadHiddenMethods();
	}

	private void loadHiddenMethods() {

		try {

			cancelPositionAnimatorMethod = SwitchCompat.class.getDeclaredMethod("cancelPositionAnimator");
			// getDeclaredMethod on SwitchCompat.class finds only methods declared on that class
			// itself, not on its parents.
			setThumbPositionMethod = SwitchCompat.class.getDeclaredMethod("setThumbPosition", float.class);

			// setAccessible lets these non-public methods be invoked through reflection from this
			// subclass.
			cancelPositionAnimatorMethod.setAccessible(true);
			setThumbPositionMethod.setAccessible(true);

		} catch (NoSuchMethodException exc) {
			// The hidden methods are not present in this SwitchCompat version
			Log.e(SwitchCompatCorrection.class.getName(), exc.getMessage());
		}
	}

}
