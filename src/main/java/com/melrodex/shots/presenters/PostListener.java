/*
 * Callback that receives a post once PostFetchTask finds it locally.
 */
package com.melrodex.shots.presenters;

import com.melrodex.shots.model.Post;

public interface PostListener extends PresenterListener {

    void onPostLoaded(Post post);

}
