// Stand-in for the Bukkit server API: the stand-in's PluginManager finds the handlers itself.
package org.bukkit.event;

public class HandlerList {
}
