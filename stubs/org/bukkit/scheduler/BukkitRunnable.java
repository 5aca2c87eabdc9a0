// Stand-in for the Bukkit server API: a task the server runs later, on its clock.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(JavaPlugin plugin, long delay) {
		plugin.getServer().schedule(this, delay);
	}
}
