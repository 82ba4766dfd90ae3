/*
 * Carries the suggested users list on top of the standard reply fields.
 */
package com.melrodex.shots.apiModels;

import java.util.ArrayList;

/**
 * Users suggested for a quick add, in the order the server ranks them.
 */
public class QuickAddResponse extends ShotsServerResponse {

    public ArrayList<GeneralUser> quickAddList;
}
