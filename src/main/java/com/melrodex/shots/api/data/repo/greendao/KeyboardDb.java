/*
 * Holds one row of the KEYBOARD_DB table as read and written by KeyboardDbDao: a row id, the
 * participant and thread ids, the display and actual command texts, and a row and column position.
 * Every field is boxed and may be null.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class KeyboardDb {
    private Long id;
    private Long participantId;
    private Long threadId;
    private String displayCommand;
    private String actualCommand;
    /**
     * row and column are separate Integer values, and nothing here checks their range.
     */
    private Integer row;
    private Integer column;

    public KeyboardDb() {
    }

    /**
     * The last two arguments are named x and y but are stored as row and column, in that order;
     * KeyboardDbDao passes the ROW cursor column as x and COLUMN as y.
     */
    public KeyboardDb(Long id, Long participantId, Long threadId,
                      String displayCommand, String actualCommand, Integer x,
                      Integer y) {
        this.id = id;
        this.participantId = participantId;
        this.threadId = threadId;
        this.displayCommand = displayCommand;
        this.actualCommand = actualCommand;
        this.row = x;
        this.column = y;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final Long getParticipantId() {
        return participantId;
    }

    public final void setParticipantId(Long participantId) {
        this.participantId = participantId;
    }

    public final Long getThreadId() {
        return threadId;
    }

    public final void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public final String getDisplayCommand() {
        return displayCommand;
    }

    public final void setDisplayCommand(String displayCommand) {
        this.displayCommand = displayCommand;
    }

    public final String getActualCommand() {
        return actualCommand;
    }

    public final void setActualCommand(String actualCommand) {
        this.actualCommand = actualCommand;
    }

    public final Integer getRow() {
        return row;
    }

    public final void setRow(Integer row) {
        this.row = row;
    }

    public final Integer getColumn() {
        return column;
    }

    public final void setColumn(Integer column) {
        this.column = column;
    }
}
