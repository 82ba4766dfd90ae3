/*
 * Saves and restores a scene transform and a sticker list together, using Java serialization to
 * one private app file. save overwrites the file. load returns null when it cannot produce a
 * state, so callers must handle null.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;

import com.melrodex.shots.opengl.model.TransformationState;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SavedPreviewState implements Serializable {

	/**
	 * The file is named after this class's simple name, so renaming the class leaves earlier saves
	 * unread.
	 */
	private static final String STORAGE_FILE_NAME = SavedPreviewState.class.getSimpleName();
	private TransformationState sceneModel;
	private StickerList settings;

	/**
	 * Both parts must be Serializable for save to succeed.
	 */
	public SavedPreviewState(TransformationState sceneModel, StickerList settings) {
		this.sceneModel = sceneModel;
		this.settings = settings;
	}

	public final TransformationState getSceneModel() {
		return sceneModel;
	}

	public final StickerList getSettings() {
		return settings;
	}

	public static void save(Context context, SavedPreviewState state) {
		try {
			// Mode 0 is MODE_PRIVATE, which replaces any earlier file.
			FileOutputStream fileOutputStream = context.openFileOutput(STORAGE_FILE_NAME, 0);
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
			objectOutputStream.writeObject(state);
			objectOutputStream.close();
			fileOutputStream.close();
		} catch (IOException e) {
			android.support.v4.d.a_2.a(STORAGE_FILE_NAME, "saving changes", e.getMessage());
		}
	}

	public static SavedPreviewState load(Context context) {
		SavedPreviewState preferences = null;
		try {
			// A missing file raises FileNotFoundException, an IOException, so the first load
			// returns null.
			FileInputStream fileInputStream = context.openFileInput(STORAGE_FILE_NAME);
			ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
			preferences = (SavedPreviewState) objectInputStream.readObject();
			objectInputStream.close();
			fileInputStream.close();
		} catch (IOException e) {
			android.support.v4.d.a_2.a(STORAGE_FILE_NAME, "retrieving changes", e.getMessage());
			preferences = null;
		} catch (ClassNotFoundException e) {
			android.support.v4.d.a_2.a(STORAGE_FILE_NAME, "retrieving changes", e.getMessage());
			preferences = null;
		}
		return preferences;
	}
}
