/*
 * Launches a fresh JVM on main, once with menu and once with window, and requires each to end
 * within 20 seconds with status 0. In the child, main starts the designer through
 * VisualDesignerTest.start and, on the EDT, either clicks File then Exit or sends the main frame a
 * window-closing event, then sleeps, so only the designer's own exit can end it in time.
 */
package com.jidesoft.designer;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * File > Exit and closing the main window end the program; each runs in a JVM of its own.
 */
public class ExitTest {
    public static void main(String[] args) throws Exception {
        VisualDesignerTest.start();
        VisualDesignerTest.edt(() -> {
            JFrame frame = VisualDesigner.getMainFrame();
            if (args[0].equals("menu")) {
                VisualDesignerTest.find(VisualDesignerTest.find(frame, AbstractButton.class, "File"), AbstractButton.class, "Exit").doClick(0);
            }
            else {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
            return null;
        });
        // A child that the designer never ends quits with status 3 after 30 seconds, by which time
        // the parent's wait has already failed.
        Thread.sleep(30000);
        System.exit(3);
    }

    @Test
    public void exitAndClosingTheWindowEndTheProgram() throws Exception {
        for (String way : new String[]{"menu", "window"}) {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), ExitTest.class.getName(), way).inheritIO().start();
            assertTrue(way, process.waitFor(20, TimeUnit.SECONDS));
            assertEquals(way, 0, process.exitValue());
        }
    }
}
