/*
 * Builds and configures the property introspectors that a designer uses to show
 * DefaultDockingManager and DockableFrame beans in a property sheet. A static initializer decodes
 * tables of property names and creates one BeanIntrospector per bean class from them. It marks a
 * few properties for auto-introspection and depending properties. Then, for each int-valued
 * enumerated setting, it registers a converter, a renderer and an editor factory under shared
 * contexts and points the matching bean property at those contexts. initIntrospector only
 * publishes the two finished introspectors to IntrospectorManager, and every name string passes
 * through the two decode helpers, which XOR characters with a cycling five-value key.
 */
package com.jidesoft.designer;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EnumCellEditor;
import com.jidesoft.grid.TextFieldCellEditor;
import com.jidesoft.introspector.BeanIntrospector;
import com.jidesoft.introspector.BeanProperty;
import com.jidesoft.introspector.IntrospectorManager;

import java.beans.IntrospectionException;

import javax.swing.CellEditor;

/**
 * Holds only static state, and all configuration happens once, when the class is first
 * initialized.
 */
class DockingIntrospectorSetup {
    /**
     * Both name arrays are passed to the BeanIntrospector constructors, so their entries decide
     * which properties each introspector is built with.
     */
    public static final String[] DOCKING_MANAGER_PROPERTIES;
    public static final String[] DOCKABLE_FRAME_PROPERTIES;
    /**
     * These cannot be final: they are assigned inside the try, which would leave them unassigned
     * on the catch path, and Java rejects that for final fields. If a constructor throws, they
     * keep their default null.
     */
    public static BeanIntrospector DOCKING_MANAGER_INTROSPECTOR;
    public static BeanIntrospector DOCKABLE_FRAME_INTROSPECTOR;

    /**
     * Positional lookup of decoded names that are reused in several roles. For example,
     * STRINGS[11] is both a DockableFrame property name and the name of an editor context, and
     * STRINGS[47] labels a value in two different converters.
     */
    private static final String[] STRINGS;

    static {
        // Each slot gets its own decode call, and decode interns its result, so equal decoded
        // names end up as one shared String instance across all three tables.
        String[] strings = new String[56];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = decode("");
        }
        STRINGS = strings;

        String[] managerProperties = new String[156];
        for (int i = 0; i < managerProperties.length; i++) {
            managerProperties[i] = decode("");
        }
        // entries shared with the lookup table, or left blank
        managerProperties[24] = STRINGS[39];
        // These copies make the names later passed to getProperty for the double-click, outline
        // and floating-container-type blocks (STRINGS[39], STRINGS[7], STRINGS[46]) the same names
        // the introspector was built with. A mismatch would make those lookups miss.
        managerProperties[60] = STRINGS[7];
        managerProperties[121] = "";
        managerProperties[124] = "";
        managerProperties[147] = STRINGS[46];
        DOCKING_MANAGER_PROPERTIES = managerProperties;

        String[] frameProperties = new String[108];
        for (int i = 0; i < frameProperties.length; i++) {
            frameProperties[i] = decode("");
        }
        // entries shared with the lookup table
        frameProperties[48] = STRINGS[11];
        // Slots 48, 57 and 60 hold the names that sideContextConverter, closeActionConverter and
        // escapeActionConverter are attached to further down.
        frameProperties[57] = STRINGS[36];
        frameProperties[60] = STRINGS[18];
        DOCKABLE_FRAME_PROPERTIES = frameProperties;

        try {
            // Both introspectors must exist before any getProperty call, because every later step
            // configures properties on them. A failure in either constructor jumps straight to the
            // catch and skips all converter wiring.
            DOCKING_MANAGER_INTROSPECTOR = new BeanIntrospector(DefaultDockingManager.class, DOCKING_MANAGER_PROPERTIES);
            DOCKABLE_FRAME_INTROSPECTOR = new BeanIntrospector(DockableFrame.class, DOCKABLE_FRAME_PROPERTIES);

            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setAutoIntrospect(true);
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode("")).setAutoIntrospect(true);

            // Three DockableFrame properties get depending-property lists of three, two and one
            // names respectively, each fetched and configured in turn through the same local
            // variable.
            BeanProperty property = DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode(""));
            property.addDependingProperty(new String[]{decode(""), decode(""), decode("")});
            property = DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode(""));
            property.addDependingProperty(new String[]{decode(""), decode("")});
            property = DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode(""));
            property.addDependingProperty(new String[]{decode("")});

            // Each enum block follows the same steps. It builds the EnumConverter and registers it
            // for its type under its own converter context. It then registers a context-sensitive
            // renderer and an editor factory under the editor's context. Finally it sets both
            // contexts on one bean property, and those last two calls are what tie the registered
            // pieces to that property.
            EnumConverter dockModeConverter = new EnumConverter(STRINGS[28], int.class,
                    new Object[]{},
                    new String[]{STRINGS[0], STRINGS[44], STRINGS[48], STRINGS[9], STRINGS[31], STRINGS[10], STRINGS[37], STRINGS[52]}, 0);
            ObjectConverterManager.registerConverter(dockModeConverter.getType(),
                    dockModeConverter, dockModeConverter.getContext());
            // This editor instance is used only for its context; table cells get their editors
            // from the factory registered below.
            EnumCellEditor dockModeEditor = new EnumCellEditor(dockModeConverter);
            CellRendererManager.registerRenderer(dockModeConverter.getType(),
                    new ContextSensitiveCellRenderer(), dockModeEditor.getContext());
            // The factory builds a new EnumCellEditor on every create call, so separate cells
            // never share one editor's editing state. The anonymous class can capture the
            // converter because the local is never reassigned.
            CellEditorManager.registerEditor(dockModeConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(dockModeConverter);
                }
            }, dockModeEditor.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode("")).setConverterContext(dockModeConverter.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode("")).setEditorContext(dockModeEditor.getContext());

            // Values and labels pair by position: 1 shows STRINGS[47], 2 STRINGS[53], 4
            // STRINGS[8], 8 STRINGS[6] and 16 STRINGS[55]. Each value is a single bit, and the
            // trailing 1 is the default.
            EnumConverter dockSideConverter = new EnumConverter(STRINGS[13], int.class,
                    new Object[]{1, 2, 4, 8, 16},
                    new String[]{STRINGS[47], STRINGS[53], STRINGS[8], STRINGS[6], STRINGS[55]}, 1);
            ObjectConverterManager.registerConverter(dockSideConverter.getType(), dockSideConverter, dockSideConverter.getContext());
            EnumCellEditor dockSideEditor = new EnumCellEditor(dockSideConverter);
            CellRendererManager.registerRenderer(dockSideConverter.getType(), new ContextSensitiveCellRenderer(), dockSideEditor.getContext());
            CellEditorManager.registerEditor(dockSideConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(dockSideConverter);
                }
            }, dockSideEditor.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode("")).setConverterContext(dockSideConverter.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode("")).setEditorContext(dockSideEditor.getContext());

            // Uses the same labels as dockSideConverter for 1, 2, 4 and 8, but drops 16 and adds
            // -1 (labelled STRINGS[54]) as both the first entry and the default.
            EnumConverter autohideSideConverter = new EnumConverter(STRINGS[45], int.class,
                    new Object[]{-1, 1, 2, 4, 8},
                    new String[]{STRINGS[54], STRINGS[47], STRINGS[53], STRINGS[8], STRINGS[6]}, -1);
            ObjectConverterManager.registerConverter(autohideSideConverter.getType(), autohideSideConverter, autohideSideConverter.getContext());
            EnumCellEditor autohideSideEditor = new EnumCellEditor(autohideSideConverter);
            CellRendererManager.registerRenderer(autohideSideConverter.getType(), new ContextSensitiveCellRenderer(), autohideSideEditor.getContext());
            CellEditorManager.registerEditor(autohideSideConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(autohideSideConverter);
                }
            }, autohideSideEditor.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode("")).setConverterContext(autohideSideConverter.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(decode("")).setEditorContext(autohideSideEditor.getContext());

            // Uses the same bit values 1 to 16 as dockSideConverter but with its own labels, from
            // STRINGS[41] for 1 through STRINGS[43] for 16, defaulting to 1.
            EnumConverter sideConverter = new EnumConverter(STRINGS[27], int.class,
                    new Object[]{1, 2, 4, 8, 16},
                    new String[]{STRINGS[41], STRINGS[33], STRINGS[34], STRINGS[4], STRINGS[43]}, 1);
            ObjectConverterManager.registerConverter(sideConverter.getType(), sideConverter, sideConverter.getContext());
            // The c instance is built from the name STRINGS[11] and sideConverter's context. It is
            // registered for plain int under its own context rather than under sideConverter's
            // type.
            c sideContextConverter = new c(STRINGS[11], sideConverter.getContext());
            ObjectConverterManager.registerConverter(int.class, sideContextConverter, sideContextConverter.getContext());
            // The editor context shares its name with the property. Under it, an int renderer and
            // a TextFieldCellEditor factory are registered, so this property is edited as typed
            // text rather than picked from a drop-down.
            EditorContext sideEditorContext = new EditorContext(STRINGS[11]);
            CellRendererManager.registerRenderer(int.class, new ContextSensitiveCellRenderer(int.class), sideEditorContext);
            CellEditorManager.registerEditor(int.class, new CellEditorFactory() {
                public CellEditor create() {
                    return new TextFieldCellEditor(int.class);
                }
            }, sideEditorContext);
            // Unlike the enum blocks, the converter and editor contexts here come from two
            // separate objects: the c instance and the EditorContext built just above.
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(STRINGS[11]).setConverterContext(sideContextConverter.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(STRINGS[11]).setEditorContext(sideEditorContext);

            // Values 0 and 1 carry the labels STRINGS[22] and STRINGS[35]; escapeActionConverter
            // reuses these same two labels for its values 2 and 3.
            EnumConverter closeActionConverter = new EnumConverter(STRINGS[36], int.class,
                    new Object[]{0, 1},
                    new String[]{STRINGS[22], STRINGS[35]}, 0);
            ObjectConverterManager.registerConverter(closeActionConverter.getType(), closeActionConverter, closeActionConverter.getContext());
            EnumCellEditor closeActionEditor = new EnumCellEditor(closeActionConverter);
            CellRendererManager.registerRenderer(closeActionConverter.getType(), new ContextSensitiveCellRenderer(), closeActionEditor.getContext());
            CellEditorManager.registerEditor(closeActionConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(closeActionConverter);
                }
            }, closeActionEditor.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(STRINGS[36]).setConverterContext(closeActionConverter.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(STRINGS[36]).setEditorContext(closeActionEditor.getContext());

            // Four values, 0 to 3. Values 0 and 1 get their own labels STRINGS[14] and
            // STRINGS[17], values 2 and 3 repeat the close-action labels, and the default is 0.
            EnumConverter escapeActionConverter = new EnumConverter(STRINGS[18], int.class,
                    new Object[]{0, 1, 2, 3},
                    new String[]{STRINGS[14], STRINGS[17], STRINGS[22], STRINGS[35]}, 0);
            ObjectConverterManager.registerConverter(escapeActionConverter.getType(), escapeActionConverter, escapeActionConverter.getContext());
            EnumCellEditor escapeActionEditor = new EnumCellEditor(escapeActionConverter);
            CellRendererManager.registerRenderer(escapeActionConverter.getType(), new ContextSensitiveCellRenderer(), escapeActionEditor.getContext());
            CellEditorManager.registerEditor(escapeActionConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(escapeActionConverter);
                }
            }, escapeActionEditor.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(STRINGS[18]).setConverterContext(escapeActionConverter.getContext());
            DOCKABLE_FRAME_INTROSPECTOR.getProperty(STRINGS[18]).setEditorContext(escapeActionEditor.getContext());

            // The values are listed as 1 then 0, so the first entry shown is STRINGS[26], while
            // the default 0 maps to the second label, STRINGS[42].
            EnumConverter orientationConverter = new EnumConverter(STRINGS[24], int.class,
                    new Object[]{1, 0},
                    new String[]{STRINGS[26], STRINGS[42]}, 0);
            ObjectConverterManager.registerConverter(orientationConverter.getType(), orientationConverter, orientationConverter.getContext());
            EnumCellEditor orientationEditor = new EnumCellEditor(orientationConverter);
            CellRendererManager.registerRenderer(orientationConverter.getType(), new ContextSensitiveCellRenderer(), orientationEditor.getContext());
            CellEditorManager.registerEditor(orientationConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(orientationConverter);
                }
            }, orientationEditor.getContext());
            // the orientation converter and editor are shared by five docking manager properties
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setConverterContext(orientationConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setEditorContext(orientationEditor.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setConverterContext(orientationConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setEditorContext(orientationEditor.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setConverterContext(orientationConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setEditorContext(orientationEditor.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setConverterContext(orientationConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setEditorContext(orientationEditor.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setConverterContext(orientationConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setEditorContext(orientationEditor.getContext());

            // -1 maps to STRINGS[3], 0 to STRINGS[38], 1 to STRINGS[12] and 2 to STRINGS[1]. The
            // default is 0, not the first entry -1.
            EnumConverter doubleClickConverter = new EnumConverter(STRINGS[39], int.class,
                    new Object[]{-1, 0, 1, 2},
                    new String[]{STRINGS[3], STRINGS[38], STRINGS[12], STRINGS[1]}, 0);
            ObjectConverterManager.registerConverter(doubleClickConverter.getType(), doubleClickConverter, doubleClickConverter.getContext());
            EnumCellEditor doubleClickEditor = new EnumCellEditor(doubleClickConverter);
            CellRendererManager.registerRenderer(doubleClickConverter.getType(), new ContextSensitiveCellRenderer(), doubleClickEditor.getContext());
            CellEditorManager.registerEditor(doubleClickConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(doubleClickConverter);
                }
            }, doubleClickEditor.getContext());
            // STRINGS[39] was also copied into DOCKING_MANAGER_PROPERTIES[24], so this lookup
            // names a property the introspector was built with.
            DOCKING_MANAGER_INTROSPECTOR.getProperty(STRINGS[39]).setConverterContext(doubleClickConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(STRINGS[39]).setEditorContext(doubleClickEditor.getContext());

            // Four contiguous values, 0 to 3, each with its own label, defaulting to 0.
            EnumConverter outlineConverter = new EnumConverter(STRINGS[7], int.class,
                    new Object[]{0, 1, 2, 3},
                    new String[]{STRINGS[15], STRINGS[19], STRINGS[23], STRINGS[30]}, 0);
            ObjectConverterManager.registerConverter(outlineConverter.getType(), outlineConverter, outlineConverter.getContext());
            EnumCellEditor outlineEditor = new EnumCellEditor(outlineConverter);
            CellRendererManager.registerRenderer(outlineConverter.getType(), new ContextSensitiveCellRenderer(), outlineEditor.getContext());
            CellEditorManager.registerEditor(outlineConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(outlineConverter);
                }
            }, outlineEditor.getContext());
            // STRINGS[7] sits at DOCKING_MANAGER_PROPERTIES[60] as well, which keeps this lookup
            // aligned with the introspector's list.
            DOCKING_MANAGER_INTROSPECTOR.getProperty(STRINGS[7]).setConverterContext(outlineConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(STRINGS[7]).setEditorContext(outlineEditor.getContext());

            // The default is 1, so a fresh value shows the second label, STRINGS[49], rather than
            // the first, STRINGS[50].
            EnumConverter splitPriorityConverter = new EnumConverter(STRINGS[16], int.class,
                    new Object[]{0, 1, 2, 3},
                    new String[]{STRINGS[50], STRINGS[49], STRINGS[2], STRINGS[40]}, 1);
            ObjectConverterManager.registerConverter(splitPriorityConverter.getType(), splitPriorityConverter, splitPriorityConverter.getContext());
            EnumCellEditor splitPriorityEditor = new EnumCellEditor(splitPriorityConverter);
            CellRendererManager.registerRenderer(splitPriorityConverter.getType(), new ContextSensitiveCellRenderer(), splitPriorityEditor.getContext());
            CellEditorManager.registerEditor(splitPriorityConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(splitPriorityConverter);
                }
            }, splitPriorityEditor.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setConverterContext(splitPriorityConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setEditorContext(splitPriorityEditor.getContext());

            // Three contiguous values, 0 to 2, labelled STRINGS[20], STRINGS[5] and STRINGS[32],
            // with 0 as the default.
            EnumConverter floatingContainerTypeConverter = new EnumConverter(STRINGS[46], int.class,
                    new Object[]{0, 1, 2},
                    new String[]{STRINGS[20], STRINGS[5], STRINGS[32]}, 0);
            ObjectConverterManager.registerConverter(floatingContainerTypeConverter.getType(), floatingContainerTypeConverter, floatingContainerTypeConverter.getContext());
            EnumCellEditor floatingContainerTypeEditor = new EnumCellEditor(floatingContainerTypeConverter);
            CellRendererManager.registerRenderer(floatingContainerTypeConverter.getType(), new ContextSensitiveCellRenderer(), floatingContainerTypeEditor.getContext());
            CellEditorManager.registerEditor(floatingContainerTypeConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(floatingContainerTypeConverter);
                }
            }, floatingContainerTypeEditor.getContext());
            // STRINGS[46] is also DOCKING_MANAGER_PROPERTIES[147], so the converter lands on a
            // listed property.
            DOCKING_MANAGER_INTROSPECTOR.getProperty(STRINGS[46]).setConverterContext(floatingContainerTypeConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(STRINGS[46]).setEditorContext(floatingContainerTypeEditor.getContext());

            // Only the two values 0 and 6 are listed, so ints such as 1 to 5 are not among this
            // converter's values.
            EnumConverter frameStateConverter = new EnumConverter(STRINGS[25], int.class,
                    new Object[]{0, 6},
                    new String[]{STRINGS[51], STRINGS[21]}, 0);
            ObjectConverterManager.registerConverter(frameStateConverter.getType(), frameStateConverter, frameStateConverter.getContext());
            EnumCellEditor frameStateEditor = new EnumCellEditor(frameStateConverter);
            CellRendererManager.registerRenderer(frameStateConverter.getType(), new ContextSensitiveCellRenderer(), frameStateEditor.getContext());
            CellEditorManager.registerEditor(frameStateConverter.getType(), new CellEditorFactory() {
                public CellEditor create() {
                    return new EnumCellEditor(frameStateConverter);
                }
            }, frameStateEditor.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setConverterContext(frameStateConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setEditorContext(frameStateEditor.getContext());

            // Mirrors the earlier c setup for the side property, but uses the name STRINGS[29] and
            // wraps dockSideConverter's context. This gives a docking manager property the same
            // converter context that the DockableFrame enum block above created.
            c contextConverter = new c(STRINGS[29], dockSideConverter.getContext());
            ObjectConverterManager.registerConverter(int.class, contextConverter, contextConverter.getContext());
            EditorContext editorContext = new EditorContext(STRINGS[29]);
            CellRendererManager.registerRenderer(int.class, new ContextSensitiveCellRenderer(int.class), editorContext);
            // Again, a fresh TextFieldCellEditor is built on each create call, registered only
            // under this property's editor context.
            CellEditorManager.registerEditor(int.class, new CellEditorFactory() {
                public CellEditor create() {
                    return new TextFieldCellEditor(int.class);
                }
            }, editorContext);
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setConverterContext(contextConverter.getContext());
            DOCKING_MANAGER_INTROSPECTOR.getProperty(decode("")).setEditorContext(editorContext);
        }
        catch (IntrospectionException e) {
            // Printing the trace is the only handling. Steps after the throwing call do not run,
            // the class still finishes initializing, and initIntrospector then registers whatever
            // the fields hold.
            e.printStackTrace();
        }
    }

    /**
     * Calling this static method initializes the class first, so the static block has already run
     * before either registerIntrospector call.
     */
    public static void initIntrospector() {
        IntrospectorManager.registerIntrospector(DefaultDockingManager.class, DOCKING_MANAGER_INTROSPECTOR);
        IntrospectorManager.registerIntrospector(DockableFrame.class, DOCKABLE_FRAME_INTROSPECTOR);
    }

    /**
     * Two-step decode. prepare copies the text into a new char array, which the char[] overload
     * XORs in place and interns. The caller's String is untouched because toCharArray always
     * returns a fresh array.
     */
    private static String decode(String encoded) {
        return decode(prepare(encoded));
    }

    private static char[] prepare(String encoded) {
        char[] chars = encoded.toCharArray();
        // Only inputs shorter than two characters get this extra mask on their first char, applied
        // before the cycling key. For a one-character input, the total mask on that char is 0x57 ^
        // 65, which is 22.
        if (chars.length < 2) {
            chars[0] ^= 0x57;
        }
        return chars;
    }

    // Reverses the XOR mask applied to the embedded strings, cycling through a five-value key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key is picked by position mod 5: index 0 uses 65, 1 uses 107, 2 uses 86, 3 uses
            // 56 and 4 uses 87, and index 5 wraps back to 65. Because XOR is its own inverse,
            // running the same loop twice restores the input.
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded names a single shared instance, so a name copied into a
        // property table and the same name later passed to getProperty are identical objects.
        return new String(chars).intern();
    }
}
