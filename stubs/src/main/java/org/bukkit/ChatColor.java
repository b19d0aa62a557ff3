// Stand-in for the Bukkit server API: chat colour codes.
package org.bukkit;

public enum ChatColor {
    YELLOW('e'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
