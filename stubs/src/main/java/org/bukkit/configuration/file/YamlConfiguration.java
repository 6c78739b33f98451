// Stand-in for the Bukkit API (stubs/): only the members that Gladiators and the stand-in console use.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** A configuration kept in a YAML file; an item is stored as a section marked "==: ItemStack". */
public class YamlConfiguration extends FileConfiguration {
    private static final String ITEM_MARK = "ItemStack";

    /** A missing, empty or unreadable file gives an empty configuration. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                if (fromYaml(new Yaml().load(reader)) instanceof Map<?, ?> map) {
                    config.root.putAll((Map<String, Object>) map);
                }
            } catch (IOException | YAMLException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    private static Object fromYaml(Object value) {
        if (!(value instanceof Map<?, ?> map)) {
            return value;
        }
        if (ITEM_MARK.equals(map.get("=="))) {
            // An item section with no amount throws here, while Bukkit reads it as one item.
            return new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue());
        }
        Map<String, Object> section = new LinkedHashMap<>();
        map.forEach((key, child) -> section.put(String.valueOf(key), fromYaml(child)));
        return section;
    }

    private static Object toYaml(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof ItemStack item) {
            map.put("==", ITEM_MARK);
            map.put("type", item.getType().name());
            map.put("amount", item.getAmount());
        } else if (value instanceof Map<?, ?> section) {
            section.forEach((key, child) -> map.put(String.valueOf(key), toYaml(child)));
        } else {
            return value;
        }
        return map;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Unlike Bukkit, which first makes any missing parent folders, this writes only into a
        // folder that already exists.
        Files.writeString(file.toPath(), new Yaml(options).dump(toYaml(root)));
    }
}
