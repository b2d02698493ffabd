/*
 * Lazily creates one provider and one shared HtmlEditorPanel on the first getInstance call; each
 * getHtmlEditorPanel call clears that panel's text and returns the same instance.
 */
package com.prinonex.petrabytes.ui.panels;

public class FxHtmlEditorProvider {

    private static FxHtmlEditorProvider _singleton;
    private static HtmlEditorPanel htmlEditor;

    public static FxHtmlEditorProvider getInstance() {
        if (_singleton == null) {
            _singleton = new FxHtmlEditorProvider();
            htmlEditor = new HtmlEditorPanel();
        }
        return _singleton;
    }

    public HtmlEditorPanel getHtmlEditorPanel() {
        htmlEditor.setHtmlText("");
        return htmlEditor;
    }
}
