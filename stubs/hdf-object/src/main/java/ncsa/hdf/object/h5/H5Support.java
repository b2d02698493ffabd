// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): helper of this replacement (not part of
// that API) that does the reading through Debian's hdf.hdf5lib; every id opened here is closed here.
// The maker's HDF wrappers in 000_common/hdf share it, with H5File's call/findOpen/isOpen (the open
// files kept by path), so both layers open, read and close ids one way.
package ncsa.hdf.object.h5;

import hdf.hdf5lib.H5;
import hdf.hdf5lib.HDF5Constants;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.Attribute;
import ncsa.hdf.object.HObject;

/**
 * Reading helpers on an open file id: existence, kind, members, shapes, dataset and attribute
 * values (strings as String[], numbers as flat primitive arrays).
 */
public final class H5Support {

    private static final long DEFAULT = HDF5Constants.H5P_DEFAULT;

    private H5Support() {
    }

    /** True if every link of the absolute path exists; "/" always exists. */
    public static boolean exists(long fid, String path) {
        if (path.equals("/")) {
            return true;
        }
        try {
            String sofar = "";
            for (String part : path.split("/")) {
                if (part.isEmpty()) {
                    continue;
                }
                sofar = sofar + "/" + part;
                if (!H5.H5Lexists(fid, sofar, DEFAULT)) {
                    return false;
                }
            }
            return H5.H5Oget_info_by_name(fid, path, DEFAULT) != null;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isGroup(long fid, String path) {
        try {
            return path.equals("/") || H5.H5Oget_info_by_name(fid, path, DEFAULT).type == HDF5Constants.H5O_TYPE_GROUP;
        } catch (Exception ex) {
            return false;
        }
    }

    /** The object at the path as H5Group or H5ScalarDS, or null if there is none. */
    public static HObject object(H5File file, long fid, String path) {
        if (!exists(fid, path)) {
            return null;
        }
        return isGroup(fid, path) ? new H5Group(file, path) : new H5ScalarDS(file, path);
    }

    /** The members of a group in name order. */
    public static List<HObject> members(H5File file, long fid, String path) throws Exception {
        List<HObject> list = new ArrayList<>();
        long n = H5.H5Gget_info_by_name(fid, path, DEFAULT).nlinks;
        String prefix = path.endsWith("/") ? path : path + "/";
        for (int i = 0; i < n; i++) {
            String name = H5.H5Lget_name_by_idx(fid, path, HDF5Constants.H5_INDEX_NAME, HDF5Constants.H5_ITER_INC, i, DEFAULT);
            try {
                int type = H5.H5Oget_info_by_name(fid, prefix + name, DEFAULT).type;
                if (type == HDF5Constants.H5O_TYPE_GROUP) {
                    list.add(new H5Group(file, prefix + name));
                } else if (type == HDF5Constants.H5O_TYPE_DATASET) {
                    list.add(new H5ScalarDS(file, prefix + name));
                }
            } catch (Exception ex) {
                // a dangling link has no object: it is not a member
            }
        }
        return list;
    }

    /** The attributes of the object at the path. */
    public static List<Attribute> readAttributes(long fid, String path) throws HDF5Exception {
        List<Attribute> list = new ArrayList<>();
        long oid = -1;
        try {
            oid = H5.H5Oopen(fid, path, DEFAULT);
            long n = H5.H5Oget_info(oid).num_attrs;
            for (int i = 0; i < n; i++) {
                long aid = H5.H5Aopen_by_idx(oid, ".", HDF5Constants.H5_INDEX_NAME, HDF5Constants.H5_ITER_INC, i, DEFAULT, DEFAULT);
                try {
                    list.add(new Attribute(H5.H5Aget_name(aid), readAttribute(aid)));
                } finally {
                    H5.H5Aclose(aid);
                }
            }
            return list;
        } catch (HDF5Exception ex) {
            throw ex;
        } catch (Exception ex) {
            throw new HDF5Exception(ex);
        } finally {
            closeO(oid);
        }
    }

    /** The value of one attribute of the object at the path, or null if either is missing. */
    public static Object readAttribute(long fid, String path, String name) {
        if (!exists(fid, path)) {
            return null;
        }
        long oid = -1;
        long aid = -1;
        try {
            oid = H5.H5Oopen(fid, path, DEFAULT);
            if (!H5.H5Aexists(oid, name)) {
                return null;
            }
            aid = H5.H5Aopen(oid, name, DEFAULT);
            return readAttribute(aid);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            try {
                if (aid >= 0) {
                    H5.H5Aclose(aid);
                }
            } catch (Exception ex) {
                // already released
            }
            closeO(oid);
        }
    }

    private static Object readAttribute(long aid) throws Exception {
        long tid = H5.H5Aget_type(aid);
        long sid = H5.H5Aget_space(aid);
        try {
            int n = (int) H5.H5Sget_simple_extent_npoints(sid);
            if (H5.H5Tget_class(tid) == HDF5Constants.H5T_STRING) {
                if (H5.H5Tis_variable_str(tid)) {
                    String[] s = new String[n];
                    H5.H5AreadVL(aid, tid, s);
                    return s;
                }
                int size = (int) H5.H5Tget_size(tid);
                byte[] buf = new byte[n * size];
                H5.H5Aread(aid, tid, buf);
                return split(buf, size, n);
            }
            long mem = memType(tid);
            if (mem < 0) {
                return null;
            }
            Object buf = newArray(mem, n);
            H5.H5Aread(aid, mem, buf);
            return buf;
        } finally {
            H5.H5Sclose(sid);
            H5.H5Tclose(tid);
        }
    }

    /** The shape of the dataset at the path ({} for a scalar). */
    public static long[] dims(long fid, String path) throws HDF5Exception {
        long did = -1;
        long sid = -1;
        try {
            did = H5.H5Dopen(fid, path, DEFAULT);
            sid = H5.H5Dget_space(did);
            long[] d = new long[H5.H5Sget_simple_extent_ndims(sid)];
            H5.H5Sget_simple_extent_dims(sid, d, null);
            return d;
        } catch (Exception ex) {
            throw new HDF5Exception(path + ": " + ex.getMessage());
        } finally {
            closeS(sid);
            closeD(did);
        }
    }

    /**
     * The values of the dataset at the path: the block at start of size count, or everything when
     * they are null.
     */
    public static Object readDataset(long fid, String path, long[] start, long[] count) throws HDF5Exception {
        long did = -1;
        long tid = -1;
        long fsid = -1;
        long msid = -1;
        try {
            did = H5.H5Dopen(fid, path, DEFAULT);
            tid = H5.H5Dget_type(did);
            fsid = H5.H5Dget_space(did);
            int n = (int) H5.H5Sget_simple_extent_npoints(fsid);
            long fspace = HDF5Constants.H5S_ALL;
            long mspace = HDF5Constants.H5S_ALL;
            if (start != null && count != null && start.length > 0) {
                H5.H5Sselect_hyperslab(fsid, HDF5Constants.H5S_SELECT_SET, start, null, count, null);
                n = 1;
                for (long c : count) {
                    n *= (int) c;
                }
                msid = H5.H5Screate_simple(1, new long[]{n}, null);
                fspace = fsid;
                mspace = msid;
            }
            if (H5.H5Tget_class(tid) == HDF5Constants.H5T_STRING) {
                if (H5.H5Tis_variable_str(tid)) {
                    String[] s = new String[n];
                    H5.H5DreadVL(did, tid, mspace, fspace, DEFAULT, s);
                    return s;
                }
                int size = (int) H5.H5Tget_size(tid);
                byte[] buf = new byte[n * size];
                H5.H5Dread(did, tid, mspace, fspace, DEFAULT, buf);
                return split(buf, size, n);
            }
            long mem = memType(tid);
            if (mem < 0) {
                throw new HDF5Exception(path + ": unsupported data type");
            }
            Object buf = newArray(mem, n);
            H5.H5Dread(did, mem, mspace, fspace, DEFAULT, buf);
            return buf;
        } catch (HDF5Exception ex) {
            throw ex;
        } catch (Exception ex) {
            throw new HDF5Exception(path + ": " + ex.getMessage());
        } finally {
            if (msid >= 0) {
                closeS(msid);
            }
            closeS(fsid);
            closeT(tid);
            closeD(did);
        }
    }

    /** The native type matching a stored number type, or -1 for any other type. */
    private static long memType(long tid) throws Exception {
        int cls = H5.H5Tget_class(tid);
        long size = H5.H5Tget_size(tid);
        if (cls == HDF5Constants.H5T_FLOAT) {
            return size == 4 ? HDF5Constants.H5T_NATIVE_FLOAT : HDF5Constants.H5T_NATIVE_DOUBLE;
        }
        if (cls == HDF5Constants.H5T_INTEGER) {
            if (size == 1) {
                return HDF5Constants.H5T_NATIVE_INT8;
            }
            if (size == 2) {
                return HDF5Constants.H5T_NATIVE_INT16;
            }
            return size == 4 ? HDF5Constants.H5T_NATIVE_INT32 : HDF5Constants.H5T_NATIVE_INT64;
        }
        return -1;
    }

    private static Object newArray(long mem, int n) {
        if (mem == HDF5Constants.H5T_NATIVE_FLOAT) {
            return new float[n];
        }
        if (mem == HDF5Constants.H5T_NATIVE_DOUBLE) {
            return new double[n];
        }
        if (mem == HDF5Constants.H5T_NATIVE_INT8) {
            return new byte[n];
        }
        if (mem == HDF5Constants.H5T_NATIVE_INT16) {
            return new short[n];
        }
        return mem == HDF5Constants.H5T_NATIVE_INT32 ? new int[n] : new long[n];
    }

    /** Fixed-length strings, cut at the first NUL. */
    private static String[] split(byte[] buf, int size, int n) {
        String[] s = new String[n];
        for (int i = 0; i < n; i++) {
            int end = i * size;
            while (end < (i + 1) * size && buf[end] != 0) {
                end++;
            }
            s[i] = new String(buf, i * size, end - i * size, StandardCharsets.UTF_8).trim();
        }
        return s;
    }

    public static void closeP(long id) {
        try {
            if (id >= 0) {
                H5.H5Pclose(id);
            }
        } catch (Exception ex) {
            // already released
        }
    }

    public static void closeO(long id) {
        try {
            if (id >= 0) {
                H5.H5Oclose(id);
            }
        } catch (Exception ex) {
            // already released
        }
    }

    public static void closeD(long id) {
        try {
            if (id >= 0) {
                H5.H5Dclose(id);
            }
        } catch (Exception ex) {
            // already released
        }
    }

    public static void closeS(long id) {
        try {
            if (id >= 0) {
                H5.H5Sclose(id);
            }
        } catch (Exception ex) {
            // already released
        }
    }

    public static void closeT(long id) {
        try {
            if (id >= 0) {
                H5.H5Tclose(id);
            }
        } catch (Exception ex) {
            // already released
        }
    }
}
