/*
 * Empty class with no fields or methods.
 */
package com.melrodex.shots.presenters;

public final class EmptyItemHolder {
}
