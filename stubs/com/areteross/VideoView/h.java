// Stand-in for the listener of the unserved com.areteross VideoView library (no registry serves
// it): told when the first video frame has been drawn. Called members only.
package com.areteross.VideoView;

public interface h {
    void a();
}
