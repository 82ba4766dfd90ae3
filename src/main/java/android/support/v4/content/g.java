package android.support.v4.content;

/**
 * A marker interface that the shrinker left in the support package: VideoLoader and the tag
 * manager's message classes carry it, and nothing asks for its members.
 */
public interface g {
}
