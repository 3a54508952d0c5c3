// Stand-in for the server API: a configuration parsed from YAML by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (Exception e) {
            // an unreadable file leaves it empty
        }
        return config;
    }

    @Override
    public void load(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            values = new Yaml().load(in);
        }
    }
}
