/*
 * Carries one boolean that is passed in as isUpdate and stored as updateCount, and that can be
 * read and replaced through its getter and setter.
 */
package com.fenvaro.jkd.bean.event;

public class HallUpateEntity {
    public HallUpateEntity(boolean isUpdate) {
        this.updateCount = isUpdate;
    }

    private boolean updateCount;

    public boolean isUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(boolean updateCount) {
        this.updateCount = updateCount;
    }
}
