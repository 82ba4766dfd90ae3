/*
 * Holds one INVITE_DB row: an optional row id and two strings, target and code, each set through
 * the constructor or setters and returned unchanged.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Row of table INVITE_DB.
 */
public class InviteDb {

    /**
     * id is boxed so it can stay null until the row is stored.
     */
    private Long id;
    private String target;
    private String code;

    public InviteDb() {
    }

    public InviteDb(Long id, String target, String code) {
        this.id = id;
        this.target = target;
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
