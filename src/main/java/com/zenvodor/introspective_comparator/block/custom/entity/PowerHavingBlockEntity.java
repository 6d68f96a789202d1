/*
 * The power helper reads and writes a block entity's cached output through this interface.
 */
package com.zenvodor.introspective_comparator.block.custom.entity;

public interface PowerHavingBlockEntity {
    int getPower();

    void setPower(int value);
}
