// Stand-in for the Bukkit server API: a flat YAML configuration whose getters fall back to its
// defaults. Setting a key to null removes it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Holds values under flat keys, so a dotted path names one top-level key and nested YAML maps are
 * not searched, unlike Bukkit, which splits paths at dots into sections; options() returns the
 * configuration itself, not a separate options object.
 */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private FileConfiguration defaults = null;
    private boolean copyDefaults = false;

    public void load(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            Map<String, Object> read = new Yaml().load(in);
            if (read != null)
                values.putAll(read);
        }
    }

    /**
     * Writes the values, and the defaults they lack when copyDefaults(true) was set.
     */
    public void save(File file) throws IOException {
        Map<String, Object> written = new LinkedHashMap<String, Object>();
        if (copyDefaults && defaults != null)
            written.putAll(defaults.values);
        written.putAll(values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file)) {
            new Yaml(options).dump(written, out);
        }
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public Object get(String path) {
        if (values.containsKey(path) || defaults == null)
            return values.get(path);
        return defaults.get(path);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public void set(String path, Object value) {
        if (value == null)
            values.remove(path);
        else
            values.put(path, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        if (get(path) instanceof List)
            for (Object item : (List<?>) get(path))
                list.add(String.valueOf(item));
        return list;
    }
}
