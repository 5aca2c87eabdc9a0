// Stand-in for MCStats' Metrics, whose stats server can't be had: it keeps the opt-out setting
// in PluginMetrics/config.yml beside the plugin's data folder, and submits nothing.
package trivia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	private final File configFile;

	public Metrics(JavaPlugin plugin) throws IOException {
		configFile = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			Files.writeString(configFile.toPath(), "opt-out: false\n");
		}
	}

	public boolean isOptOut() {
		return Boolean.parseBoolean(YamlConfiguration.loadConfiguration(configFile).getString("opt-out"));
	}

	// Whether reporting would have started: it does not, here
	public boolean start() {
		return !isOptOut();
	}
}
