/*
 * Maps icon names to image files under an icons folder and loads them through IconsFactory,
 * relative to this class. The nested classes group the path constants by the part of the designer
 * that uses them, such as the menus, dockable frames, design tools, tree and property pane.
 * Callers pass one of these constants to getImageIcon. Running main lists all the icons in an HTML
 * page.
 */
package com.jidesoft.designer;

import com.jidesoft.icons.IconsFactory;

import javax.swing.ImageIcon;

class DesignerIconsFactory {
    /**
     * Path of the designer's own icon, kept at the top level rather than in a nested group.
     */
    public static final String DESIGNER = "icons/designer.png";

    /**
     * An internal method which get an ImageIcon from a file under the icons folder.
     *
     * @param name the file name under icons folder
     * @return a single ImageIcon. Return null if name is null.
     */
    public static ImageIcon getImageIcon(String name) {
        // A null name returns null without calling IconsFactory.
        if (name != null) {
            // Passing this class lets IconsFactory find the path relative to this class.
            return IconsFactory.getImageIcon(DesignerIconsFactory.class, name);
        }
        else {
            return null;
        }
    }

    // use main method to generate html documentation of all the icons defined in this class.
    public static void main(String[] args) {
        IconsFactory.generateHTML(DesignerIconsFactory.class);
    }

    /**
     * Icon paths used by the wizard.
     */
    public static class Wizard {
        public static final String WELCOME = "icons/welcome.png";
    }

    /**
     * Icon paths for the property pane's toolbar choices, such as categorized view, sort,
     * description, collapse and expand.
     */
    public static class PropertyPane {
        public static final String CATEGORIZED = "icons/category.png";
        public static final String SORT = "icons/sort.png";
        public static final String DESCRIPTION = "icons/description.png";
        public static final String COLLAPSE = "icons/collapse.png";
        public static final String EXPAND = "icons/expand.png";
    }

    /**
     * Icon paths for the tree nodes.
     */
    public static class Tree {
        //Docking Manager/Dockable Frame/Dockable Bar
        public static final String DOCKING_MANAGER = "icons/dockingManager.png";
        public static final String DOCKABLE_FRAME = "icons/dockableFrame.png";
        public static final String DOCKABLE_BAR_MANAGER = "icons/dockableBarManager.png";
        public static final String DOCKABLE_BAR = "icons/dockableBar.png";
    }

    public static class DockableFrame {
        public static final String DESIGN = "icons/design.png";
        public static final String PROPERTY = "icons/property.png";
        public static final String HELP = "icons/help.png";
    }

    /**
     * Each design tool has a normal and a disabled icon path, listed in pairs.
     */
    public static class Design {
        public static final String ADD = "icons/add.png";
        public static final String ADD_DISABLED = "icons/add_disabled.png";

        public static final String REMOVE = "icons/remove.png";
        public static final String REMOVE_DISABLED = "icons/remove_disabled.png";

        public static final String RESET = "icons/reset.png";
        public static final String RESET_DISABLED = "icons/reset_disabled.png";
    }

    /**
     * Icon paths shared by the File and Tools menu items and the matching toolbar buttons.
     */
    public static class Menu {
        public static final String NEW = "icons/new.png";
        public static final String OPEN = "icons/open.png";
        public static final String SAVE = "icons/save.png";
        public static final String SAVE_AS = "icons/saveAs.png";

        public static final String PREVIEW = "icons/preview.png";
        public static final String SOURCEGEN = "icons/sourcegen.png";
    }


}
