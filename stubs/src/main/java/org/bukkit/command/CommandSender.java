// Stand-in for the server API: whoever runs a command; the console prints its messages as they are.
package org.bukkit.command;

public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public String toString() {
        return name;
    }
}
