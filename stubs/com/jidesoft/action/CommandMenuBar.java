// Stand-in for the docking library's menu bar, which cannot be had: a CommandBar for menus.
package com.jidesoft.action;

public class CommandMenuBar extends CommandBar {
    public CommandMenuBar(String key) {
        super(key);
    }
}
