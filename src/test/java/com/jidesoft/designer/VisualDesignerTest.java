/*
 * Runs one designer for the whole class and checks it as a user would see it: start launches it
 * and waits for its main frame, and newProject fires the New action before each test so no test
 * sees frames or bars left by another. All Swing access goes through edt, which runs a callable
 * with invokeAndWait and rethrows its exception on the test thread. click, chooseFile and the
 * preview tests post with invokeLater instead, so a modal dialog the action opens cannot block the
 * test thread, then wait on the queue or poll for the window.
 */
package com.jidesoft.designer;

import com.jidesoft.action.CommandBar;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.templates.SampleDialog;
import com.jidesoft.templates.SampleFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;
import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Drives the running designer through its menus, toolbar and frames.
 */
public class VisualDesignerTest {
    /**
     * Exact title that waitForWindow matches for every preview window, frame or dialog.
     */
    private static final String PREVIEW = "Preview of initial layout designed by Visual Designer";

    /**
     * JUnit gives each test a new folder and deletes it afterwards; it holds the layout files and
     * generated source.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Also called directly by ExitTest's child process, where no JUnit runs.
     */
    @BeforeClass
    public static void start() throws Exception {
        VisualDesigner.main(new String[0]);
        // Polls up to 100 times, 100 ms apart, about 10 seconds, asking on the EDT whether the
        // main frame exists and shows; if it never does, the loop just ends and the tests fail on
        // their own checks.
        for (int i = 0; i < 100 && !edt(() -> VisualDesigner.getMainFrame() != null && VisualDesigner.getMainFrame().isShowing()); i++) {
            Thread.sleep(100);
        }
    }

    @Before
    public void newProject() throws Exception {
        // Fires _newAction directly with a null event rather than through the File menu.
        edt(() -> {
            DesignerCommandBarFactory._newAction.actionPerformed(null);
            return null;
        });
    }

    /**
     * Blocks until callable has run on the EDT, so it must not be called from the EDT itself,
     * where invokeAndWait throws. The AtomicReferences carry the result and any Exception out to
     * the calling thread; an Error such as a failed assertion is not caught here and reaches the
     * caller wrapped by invokeAndWait. edt(() -> null) serves as a barrier that returns once every
     * event posted before it has been handled.
     */
    static <T> T edt(Callable<T> callable) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            }
            catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /**
     * The first component of the type under root, menus' items included, whose text is text.
     */
    static <T extends Component> T find(Container root, Class<T> type, String text) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size. A JMenu's
        // items live in its popup, not among its components, hence getMenuComponents. The search
        // is depth-first and pre-order, each child tested then searched before its next sibling,
        // and root itself is never a candidate; text is read only from buttons and labels, so
        // other components match only when text is null.
        List<Component> children = new ArrayList<>(Arrays.asList(root.getComponents()));
        if (root instanceof JMenu) {
            children.addAll(Arrays.asList(((JMenu) root).getMenuComponents()));
        }
        for (Component child : children) {
            String childText = child instanceof AbstractButton ? ((AbstractButton) child).getText() : child instanceof JLabel ? ((JLabel) child).getText() : null;
            if (type.isInstance(child) && (text == null || text.equals(childText))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks a menu's item without waiting for a modal dialog it opens.
     */
    static void click(String... menuPath) throws Exception {
        // Each text is looked up inside the previous result, starting at the main frame, and the
        // last is clicked. The click is posted because a modal dialog it opens would keep
        // invokeAndWait from returning; the closing edt call returns once the click has run or its
        // dialog's loop has reached the queue. A text not found makes find return null, so the
        // error is thrown on the EDT, not in the test.
        SwingUtilities.invokeLater(() -> {
            Container container = VisualDesigner.getMainFrame();
            for (String text : menuPath) {
                container = find(container, AbstractButton.class, text);
            }
            ((AbstractButton) container).doClick(0);
        });
        edt(() -> null);
    }

    /**
     * Scans Window.getWindows on the EDT up to 100 times, 100 ms apart; a null title takes the
     * first showing window of the type in that list, and an AssertionError ends the wait after
     * about 10 seconds.
     */
    static <T extends Window> T waitForWindow(Class<T> type, String title) throws Exception {
        for (int i = 0; i < 100; i++) {
            T window = edt(() -> {
                for (Window each : Window.getWindows()) {
                    if (type.isInstance(each) && each.isShowing() && (title == null || title.equals(each instanceof Frame
                            ? ((Frame) each).getTitle() : ((Dialog) each).getTitle()))) {
                        return type.cast(each);
                    }
                }
                return null;
            });
            if (window != null) {
                return window;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + title);
    }

    /**
     * Runs an action that asks for a file and chooses file in its chooser.
     */
    static void chooseFile(AbstractAction action, File file) throws Exception {
        // Posted so the modal chooser does not block the test. waitForWindow with a null title
        // takes the first showing Dialog, so no other dialog may be showing then; the last edt
        // call lets queued events run before the test checks the file or tree.
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        Dialog dialog = waitForWindow(Dialog.class, null);
        edt(() -> {
            JFileChooser chooser = find(dialog, JFileChooser.class, null);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
        edt(() -> null);
    }

    /**
     * The object getDesignDockableFrame returns; the helpers below reach into its _tree and
     * buttons.
     */
    static d design() {
        return VisualDesigner.getDesignDockableFrame();
    }

    static List<String> treeLabels() throws Exception {
        // One label per visible row, so children of a collapsed node are left out; each is the
        // text of the renderer's component cast to JLabel. After New the list is Docking Manager,
        // Dockable Bar Manager.
        return edt(() -> {
            JTree tree = design()._tree;
            List<String> labels = new ArrayList<>();
            for (int row = 0; row < tree.getRowCount(); row++) {
                Object node = tree.getPathForRow(row).getLastPathComponent();
                labels.add(((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, true, row, false)).getText());
            }
            return labels;
        });
    }

    static void select(String label) throws Exception {
        // indexOf takes the first row with that label, so of two nodes sharing one label the upper
        // is selected.
        int row = treeLabels().indexOf(label);
        edt(() -> {
            design()._tree.setSelectionRow(row);
            return null;
        });
    }

    /**
     * Each press runs in its own EDT call. The tests expect new nodes named Frame1, Frame2 and
     * Bar1, Bar2 in order, and later edits to go to the node just added.
     */
    static void add(String manager, int count) throws Exception {
        select(manager);
        for (int i = 0; i < count; i++) {
            edt(() -> {
                design()._addButton.doClick(0);
                return null;
            });
        }
    }

    /**
     * Edits the selected frame's or bar's property in the Property table.
     */
    static void edit(String property, Object value) throws Exception {
        // Acts on the selected node. Every row whose column 0 equals property gets value in column
        // 1; an unlisted property changes nothing. value goes over unconverted, a String for
        // numbers such as 5 or x and a Boolean for flags, so conversion and error messages are the
        // model's.
        edt(() -> {
            PropertyDockableFrame properties = find(VisualDesigner.getMainFrame(), PropertyDockableFrame.class, null);
            for (int row = 0; row < properties._tableModel.getRowCount(); row++) {
                if (property.equals(properties._tableModel.getValueAt(row, 0))) {
                    properties._tableModel.setValueAt(value, row, 1);
                }
            }
            return null;
        });
    }

    static String status() throws Exception {
        // Assumes the status bar is a JLabel at index 1 of the main frame's content pane; any
        // other layout fails with a cast or index exception.
        return edt(() -> ((JLabel) VisualDesigner.getMainFrame().getContentPane().getComponent(1)).getText());
    }

    @Test
    public void startShowsMenusToolbarAndFrames() throws Exception {
        assertEquals("Visual Designer", edt(() -> VisualDesigner.getMainFrame().getTitle()));
        for (String menu : new String[]{"File", "View", "Tools", "Look and Feel"}) {
            assertTrue(menu, edt(() -> find(VisualDesigner.getMainFrame(), JMenu.class, menu).isShowing()));
        }
        assertTrue(edt(() -> find(VisualDesigner.getMainFrame(), JideSplitButton.class, null).isShowing()));
        assertTrue(edt(() -> design().isShowing() && find(VisualDesigner.getMainFrame(), PropertyDockableFrame.class, null).isShowing()));
    }

    @Test
    public void newEmptiesTheTree() throws Exception {
        add("Docking Manager", 1);
        click("File", "New");
        assertEquals(Arrays.asList("Docking Manager", "Dockable Bar Manager"), treeLabels());
        assertTrue(VisualDesigner.getWorkspace().getFrames().isEmpty());
    }

    @Test
    public void openShowsTheLayoutsFramesAndBars() throws Exception {
        File file = folder.newFile("open.xml");
        Files.write(file.toPath(), "<layout><frame key=\"F\" title=\"Files\" initSide=\"3\"/><bar key=\"B\" title=\"Edit\"/></layout>".getBytes(StandardCharsets.UTF_8));
        chooseFile(DesignerCommandBarFactory._openAction, file);
        assertEquals(Arrays.asList("Docking Manager", "Files", "Dockable Bar Manager", "Edit"), treeLabels());
        assertEquals(3, VisualDesigner.getWorkspace().getFrames().get(0).getInitSide());
    }

    @Test
    public void openOfANonLayoutKeepsTheProjectAndSaysWhy() throws Exception {
        // Frame1 is added first so each case can show that a failed open leaves the project as it
        // was. The first expected reason is the XML parser's own message, the others the
        // designer's.
        add("Docking Manager", 1);
        String[][] cases = {{"not xml", "Content is not allowed in prolog."},
                {"<html/>", "its root element is <html>, not <layout>"},
                {"<layout><window/></layout>", "it holds an unknown element <window>"},
                {"<layout><frame key=\"F\" initIndex=\"first\"/></layout>", "initIndex \"first\" is not a number"}};
        for (String[] each : cases) {
            File file = folder.newFile();
            Files.write(file.toPath(), each[0].getBytes(StandardCharsets.UTF_8));
            chooseFile(DesignerCommandBarFactory._openAction, file);
            assertTrue(status(), status().endsWith("failed because " + each[1]));
            assertEquals(Arrays.asList("Docking Manager", "Frame1", "Dockable Bar Manager"), treeLabels());
        }
    }

    @Test
    public void saveAsWritesTheProjectAndSaveWritesThereAgain() throws Exception {
        add("Docking Manager", 1);
        edit("title", "Files");
        // Only a path, not created, so Save As must create the file; File > Save then writes to it
        // again without a chooser.
        File file = new File(folder.getRoot(), "layout.xml");
        chooseFile(DesignerCommandBarFactory._saveAsAction, file);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("title=\"Files\""));
        edit("title", "Folders");
        click("File", "Save");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("title=\"Folders\""));
    }

    @Test
    public void viewBringsBackAClosedFrame() throws Exception {
        for (String name : new String[]{"Design", "Property"}) {
            DockableFrame frame = edt(() -> name.equals("Design") ? design() : find(VisualDesigner.getMainFrame(), PropertyDockableFrame.class, null));
            edt(() -> {
                // Each frame's own close button is labelled x; the View item with the frame's name
                // must then show it again.
                find(frame, AbstractButton.class, "x").doClick(0);
                return null;
            });
            assertFalse(edt(frame::isShowing));
            click("View", name);
            assertTrue(edt(frame::isShowing));
        }
    }

    @Test
    public void designAddsRemovesAndResetsFramesAndBars() throws Exception {
        // Nothing is selected just after New, so remove and reset start disabled.
        assertFalse(design()._removeButton.isEnabled() || design()._resetButton.isEnabled());
        add("Docking Manager", 2);
        add("Dockable Bar Manager", 2);
        assertEquals(Arrays.asList("Docking Manager", "Frame1", "Frame2", "Dockable Bar Manager", "Bar1", "Bar2"), treeLabels());
        select("Bar1");
        edt(() -> {
            design()._removeButton.doClick(0);
            return null;
        });
        select("Frame2");
        edit("title", "Tools");
        edit("initIndex", "5");
        edt(() -> {
            design()._resetButton.doClick(0);
            return null;
        });
        // Trace: with Bar1 removed, Bar2 is the first bar; Frame2 got title Tools and initIndex 5,
        // and reset must undo both, so the tree shows Frame2 again and getInitIndex is 0.
        assertEquals(Arrays.asList("Docking Manager", "Frame1", "Frame2", "Dockable Bar Manager", "Bar2"), treeLabels());
        assertEquals(0, VisualDesigner.getWorkspace().getFrames().get(1).getInitIndex());
        assertEquals("Bar2", VisualDesigner.getWorkspace().getBars().get(0).getKey());
    }

    @Test
    public void propertyEditCallsTheSetterAndRelabelsTheNode() throws Exception {
        add("Docking Manager", 1);
        add("Dockable Bar Manager", 1);
        // Bar1, just added, is still selected, so floatable and the first title go to the bar.
        edit("floatable", false);
        edit("title", "Edit and format");
        select("Frame1");
        edit("initSide", "4");
        // x is refused with a status message, and the title edit after it still applies.
        edit("initIndex", "x");
        edit("title", "Project files");
        assertEquals(Arrays.asList("Docking Manager", "Project files", "Dockable Bar Manager", "Edit and format"), treeLabels());
        assertEquals(4, VisualDesigner.getWorkspace().getFrames().get(0).getInitSide());
        assertFalse(VisualDesigner.getWorkspace().getBars().get(0).isFloatable());
        assertTrue(status(), status().contains("initIndex \"x\" is not a number"));
        // Rows 1 and 3 hold Project files and Edit and format, both longer than the labels they
        // replaced.
        for (int row : new int[]{1, 3}) {
            // the node was measured again for its new label
            assertTrue(edt(() -> {
                JTree tree = design()._tree;
                return tree.getRowBounds(row).width == tree.getCellRenderer().getTreeCellRendererComponent(tree,
                        tree.getPathForRow(row).getLastPathComponent(), false, false, true, row, false).getPreferredSize().width;
            }));
        }
    }

    /**
     * Opens a preview of three frames on three sides and two bars from the Tools menu.
     */
    static <T extends Window> T openPreview(String item, Class<T> type) throws Exception {
        add("Docking Manager", 3);
        add("Dockable Bar Manager", 2);
        // Sides are SwingConstants values: Frame1 1 top, Frame2 2 left, Frame3 4 right, Bar2 3
        // bottom; Bar1 keeps its default, which assertLaidOut expects at the top. They are set on
        // the workspace objects, not through the Property table.
        edt(() -> {
            for (int i = 0; i < 3; i++) {
                VisualDesigner.getWorkspace().getFrames().get(i).setInitSide(new int[]{1, 2, 4}[i]);
            }
            VisualDesigner.getWorkspace().getBars().get(1).setInitSide(3);
            return null;
        });
        click("Tools", item);
        return waitForWindow(type, PREVIEW);
    }

    static void dispose(Window window) throws Exception {
        edt(() -> {
            window.dispose();
            return null;
        });
    }

    /**
     * Frame1 at the top, Frame2 at the left, Frame3 at the right, Bar1 at the top, Bar2 at the bottom.
     */
    static void assertLaidOut(Container window) throws Exception {
        // Maps each showing frame's or bar's title to its top-left corner in window's coordinates,
        // so a title used twice leaves fewer than five entries. For an 800 by 600 window, Frame1
        // and Bar1 must start above y 150, Bar2 below y 300, Frame2 left of x 200 and Frame3 right
        // of x 400.
        Map<String, Point> at = edt(() -> {
            Map<String, Point> locations = new HashMap<>();
            for (Component each : showing(window, new ArrayList<>())) {
                locations.put(each instanceof DockableFrame ? ((DockableFrame) each).getTitle() : ((CommandBar) each).getTitle(),
                        SwingUtilities.convertPoint(each, 0, 0, window));
            }
            return locations;
        });
        int width = window.getWidth();
        int height = window.getHeight();
        assertEquals(at.toString(), 5, at.size());
        assertTrue(at.toString(), at.get("Frame1").y < height / 4 && at.get("Bar1").y < height / 4 && at.get("Bar2").y > height / 2);
        assertTrue(at.toString(), at.get("Frame2").x < width / 4 && at.get("Frame3").x > width / 2);
    }

    /**
     * Adds the showing frames and bars under root.
     */
    static List<Component> showing(Container root, List<Component> found) {
        // A frame or bar found is still searched, so one nested in another is listed too; found is
        // the accumulator passed down and returned, so callers start it empty.
        for (Component child : root.getComponents()) {
            if ((child instanceof DockableFrame || child instanceof CommandBar) && child.isShowing()) {
                found.add(child);
            }
            if (child instanceof Container) {
                showing((Container) child, found);
            }
        }
        return found;
    }

    @Test
    public void previewInJFrameShowsEachFrameAndBarAtItsSide() throws Exception {
        SampleFrame preview = openPreview("Preview in JFrame", SampleFrame.class);
        assertLaidOut(preview);
        dispose(preview);
    }

    @Test
    public void previewInJDialogIsModalOverTheMainWindow() throws Exception {
        SampleDialog preview = openPreview("Preview in JDialog", SampleDialog.class);
        assertTrue(preview.isModal() && preview.getOwner() == VisualDesigner.getMainFrame());
        assertLaidOut(preview);
        dispose(preview);
    }

    @Test
    public void previewInJInternalFrameClosesItsManagersWithTheInternalFrame() throws Exception {
        JFrame preview = openPreview("Preview in JInternalFrame", JFrame.class);
        // This preview is a plain JFrame holding a desktop pane and an internal frame, and the
        // layout is checked relative to the internal frame.
        JInternalFrame internalFrame = edt(() -> find(preview, JInternalFrame.class, null));
        assertEquals("Initial Layout", internalFrame.getTitle());
        assertEquals(new Dimension(800, 600), edt(() -> find(preview, JDesktopPane.class, null).getSize()));
        assertLaidOut(internalFrame);
        edt(() -> {
            // Closing and the check that nothing is left showing run in one EDT call, so no other
            // event comes between them.
            internalFrame.doDefaultCloseAction();
            assertTrue(showing(preview, new ArrayList<>()).isEmpty());
            preview.dispose();
            return null;
        });
    }

    @Test
    public void splitButtonPreviewsAnEmptyProjectAndOffersAllThree() throws Exception {
        JideSplitButton splitButton = edt(() -> find(VisualDesigner.getMainFrame(), JideSplitButton.class, null));
        // The main part of the button, clicked with an empty project, must open the JFrame
        // preview.
        SwingUtilities.invokeLater(() -> splitButton.doClick(0));
        SampleFrame preview = waitForWindow(SampleFrame.class, PREVIEW);
        List<String> items = edt(() -> {
            preview.dispose();
            // Pressed 4 px inside the right edge near the top, where the test expects the
            // drop-down part; the popup is the first element of the selected path, and
            // clearSelectedPath closes it again.
            splitButton.dispatchEvent(new MouseEvent(splitButton, MouseEvent.MOUSE_PRESSED, 0, 0, splitButton.getWidth() - 4, 4, 1, false, MouseEvent.BUTTON1));
            List<String> texts = new ArrayList<>();
            for (Component item : ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getComponents()) {
                texts.add(((JMenuItem) item).getText());
            }
            MenuSelectionManager.defaultManager().clearSelectedPath();
            return texts;
        });
        assertEquals(Arrays.asList("Preview in JFrame", "Preview in JDialog", "Preview in JInternalFrame"), items);
    }

    SourceGenWizard finishWizard(String className) throws Exception {
        SourceGenData data = new SourceGenData();
        data.setClassName(className);
        data.setPackageName("generated.layout");
        data.setFolder(folder.getRoot().getPath());
        return edt(() -> {
            // Next and Finish are pressed within the same EDT call, and the wizard is returned so
            // a test can check whether it stayed open.
            SourceGenWizard wizard = new SourceGenWizard(VisualDesigner.getMainFrame(), data);
            find(wizard, AbstractButton.class, "Next >").doClick(0);
            find(wizard, AbstractButton.class, "Finish").doClick(0);
            return wizard;
        });
    }

    @Test
    public void sourceGenerationWritesAClassThatCompiles() throws Exception {
        add("Docking Manager", 2);
        add("Dockable Bar Manager", 1);
        // The selected Bar1 gets a title with quotes, which the generated source must escape.
        edit("title", "Edit \"bar\"");
        finishWizard("InitialLayout");
        File source = new File(folder.getRoot(), "generated/layout/InitialLayout.java");
        String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("new DockableFrame(\"Frame2\")") && text.contains("bean.setTitle(\"Edit \\\"bar\\\"\")"));
        assertTrue(status(), status().endsWith(source.getPath()));
        // The class path for javac is the jar or folder holding DockableFrame; run returns 0 only
        // when the source compiles, and getSystemJavaCompiler gives null without a JDK.
        String classes = new File(DockableFrame.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", classes, "-d", folder.newFolder().getPath(), source.getPath()));
    }

    @Test
    public void sourceGenerationKeepsAnEmptyClassNameOnItsPage() throws Exception {
        SourceGenWizard wizard = finishWizard(" ");
        assertTrue(edt(() -> wizard.isDisplayable() && find(wizard, JLabel.class, "Enter a class name.") != null));
        dispose(wizard);
    }

    @Test
    public void lookAndFeelMenuRestylesTheDesigner() throws Exception {
        String original = UIManager.getLookAndFeel().getName();
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            // Takes the first installed look other than the current one, skipping GTK+, checks for
            // a new tree UI class, switches back and returns; with no such look nothing is
            // checked.
            if (!info.getName().equals(original) && !info.getName().equals("GTK+")) {
                Class<?> treeUI = edt(() -> design()._tree.getUI().getClass());
                click("Look and Feel", info.getName());
                assertEquals(info.getName(), UIManager.getLookAndFeel().getName());
                assertNotEquals(treeUI, edt(() -> design()._tree.getUI().getClass()));
                click("Look and Feel", original);
                return;
            }
        }
    }

    @Test
    public void iconsPageListsEveryIconPath() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // System.out is swapped for an autoflushing UTF-8 buffer while the page prints, and
        // restored in finally even if main throws.
        System.setOut(new PrintStream(page, true, "UTF-8"));
        try {
            DesignerIconsFactory.main(new String[0]);
        }
        finally {
            System.setOut(out);
        }
        Set<String> paths = new TreeSet<>();
        // The backreference requires the img src to end with the cell's own path, so
        // <td>icons/a.png</td><td><img src="file:/x/icons/a.png"> counts; the TreeSet counts each
        // path once.
        Matcher matcher = Pattern.compile("<td>(icons/[^<]+)</td><td><img src=\"file:[^\"]+\\1\">").matcher(page.toString("UTF-8"));
        while (matcher.find()) {
            paths.add(matcher.group(1));
        }
        assertEquals(26, paths.size());
    }
}
