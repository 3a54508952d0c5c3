// Stand-in for the server API: a loaded plug-in.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    File getDataFolder();
}
