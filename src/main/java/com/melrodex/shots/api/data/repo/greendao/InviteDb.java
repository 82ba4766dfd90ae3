package com.melrodex.shots.api.data.repo.greendao;

/**
 * target has no setter, so it can only be set through the full constructor. It stays null after
 * the empty one.
 */
public class InviteDb {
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

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getTarget() {
        return target;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
