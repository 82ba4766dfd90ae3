/*
 * Builds the intent that opens ShotCaptionActivity_, using the androidannotations intent builder.
 * Each setter stores one intent extra under a fixed key and returns the builder, so calls can
 * chain. startForResult launches the built intent with the last options set.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;

import com.melrodex.shots.model.PictureModel;

public final class ShotCaptionActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ShotCaptionActivityBuilder> {

   public ShotCaptionActivityBuilder(Context context) {
      super(context, ShotCaptionActivity_.class);
   }

   /**
    * Starts the screen for a result from an Activity; another context only starts it.
    */
   @Override
   public final org.androidannotations.api.builder.PostActivityStarter startForResult(int i) {
       if (context instanceof android.app.Activity) {
           ((android.app.Activity) context).startActivityForResult(intent, i, lastOptions);
       } else {
           context.startActivity(intent, lastOptions);
       }
       return new org.androidannotations.api.builder.PostActivityStarter(context);
   }

   public final ShotCaptionActivityBuilder setEditing(boolean editing) {
      // The receiving screen reads extras by these exact key strings, so a changed key here loses
      // the value on that side.
      return super.extra("editing", editing);
   }

   public final ShotCaptionActivityBuilder setResLink(String res) {
      return super.extra("res-link", res);
   }

   public final ShotCaptionActivityBuilder setUserId(long userId) {
      return super.extra("user-id", userId);
   }

   public final ShotCaptionActivityBuilder setDescription(String description) {
      return super.extra("description", description);
   }

   public final ShotCaptionActivityBuilder setReplyTo(PictureModel replyTo) {
      return super.extra("reply-to", replyTo);
   }

   public final ShotCaptionActivityBuilder setLocation(String location) {
      return super.extra("location", location);
   }

   public final ShotCaptionActivityBuilder setResId(long resId) {
      return super.extra("res-id", resId);
   }
}
