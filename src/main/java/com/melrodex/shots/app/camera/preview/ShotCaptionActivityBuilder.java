package com.melrodex.shots.app.camera.preview;

import android.content.Context;

import com.melrodex.shots.model.PictureModel;

/**
 * Each setter passes its value to the base builder under a fixed string key and returns this
 * builder for chaining. The keys must stay in step with whatever reads them.
 */
public final class ShotCaptionActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ShotCaptionActivityBuilder> {

   public ShotCaptionActivityBuilder(Context context) {
      super(context, ShotCaptionActivity_.class);
   }

   /**
    * This override only delegates to the base class.
    */
   @Override
   public final void a(int i) {
      super.a(i);
   }

   public final ShotCaptionActivityBuilder setEditing(boolean editing) {
      return super.a("editing", true);
   }

   public final ShotCaptionActivityBuilder setResLink(String res) {
      return super.a("res-link", res);
   }

   public final ShotCaptionActivityBuilder setUserId(long userId) {
      return super.b("user-id", userId);
   }

   public final ShotCaptionActivityBuilder setDescription(String description) {
      return super.a("description", description);
   }

   public final ShotCaptionActivityBuilder setReplyTo(PictureModel replyTo) {
      return super.a("reply-to", replyTo);
   }

   public final ShotCaptionActivityBuilder setLocation(String location) {
      return super.a("location", location);
   }

   public final ShotCaptionActivityBuilder setResId(long resId) {
      return super.b("res-id", resId);
   }
}
