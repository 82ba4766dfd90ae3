/*
 * Builds the JSON metadata text for an upload from an UploadFile, with a location object, a shot
 * object and an environment object. When the upload has no link, the shot holds a photos array:
 * the thumbnail's camera settings, plus the preview's when it has a filter. When it has a link,
 * the shot holds a videos array with one entry. The result has the shape
 * {"location":{...},"shot":{"photos":[...]},"environment":{...}}.
 */
package com.melrodex.shots.api;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrodex.shots.model.ShotCategory;
import com.melrodex.shots.model.UploadFile;

import java.util.Locale;

final class ShotJsonBuilder {
    /**
     * Kept across calls, so a second toPayloadJson on the same builder replaces the earlier
     * location, shot and environment members.
     */
    private final JsonObject rootObject = new JsonObject();

    ShotJsonBuilder(PostUploader postUploader) {
    }

    /**
     * Maps one ShotCategory to its settings object; the booleans become the words back or front
     * and on or off.
     */
    private static JsonObject settingsToJson(ShotCategory shotCategory) {
        JsonObject settings = new JsonObject();
        settings.addProperty("camera", shotCategory.backCamera ? "back" : "front");
        settings.addProperty("flash", shotCategory.flashOn ? "on" : "off");
        settings.addProperty("timer", Integer.valueOf(shotCategory.timer));
        settings.addProperty("filter", shotCategory.filter);
        settings.addProperty("enhance_value", Double.valueOf(shotCategory.enhanceValue));
        settings.addProperty("rotation", Integer.valueOf(shotCategory.rotation));
        settings.addProperty("flip", Boolean.valueOf(shotCategory.flip));
        settings.addProperty("retakes", Integer.valueOf(shotCategory.retakes));
        return settings;
    }

    // replaces every non-word character with '_' and lower-cases the result
    private static String sanitize(String value) {
        // For example "Foo Bar-2" becomes "foo_bar_2"; Locale.US keeps the lower-casing the same
        // whatever the device locale is.
        return value.replaceAll("[\\W]", "_").toLowerCase(Locale.US);
    }

    public final String toPayloadJson(UploadFile uploadFile) {
        boolean hasPreview = false;
        JsonObject location = new JsonObject();
        // -1 means no location is known
        if (uploadFile.getOffsetX() == -1.0d) {
            location.addProperty("enabled", Boolean.valueOf(false));
        } else {
            // getOffsetY fills long, getOffsetX fills lat and getRatio fills accuracy.
            JsonObject position = new JsonObject();
            position.addProperty("long", Double.valueOf(uploadFile.getOffsetY()));
            position.addProperty("lat", Double.valueOf(uploadFile.getOffsetX()));
            position.addProperty("accuracy", Float.valueOf(uploadFile.getRatio()));
            location.add("pos", position);
            location.addProperty("enabled", Boolean.valueOf(true));
        }
        this.rootObject.add("location", location);
        if (TextUtils.isEmpty(uploadFile.getLink())) {
            JsonArray photos = new JsonArray();
            photos.add(settingsToJson(uploadFile.thumbnail));
            // The preview is added only when its filter is non-empty, so a photo shot has one or
            // two entries.
            if (!TextUtils.isEmpty(uploadFile.preview.filter)) {
                hasPreview = true;
            }
            if (hasPreview) {
                photos.add(settingsToJson(uploadFile.preview));
            }
            JsonObject shot = new JsonObject();
            shot.add("photos", photos);
            this.rootObject.add("shot", shot);
        } else {
            // The video entry carries only filter, camera and retakes, all taken from the
            // thumbnail.
            JsonArray videos = new JsonArray();
            JsonObject video = new JsonObject();
            video.addProperty("filter", uploadFile.thumbnail.filter);
            video.addProperty("camera", uploadFile.thumbnail.backCamera ? "back" : "front");
            video.addProperty("retakes", Integer.valueOf(uploadFile.thumbnail.retakes));
            videos.add(video);
            JsonObject shot = new JsonObject();
            shot.add("videos", videos);
            this.rootObject.add("shot", shot);
        }
        JsonObject environment = new JsonObject();
        // Joins the sanitized manufacturer and model with an underscore.
        environment.addProperty("device", sanitize(Build.MANUFACTURER) + "_" + sanitize(Build.MODEL));
        environment.addProperty("locale", Locale.getDefault().toString());
        environment.addProperty("language", Locale.getDefault().getLanguage());
        environment.addProperty("osVer ", "Android " + Build.VERSION.RELEASE);
        this.rootObject.add("environment", environment);
        return this.rootObject.toString();
    }
}
