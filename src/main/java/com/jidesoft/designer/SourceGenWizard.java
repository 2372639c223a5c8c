/*
 * Collects a class name, package and output folder, stores them into the shared SourceGenData on
 * finish, and writes one Java source file built from the workspace's frames and bars. generate
 * emits a JFrame subclass whose constructor makes the two managers and adds one block per bean
 * that sets each property from Layout.getProperties, then resets both managers. literal turns each
 * value into Java source text. A missing class name or a write failure makes finish return false
 * with a message on the field page.
 */
package com.jidesoft.designer;

import com.jidesoft.action.CommandBar;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.wizard.WizardDialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Generates a Java class that extends JFrame and builds the current project's layout: a welcome
 * page, then a page for the class name, the package and the output folder.
 */
class SourceGenWizard extends WizardDialog {
    private final SourceGenData _data;
    final JTextField _classNameField;
    final JTextField _packageNameField;
    final JTextField _folderField;
    private final JLabel _messageLabel = new JLabel(" ");

    SourceGenWizard(Frame owner, SourceGenData data) {
        super(owner, "Source Generation");
        _data = data;
        JLabel welcome = new JLabel("<html>This wizard writes a Java class that builds<br>the layout of the current project.</html>",
                DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Wizard.WELCOME), JLabel.LEFT);
        welcome.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        addPage(welcome);

        // Each row pairs a label with its field. The fields start from the data object's current
        // values, which finish overwrites with the trimmed text.
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        _classNameField = addField(fields, "Class name:", data.getClassName());
        _packageNameField = addField(fields, "Package:", data.getPackageName());
        _folderField = addField(fields, "Output folder:", data.getFolder());
        JPanel page = new JPanel(new BorderLayout());
        page.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        page.add(fields, BorderLayout.NORTH);
        page.add(_messageLabel, BorderLayout.SOUTH);
        addPage(page);
        pack();
    }

    private static JTextField addField(JPanel fields, String label, String text) {
        JTextField field = new JTextField(text, 20);
        fields.add(new JLabel(label));
        fields.add(field);
        return field;
    }

    @Override
    protected boolean finish() {
        // Values are stored before validating, so the data object holds what was typed even when
        // finish is refused.
        _data.setClassName(_classNameField.getText().trim());
        _data.setPackageName(_packageNameField.getText().trim());
        _data.setFolder(_folderField.getText().trim());
        if (_data.getClassName().isEmpty()) {
            _messageLabel.setText("Enter a class name.");
            return false;
        }
        // An empty folder means the current directory, and the package's dots become folders. For
        // example, folder "out", package "com.acme" and class "Main" give out/com/acme/Main.java.
        File folder = new File(_data.getFolder().isEmpty() ? "." : _data.getFolder(), _data.getPackageName().replace('.', File.separatorChar));
        File file = new File(folder, _data.getClassName() + ".java");
        try {
            // createDirectories does nothing for folders that already exist, and Files.write
            // replaces an existing file of the same name.
            Files.createDirectories(folder.toPath());
            Files.write(file.toPath(), generate().getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e) {
            _messageLabel.setText("Writing " + file + " failed because " + e.getLocalizedMessage());
            return false;
        }
        VisualDesigner.setStatus("Source generated to " + file.getAbsolutePath());
        return true;
    }

    private String generate() {
        String className = _data.getClassName();
        StringBuilder source = new StringBuilder();
        // The package statement is emitted only for a non-empty package; otherwise the class lands
        // in the default package.
        if (!_data.getPackageName().isEmpty()) {
            source.append("package ").append(_data.getPackageName()).append(";\n\n");
        }
        source.append("import com.jidesoft.action.CommandBar;\nimport com.jidesoft.action.DockableBarManager;\n")
                .append("import com.jidesoft.docking.DockableFrame;\nimport com.jidesoft.docking.DockingManager;\n\n")
                .append("import javax.swing.JFrame;\nimport javax.swing.SwingUtilities;\n\n")
                .append("public class ").append(className).append(" extends JFrame {\n")
                .append("    public ").append(className).append("() {\n")
                .append("        super(").append(literal(className)).append(");\n")
                .append("        setDefaultCloseOperation(EXIT_ON_CLOSE);\n        setSize(800, 600);\n")
                .append("        DockableBarManager dockableBarManager = new DockableBarManager(this, getContentPane());\n")
                .append("        DockingManager dockingManager = new DockingManager(this, dockableBarManager.getMainContainer());\n");
        for (DockableFrame frame : VisualDesigner.getWorkspace().getFrames()) {
            appendBean(source, frame, frame.getKey(), "dockingManager.addFrame");
        }
        for (CommandBar bar : VisualDesigner.getWorkspace().getBars()) {
            appendBean(source, bar, bar.getKey(), "dockableBarManager.addDockableBar");
        }
        // resetToDefault runs after every frame and bar is added, the same order the designer's
        // own window uses.
        return source.append("        dockingManager.resetToDefault();\n        dockableBarManager.resetToDefault();\n    }\n\n")
                .append("    public static void main(String[] args) {\n        SwingUtilities.invokeLater(new Runnable() {\n")
                .append("            public void run() {\n                new ").append(className).append("();\n")
                .append("            }\n        });\n    }\n}\n").toString();
    }

    private static void appendBean(StringBuilder source, Object bean, String key, String add) {
        String type = bean.getClass().getSimpleName();
        // Each bean gets its own brace block, so the local name bean can be declared again for the
        // next one. The class's simple name has to match one of the generated imports, which cover
        // DockableFrame and CommandBar.
        source.append("        {\n            ").append(type).append(" bean = new ").append(type).append("(").append(literal(key)).append(");\n");
        for (PropertyDescriptor property : Layout.getProperties(bean.getClass())) {
            // Each property gets one setter call, named after its write method, with the bean's
            // current value as a literal. A false boolean gives (false) and a null value gives
            // (null).
            source.append("            bean.").append(property.getWriteMethod().getName())
                    .append("(").append(literal(Layout.getValue(bean, property))).append(");\n");
        }
        source.append("            ").append(add).append("(bean);\n        }\n");
    }

    private static String literal(Object value) {
        // Non-strings use String.valueOf, so Integer 5 gives 5 and Boolean true gives true.
        if (!(value instanceof String)) {
            return String.valueOf(value);
        }
        StringBuilder literal = new StringBuilder("\"");
        for (char c : ((String) value).toCharArray()) {
            // A quote or backslash gets a backslash before it. Any char outside printable ASCII
            // (space through tilde) becomes a four-digit hex escape, so é, code 0xe9, becomes
            // backslash-u00e9.
            if (c == '"' || c == '\\') {
                literal.append('\\').append(c);
            }
            else if (c < ' ' || c > '~') {
                literal.append(String.format("\\u%04x", (int) c));
            }
            else {
                literal.append(c);
            }
        }
        return literal.append('"').toString();
    }
}
