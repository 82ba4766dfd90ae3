package com.melrodex.shots.apiModels;

public class VenueInfo {
    public long id;
    public String fsVenue_name;
}
