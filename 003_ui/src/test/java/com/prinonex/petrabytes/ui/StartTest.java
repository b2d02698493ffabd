/*
 * Checks that the module's built manifest names an Installer that is a ModuleInstall and a layer
 * file that exists, and that the layer entries resolve to loadable classes. The second test reads
 * the manifest's layer and, when present, the generated layer into two parallel lists filled by
 * files(), with a path at index i and its DOM element at the same index. attr() then reads
 * attribute children of an element. Every test reads target/classes, so the module must be
 * compiled before it runs.
 */
package com.prinonex.petrabytes.ui;

import com.prinonex.petrabytes.ui.mod.Installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Manifest;

import javax.swing.Action;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.openide.modules.ModuleInstall;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import static org.junit.Assert.*;

/** The module's manifest, its registrations, and the Installer's start. */
public class StartTest {

    /**
     * Root of the compiled module output; "basedir" falls back to "../.." when unset, so the
     * relative path depends on the working directory.
     */
    private static final File CLASSES = new File(System.getProperty("basedir", "../.."), "target/classes");

    /** The actions that have a menu item, by menu. */
    private static final List<String> FILE = Arrays.asList("ui.actions.PB_Project_NewProjectAction",
            "ui.actions.Save_Petrabytes_Project_Action", "ui.actions.PB_Project_CloseProjectAction",
            "ui.actions.PB_ImportProjectAction", "ui.actions.PB_ExportProjectAction");
    /**
     * Entries omit the "com.prinonex.petrabytes." prefix, which is added back as dashes when the
     * layer file name is built, e.g. "ui.actions.PB_ReleaseMemoryAction" becomes
     * "com-prinonex-petrabytes-ui-actions-PB_ReleaseMemoryAction.instance".
     */
    private static final List<String> TOOLS = Arrays.asList("ui.actions.PB_Histogram_Display_Action",
            "ui.actions.NullValueSettingsAction", "ui.actions.PB_Logger_Settings_Action", "ui.actions.PB_ReleaseMemoryAction",
            "ui.actions.EditDataBrowserTemplateAction", "dataorg.actions.ManageHistoryAction");
    /**
     * The list is compared by reference to choose the menu, so it must stay a distinct object from
     * the other two lists.
     */
    private static final List<String> WINDOW = Arrays.asList("ui.actions.ProjectBrowserTopComponent_action",
            "ui.actions.PB_ProjectView_Action", "ui.windows.PB_SearchTopComponent");

    /**
     * Turning off external DTD loading lets layer files that declare a DOCTYPE parse without the
     * DTD being fetched.
     */
    private static Document layer(File f) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder().parse(f);
    }

    /** Paths of every file entry, "Menu/File/x.shadow" -> the element. */
    private static void files(Node n, String prefix, List<String> paths, List<Element> elements) {
        // Text and comment nodes are skipped, folders recurse with their name and a slash added,
        // and only file elements are recorded. For example, folder Menu, then folder File, then
        // file a.shadow gives "Menu/File/a.shadow".
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                Element e = (Element) c;
                String path = prefix + e.getAttribute("name");
                if (e.getTagName().equals("folder")) {
                    files(e, path + "/", paths, elements);
                } else if (e.getTagName().equals("file")) {
                    paths.add(path);
                    elements.add(e);
                }
            }
        }
    }

    /**
     * Returns the value of attribute kind on the first child named name, or null when no child has
     * that name; a matching child that lacks kind gives "" under DOM rules.
     */
    private static String attr(Element file, String name, String kind) {
        for (Node c = file.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && name.equals(((Element) c).getAttribute("name"))) {
                return ((Element) c).getAttribute(kind);
            }
        }
        return null;
    }

    @Test
    public void manifestInstallsTheInstallerAndTheLayer() throws Exception {
        Manifest mf;
        try (InputStream in = new FileInputStream(new File(CLASSES, "META-INF/MANIFEST.MF"))) {
            mf = new Manifest(in);
        }
        // Both values are read from the main section of the manifest; a missing install attribute
        // makes the replace call throw.
        String install = mf.getMainAttributes().getValue("OpenIDE-Module-Install");
        String layer = mf.getMainAttributes().getValue("OpenIDE-Module-Layer");
        assertEquals("com/prinonex/petrabytes/ui/mod/Installer.class", install);
        // The class file path becomes a class name, e.g. ".../ui/mod/Installer.class" becomes
        // "com.prinonex.petrabytes.ui.mod.Installer", and Class.forName needs it on the test
        // classpath.
        assertTrue(ModuleInstall.class.isAssignableFrom(Class.forName(install.replace(".class", "").replace('/', '.'))));
        assertNotNull(layer);
        // The layer attribute is a resource path relative to the classes root.
        assertTrue("layer " + layer + " is built", new File(CLASSES, layer).isFile());
    }

    @Test
    public void everyMenuActionAndWindowIsRegisteredInItsMenuAndLoads() throws Exception {
        Manifest mf;
        try (InputStream in = new FileInputStream(new File(CLASSES, "META-INF/MANIFEST.MF"))) {
            mf = new Manifest(in);
        }
        List<String> paths = new ArrayList<>();
        List<Element> elements = new ArrayList<>();
        // Entries from both layers go into the same lists, so a shadow may point at an instance
        // declared in either file.
        files(layer(new File(CLASSES, mf.getMainAttributes().getValue("OpenIDE-Module-Layer"))).getDocumentElement(), "", paths, elements);
        File generated = new File(CLASSES, "META-INF/generated-layer.xml");
        // The generated layer is read only if it was produced.
        if (generated.isFile()) {
            files(layer(generated).getDocumentElement(), "", paths, elements);
        }

        // Each menu item points at a registered instance.
        List<String> menuTargets = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).startsWith("Menu/") && paths.get(i).endsWith(".shadow")) {
                // A shadow without originalFile yields null, which no path equals, so the
                // assertion fails with the shadow's path.
                String target = attr(elements.get(i), "originalFile", "stringvalue");
                assertTrue(paths.get(i) + " -> " + target, paths.contains(target));
                // Each entry is the shadow's folder, a space, then the target path; a shadow
                // "Menu/File/a.shadow" pointing at "X/b.instance" gives "Menu/File X/b.instance".
                menuTargets.add(paths.get(i).substring(0, paths.get(i).lastIndexOf('/')) + " " + target);
            }
        }
        for (List<String> actions : Arrays.asList(FILE, TOOLS, WINDOW)) {
            // The menu is chosen by comparing list references.
            String menu = actions == FILE ? "Menu/File" : actions == TOOLS ? "Menu/Tools" : "Menu/Window";
            for (String action : actions) {
                String file = "com-prinonex-petrabytes-" + action.replace('.', '-') + ".instance";
                // The prefix with a trailing space matches only shadows placed directly in that
                // menu folder, not in a submenu. The "/" before the file name requires the target
                // to sit inside a folder.
                assertTrue(action + " in " + menu + ": " + menuTargets, menuTargets.stream().anyMatch(t -> t.startsWith(menu + " ") && t.endsWith("/" + file)));
            }
        }
        // The open action of the running product is in the File menu.
        assertTrue(menuTargets.stream().anyMatch(t -> t.startsWith("Menu/File ") && t.contains("OpenXFEMProjectAction")));

        // Every instance loads and is an action with a name, or opens a window.
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            // Only .instance entries are checked.
            if (!path.endsWith(".instance")) {
                continue;
            }
            // An instance with a "component" newvalue is taken as a window registration; other
            // instances are treated as actions.
            String component = attr(elements.get(i), "component", "newvalue");
            if (component != null) {
                assertTrue(path, TopComponent.class.isAssignableFrom(Class.forName(component)));
                String bundle = attr(elements.get(i), "displayName", "bundlevalue");
                // The bundlevalue has the form "bundle#key"; a missing displayName leaves bundle
                // null and the test fails on split.
                String[] key = bundle.split("#");
                assertFalse(NbBundle.getBundle(key[0]).getString(key[1]).isEmpty());
                continue;
            }
            // The class name comes from the file name: the folder and ".instance" are stripped and
            // dashes become dots. This only works for classes whose names contain no dashes.
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".instance".length());
            Class<?> type = Class.forName(name.replace('-', '.'));
            // SystemAction subclasses are fetched through SystemAction.get; any other class needs
            // an accessible no-argument constructor.
            Object action = SystemAction.class.isAssignableFrom(type)
                    ? SystemAction.get(type.asSubclass(SystemAction.class)) : type.getDeclaredConstructor().newInstance();
            assertTrue(path, action instanceof Action);
            // A SystemAction supplies its name through getName, while a plain Action keeps it
            // under Action.NAME.
            String label = action instanceof SystemAction ? ((SystemAction) action).getName() : (String) ((Action) action).getValue(Action.NAME);
            assertNotNull(path, label);
            assertFalse(path, label.isEmpty());
        }
        // Both windows of the module are declared.
        assertTrue(paths.contains("Windows2/Components/PB_Projects_BrowserTopComponent.settings"));
        assertTrue(paths.contains("Windows2/Components/PB_SearchTopComponent.settings"));
        assertTrue(paths.contains("Windows2/Components/DataBrowserTopComponent.settings"));
    }

    @Test
    public void installerCreatesResourcesInTheWorkingDirectory() throws Exception {
        // "resources" is relative to the working directory; deleting it first means the directory
        // can only exist afterwards because restored() created it.
        File resources = new File("resources");
        FileUtils.deleteDirectory(resources);
        new Installer().restored();
        assertTrue(resources.isDirectory());
    }
}
