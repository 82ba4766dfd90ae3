/*
 * Subclass whose private constructor fills the context, image loader and user repository that
 * UserRadarAdapter leaves unset. create is the only way to get one, and both singletons come from
 * the same context.
 */
package com.melrodex.shots.timeline;

import android.content.Context;

import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.ui.components.imageholder.AppImageLoader;

public final class UserRadarAdapterFactory extends UserRadarAdapter {

	private Context beanContext;

	/**
	 * Creates an adapter with its context, image loader and user repository set.
	 */
	public static UserRadarAdapterFactory create(Context context) {
		return new UserRadarAdapterFactory(context);
	}

	private UserRadarAdapterFactory(Context context) {
		super(context);
		this.beanContext = context;
		this.context = this.beanContext;
		imageLoader = AppImageLoader.getInstance(this.beanContext);
		userRepository = BuddyRepositoryImpl
				.getInstance(this.beanContext);
	}
}
