/*
 * Server reply to an address book upload, carrying an addr_friends list of GeneralUser entries.
 */
package com.melrodex.shots.apiModels;

import java.util.ArrayList;

public class AddressBookUploadResponse extends ShotsServerResponse {

    public ArrayList<GeneralUser> addr_friends;

}
