/*
 * Stateless checked exception, which FriendsImportService answers with a failure event and a
 * sign-out.
 */
package com.melrodex.shots.api;

public final class ImportAbortedException extends Exception {
}
