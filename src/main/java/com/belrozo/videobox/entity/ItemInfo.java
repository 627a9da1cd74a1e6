/*
 * Describes a named item with bit flags, an optional group, and enabled and checked states.
 * enabled starts true and checked false, and group stays null unless the three-argument
 * constructor or setGroup provides one.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.ItemGroup;

public class ItemInfo {
    private String name;
    private int flags;
    private ItemGroup group;
    private boolean enabled = true;
    private boolean checked;

    public ItemInfo(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }

    public String getName() {
        return this.name;
    }

    public int getFlags() {
        return this.flags;
    }

    public ItemGroup getGroup() {
        return this.group;
    }

    public boolean isHidden() {
        // Hidden when bit 256 (0x100) of flags is set: flags 0x101 is hidden, 0x0FF is not.
        return (this.flags & 256) == 256;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setGroup(ItemGroup group) {
        this.group = group;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ItemInfo(String name, int flags, ItemGroup group) {
        this.name = name;
        this.flags = flags;
        this.group = group;
    }
}
