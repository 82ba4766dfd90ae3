/*
 * Precomputed lookup arrays let switch statements map an enum constant's ordinal() to a fixed case
 * number. Each array is sized to the enum's current values(), and each known constant gets a
 * 1-based case number. Ordinals left at 0 match no case and fall to the switch's default branch.
 */
package com.melrodex.shots;

import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.news.ContactAction;

/**
 * Ordinal lookup tables for switches over FriendsImportType and ContactAction.
 * A constant missing at run time is skipped.
 */
final class EnumSwitchMaps
{
	/**
	 * Indexed by FriendsImportType.ordinal(): Contacts gives 1, Instagram 2, Twitter 3, whatever
	 * order the enum declares them in.
	 */
	static final int[] FRIENDS_IMPORT_TYPE;
	/**
	 * Indexed by ContactAction.ordinal(): for example SEND_MESSAGE_TO_USER yields 3 and
	 * IGNORE_USER yields 6.
	 */
	static final int[] CONTACT_ACTION;

	static
	{
		// Sizing from values() keeps every ordinal of the loaded enum in range, even if constants
		// are added later.
		FRIENDS_IMPORT_TYPE = new int[FriendsImportType.values().length];
		try
		{
			FRIENDS_IMPORT_TYPE[FriendsImportType.Contacts.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			FRIENDS_IMPORT_TYPE[FriendsImportType.Instagram.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			FRIENDS_IMPORT_TYPE[FriendsImportType.Twitter.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		CONTACT_ACTION = new int[ContactAction.values().length];
		try
		{
			CONTACT_ACTION[ContactAction.OPEN_IN_CONTACTS.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			CONTACT_ACTION[ContactAction.SEND_MESSAGE_TO_CONTACT.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			CONTACT_ACTION[ContactAction.SEND_MESSAGE_TO_USER.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			CONTACT_ACTION[ContactAction.VIEW_USER_PROFILE.ordinal()] = 4;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			CONTACT_ACTION[ContactAction.VIEW_CONTACT_PROFILE.ordinal()] = 5;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			CONTACT_ACTION[ContactAction.IGNORE_USER.ordinal()] = 6;
		}
		catch (NoSuchFieldError ignored)
		{
		}
	}
}
