/*
 * Final event type with no fields; its constructor takes link details.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.model.PictureModel;

public final class LinkShareEvent {

	public LinkShareEvent(String url, String title, PictureModel image, String description) {

	}

}
