/*
 * Actions offered for a contact. ContactClickListener puts OPEN_IN_CONTACTS into its options menu.
 */
package com.melrodex.shots.news;

public enum ContactAction
{
	SEND_MESSAGE_TO_USER, SEND_MESSAGE_TO_CONTACT, OPEN_IN_CONTACTS, VIEW_CONTACT_PROFILE, VIEW_USER_PROFILE, IGNORE_USER, BLOCK_USER, REMOVE_USER;
}
