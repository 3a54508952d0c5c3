// Stand-in for the server API: the colours that the plug-in uses, printing as their section-sign codes.
package org.bukkit;

public enum ChatColor {
    GRAY('7'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
