package trivia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

// A YAML file in the plugin's data folder, with the jar's file of the same name as its defaults
public class ConfigAccessor {

	private JavaPlugin plugin;
	private String fileName;
	private File configFile;
	private FileConfiguration config;
	
	public ConfigAccessor(JavaPlugin plugin, String fileName){
		this.plugin = plugin;
		this.fileName = fileName;
		configFile = new File(plugin.getDataFolder(), fileName);
	}
	
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(configFile);
		// Defaults come from the jar's file of the same name and fill any path the data-folder
		// file lacks; with no such resource none are set.
		InputStream defaults = plugin.getResource(fileName);
		if(defaults != null)
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
	}
	
	public FileConfiguration getConfig(){
		// Loaded on first use; the same object is returned until reloadConfig replaces it.
		if(config == null)
			reloadConfig();
		return config;
	}
	
	public void saveConfig(){
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			plugin.getLogger().warning(String.format("Could not save %s", configFile));
		}
	}
	
	// Write the jar's copy when the file is missing
	public void saveDefaultConfig(){
		if(!configFile.exists())
			plugin.saveResource(fileName, false);
	}
}
