// Stand-in for the com.areteross VideoView library (not served by any registry): told when the
// first video frame is drawn. The code names it by its shrunk name; the fork's own names are not
// known.
package com.areteross.VideoView;

public interface h {
    void a();
}
