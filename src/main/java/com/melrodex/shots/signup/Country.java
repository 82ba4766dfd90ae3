/*
 * Immutable country entry that pairs an ISO code with a dialing code; the display name is resolved
 * once, in the constructor, from the default locale, and that name alone drives sorting and the
 * printed text.
 */
package com.melrodex.shots.signup;

import java.io.Serializable;
import java.util.Locale;

final public class Country implements Serializable, Comparable {
	private final String isoCode;
	private final int dialingCode;
	private final String countryName;

	Country(final String isoCode, final int dialingCode) {
		this.isoCode = isoCode;
		this.dialingCode = dialingCode;
		this.countryName = new Locale("", isoCode).getDisplayCountry();
	}

	public final String getIsoCode() {
		return this.isoCode;
	}

	public final int getDialingCode() {
		return this.dialingCode;
	}

	public final String getCountryName() {
		return this.countryName;
	}

	@Override
	public final int compareTo(final Object o) {
		// Two countries with the same display name compare equal; an argument that is not a
		// Country throws ClassCastException.
		return this.countryName.compareTo(((Country)o).countryName);
	}

	@Override
	public final String toString() {
		// A country named France with dialing code 33 prints as "France (+33)".
		return String.format("%s (+%d)", this.countryName, this.dialingCode);
	}
}
