/*
 * Holds one configured alias: its lowercased name, an optional permission node, the sorted set of
 * commands it runs, an optional confirmation message and the message sent when the permission is
 * missing.
 */
package tslat.parentallock;

import java.util.SortedSet;

public class CommandLocker
{
	public String permission;
	public String cmdName;
	public String feedbackMsg;
	/**
	 * Kept when the config gives no PermissionMessage; it is sent as-is, without colour-code
	 * translation.
	 */
	public String permMsg = "Unknown command. Use \"/help\" for help.";
	public SortedSet<String> cmdList;


    /**
     * permissionMsg replaces the field default unless it is null.
     */
    public CommandLocker(String name, String perm, SortedSet<String> cmds, String feedback, String permissionMsg) {
        this.cmdName = name;
        this.permission = perm;
        this.cmdList = cmds;
        this.feedbackMsg = feedback;
        if (permissionMsg != null)
            this.permMsg = permissionMsg;
    }

	public String getPermission()
	{
		return this.permission;
	}

	public String getName()
	{
		return this.cmdName;
	}

	public SortedSet<String> getCmds()
	{
		return this.cmdList;
	}

	public String getFeedback()
	{
		return this.feedbackMsg;
	}
}
