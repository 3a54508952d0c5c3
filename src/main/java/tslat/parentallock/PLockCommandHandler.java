/*
 * Handles /plock, which toggles ParentalLock's enabled and debugging flags, reloads the
 * configuration or prints help. The first argument is mapped to a subcommand; "help <name>" sets
 * an offset that makes each case print its one-line description instead of acting. Input that
 * matches nothing maps to blank and gets a usage line, and both listings are built from the enum
 * values.
 */
package tslat.parentallock;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PLockCommandHandler implements CommandExecutor {

    /**
     * blank is the fallback for unknown input and must stay the last constant, because both
     * listings cut it off by a fixed character count.
     */
    private enum subcommand {
        reload, enable, disable, help, debug, blank
    }

    /**
     * valueOf is case-sensitive, so "Reload" maps to blank and prints usage, while "help" as the
     * first word is matched ignoring case.
     */
    private subcommand valid(String s) {
        try {
            return subcommand.valueOf(s);
        } catch (Exception e) {
            return subcommand.blank;
        }
    }

    /**
     * For the compact form the joined text is "[reload|enable|disable|help|debug|blank|"; cutting
     * 7 characters removes "|blank|", and adding "]" gives "[reload|enable|disable|help|debug]".
     */
    private static String buildAvailableCommands(boolean compact) {
        String res = "";
        if (!compact) {
            for (subcommand cmd : subcommand.values())
                res += cmd.toString() + ", ";

            // drop the trailing "blank" entry and its separators
            res = res.substring(0, res.length() - 9);
            return res;
        }
        res = "[";

        for (subcommand cmd : subcommand.values())
            res += cmd.toString() + "|";

        res = res.substring(0, res.length() - 7);
        res = res.concat("]");

        return res;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("plock")) {
            subcommand sub;
            // offset 1 means "describe, don't run"; each acting case checks it first.
            int offset = 0;
            if (args.length == 0)
                sub = subcommand.help;
            else if (args[0].equalsIgnoreCase("help") && args.length > 1) {
                sub = valid(args[1]);
                offset = 1;
            } else {
                sub = valid(args[0]);
            }


            switch (sub) {
                case debug:
                    if (offset == 1) {
                        sender.sendMessage(ChatColor.GRAY + "/plock debug - Toggle debug mode for ParentalLock");
                        break;
                    }
                    if (!ParentalLock.debugging) {
                        ParentalLock.debugging = true;
                        sender.sendMessage(ChatColor.GRAY + "ParentalLock Debugging enabled");
                    } else {
                        ParentalLock.debugging = false;
                        sender.sendMessage(ChatColor.GRAY + "ParentalLock Debugging disabled");
                    }
                    break;
                case disable:
                    if (offset == 1) {
                        sender.sendMessage(ChatColor.GRAY + "/plock disable - Disable the plugin if it has been enabled");
                        break;
                    }
                    if (ParentalLock.enabled) {
                        ParentalLock.enabled = false;
                        sender.sendMessage(ChatColor.GRAY + "ParentalLock disabled.");
                    } else
                        sender.sendMessage(ChatColor.GRAY + "ParentalLock is already disabled.");
                    break;
                case enable:
                    if (offset == 1) {
                        sender.sendMessage(ChatColor.GRAY + "/plock enable - Enable the plugin if it has been disabled");
                        break;
                    }
                    if (!ParentalLock.enabled) {
                        ParentalLock.enabled = true;
                        sender.sendMessage(ChatColor.GRAY + "ParentalLock enabled.");
                    } else
                        sender.sendMessage(ChatColor.GRAY + "ParentalLock is already enabled.");
                    break;
                case help:
                    sender.sendMessage(ChatColor.GRAY + "ParentalLock " + ParentalLock.version + " by ExampleDev (" + (ParentalLock.enabled ? "enabled" : "disabled") + ")");
                    // The full form cuts 9 characters from the joined text, removing ", blank, "
                    // and leaving "reload, enable, disable, help, debug".
                    sender.sendMessage(ChatColor.GRAY + "Available Commands: " + ChatColor.YELLOW + buildAvailableCommands(false));
                    sender.sendMessage(ChatColor.GRAY + "For help on a specific command, type: \"/plock help [command]\"");
                    break;
                case reload:
                    if (offset == 1) {
                        sender.sendMessage(ChatColor.GRAY + "/plock reload - Reload ParentalLock from configuration");
                        break;
                    }
                    // The confirmation below is sent even when the import failed and disabled the
                    // plugin.
                    ConfigurationManager.reload();
                    sender.sendMessage(ChatColor.GRAY + "ParentalLock configuration reloaded.");
                    break;
                default:
                    sender.sendMessage("Usage: /plock " + buildAvailableCommands(true));
                    break;
            }
            // Returning true stops Bukkit from printing its own usage message; false is returned
            // only for commands other than plock.
            return true;
        }
        return false;
    }

}
