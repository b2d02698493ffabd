package com.prinonex.hdf.io.mod;

import static com.prinonex.hdf.io.mod.H5Access.DEFAULT;
import static com.prinonex.hdf.io.mod.H5Access.attribute;
import static com.prinonex.hdf.io.mod.H5Access.child;
import static com.prinonex.hdf.io.mod.H5Access.parent;
import static com.prinonex.hdf.io.mod.H5Access.path;

import com.prinonex.xkria.trendanalysis.dataorg.TrendAnalysisData;
import hdf.hdf5lib.H5;
import hdf.hdf5lib.HDF5Constants;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import ncsa.hdf.object.Attribute;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5ScalarDS;
import ncsa.hdf.object.h5.H5Support;

/**
 * Static access to the project's HDF5 file. The file is given as a path, a File or an open
 * H5File; group paths are absolute, relative or "root" for "/". Missing data reads as null (lists
 * and maps read empty); failures are printed, never thrown. Attribute values are String[] (long
 * values cut into pieces by the callers; read back joined) or int[].
 */
public class PrinonexHDF_FileIO2 {

    /** Creates an empty HDF5 file; an existing file is kept unless overwrite is set. */
    public static void createHDFfile(File file, boolean overwrite) {
        if (file.exists() && !overwrite) {
            return;
        }
        try {
            H5.H5Fclose(H5.H5Fcreate(file.getAbsolutePath(), HDF5Constants.H5F_ACC_TRUNC, DEFAULT, DEFAULT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Opens the file read-write; null if it cannot be opened. */
    public static H5File open(FileFormat fileFormat, File file) {
        H5File h5File = new H5File(file.getAbsolutePath(), FileFormat.WRITE);
        try {
            h5File.open();
            return h5File;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void closeHDFFile(H5File h5File, FileFormat fileFormat) {
        try {
            if (h5File != null) {
                h5File.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Opens the file read-write: {H5File, its FileFormat, the Group at the path (null if missing)}; close with closeHDFFile. */
    public static Object[] openHDFFileAndGetGroup(String file, String groupPath) {
        H5File h5File = open(null, new File(file));
        if (h5File == null) {
            return null;
        }
        try {
            HObject group = h5File.get(path(groupPath));
            return new Object[]{h5File, h5File, group instanceof Group ? group : null};
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Object[]{h5File, h5File, null};
        }
    }

    /** Copies the whole file to dest (replacing it), flushing an open handle first. */
    public static void copyCompleteFile(String file, String dest) {
        copyFile(file, dest);
    }

    public static void copyCompleteFile(H5File file, String dest) {
        copyFile(file, dest);
    }

    private static void copyFile(Object file, String dest) {
        H5File h5File = H5Access.file(file);
        try {
            if (h5File.isOpen() || H5File.findOpen(h5File.getPath()) != null) {
                h5File.call(false, fid -> H5.H5Fflush(fid, HDF5Constants.H5F_SCOPE_GLOBAL));
            }
            Files.copy(h5File.getAbsoluteFile().toPath(), new File(dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Nothing is cached, so there is nothing to refresh. */
    public static void refreshHdf(H5File file) {
    }

    /** Nothing is cached, so there is nothing to refresh. */
    public static void refreshHdfGroupNode(H5File file, String path) {
    }

    /** The root "uid" attribute of the file. */
    public static String getProjectIDFromFilePath(String file) {
        return H5Access.read(file, null, fid -> attribute(fid, "/", "uid"));
    }

    /** Creates the group name under parent, and any missing parent. */
    public static void addGroup(String file, String name, String parent) {
        H5Access.write(file, fid -> {
            H5Access.ensureGroup(fid, child(parent, name));
            return null;
        });
    }

    public static void addGroup(H5File h5File, String file, String name, String parent) {
        H5Access.write(h5File, fid -> {
            H5Access.ensureGroup(fid, child(parent, name));
            return null;
        });
    }

    /** Creates the group only if it is missing. */
    public static void getCheckAndCreateGroup(String file, String name, String parent) {
        addGroup(file, name, parent);
    }

    public static void getCheckAndCreateGroup(H5File file, String name, String parent) {
        addGroup(file, null, name, parent);
    }

    /** The members of the root group. */
    public static List<HObject> getMemberNamesList(String file) {
        return members(file, "/");
    }

    public static List<HObject> getMemberNamesList(H5File file) {
        return members(file, "/");
    }

    /** The members of the group: groups as Group, datasets as H5ScalarDS. */
    public static List<HObject> getMemberNamesList(String file, String groupPath) {
        return members(file, groupPath);
    }

    public static List<HObject> getMemberNamesList(H5File file, String groupPath) {
        return members(file, groupPath);
    }

    private static List<HObject> members(Object file, String groupPath) {
        H5File h5File = H5Access.file(file);
        return H5Access.read(file, new ArrayList<>(), fid -> H5Support.isGroup(fid, path(groupPath)) && H5Support.exists(fid, path(groupPath))
                ? H5Support.members(h5File, fid, path(groupPath)) : null);
    }

    /** The members of the group by "uid" (by name for members without one). */
    public static HashMap<String, HObject> getMemberNamesListWithID(String file, String groupPath) {
        return membersWithID(file, groupPath);
    }

    public static HashMap<String, HObject> getMemberNamesListWithID(H5File file, String groupPath) {
        return membersWithID(file, groupPath);
    }

    private static HashMap<String, HObject> membersWithID(Object file, String groupPath) {
        H5File h5File = H5Access.file(file);
        return H5Access.read(file, new HashMap<>(), fid -> {
            HashMap<String, HObject> map = new HashMap<>();
            if (H5Support.exists(fid, path(groupPath))) {
                for (HObject h : H5Support.members(h5File, fid, path(groupPath))) {
                    String uid = attribute(fid, h.getFullName(), "uid");
                    map.put(uid == null ? h.getName() : uid, h);
                }
            }
            return map;
        });
    }

    /** The number of members of the root group. */
    public static int getNumberOfMembers(String file) {
        return getMemberNamesList(file).size();
    }

    /** The names of the datasets in the group; null if the group is missing. */
    public static String[] getDatasetNames(String file, String groupPath) {
        return datasetNames(file, groupPath);
    }

    public static String[] getDatasetNames(H5File file, String groupPath) {
        return datasetNames(file, groupPath);
    }

    private static String[] datasetNames(Object file, String groupPath) {
        H5File h5File = H5Access.file(file);
        return H5Access.read(file, null, fid -> {
            if (!H5Support.exists(fid, path(groupPath))) {
                return null;
            }
            List<String> names = new ArrayList<>();
            for (HObject h : H5Support.members(h5File, fid, path(groupPath))) {
                if (h instanceof H5ScalarDS) {
                    names.add(h.getName());
                }
            }
            return names.toArray(new String[0]);
        });
    }

    /** Fills the tree with the whole file: one node per group or dataset, named as it. */
    public static void populateCompleteTree(String file, JTree tree) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new File(file).getName());
        H5File h5File = H5Access.file(file);
        H5Access.read(file, null, fid -> {
            addNodes(h5File, fid, "/", root);
            return null;
        });
        tree.setModel(new DefaultTreeModel(root));
    }

    private static void addNodes(H5File h5File, long fid, String path, DefaultMutableTreeNode node) throws Exception {
        for (HObject h : H5Support.members(h5File, fid, path)) {
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(h.getName());
            node.add(child);
            if (h instanceof Group) {
                addNodes(h5File, fid, h.getFullName(), child);
            }
        }
    }

    /** The first string of the dataset, or null if it is missing. */
    public static String getDatasetasString(String file, String path) {
        return datasetString(file, path);
    }

    public static String getDatasetasString(H5File file, String path) {
        return datasetString(file, path);
    }

    public static String getDatasetasStringNew(String file, String path) {
        return datasetString(file, path);
    }

    private static String datasetString(Object file, String path) {
        return H5Access.read(file, null, fid -> {
            if (!H5Support.exists(fid, path(path)) || H5Support.isGroup(fid, path(path))) {
                return null;
            }
            Object data = H5Support.readDataset(fid, path(path), null, null);
            return data instanceof String[] && ((String[]) data).length > 0 ? ((String[]) data)[0] : null;
        });
    }

    public static boolean isDataExistForPath(String file, String path) {
        return exists(file, path);
    }

    public static boolean isDataExistForPath(H5File file, String path) {
        return exists(file, path);
    }

    private static boolean exists(Object file, String path) {
        return H5Access.read(file, false, fid -> H5Support.exists(fid, path(path)));
    }

    /** The dataset at the path, or null. */
    public static H5ScalarDS getDataset(H5File file, String path) {
        HObject h = H5Access.read(file, null, fid -> H5Support.object(file, fid, path(path)));
        return h instanceof H5ScalarDS ? (H5ScalarDS) h : null;
    }

    /** Unlinks the dataset (or group) at the path, if there is one. */
    public static void removeDataset(String file, String path) {
        remove(file, path);
    }

    public static void removeDataset(H5File file, String path) {
        remove(file, path);
    }

    public static void removeHObject(String file, String path) {
        remove(file, path);
    }

    public static void removeHObject(H5File file, String path) {
        remove(file, path);
    }

    private static void remove(Object file, String path) {
        H5Access.write(file, fid -> {
            H5Access.delete(fid, path);
            return null;
        });
    }

    /** Removes the object at the path, or every object below it, that carries all the key/value pairs. */
    public static void removeDataSetWithAttributes(String file, String path, String[] keys, String[] values) {
        removeWithAttributes(file, path, keys, values);
    }

    public static void removeDataSetWithAttributes(H5File file, String path, String[] keys, String[] values) {
        removeWithAttributes(file, path, keys, values);
    }

    private static void removeWithAttributes(Object file, String path, String[] keys, String[] values) {
        H5File h5File = H5Access.file(file);
        H5Access.write(file, fid -> {
            if (!H5Support.exists(fid, path(path))) {
                return null;
            }
            if (H5Access.matches(fid, path(path), keys, values)) {
                H5Access.delete(fid, path);
                return null;
            }
            for (String p : H5Access.walk(h5File, fid, path)) {
                if (H5Support.exists(fid, p) && H5Access.matches(fid, p, keys, values)) {
                    H5Access.delete(fid, p);
                }
            }
            return null;
        });
    }

    /** Renames the object at the path to newName in the same group. */
    public static void renameDataset(String file, String path, String newName) {
        H5Access.write(file, fid -> {
            H5.H5Lmove(fid, path(path), fid, child(parent(path), newName), DEFAULT, DEFAULT);
            return null;
        });
    }

    /** Renames the object at the path to newName in the same group and sets the attributes on it. */
    public static void addAttributeAndRenameDataset(String file, String path, String newName, String[] keys, String[] values) {
        renameWithAttributes(file, path, newName, keys, values);
    }

    public static void addAttributeAndRenameDataset(H5File file, String path, String newName, String[] keys, String[] values) {
        renameWithAttributes(file, path, newName, keys, values);
    }

    private static void renameWithAttributes(Object file, String path, String newName, String[] keys, String[] values) {
        H5Access.write(file, fid -> {
            String target = child(parent(path), newName);
            H5.H5Lmove(fid, path(path), fid, target, DEFAULT, DEFAULT);
            for (int i = 0; i < keys.length; i++) {
                H5Access.writeAttribute(fid, target, keys[i], new String[]{values[i]});
            }
            return null;
        });
    }

    /** Deep copy of parent/source to parent/newName. */
    public static void copy(String file, String parent, String source, String newName) {
        copyWithin(file, parent, source, newName);
    }

    static void copyWithin(Object file, String parent, String source, String newName) {
        H5Access.write(file, fid -> {
            H5.H5Ocopy(fid, child(parent, source), fid, child(parent, newName), DEFAULT, DEFAULT);
            return null;
        });
    }

    /** Deep copy of source (which may be in another file) into destParent of dest as newName. */
    public static void copyNew(H5File dest, Group destParent, HObject source, String newName) {
        String target = child(destParent.getFullName(), newName);
        H5File src = source.getFileFormat();
        try {
            if (src.getAbsoluteFile().toPath().normalize().equals(dest.getAbsoluteFile().toPath().normalize())) {
                dest.call(true, fid -> {
                    H5.H5Ocopy(fid, source.getFullName(), fid, target, DEFAULT, DEFAULT);
                    return null;
                });
            } else {
                src.call(false, sfid -> dest.call(true, dfid -> {
                    H5.H5Ocopy(sfid, source.getFullName(), dfid, target, DEFAULT, DEFAULT);
                    return null;
                }));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Gives every object below parent/childName that has a "uid" a new one (after a copy). */
    public static void updateChildIDs(String file, String parent, String childName) {
        updateIDs(file, parent, childName);
    }

    public static void updateChildIDs(H5File file, String parent, String childName) {
        updateIDs(file, parent, childName);
    }

    static void updateIDs(Object file, String parent, String childName) {
        H5File h5File = H5Access.file(file);
        H5Access.write(file, fid -> {
            for (String p : H5Access.walk(h5File, fid, child(parent, childName))) {
                if (attribute(fid, p, "uid") != null) {
                    H5Access.writeAttribute(fid, p, "uid", new String[]{H5Access.newID()});
                }
            }
            return null;
        });
    }

    /** A one-dimensional float dataset name in the group (replacing one of that name). */
    public static void createFloatDataset(H5File file, Group group, String name, float[] data) {
        H5Access.write(file, fid -> {
            H5Access.writeArray(fid, child(group.getFullName(), name), data, new long[]{data.length});
            return null;
        });
    }

    /** A one-dimensional dataset of the values in the group (replacing one of that name). */
    public static void createFloatDataset(String file, String group, String name, double[] data) {
        H5Access.write(file, fid -> {
            H5Access.writeArray(fid, child(group, name), data, new long[]{data.length});
            return null;
        });
    }

    /**
     * The x values (first of each x/y pair) of an XY table float[points][2][times], as one flat
     * array without the negative (unset) values; null if the table is missing.
     */
    public static TrendAnalysisData getXDataUsingPathAsFlatArrayExcludeNegative(String file, String path) {
        return H5Access.read(file, null, fid -> {
            if (!H5Support.exists(fid, path(path))) {
                return null;
            }
            long[] dims = H5Support.dims(fid, path(path));
            Object data = H5Support.readDataset(fid, path(path), null, null);
            float[] values = data instanceof float[] ? (float[]) data : toFloats(data);
            int times = dims.length == 3 ? (int) dims[2] : 1;
            int pair = dims.length == 3 ? (int) dims[1] : 1;
            float[] x = new float[values.length];
            int n = 0;
            for (int i = 0; i < values.length; i++) {
                boolean isX = (i / times) % pair == 0;
                if (isX && values[i] >= 0) {
                    x[n++] = values[i];
                }
            }
            return new TrendAnalysisData(java.util.Arrays.copyOf(x, n));
        });
    }

    private static float[] toFloats(Object data) {
        int n = java.lang.reflect.Array.getLength(data);
        float[] f = new float[n];
        for (int i = 0; i < n; i++) {
            f[i] = ((Number) java.lang.reflect.Array.get(data, i)).floatValue();
        }
        return f;
    }

    public static void addAttributeString(File file, String path, String key, String[] value) {
        setAttribute(file, path, key, value);
    }

    public static void addAttributeString2(File file, String path, String key, String[] value) {
        setAttribute(file, path, key, value);
    }

    public static void addAttributeStringToGroup(File file, String path, String key, String[] value) {
        setAttribute(file, path, key, value);
    }

    public static void UpdateAttributeStringToGroup(File file, String path, String key, String[] value) {
        setAttribute(file, path, key, value);
    }

    public static void updateAttributeString(File file, String path, String key, String[] value) {
        setAttribute(file, path, key, value);
    }

    public static void updateAttributeString3(File file, String path, String key, String[] value) {
        setAttribute(file, path, key, value);
    }

    public static void addAttributeInt(File file, String path, String key, int[] value) {
        setAttribute(file, path, key, value);
    }

    private static void setAttribute(File file, String path, String key, Object value) {
        H5Access.write(file, fid -> {
            H5Access.writeAttribute(fid, path, key, value);
            return null;
        });
    }

    /** The raw attribute value (String[], int[], ...), or null. */
    public static Object getAttribute(File file, String path, String key) {
        return H5Access.read(file, null, fid -> H5Support.readAttribute(fid, path(path), key));
    }

    /** The attribute value joined into one string, or null. */
    public static String getAttributeForKey(String file, String path, String key) {
        return H5Access.read(file, null, fid -> attribute(fid, path, key));
    }

    public static String getAttributeForKey(H5File file, String path, String key) {
        return H5Access.read(file, null, fid -> attribute(fid, path, key));
    }

    public static Object getAttributeForKeyWithoutFindObject(String file, String path, String key) {
        return getAttributeForKey(file, path, key);
    }

    /** The joined "uid" of the object, or null. */
    public static Object getUIDAttributes(String file, String path) {
        return getAttributeForKey(file, path, "uid");
    }

    /** The joined attribute value of the object, or null. */
    public static String getAttributeValue(HObject object, String key) {
        return H5Access.read(object.getFileFormat(), null, fid -> attribute(fid, object.getFullName(), key));
    }

    /** Every attribute of the object as "name : value"; null if the object is missing. */
    public static ArrayList<String> getAllAttributes(String file, String path) {
        return H5Access.read(file, null, fid -> {
            if (!H5Support.exists(fid, path(path))) {
                return null;
            }
            ArrayList<String> list = new ArrayList<>();
            for (Attribute a : H5Support.readAttributes(fid, path(path))) {
                list.add(a.getName() + " : " + H5Access.joined(a.getValue()));
            }
            return list;
        });
    }

    /** Member name to the member's attribute value, for the members of the group that have it. */
    public static HashMap<String, String> getAllObjectsSameLevelAndIDs(String groupPath, String file, String key) {
        return sameLevel(groupPath, file, key);
    }

    public static HashMap<String, String> getAllObjectsSameLevelAndIDs(String groupPath, H5File file, String key) {
        return sameLevel(groupPath, file, key);
    }

    private static HashMap<String, String> sameLevel(String groupPath, Object file, String key) {
        H5File h5File = H5Access.file(file);
        return H5Access.read(file, new HashMap<>(), fid -> {
            HashMap<String, String> map = new HashMap<>();
            if (H5Support.exists(fid, path(groupPath))) {
                for (HObject h : H5Support.members(h5File, fid, path(groupPath))) {
                    String v = attribute(fid, h.getFullName(), key);
                    if (v != null) {
                        map.put(h.getName(), v);
                    }
                }
            }
            return map;
        });
    }

    /** uid to name of every dataset in the file that has a "uid". */
    public static HashMap<String, String> getAllObjectsAndIDs(String file) {
        return idsToNames(file, "/", true, false);
    }

    public static HashMap<String, String> getAllObjectsAndIDs(H5File file) {
        return idsToNames(file, "/", true, false);
    }

    public static HashMap<String, String> getAllObjectsAndIDs2(H5File file) {
        return idsToNames(file, "/", true, false);
    }

    /** uid to name of the datasets directly in the group that have a "uid". */
    public static HashMap<String, String> getAllObjectsAndIDs(String groupPath, String file) {
        return idsToNames(file, groupPath, false, false);
    }

    public static HashMap<String, String> getAllObjectsAndIDs(String groupPath, H5File file) {
        return idsToNames(file, groupPath, false, false);
    }

    /** As getAllObjectsAndIDs(groupPath, file), the name prefixed with "<run>_" when a "run" is set. */
    public static HashMap<String, String> getAllObjectsAndIDsAndRun(String groupPath, H5File file) {
        return idsToNames(file, groupPath, false, true);
    }

    private static HashMap<String, String> idsToNames(Object file, String groupPath, boolean deep, boolean run) {
        H5File h5File = H5Access.file(file);
        return H5Access.read(file, new HashMap<>(), fid -> {
            HashMap<String, String> map = new HashMap<>();
            for (String p : objects(h5File, fid, groupPath, deep)) {
                String uid = attribute(fid, p, "uid");
                if (uid == null || H5Support.isGroup(fid, p)) {
                    continue;
                }
                String name = p.substring(p.lastIndexOf('/') + 1);
                String r = run ? attribute(fid, p, "run") : null;
                map.put(uid, r != null && !r.trim().isEmpty() ? r + "_" + name : name);
            }
            return map;
        });
    }

    /** Full paths of the members of the group, or of everything below it when deep. */
    private static List<String> objects(H5File h5File, long fid, String groupPath, boolean deep) throws Exception {
        if (deep) {
            return H5Access.walk(h5File, fid, groupPath);
        }
        List<String> list = new ArrayList<>();
        if (H5Support.exists(fid, path(groupPath))) {
            for (HObject h : H5Support.members(h5File, fid, path(groupPath))) {
                list.add(h.getFullName());
            }
        }
        return list;
    }

    /** uid to full path of every object in the file that has a "uid". */
    public static HashMap<String, String> getIdandPathMap(String file) {
        H5File h5File = H5Access.file(file);
        return H5Access.read(file, new HashMap<>(), fid -> {
            HashMap<String, String> map = new HashMap<>();
            for (String p : H5Access.walk(h5File, fid, "/")) {
                String uid = attribute(fid, p, "uid");
                if (uid != null) {
                    map.put(uid, p);
                }
            }
            return map;
        });
    }

    /** The full path of the first object in the file whose attribute key has the value, or null. */
    public static String getPathForId(String file, String key, String value) {
        return findPath(file, "/", key, value, false);
    }

    /** The full path of the first object below the group whose attribute key has the value, or null. */
    public static String getLogPathWithAttribute(String file, String groupPath, String key, String value) {
        return findPath(file, groupPath, key, value, false);
    }

    public static String getLogPathWithAttribute(H5File file, String groupPath, String key, String value) {
        return findPath(file, groupPath, key, value, false);
    }

    private static String findPath(Object file, String groupPath, String key, String value, boolean datasetsOnly) {
        H5File h5File = H5Access.file(file);
        return H5Access.read(file, null, fid -> {
            for (String p : H5Access.walk(h5File, fid, groupPath)) {
                if ((!datasetsOnly || !H5Support.isGroup(fid, p)) && value != null && value.equals(attribute(fid, p, key))) {
                    return p;
                }
            }
            return null;
        });
    }

    /** The first dataset in the file whose attribute key has the value, or null. */
    public static H5ScalarDS getDataSetObjectForId(H5File file, String key, String value) {
        return getDataSetObjectForId(file, "/", key, value);
    }

    /** The first dataset below the group whose attribute key has the value, or null. */
    public static H5ScalarDS getDataSetObjectForId(H5File file, String groupPath, String key, String value) {
        String p = findPath(file, groupPath, key, value, true);
        return p == null ? null : new H5ScalarDS(file, p);
    }

    /** uid to name of the datasets directly in the group that carry all the key/value pairs. */
    public static Map<String, String> getDataSetsObjectForId(H5File file, String groupPath, String[] keys, String[] values) {
        return H5Access.read(file, new HashMap<>(), fid -> {
            Map<String, String> map = new HashMap<>();
            for (String p : objects(file, fid, groupPath, false)) {
                if (!H5Support.isGroup(fid, p) && H5Access.matches(fid, p, keys, values)) {
                    String name = p.substring(p.lastIndexOf('/') + 1);
                    String uid = attribute(fid, p, "uid");
                    map.put(uid == null ? name : uid, name);
                }
            }
            return map;
        });
    }

    /** The "uid" of the member name of the group, or null. */
    public static String getLogUIDForName(String groupPath, String file, String name) {
        return getAttributeForKey(file, child(groupPath, name), "uid");
    }

    public static String getLogUIDForName(String groupPath, H5File file, String name) {
        return getAttributeForKey(file, child(groupPath, name), "uid");
    }
}
