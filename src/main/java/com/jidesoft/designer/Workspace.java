package com.jidesoft.designer;

import com.jidesoft.action.CommandBar;
import com.jidesoft.docking.DockableFrame;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * The current project: its dockable frames and command bars, and the layout file it was opened
 * from or saved to.
 */
class Workspace {
    private final List<DockableFrame> _frames = new ArrayList<DockableFrame>();
    private final List<CommandBar> _bars = new ArrayList<CommandBar>();
    private final JFileChooser _fileChooser = new JFileChooser();
    private File _file;

    List<DockableFrame> getFrames() {
        return _frames;
    }

    List<CommandBar> getBars() {
        return _bars;
    }

    public void newProject() {
        _frames.clear();
        _bars.clear();
        _file = null;
        VisualDesigner.setStatus("New layout");
    }

    /**
     * Asks for a layout file and reads it; a file that is not a layout leaves the project as it was.
     */
    public void loadProject() {
        if (_fileChooser.showOpenDialog(VisualDesigner.getMainFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = _fileChooser.getSelectedFile();
        List<DockableFrame> frames = new ArrayList<DockableFrame>();
        List<CommandBar> bars = new ArrayList<CommandBar>();
        try {
            Layout.read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file), frames, bars);
        }
        catch (Exception e) {
            VisualDesigner.setStatus("Opening " + file + " failed because " + e.getLocalizedMessage());
            return;
        }
        newProject();
        _frames.addAll(frames);
        _bars.addAll(bars);
        _file = file;
        VisualDesigner.setStatus("Opened " + file);
    }

    /**
     * @param saveAs true to ask for the file even when the project has one
     */
    public void saveProject(boolean saveAs) {
        File file = _file;
        if (saveAs || file == null) {
            if (_fileChooser.showSaveDialog(VisualDesigner.getMainFrame()) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            file = _fileChooser.getSelectedFile();
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(getProject()), new StreamResult(file));
            _file = file;
            VisualDesigner.setStatus("Saved " + file);
        }
        catch (ParserConfigurationException | TransformerException e) {
            VisualDesigner.setStatus("Saving " + file + " failed because " + e.getLocalizedMessage());
        }
    }

    public void saveAsProject() {
        saveProject(true);
    }

    /**
     * @return a new document of the current project
     */
    public Document getProject() throws ParserConfigurationException {
        return Layout.write(_frames, _bars);
    }
}
