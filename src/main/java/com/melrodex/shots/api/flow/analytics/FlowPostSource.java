/*
 * Flow source that is either a post (src "post", post_id) or a user (src "user", user_name),
 * chosen by which constructor is called.
 */
package com.melrodex.shots.api.flow.analytics;

public class FlowPostSource extends FlowParam<Object> {
    public FlowPostSource(long postId) {
        super("post", "post_id", Long.valueOf(postId));
    }
    public FlowPostSource(String userName) {
        super("user", "user_name", userName);
    }
}
