package com.prinonex.hdf.io.mod;

import hdf.hdf5lib.H5;
import hdf.hdf5lib.HDF5Constants;
import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5Support;

/**
 * Shared work of the HDF wrappers: reaching a file given as path, File or H5File (an open handle
 * of the same file is reused, else the file is opened for the call), path rules, and the writes
 * (groups with missing parents, one-element string datasets, String[]/int[] attributes, deflated
 * number arrays). Failures are printed and reported as the fallback value.
 */
public final class H5Access {

    static final long DEFAULT = HDF5Constants.H5P_DEFAULT;
    private static long lastID;

    private H5Access() {
    }

    /** The H5File for a path String, a File or an H5File (returned as is). */
    public static H5File file(Object f) {
        if (f instanceof H5File) {
            return (H5File) f;
        }
        return new H5File(f instanceof File ? ((File) f).getPath() : (String) f);
    }

    /** Runs a read; the fallback on any failure. */
    public static <T> T read(Object f, T fallback, H5File.Work<T> work) {
        try {
            T result = file(f).call(false, work);
            return result == null ? fallback : result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return fallback;
        }
    }

    /** Runs a write; false on any failure. */
    public static boolean write(Object f, H5File.Work<?> work) {
        try {
            file(f).call(true, work);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /** Absolute form of a group or object path: "root" and "" are "/", relative paths get a "/". */
    public static String path(String p) {
        if (p == null || p.isEmpty() || p.equals("root") || p.equals("/")) {
            return "/";
        }
        String s = p.startsWith("/") ? p : "/" + p;
        while (s.contains("//")) {
            s = s.replace("//", "/");
        }
        return s.endsWith("/") && s.length() > 1 ? s.substring(0, s.length() - 1) : s;
    }

    public static String child(String parent, String name) {
        return path(path(parent) + "/" + name);
    }

    public static String parent(String path) {
        String p = path(path);
        int i = p.lastIndexOf('/');
        return i <= 0 ? "/" : p.substring(0, i);
    }

    /** Creates the group and any missing parent. */
    public static void ensureGroup(long fid, String path) throws Exception {
        String sofar = "";
        for (String part : path(path).split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            sofar = sofar + "/" + part;
            if (!H5.H5Lexists(fid, sofar, DEFAULT)) {
                H5.H5Gclose(H5.H5Gcreate(fid, sofar, DEFAULT, DEFAULT, DEFAULT));
            }
        }
    }

    /** Unlinks the object at the path if it exists. */
    public static void delete(long fid, String path) throws Exception {
        if (!path(path).equals("/") && H5Support.exists(fid, path(path))) {
            H5.H5Ldelete(fid, path(path), DEFAULT);
        }
    }

    /** Writes a one-element variable-length string dataset, replacing any object at the path. */
    public static void writeString(long fid, String path, String text) throws Exception {
        String p = path(path);
        ensureGroup(fid, parent(p));
        delete(fid, p);
        long tid = H5.H5Tcopy(HDF5Constants.H5T_C_S1);
        long sid = -1;
        long did = -1;
        try {
            H5.H5Tset_size(tid, HDF5Constants.H5T_VARIABLE);
            sid = H5.H5Screate_simple(1, new long[]{1}, null);
            did = H5.H5Dcreate(fid, p, tid, sid, DEFAULT, DEFAULT, DEFAULT);
            H5.H5DwriteVL(did, tid, HDF5Constants.H5S_ALL, HDF5Constants.H5S_ALL, DEFAULT, new String[]{text == null ? "" : text});
        } finally {
            H5Support.closeD(did);
            H5Support.closeS(sid);
            H5Support.closeT(tid);
        }
    }

    /** Sets an attribute (String[] as variable-length strings, or int[]), replacing an old one. */
    public static void writeAttribute(long fid, String path, String key, Object value) throws Exception {
        long oid = H5.H5Oopen(fid, path(path), DEFAULT);
        long tid = -1;
        long sid = -1;
        long aid = -1;
        try {
            if (H5.H5Aexists(oid, key)) {
                H5.H5Adelete(oid, key);
            }
            int n = Array.getLength(value);
            sid = H5.H5Screate_simple(1, new long[]{n}, null);
            if (value instanceof String[]) {
                String[] s = ((String[]) value).clone();
                for (int i = 0; i < n; i++) {
                    s[i] = s[i] == null ? "" : s[i];
                }
                tid = H5.H5Tcopy(HDF5Constants.H5T_C_S1);
                H5.H5Tset_size(tid, HDF5Constants.H5T_VARIABLE);
                aid = H5.H5Acreate(oid, key, tid, sid, DEFAULT, DEFAULT);
                H5.H5AwriteVL(aid, tid, s);
            } else {
                aid = H5.H5Acreate(oid, key, HDF5Constants.H5T_NATIVE_INT32, sid, DEFAULT, DEFAULT);
                H5.H5Awrite(aid, HDF5Constants.H5T_NATIVE_INT32, value);
            }
        } finally {
            if (aid >= 0) {
                H5.H5Aclose(aid);
            }
            H5Support.closeS(sid);
            H5Support.closeT(tid);
            H5Support.closeO(oid);
        }
    }

    /**
     * Writes a flat double[] or float[] as a chunked, deflated dataset of the given shape,
     * replacing any object at the path.
     */
    public static void writeArray(long fid, String path, Object data, long[] dims) throws Exception {
        String p = path(path);
        ensureGroup(fid, parent(p));
        delete(fid, p);
        boolean dbl = data instanceof double[];
        long sid = -1;
        long pid = -1;
        long did = -1;
        try {
            sid = H5.H5Screate_simple(dims.length, dims, null);
            pid = H5.H5Pcreate(HDF5Constants.H5P_DATASET_CREATE);
            long[] chunk = new long[dims.length];
            for (int i = 0; i < dims.length; i++) {
                chunk[i] = Math.max(1, Math.min(dims[i], i == dims.length - 1 ? 4096 : dims[i]));
            }
            H5.H5Pset_chunk(pid, dims.length, chunk);
            H5.H5Pset_deflate(pid, 6);
            did = H5.H5Dcreate(fid, p, dbl ? HDF5Constants.H5T_IEEE_F64LE : HDF5Constants.H5T_IEEE_F32LE, sid, DEFAULT, pid, DEFAULT);
            H5.H5Dwrite(did, dbl ? HDF5Constants.H5T_NATIVE_DOUBLE : HDF5Constants.H5T_NATIVE_FLOAT,
                    HDF5Constants.H5S_ALL, HDF5Constants.H5S_ALL, DEFAULT, data);
        } finally {
            H5Support.closeD(did);
            H5Support.closeP(pid);
            H5Support.closeS(sid);
        }
    }

    /** An attribute value as one string: String[] pieces joined, numbers joined with ",". */
    public static String joined(Object value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int n = Array.getLength(value);
        for (int i = 0; i < n; i++) {
            Object v = Array.get(value, i);
            if (value instanceof String[]) {
                sb.append(v == null ? "" : v);
            } else {
                sb.append(i > 0 ? "," : "").append(v);
            }
        }
        return sb.toString();
    }

    /** The joined value of an attribute, or null. */
    public static String attribute(long fid, String path, String key) {
        return joined(H5Support.readAttribute(fid, path(path), key));
    }

    /** Full paths of all objects below the group (not the group itself), depth first. */
    public static List<String> walk(H5File file, long fid, String path) throws Exception {
        List<String> out = new ArrayList<>();
        if (!H5Support.exists(fid, path(path)) || !H5Support.isGroup(fid, path(path))) {
            return out;
        }
        for (HObject h : H5Support.members(file, fid, path(path))) {
            out.add(h.getFullName());
            if (H5Support.isGroup(fid, h.getFullName())) {
                out.addAll(walk(file, fid, h.getFullName()));
            }
        }
        return out;
    }

    /** True if the object at the path carries every key with the matching value. */
    public static boolean matches(long fid, String path, String[] keys, String[] values) {
        for (int i = 0; i < keys.length; i++) {
            String v = attribute(fid, path, keys[i]);
            if (v == null || !v.equals(values[i])) {
                return false;
            }
        }
        return true;
    }

    /** A new numeric id, unique within this run and increasing. */
    public static synchronized String newID() {
        lastID = Math.max(lastID + 1, System.currentTimeMillis());
        return Long.toString(lastID);
    }
}
