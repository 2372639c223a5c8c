package com.jidesoft.designer;

/**
 * The choices of one run of the source generation wizard.
 */
class SourceGenData {
    private String _className = "";
    private String _packageName = "";
    private String _folder = "";

    public String getClassName() {
        return _className;
    }

    public void setClassName(String className) {
        _className = className;
    }

    public String getPackageName() {
        return _packageName;
    }

    public void setPackageName(String packageName) {
        _packageName = packageName;
    }

    /**
     * @return the folder under which the package's folders and the source file are written
     */
    public String getFolder() {
        return _folder;
    }

    public void setFolder(String folder) {
        _folder = folder;
    }
}
