/*
 * Eight constants naming likers list cases, from EMPTY through A_B_C_AND_X_MORE.
 */
package com.melrodex.shots.model;

public enum LikersListType {
    EMPTY,
    A,
    A_AND_B,
    A_B_AND_C,
    X_MORE,
    A_AND_X_MORE,
    A_B_AND_X_MORE,
    A_B_C_AND_X_MORE
}
