/*
 * Plain holder for one postal address, filled by loadContacts and written out by toJson.
 */
package com.melrodex.shots.api.contacts;

import java.io.Serializable;

final class PostalAddress implements Serializable {

    String formattedAddress;
    String street;
    String poBox;
    String neighborhood;
    String city;
    String region;
    String postcode;
    String country;

}
