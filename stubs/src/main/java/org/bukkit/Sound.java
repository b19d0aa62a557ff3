// Stand-in for the Bukkit server API: the sounds the plug-ins play.
package org.bukkit;

public enum Sound {
    SHEEP_SHEAR
}
